/*
 * Shows a user's profile page: a header with the user's details, a three-way switch between their
 * posts, their goods and the comments on them, and a paging XListView that carries the header, the
 * switch and a divider as header rows. initViews builds the views and requests the first page of
 * posts, and loadData fetches the profile and the follow status. Each tab click resets pageIndex
 * and reloads through the matching load method, and onLoadMore repeats the load for the tab that
 * currentTab names. Results go to subscriber classes built with this activity, which can reach its
 * package-private fields and share the single lazily created loadingDialog. Scrolling past the
 * in-list switch reveals a pinned copy of it at the top.
 */
package com.eltevio.xiaonei.explore.version;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.LoginActivity;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.fragment.chat.FriendMsgActivity;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.explore.version.adapter.EvaluateAdapter;
import com.eltevio.xiaonei.explore.version.adapter.HallServiceAdapter;
import com.eltevio.xiaonei.explore.version.posts.RecommendPostsAdapter;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;
import com.waychel.tools.widget.listview.XListView;

import selnotia.zhuanlingqian.R;

/**
 * Acts as its own click listener for the six category views, as scroll listener for the pinned
 * switch, and as XListView listener for paging. The back, follow and message buttons use separate
 * listener classes built with this activity.
 */
public class ExplorePersonalInfoActivity extends BaseFragmentActivity implements View.OnClickListener, AbsListView.OnScrollListener, XListView.XListViewListener {

