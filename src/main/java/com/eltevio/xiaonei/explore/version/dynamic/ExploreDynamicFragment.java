/*
 * Builds a list whose header holds the banner pager and the essence, followed and type buttons,
 * then on the first lazy load fetches the banner images and the all-topics feed. Every feed
 * request goes through loadList, which picks one of six server calls from listType and sends
 * pageIndex with a page size of 15; the subscriber given to each call receives the page. showList
 * and onRefresh reset pageIndex to 0 before loading, while onLoadMore sends it as it stands.
 * Publishing opens a dialog, then a server check (checkAddDynamic or checkAddPost) whose answer
 * opens the matching editor or an explanatory dialog. A daemon timer and EventBus turn the banner;
 * both are released in onDestroy.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiObserver;
import com.eltevio.api.RxSchedulers;
import com.eltevio.db.bean.Channel;
import com.eltevio.dgc.activity.PicCirclePostActivity;
import com.eltevio.dgc.activity.TradePostActivity;
import com.eltevio.dgc.activity.basic.BaseFragment;
import com.eltevio.dgc.channel.file.PostFileActivity;
import com.eltevio.dgc.channel.fm.PostFmActivity;
import com.eltevio.dgc.entity.api.AppNavigationApi;
import com.eltevio.dgc.entity.api.DynamicCheckApi;
import com.eltevio.dgc.entity.event.AdImageEvent;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.dynamic.PublishDynamicActivity2;
import com.eltevio.xiaonei.explore.version.adapter.AdPagerAdapter;
import com.eltevio.xiaonei.explore.version.adapter.DynamicInfoAdapter;
import com.eltevio.xiaonei.explore.version.adapter.FaqListAdapter;
import com.eltevio.xiaonei.explore.version.posts.RecommendPostsAdapter;
import com.eltevio.xiaonei.faqs.CommunityFAQsActivity;
import com.eltevio.xiaonei.littilevideo.videoupload.activity.TCVideoRecordActivity;
import com.waychel.tools.widget.listview.XListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Timer;

import selnotia.zhuanlingqian.R;

/**
 * The explore app's second tab: a banner that turns by itself above the community's feed, which
 * shows one kind at a time (all topics, essence, followed, dynamics, red-envelope questions, or
 * posts of one type) with pull-to-refresh and load-more; the publish menu and the message centre.
 */
public class ExploreDynamicFragment extends BaseFragment implements XListView.XListViewListener {
    XListView listView;
    View emptyView;
    View bannerLayout;
    ViewPager bannerPager;
    AdPagerAdapter adapter;
    /**
     * The one adapter set on the list in initViews.
     */
    RecommendPostsAdapter contentAdapter;
    DynamicInfoAdapter dataCallback;
    FaqListAdapter channelAdapter;
    TextView chooseTypeText;
    TextView typeView;
    LoadingDialog loadingDialog;
    /** The type of posts that list type 4 shows, set by the type menu before it loads. */
    AppNavigationApi.NavigationType navigationType = new AppNavigationApi.NavigationType();
    /** Items shown so far: the offset of the next page. */
    int pageIndex;
    /**
     * What the list shows: 0 essence, 1 followed, 2 dynamics, 3 red-envelope questions, 4 posts of
     * navigationType, 5 all topics.
     */
    int listType = 5;
    /** Whether the banner timer's ticks turn the banner (not while the tab is away). */
    boolean autoScrollEnabled;
    /** Set once the banner has pictures and its timer runs. */
    boolean autoScrollPaused;
    /**
     * Created at most once, by startBannerTimer, and cancelled in onDestroy.
     */
    private Timer bannerTimer;

    public static ExploreDynamicFragment newInstance() {
        return new ExploreDynamicFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explore_dynamic;
    }