    String userId; // 他人用户uid
    private ImageView backButton;
    String friendTxId; // 他人用户tx_id，私聊用
    XListView listView;
    TextView attentionButton; // 关注对方
    private TextView msgButton; // 私聊对方
    private RelativeLayout bottomBar;
    private View headerView;
    ShapeImageView headerIcon;
    TextView headerTime;
    TextView headerName;
    TextView headerFansMore;
    LinearLayout headerAvatarLayout; // 头像列表
    TextView headerAvatarName; // 关注用户
    TextView headerIntroduce; // 用户简介
    private View chooseTypeView;
    private LinearLayout chooseCommodityLayout; // 选择商品
    private LinearLayout chooseDynamicLayout; // 选择动态
    private LinearLayout chooseEvaluateLayout; // 选择评价
    TextView chooseCommodityText;
    TextView chooseDynamicText;
    TextView chooseEvaluateText;
    private LinearLayout typeLayout;
    private LinearLayout commodityTab; // 商品tab
    private LinearLayout dynamicTab; // 动态tab
    private LinearLayout evaluateTab; // 评价tab
    TextView commodityTabText;
    TextView dynamicTabText;
    TextView evaluateTabText;
    /**
     * Starts at 1 because initViews loads posts first. onLoadMore dispatches on this value, and
     * any value other than 1, 2 or 3 loads nothing.
     */
    private int currentTab = 1; // 1:我的动态，2：我发布的商品，3：我的评价
    /**
     * Page number sent with each list request, which asks for 10 items per page. Tab clicks reset
     * it to 0, and onLoadMore sends whatever value it holds at that moment.
     */
    int pageIndex;
    View emptyView;
    RecommendPostsAdapter commodityAdapter;
    HallServiceAdapter dynamicAdapter;
    EvaluateAdapter evaluateAdapter;
    String userName;
    /**
     * Created lazily by whichever load runs first and then reused by all loads, so concurrent
     * requests share one dialog.
     */
    LoadingDialog loadingDialog;

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_explore_personal_info);
        // 沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTint tintManager = new SystemBarTint(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                tintManager.setStatusBarTintResource(R.color.xn_title_bg_color); // 状态栏背景色
            } else {
                tintManager.setStatusBarTintResource(R.color.black); // 状态栏背景色
            }
        }
    }

    @Override
    protected void initViews() {
        // 获取数据
        userId = getIntent().getStringExtra("uid_ExplorePersonalInfoActivity");

        backButton = (ImageView) findViewById(R.id.iv_activity_explore_personal_info_back);
        backButton.setOnClickListener(new PersonalInfoFinishListener(this));

        listView = (XListView) findViewById(R.id.xlv_activity_explore_personal_info);
        listView.setOnScrollListener(this);

        // 关注对方
        attentionButton = (TextView) findViewById(R.id.tv_activity_explore_personal_info_attention);
        attentionButton.setOnClickListener(new PersonalInfoClickListener(this));

        // 私聊对方
        msgButton = (TextView) findViewById(R.id.tv_activity_explore_personal_info_msg);
        msgButton.setOnClickListener(new PersonalInfoActionListener(this));

        // 顶部分类
        typeLayout = (LinearLayout) findViewById(R.id.ll_activity_explore_personal_info_choose_type);

        commodityTab = (LinearLayout) findViewById(R.id.ll_activity_explore_personal_info_commodity);
        dynamicTab = (LinearLayout) findViewById(R.id.ll_activity_explore_personal_info_dynamic);
        evaluateTab = (LinearLayout) findViewById(R.id.ll_activity_explore_personal_info_evaluate);

        commodityTabText = (TextView) findViewById(R.id.tv_activity_explore_personal_info_commodity);
        dynamicTabText = (TextView) findViewById(R.id.tv_activity_explore_personal_info_dynamic);
        evaluateTabText = (TextView) findViewById(R.id.tv_activity_explore_personal_info_evaluate);

        // 需要关注和私聊的布局
        bottomBar = (RelativeLayout) findViewById(R.id.rl_activity_explore_personal_info_bottom);

        commodityTab.setOnClickListener(this);
        dynamicTab.setOnClickListener(this);
        evaluateTab.setOnClickListener(this);

        // The header, the switch and the divider are inflated without a parent and then added as
        // list headers in that order, which fixes the row positions that onScroll depends on.
        headerView = View.inflate(getActivityContext(), R.layout.explore_personal_info_header, null);
        headerIcon = (ShapeImageView) headerView.findViewById(R.id.siv_explore_personal_info_header_icon);
        headerTime = (TextView) headerView.findViewById(R.id.tv_explore_personal_info_header_time);
        headerName = (TextView) headerView.findViewById(R.id.tv_explore_personal_info_header_name);
        headerFansMore = (TextView) headerView.findViewById(R.id.tv_explore_personal_info_header_fans_more);
        headerAvatarLayout = (LinearLayout) headerView.findViewById(R.id.ll_explore_personal_info_header_avatar);

        headerAvatarName = (TextView) headerView.findViewById(R.id.tv_explore_personal_info_header_avatar_name);
        headerIntroduce = (TextView) headerView.findViewById(R.id.tv_explore_personal_info_header_introduce);

        // 中部分类
        chooseTypeView = View.inflate(getActivityContext(), R.layout.explore_choose_type, null);
        chooseCommodityLayout = (LinearLayout) chooseTypeView.findViewById(R.id.ll_explore_choose_type_commodity);
        chooseDynamicLayout = (LinearLayout) chooseTypeView.findViewById(R.id.ll_explore_choose_type_dynamic);
        chooseEvaluateLayout = (LinearLayout) chooseTypeView.findViewById(R.id.ll_explore_choose_type_evaluate);

        chooseCommodityText = (TextView) chooseTypeView.findViewById(R.id.tv_explore_choose_type_commodity);
        chooseDynamicText = (TextView) chooseTypeView.findViewById(R.id.tv_explore_choose_type_dynamic);
        chooseEvaluateText = (TextView) chooseTypeView.findViewById(R.id.tv_explore_choose_type_evaluate);

        chooseCommodityLayout.setOnClickListener(this);
        chooseDynamicLayout.setOnClickListener(this);
        chooseEvaluateLayout.setOnClickListener(this);

        // 底部横线
        View bottomLineView = View.inflate(getActivityContext(), R.layout.line_view, null);

        // 空数据
        emptyView = LayoutInflater.from(getActivityContext()).inflate(R.layout.listview_empty_item, listView, false);

        listView.addHeaderView(headerView);
        listView.addHeaderView(chooseTypeView);
        listView.addHeaderView(bottomLineView);

        // Pull-to-refresh is off, so paging only moves forward through onLoadMore.
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);

        // 判断是本人，还是他人
        if (userId.equals(AppConfig.getInstance().getUid())) { // 本人
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
        }

        // Matches the initial currentTab of 1, so posts are the first list shown.
        loadDynamic();
    }

    // 加载服务评价
    private void loadEvaluate() {
        // The dialog is shown only if it is not already up, so switching tabs during another load
        // does not call show twice.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivityContext());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show("正在加载中...");
        }
        // Requests page pageIndex, with 10 per page, of the comments on userId. The request is
        // composed through bindLifecycle, unlike the two requests in loadUserInfo.
        ApiClient.getApiService().getCommentsByUid(AppConfig.getInstance().getSessionId(), userId, pageIndex, 10)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new PersonalCommodityEvaluateSubscriber(this));
    }

    // 加载自己发布的商品
    private void loadCommodity() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivityContext());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show("正在加载中...");
        }
        // The argument order differs from the other loaders: page and size come first, then the
        // session and userId.
        ApiClient.getPostService().getGoodsByUser(pageIndex, 10, AppConfig.getInstance().getSessionId(), userId)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new HallServiceListSubscriber(this));
    }

    // 点击消息
    final void openMsg() {
        // Without a login token, the user is sent to LoginActivity instead. Otherwise the chat
        // screen receives the uid, the display name and the tx_id exactly as these fields stand at
        // click time.
        Intent intent = new Intent();
        String token = AppConfig.getInstance().getLoginToken();
        if (TextUtils.isEmpty(token)) {
            intent.setClass(this, LoginActivity.class);
        } else {
            intent.setClass(this, FriendMsgActivity.class);
            intent.putExtra("uid", userId);
            intent.putExtra("name", userName);
            intent.putExtra("tx_id", friendTxId);
        }
        startActivity(intent);
    }

    public void loadDynamic() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivityContext());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show("正在加载中...");
        }
        // Fetches this user's posts, page pageIndex with 10 per page; the other literal arguments
        // are passed as they are.
        ApiClient.getApiService().getPostListByStatus(userId, "yes", "69696969", pageIndex, 10, "")
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new PostsCollectionSubscriber(this));
    }

    @Override
    protected void loadData() {
        // Loads only the profile; the first list page has already been requested from initViews.
        loadUserInfo();
    }

    final void loadUserInfo() {

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Unlike the list loaders, this shows the dialog without checking isShowing first.
        loadingDialog.show("正在加载中...");
        // 加载基本信息
        ApiClient.getApiService().queryPersonById(AppConfig.getInstance().getSessionId(), userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new PersonalInfoSubscriber(this));
        // 是否关注用户
        ApiClient.getApiService().getPersonalInfo(AppConfig.getInstance().getUid(), userId, AppConfig.getInstance().getAreaCode(),
                AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new FollowStatusSubscriber(this));
    }

    /**
     * The context of followBtn must be a BaseFragmentActivity, because the lifecycle binding is
     * taken by casting that context. A dialog created here also uses that context.
     */
    public void followUser(String uid, TextView followBtn) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(followBtn.getContext());
        }
        loadingDialog.show("正在关注中...");
        ApiClient.getApiService()
                .addFollow(uid)
                .compose(RxSchedulers.applySchedulers())
                .compose(((BaseFragmentActivity) followBtn.getContext()).bindLifecycle())
                .subscribe(new AttentionResultSubscriber(this));
    }

    @Override
    public void onClick(View v) {
        // Each category has two views, one in the pinned top row and one in the in-list switch,
        // and both ids of a pair take the same branch. For example, tapping goods in either row
        // sets currentTab to 2, resets pageIndex to 0 and loads the first page of goods.
        switch (v.getId()) {
            case R.id.ll_activity_explore_personal_info_commodity: // 我发布的商品
            case R.id.ll_explore_choose_type_commodity:
                currentTab = 2;
                pageIndex = 0;
                loadCommodity();
                break;
            case R.id.ll_activity_explore_personal_info_dynamic: // 我的动态
            case R.id.ll_explore_choose_type_dynamic:
                currentTab = 1;
                pageIndex = 0;
                loadDynamic();
                break;
            case R.id.ll_activity_explore_personal_info_evaluate: // 我的评价
            case R.id.ll_explore_choose_type_evaluate:
                currentTab = 3;
                pageIndex = 0;
                loadEvaluate();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Reloads the current tab with the current pageIndex; this method does not advance the
        // page itself.
        switch (currentTab) {
            case 1: // 我的动态
                loadDynamic();
                break;
            case 2: // 发布的商品
                loadCommodity();
                break;
            case 3: // 我的评价
                loadEvaluate();
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Logs on every scroll callback.
        Logger.debug("firstVisibleItem:============ " + firstVisibleItem);
        // While the first visible position is 0 or 1, the pinned row stays hidden; from position 2
        // on, it is shown. The visibility checks avoid setting the same state again on every
        // scroll event.
        if (firstVisibleItem >= 2) {
            if (typeLayout.getVisibility() == View.GONE) {
                typeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (typeLayout.getVisibility() == View.VISIBLE) {
                typeLayout.setVisibility(View.GONE);
            }
        }
    }
}