    @Override
    public void initViews(View view) {
        loadingDialog = new LoadingDialog(getHostContext());
        typeView = (TextView) view.findViewById(R.id.tv_fragment_explore_dynamic_type);
        // The title's type button and the header's type button (chooseTypeText) open the same type
        // dialog.
        typeView.setOnClickListener(v -> showTypeDialog());
        view.findViewById(R.id.tv_fragment_explore_dynamic_message).setOnClickListener(new OpenMessageClickListener(this));
        view.findViewById(R.id.tv_fragment_explore_dynamic_publish).setOnClickListener(v -> showPublishDialog());
        listView = (XListView) view.findViewById(R.id.xlv_fragment_explore_dynamic);
        LayoutInflater inflater = LayoutInflater.from(getHostContext());
        // Inflated with the list as parent but not attached, so the header gets the list's layout
        // params while addHeaderView does the attaching.
        View header = inflater.inflate(R.layout.explore_dynamic_header, listView, false);
        bannerLayout = header.findViewById(R.id.rl_explore_dynamic_header_banner);
        bannerPager = (ViewPager) header.findViewById(R.id.vp_explore_dynamic_header_banner);
        chooseTypeText = (TextView) header.findViewById(R.id.tv_explore_dynamic_header_type);
        chooseTypeText.setOnClickListener(v -> showTypeDialog());
        // Both buttons go through showList, so switching to essence (0) or followed (1) always
        // starts again from the first page.
        header.findViewById(R.id.tv_explore_dynamic_header_essence).setOnClickListener(v -> showList(0));
        header.findViewById(R.id.tv_explore_dynamic_header_follow).setOnClickListener(v -> showList(1));
        emptyView = inflater.inflate(R.layout.explore_dynamic_empty, listView, false);
        listView.addHeaderView(header);
        listView.addHeaderView(emptyView);
        listView.setPullRefreshEnable(true);
        // Makes pull-to-refresh and load-more call onRefresh and onLoadMore below.
        listView.setXListViewListener(this);
        contentAdapter = new RecommendPostsAdapter(getActivity(), 69);
        listView.setAdapter(contentAdapter);
        // Registered here and unregistered in onDestroy, which is what lets onEventMainThread
        // receive AdImageEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onLazyLoad() {
        ApiClient.getApiService().getMainImages(AppConfig.getInstance().getAppKind()).compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle()).subscribe(new HomeImgsSubscriber(this));
        // The first feed load calls loadDynamicPage directly, with pageIndex still at its initial
        // 0, which matches the initial listType of 5.
        loadDynamicPage();
    }

    private void showList(int type) {
        listType = type;
        pageIndex = 0;
        loadList();
    }

    /** Loads the next page (pageIndex) of what listType names. */
    private void loadList() {
        // For example, listType 3 calls loadAttentionPage, which asks getQaList for 15 items from
        // offset pageIndex. Any value outside 0 to 4 falls to the default and loads all topics.
        switch (listType) {
            case 0:
                // The same essence request with the same flags that
                // ExploreTopicFragment.loadTopics makes, but paged by pageIndex.
                ApiClient.getApiService().getNewHotsPostsByApp(AppConfig.getInstance().getAppKind(), true, true, true, pageIndex, 15, false)
                        .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle()).subscribe(new EssencePostsSubscriber(this));
                break;
            case 1:
                ApiClient.getApiService().getFollowPostList(pageIndex, 15).compose(RxSchedulers.applySchedulers())
                        .compose(bindToLifecycle()).subscribe(new FollowPostsSubscriber(this));
                break;
            case 2:
                loadEssencePage();
                break;
            case 3:
                loadAttentionPage();
                break;
            case 4:
                loadNavigationData();
                break;
            default:
                loadDynamicPage();
                break;
        }
    }

    /** All topics of the community. */
    final void loadDynamicPage() {
        ApiClient.getApiService().getNewPostsAction(AppConfig.getInstance().getAppKind(), 0, "", pageIndex, 15, "yes", true, "yes")
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle()).subscribe(new AllTopicsPostsSubscriber(this));
    }

    /** The community's dynamics. */
    final void loadEssencePage() {
        ApiClient.getPostService().getDynamicList(AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid(), pageIndex, 15)
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle()).subscribe(new DynamicListSubscriber(this));
    }

    /** The red-envelope questions. */
    final void loadAttentionPage() {
        ApiClient.getApiService().getQaList(pageIndex, 15).compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle()).subscribe(new FaqsListSubscriber(this));
    }

    /** The posts of the type in navigationType. */
    final void loadNavigationData() {
        // navigationType's type, vip and n_value go straight into the request; until the type menu
        // replaces it, they hold whatever a new NavigationType starts with.
        ApiClient.getPostService().getKindSquarePostsWithFilter(AppConfig.getInstance().getAppKind(), true, "yes", "yes", "navigation",
                navigationType.type, navigationType.vip, navigationType.n_value, pageIndex, 15)
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle()).subscribe(new TabPostsSubscriber(this));
    }

    @Override
    public void onRefresh() {
        // Keeps the current listType and reloads it from offset 0.
        pageIndex = 0;
        loadList();
    }

    @Override
    public void onLoadMore() {
        // Sends pageIndex unchanged.
        loadList();
    }

    private void showTypeDialog() {
        // Shown through the fragment manager under a fixed tag; DynamicTypeDialogBinder receives
        // this fragment so it can act on it.
        new CustomDialog().setLayoutId(R.layout.explore_dynamic_type).setViewCallback(new DynamicTypeDialogBinder(this))
                .show(getFragmentManager(), "explore_dynamic_type");
    }

    private void showPublishDialog() {
        new CustomDialog().setLayoutId(R.layout.explore_dynamic_publish).setViewCallback(new PublishDialogListener(this))
                .show(getFragmentManager(), "explore_dynamic_publish");
    }

    /** Publishing a dynamic (0) or a red-envelope question (1), once the server allows it. */
    final void checkPublishType(final int type) {
        // Only onSuccess is overridden; the answer opens an editor when ret is true and otherwise
        // goes to showCheckFailure.
        ApiClient.getApiService().checkAddDynamic(AppConfig.getInstance().getUid()).compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle()).subscribe(new ApiObserver<DynamicCheckApi>() {
                    @Override
                    public void onSuccess(DynamicCheckApi api) {
                        if (api.isRet()) {
                            // Type 0 opens PublishDynamicActivity2; any other value opens
                            // CommunityFAQsActivity.
                            startActivity(new Intent(getHostContext(), type == 0 ? PublishDynamicActivity2.class : CommunityFAQsActivity.class));
                        } else {
                            showCheckFailure(api);
                        }
                    }
                });
    }

    /**
     * Publishing pictures and text (1), a paid file (2) or paid knowledge (3), once the server
     * allows posts; one who must be a member or verified first is offered both.
     */
    final void checkPublishStatus(final int status) {
        ApiClient.getApiService().checkAddPost(AppConfig.getInstance().getUid()).compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle()).subscribe(new ApiObserver<DynamicCheckApi>() {
                    @Override
                    public void onSuccess(DynamicCheckApi api) {
                        if (api.isRet()) {
                            Channel channel = new Channel();
                            // Status picks both the channel's k_status and the editor. For
                            // example, status 2 gives k_status 8192 and PostFileActivity, status 1
                            // gives 2 and PicCirclePostActivity, and any other value (such as 3)
                            // gives 64 and TradePostActivity.
                            channel.setK_status(status == 1 ? 2 : status == 2 ? 8192 : 64);
                            Intent intent = new Intent(getHostContext(), status == 1 ? PicCirclePostActivity.class
                                    : status == 2 ? PostFileActivity.class : TradePostActivity.class);
                            // Every editor receives the page name "section_main" and the Channel
                            // under "pindao_info".
                            intent.putExtra("page", "section_main");
                            intent.putExtra("pindao_info", channel);
                            // Only the pictures-and-text editor receives the extra
                            // "activity_action" value 2.
                            if (status == 1) {
                                intent.putExtra("activity_action", 2);
                            }
                            startActivity(intent);
                        } else if ("need_vip".equals(api.code)) {
                            new CustomDialog().setLayoutId(R.layout.explore_dynamic_vip).setViewCallback(new VipDialogBinder(ExploreDynamicFragment.this, api.getMsg()))
                                    .show(getFragmentManager(), "explore_dynamic_vip");
                        } else {
                            showCheckFailure(api);
                        }
                    }
                });
    }

    /** Publishing a video: the check's answer reaches DynamicCheckSubscriber. */
    final void loadPublishCheck() {
        // Same endpoint as checkPublishType; only the subscriber that handles the answer differs.
        ApiClient.getApiService().checkAddDynamic(AppConfig.getInstance().getUid()).compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle()).subscribe(new DynamicCheckSubscriber(this));
    }

    /** Publishing FM audio: the check's answer reaches FmPublishCheckSubscriber. */
    final void checkPublishPermission() {
        // Again checkAddDynamic, with FmPublishCheckSubscriber handling the answer.
        ApiClient.getApiService().checkAddDynamic(AppConfig.getInstance().getUid()).compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle()).subscribe(new FmPublishCheckSubscriber(this));
    }

    private void showCheckFailure(DynamicCheckApi api) {
        // String.valueOf turns a null code into the text "null", which matches no case, so the
        // default shows the message instead of the switch throwing NullPointerException.
        switch (String.valueOf(api.code)) {
            case "no_verified":
                // Each known code maps to its own actionType (0, 1 or 2) for VerifyDialogBinder,
                // along with the server's message and the code itself.
                showSingleButtonDialog(api.getMsg(), api.code, 0);
                break;
            case "upper_limit":
                showSingleButtonDialog(api.getMsg(), api.code, 1);
                break;
            case "need_phone_verified":
                showSingleButtonDialog(api.getMsg(), api.code, 2);
                break;
            default:
                showMessage(api.getMsg());
                break;
        }
    }

    final void startVideoRecord() {
        Intent intent = new Intent(getHostContext(), TCVideoRecordActivity.class);
        intent.putExtra("extra_data", 1);
        startActivity(intent);
    }

    final void openFmPostEntry() {
        // The FM editor gets a Channel built here with k_status 4, kind_id "0" and a single-space
        // title; kind_id is also sent as its own extra.
        Channel channel = new Channel();
        channel.setK_status(4);
        channel.setKind_id("0");
        channel.setTitle(" ");
        Intent intent = new Intent(getHostContext(), PostFmActivity.class);
        intent.putExtra("page", "section_main");
        intent.putExtra("pindao_info", channel);
        intent.putExtra("kind_id", channel.getKind_id());
        startActivity(intent);
    }

    final void showSingleButtonDialog(String content, String code, int actionType) {
        new CustomDialog().setLayoutId(R.layout.dialog_single_button).setViewCallback(new VerifyDialogBinder(this, content, code, actionType))
                .show(getFragmentManager(), "dialog_single_button");
    }

    final void showErrorMessage(String message) {
        showMessage(message);
    }

    /** Turns the banner every three seconds through AdImageTimerTask. */
    final void startBannerTimer() {
        // The null check keeps repeated calls from starting a second timer, though each call still
        // sets autoScrollEnabled. The Timer is a daemon, so it does not keep the process alive;
        // its task first runs after 3000 ms, then every 3000 ms.
        if (bannerTimer == null) {
            bannerTimer = new Timer(true);
            bannerTimer.schedule(new AdImageTimerTask(this), 3000, 3000);
        }
        autoScrollEnabled = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdImageEvent event) {
        // Delivered on the main thread, so the pager can be touched here. A tick moves the banner
        // forward by one page only when the action is "isRunning" and autoScrollPaused is true.
        if ("isRunning".equals(event.action) && autoScrollPaused) {
            bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the tab sets the flag to false; showing it again sets the flag to true only if
        // autoScrollPaused is set.
        autoScrollEnabled = !hidden && autoScrollPaused;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer stays null when the banner was never started, so the check avoids calling
        // cancel on null.
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        // Checked first so that destroying the fragment does not unregister a subscriber that is
        // not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
