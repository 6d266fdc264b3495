/*
 * Shows one community post in a pull-to-refresh list whose adapter maps the post, a praise count,
 * an empty-reply placeholder and each reply to their own binders, and wires the title bar, bottom
 * bar and comment box to network calls. Each request goes through ApiClient, is scheduled by
 * RxSchedulers, is usually bound to the activity lifecycle, and hands its result to a named
 * subscriber class. Replies page in from the scroll listener through loadMoreDynamics, guarded by
 * loadingMore and lastItemCount, while a refresh resets lastItemCount and asks for the detail
 * again. Sharing either renders a picture on a worker thread that saveBitmap writes and announces
 * back on the main thread through EventBus strings, or fetches a share link and hands a text and
 * image card to the OnekeyShare dialog.
 */
package com.eltevio.xiaonei.dynamic;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.bumptech.glide.Glide;
import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.ItemEntity;
import com.eltevio.dgc.entity.api.CommunityDynamicDetailApi;
import com.eltevio.dgc.entity.api.DynamicReplyApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.main.channel.adapter.ChannelDataList;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;
import com.eltevio.dgc.util.FileUtils;
import com.eltevio.dgc.util.StringUtils;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.util.audio.AudioInfoUtil;
import com.eltevio.dgc.util.share.ShareCallback;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.widget.content.CommentControlView;

import com.waychel.tools.util.ImageFileHelper;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;

import selnotia.util.DensityUtil;
import selnotia.util.Md5Util;
import selnotia.widget.BottomMenuDialog;
import selnotia.zhuanlingqian.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社群动态详情
 */
public class DynamicDetailInfoActivity extends BaseFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, CommentControlView.OnCommentListener {
    /**
     * Detail of the post being shown; showMoreDialog, the share builders and the top and recommend
     * requests dereference it without a null check, so they must only run after it is set.
     */
    CommunityDynamicDetailApi dynamicDetail;
    /**
     * Backing list that multiTypeAdapter renders; the adapter is built on this same instance in
     * initViews, so changes to this instance are what the adapter shows.
     */
    ChannelDataList itemList;
    MultiTypeAdapter multiTypeAdapter;
    PraiseCount praiseCount;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    RelativeLayout titleBar;
    BottomMenuDialog moreDialog;


    DynamicReplyApi replyApi;
    LoadingDialog progressDialog;
    int replyCount = 0;
    /**
     * Sent together with replyId by loadReplies; both fields must hold the target before that
     * call.
     */
    int  replyType;
    boolean needRefresh;
    /**
     * Read from the intent in initViews; -1 when the extra is missing, which requestDynamicDetail
     * treats as no post to load.
     */
    int dynamicId;
    String replyId;
    String replyTarget;
    ImageView praiseIcon;
    boolean refreshing;//下拉刷新是否在进行中
    /**
     * Set by loadMoreDynamics while a reply page request is outstanding; further calls are ignored
     * until it is cleared.
     */
    boolean loadingMore;
     LinearLayout shareHeaderView;
     ShapeImageView shareHeaderIcon;
     TextView shareHeaderName;
     TextView shareHeaderInfo;
     TextView shareHeaderMember;
     TextView shareHeaderVip;
     TextView shareHeaderContent;
     TextView shareHeaderLiushui;
     TextView shareHeaderCreateTime;
     ImageView shequnTagIcon;
     LinearLayout joinRecommendMemberLayout;
     TextView joinRecommendMemberPrice;
     RelativeLayout shareFooterLayout;
     ImageView shareFooterQrcode;
     TextView shareFooterInvite;
     TextView shareFooterInviteCode;
     TextView shareFooterInviteName;
    /**
     * Path of the last picture saveBitmap wrote; stays empty until a save succeeds, and
     * shareToPlatform uses it as the image to share.
     */
    private String shareImagePath = "";
    /**
     * Sent with each new comment by postComment.
     */
    int page = 1;
    /**
     * Start offset for the next reply page requested by loadMoreDynamics.
     */
    int replyLoaded;
    /**
     * Item count seen when the scroll listener last started a load; onRefresh sets it to 0 so the
     * listener can fire again.
     */
    int lastItemCount;
    boolean praised;
    int targetType;
    DynamicReplyApi praisedReply;
    int composedHeight;
    List<View> shareViews = new ArrayList<>();
    List<Bitmap> bitmaps = new ArrayList<>();
    Bitmap composedBitmap;
    CommentControlView commentControl;

    /**
     * Loading dialog used only around picture composition; shown by composeShareImage and
     * dismissed by the main-thread event handler.
     */
    private LoadingDialog progressDialog2;

    @Override
    protected void setupStatusBarAndLayout() {
        // Status and navigation bar tinting needs API 19 or later; on older versions only the
        // layout is set. When applyLightStatusBar returns true the bar takes the title bar colour,
        // otherwise it falls back to black.
        if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTint tintManager = new SystemBarTint(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setTintResource(R.color.black);
            }
        }
        // Runs on every API level, after any tint setup.
        setContentView(R.layout.activity_dynamic_detail);

    }

    @Override
    protected void initViews() {
        progressDialog2 = new LoadingDialog(this);
        progressDialog = new LoadingDialog(this);
        titleBar = (RelativeLayout) findViewById(R.id.rl_title_bar);

        commentControl = (CommentControlView) findViewById(R.id.comment_area);
        commentControl.setOnCommentListener(this);

        // Must be read before the ReplyBinder below is built, since the binder receives the id at
        // construction; -1 marks a missing extra.
        dynamicId = getIntent().getIntExtra("extra_data_dynamic_id", -1);
        findViewById(R.id.tv_commend).setOnClickListener(new ReloadClickListener(this));

        findViewById(R.id.fl_back).setOnClickListener(new DynamicDetailFinishClickListener(this));

        recyclerView = (RecyclerView) findViewById(R.id.rv_dynamic_list);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        swipeRefreshLayout.setColorSchemeColors(MainApplication.colorScheme);
        swipeRefreshLayout.setOnRefreshListener(this);

        itemList = new ChannelDataList();
        multiTypeAdapter = new MultiTypeAdapter(itemList);

        // Each registration ties an item class to the binder that draws it, so the objects placed
        // in itemList decide which row layouts appear.
        multiTypeAdapter.register(CommunityDynamicDetailApi.class, new DynamicDetailAdapter());
        multiTypeAdapter.register(PraiseCount.class, new PraiseCountBinder());
        multiTypeAdapter.register(NoReplyItem.class, new NoReplyBinder());

        ReplyBinder replyBinder = new ReplyBinder(dynamicId);
        multiTypeAdapter.register(DynamicReplyApi.class, replyBinder);
        replyBinder.setOnReplyActionListener(new ReplyActionListener(this));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        // 15 dp spacing between rows, converted to pixels for this screen.
        SpaceItemDecoration decoration = new SpaceItemDecoration(DensityUtil.dp2px(this, 15.0F), LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(multiTypeAdapter);
        // Drives paging of replies; see LoadMoreScrollListener.
        recyclerView.setOnScrollListener(new LoadMoreScrollListener());

        praiseIcon = (ImageView) findViewById(R.id.iv_praise);
        praiseIcon.setOnClickListener(new PraiseClickListener(this));

        findViewById(R.id.iv_share).setOnClickListener(new ShareClickListener(this));

        findViewById(R.id.fl_more).setOnClickListener(new MoreClickListener(this));

        //分享头部视图
        shareHeaderView = (LinearLayout) findViewById(R.id.ll_share_header_view);
        shareHeaderIcon = (ShapeImageView) findViewById(R.id.siv_share_header_view_icon);

        shareHeaderName = (TextView) findViewById(R.id.tv_share_header_view_name);
        shareHeaderInfo = (TextView) findViewById(R.id.tv_share_header_view_info);
        shareHeaderMember = (TextView) findViewById(R.id.tv_share_header_view_member);
        shareHeaderVip = (TextView) findViewById(R.id.tv_share_header_view_vip);

        shareHeaderContent = (TextView) findViewById(R.id.tv_share_header_view_content);

        shareHeaderLiushui = (TextView) findViewById(R.id.tv_share_header_view_liushui);
        shareHeaderCreateTime = (TextView) findViewById(R.id.tv_share_header_view_create_time);

        shequnTagIcon = (ImageView) findViewById(R.id.iv_shequn_tag);
        joinRecommendMemberLayout = (LinearLayout) findViewById(R.id.ll_join_recommend_association_member);
        joinRecommendMemberPrice = (TextView) findViewById(R.id.tv_join_recommend_association_member_price);

        //分享底部视图
        shareFooterLayout = (RelativeLayout) findViewById(R.id.rl_share_footer_view);
        shareFooterQrcode = (ImageView) findViewById(R.id.iv_share_footer_view_qrcode);
        shareFooterInvite = (TextView) findViewById(R.id.tv_share_footer_view_invite);
        shareFooterInviteCode = (TextView) findViewById(R.id.tv_share_footer_view_invite_code);
        shareFooterInviteName = (TextView) findViewById(R.id.tv_tv_share_footer_view_invite_name);

        //刷新数据
        EventBus.getDefault().register(this);
        // First request of the screen, fetching community info for the current app kind; the post
        // detail itself comes from requestDynamicDetail.
        loadCommunityDynamic();
    }

    @Override
    protected void onDestroy() {
        // Guard limits the unregister call to the case where registration actually happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * The strings must match exactly the events posted by saveBitmap. They are posted
     * from the worker thread, and MAIN delivery lets the dialog calls here touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String eventData) {
        switch (eventData) {
            case "create_pic_DynamicDetailInfoActivity":
                // Dismissed first so the composition dialog does not stay on screen behind the
                // share menu.
                progressDialog2.dismissLoading();
                showShareDialog();
                break;
            case "create_pic_failed_DynamicDetailInfoActivity":
                progressDialog2.dismissLoading();
                showToast("图片合成失败");
                break;
        }

    }

    /**
     * 查询社群基础信息
     */
    private void loadCommunityDynamic() {
        // Unlike most requests in this class, this chain has no bindLifecycle step.
        ApiClient.getApiService().getShequnInfo(
                AppConfig.getInstance().getAppKind())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ShequnInfoSubscriber(this));
    }

    /**
     * Opens the connection and decodes on the calling thread, so it must not be called from the
     * main thread, where Android rejects network access. Returns null when the URL is malformed,
     * the stream cannot be read, or BitmapFactory cannot decode the bytes.
     */
    public Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(new URL(url).openConnection().getInputStream());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Sends the reply's own id and author uid together with this post's id and the caller's is_del
     * flag; the reply object goes to DeleteReplySubscriber along with the response.
     */
    void handleReplyAction(DynamicReplyApi reply, int is_del) {
        ApiClient.getPostService().deleteDynamicReply(AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getUid(),
                dynamicId,
                reply.reply_id,
                reply.uid,
                is_del)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new DeleteReplySubscriber(this, reply));
    }

    /**
     * Issues the praiseDynamic request, sending the replyId field in two argument slots plus
     * replyType; PraiseSubscriber handles the response.
     */
    final void loadReplies() {
        ApiClient.getPostService().praiseDynamic(AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getUid(),
                dynamicId,
                replyId,
                replyId,
                replyType)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new PraiseSubscriber(this));
    }

    @Override
    public void onComment(String content, String replyType, long duration) {
        Intent _i = new Intent();
        if (needLogin(_i) == false) {
            commentControl.setVisibility(View.GONE);
            swipeRefreshLayout.post(new RefreshRunnable(this));
            postComment(content);
        }

    }

    /**
     * 发表评论
     */
    private void postComment(String at) {
        // Posts the text to replyTarget with the current page value; RefreshSubscriber handles the
        // response.
        ApiClient.getPostService().addDynamicReply(AppConfig.getInstance().getSessionId(),
                AppConfig.getInstance().getUid(),
                dynamicId,
                replyTarget,
                at, page)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new RefreshSubscriber(this));
    }

    /**
     * 加载更多评论数据
     */
    final void loadMoreDynamics() {
        // loadingMore blocks overlapping requests while one is pending. Each request asks for the
        // window from replyLoaded to replyLoaded + 15; for example, an offset of 30 asks for 30 to
        // 45.
        if (!loadingMore) {
            // Set before the request is built, so any scroll event arriving while it is pending
            // falls into the guard above.
            loadingMore = true;
            ApiClient.getPostService().getDynamicReplies(AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getUid(), dynamicId, 1, replyLoaded, replyLoaded + 15)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(bindLifecycle())
                    .subscribe(new ReplyListSubscriber(this));
        }
    }


    @Override
    protected void reloadData() {
        // The retry path from the base activity reuses the same detail request as pull-to-refresh.
        requestDynamicDetail();
    }

    private void requestDynamicDetail() {
        // -1 is the getIntExtra default used in initViews, meaning no id arrived; no request is
        // sent in that case.
        if (dynamicId == -1) {
            showToast("获取社群动态数据失败!!!");
        } else {
            ApiClient.getPostService().getDynamicDetail(AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getUid(), dynamicId)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(bindLifecycle())
                    .subscribe(new DetailSubscriber(this));
        }
    }

    void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onRefresh() {
        // Marks a pull-to-refresh in progress and zeroes lastItemCount, so after the detail
        // reloads, the scroll listener sees a changed count and may page again.
        refreshing = true;
        lastItemCount = 0;
        requestDynamicDetail();
    }

    /**
     * 删除提示框
     */
    void showDeleteDialog() {
        // Confirm runs DialogConfirmListener; the null cancel listener just lets the dialog close.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.oc_dynamic_delete_ensure))
                .setMessage(getString(R.string.oc_delete_warning))
                .setPositiveButton(getString(R.string.oc_delete), new DialogConfirmListener(this))
                .setNegativeButton(getString(R.string.oc_cancel), null)
                .create().show();
    }

    final void requestDynamicAction() {
        // Deletes the whole post by dynamicId; DeleteSubscriber handles the result.
        ApiClient.getPostService().deleteDynamic(AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getUid(), dynamicId)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle()).subscribe(new DeleteSubscriber(this));
    }


    /**
     * 初始化分享对话框
     */
    final void initShareDialog() {
        // Names and icons are parallel arrays matched by index, six entries each, so a new
        // platform needs an entry at the same position in both.
        final String[] shareNames = {
                getString(R.string.xn_friend_circle),
                getString(R.string.xn_wechat_friend),
                getString(R.string.xn_qq_zone),
                getString(R.string.xn_qq_friend),
                getString(R.string.xn_wei_bo),
                getString(R.string.more)
        };

        Integer[] shareImg = {
                R.drawable.share_friend_ship,
                R.drawable.share_wechat,
                R.drawable.share_q_zone,
                R.drawable.share_qq,
                R.drawable.share_weibo,
                R.drawable.share_more_info
        };

        List<ItemEntity> shareItem = new ArrayList<>();
        for (int i = 0; shareNames.length > i; i++) {
            ItemEntity entity = new ItemEntity();
            entity.setItemName(shareNames[i]);
            entity.setDrawableId(shareImg[i]);
            shareItem.add(entity);
        }
        // moreDialog must already exist; showMoreDialog creates it just before calling this.
        moreDialog.setShareItems(shareItem);
        moreDialog.setOnShareItemClickListener(new ShareItemListener(this));
    }


    /**
     * 更多对话框
     */
    public void showMoreDialog() {
        // A fresh dialog is built on each call, so labels reflect the current is_hot and is_top
        // values.
        moreDialog = new BottomMenuDialog(this, 1);

        initShareDialog();

        String[] titles = getResources().getStringArray(R.array.oc_dynamic_details_more);

        // LinkedHashMap keeps the entries in the order they are added below.
        Map<String, Integer> item = new LinkedHashMap<>();
        int i = AppConfig.getInstance().getUserRole();
        // Roles -2 and 0 get the recommend and top entries, each labelled as the action that flips
        // the current state; for example, is_hot true shows the cancel-recommend label. The
        // relabelled titles are written back into the array, so MoreMenuListener receives the same
        // strings.
        if (i == -2 || i == 0) {
            titles[0] = dynamicDetail.is_hot ? getString(R.string.xn_cancel_recommendation) : getString(R.string.xn_recommendation);
            item.put(titles[0], R.drawable.post_details_recommend_ico);

            titles[1] = dynamicDetail.is_top ? getString(R.string.xn_cancel_top_recommended) : getString(R.string.xn_top_recommended);
            item.put(titles[1], R.drawable.post_details_top_recommend_ico);

        }

        // Delete is offered to those roles and to the post's author, which needs dynamicDetail.uid
        // to be loaded.
        if (i == -2 || i == 0 || AppConfig.getInstance().getUid().equals(dynamicDetail.uid)) {
            item.put(titles[2], R.drawable.post_details_del);
        }
        // Entries 3 and 4 are added for every user, so the resource array needs at least five
        // items.
        item.put(titles[3], R.drawable.post_details_re);
        item.put(titles[4], R.drawable.post_details_create_pic);
        moreDialog.setMenuItems(item);
        moreDialog.setOnMenuItemClickListener(new MoreMenuListener(this, titles));
        moreDialog.show(titleBar);
    }


    final void composeShareImage() {
        // The file name is the MD5 of the session id followed by the post id; for example, session
        // "abc" and post 42 hash "abc42". Repeat compositions for the same session and post
        // therefore reuse one path.
        String signature = Md5Util.md5(AppConfig.getInstance().getSessionId() + dynamicId);
        imagePath = FileUtils.getImageDir() + "/" + signature + ".jpg";
        // Shown before the worker thread starts, so the dialog is up before any success or failure
        // event can be posted.
        progressDialog2.showLoading("正在合成图片...");
        new Thread(new ScreenshotRunnable(this)).start();
    }


    /**
     * Writes the picture, records its path in shareImagePath and only then posts the success
     * event, so the share dialog opened by that event already sees the new path. A failure to open
     * or write the file posts the failure string instead; a failure in notifyImageSaved is only
     * logged and does not undo the success.
     */
    void saveBitmap(Bitmap composedBitmap, String fileName, boolean enableTextLink) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileName);
            // PNG is lossless, so the encoder ignores the quality value.
            composedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            shareImagePath = fileName;
            //通知合成图片成功，显示分享对话框
            EventBus.getDefault().post("create_pic_DynamicDetailInfoActivity");
            try {
                ImageFileHelper.notifyImageSaved(this, fileName);
            } catch (Exception e) {
                Logger.error(e.getMessage(), e);
            }
        } catch (FileNotFoundException e) {
            EventBus.getDefault().post("create_pic_failed_DynamicDetailInfoActivity");
        } catch (IOException e) {
            EventBus.getDefault().post("create_pic_failed_DynamicDetailInfoActivity");
        }
    }

    /**
     * Each call builds a new dialog anchored at the praise icon, holding only the four
     * picture-share targets.
     */
    private void showShareDialog() {
        moreDialog = new BottomMenuDialog(this, 1);
        initRecruitShareDialog();
        moreDialog.show(praiseIcon);
    }

    private void initRecruitShareDialog() {

        String[] shareName = {
                getString(R.string.xn_friend_circle),
                getString(R.string.xn_wechat_friend),
                getString(R.string.xn_qq_zone),
                getString(R.string.xn_qq_friend),
        };

        Integer[] shareImg = {
                R.drawable.recruit_circle,
                R.drawable.recruit_wechat,
                R.drawable.recruit_space,
                R.drawable.recruit_qq
        };

        // Four entries, built index by index from the two arrays above, so both must stay the same
        // length.
        List<ItemEntity> shareItem = new ArrayList<>();
        for (int i = 0; shareName.length > i; i++) {
            ItemEntity entity = new ItemEntity();
            entity.setItemName(shareName[i]);
            entity.setDrawableId(shareImg[i]);
            shareItem.add(entity);
        }
        moreDialog.setShareItems(shareItem);
        moreDialog.setOnShareItemClickListener(new QuickShareListener(this));

    }

    /**
     * Shares the saved picture at shareImagePath as an image share; silent mode is the inverse of
     * awaysShareOnWeb, and a null platform leaves the platform unset on oks.
     */
    public void shareToPlatform(String platFormName, boolean awaysShareOnWeb, boolean dynamic) {
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(!awaysShareOnWeb);

        if (platFormName != null) {
            oks.setPlatform(platFormName);
        }

        oks.disableSSOWhenAuthorize();
        oks.setImagePath(shareImagePath);
        // 图片分享
        oks.setShareType(2);
        // If either coordinate fails to parse, the rest of the block is skipped: a null or
        // non-numeric latitude sets neither, while a bad longitude leaves the latitude already
        // set.
        try {
            oks.setLatitude(Float.parseFloat(AppConfig.getInstance().getLatitude()));// 纬度
            oks.setLongitude(Float.parseFloat(AppConfig.getInstance().getLongitude()));// 经度
        } catch (Exception e) {
        }

        oks.setCallback(new ShareCallback(this));
        // 整个平台都生效的分享回调接口
        oks.setShareContentCustomizeCallback(new ShareContentCustomizer(this));
        // For the platform named by SinaWeibo.NAME, the path is replaced by its absolute form when
        // the file exists; both branches then open the same share UI.
        if (SinaWeibo.NAME.equals(platFormName)) {
            // 新浪微博
            final File file = new File(shareImagePath);
            if (file.exists()) {
                oks.setImagePath(file.getAbsolutePath());
            }
            oks.show(this);
        } else {

            oks.show(this);
        }

    }

    /**
     * Asks the server for the post's share link via sharePostWap, passing null in the second slot,
     * and carries the three share options to ShareFetchSubscriber; ShareFetchFilter runs when the
     * subscription starts. No bindLifecycle step is applied.
     */
    void fetchAndShare(String platFormName, boolean awaysShareOnWeb, boolean dynamic) {

        ApiClient.getPostService().sharePostWap(AppConfig.getInstance().getSessionId(), null, dynamicDetail.dynamic_id)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(new ShareFetchFilter(this))
                .subscribe(new ShareFetchSubscriber(this, platFormName, awaysShareOnWeb, dynamic));
    }

    /**
     * Builds a link share: title URL, URL and site URL are all postUrl, and text and comment both
     * take buildShareText's result.
     */
    public void shareDynamicToPlatform(String platFormName, boolean awaysShareOnWeb, boolean dynamic, String postUrl) {
        Logger.debug("--------------------------------- postUrl: " + postUrl);
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(!awaysShareOnWeb);

        if (platFormName != null) {
            oks.setPlatform(platFormName);
        }

        oks.disableSSOWhenAuthorize();

        oks.setTitleUrl(postUrl);
        // text是分享文本，是必须的
        String shareText = buildShareText(postUrl);
        oks.setText(shareText);

        // The image is chosen by overwrite, so the last match wins: the app logo is the default,
        // the first post image replaces it, and an image id that AudioInfoUtil finds in img_ids
        // replaces that. img_list must be non-null.
        oks.setImageUrl(ImageUrlBuilder.build(this, R.string.comm_cut_img_url, getString(R.string.app_logo_id), 100, 100, false,
                AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getAppVersion(), AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getUserName(), AppConfig.getInstance().getUid(), AppConfig.getInstance().getSessionId(),
                AppConfig.getInstance().getChannel(), AppConfig.getInstance().getPhoneModel(), AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLocationName(), AppConfig.getInstance().getLongitude(), Constants.XQ_INNER_VER,
                "selnotia_zhuanlingqian"));
        if (dynamicDetail.img_list.size() > 0) {
            oks.setImageUrl(ImageUrlBuilder.build(this, R.string.comm_cut_img_url, dynamicDetail.img_list.get(0), 500, 500, AppConfig
                    .getInstance().getAppKind(), AppConfig.getInstance().getAppVersion(), AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getUserName(), AppConfig.getInstance().getUid(), AppConfig.getInstance().getSessionId(),
                    AppConfig.getInstance().getChannel(), AppConfig.getInstance().getPhoneModel(), AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLocationName(), AppConfig.getInstance().getLongitude(), Constants.XQ_INNER_VER,
                    "selnotia_zhuanlingqian"));
        }

        String mAudioUrl = AudioInfoUtil.getImageId(dynamicDetail.img_ids);
        if (!TextUtils.isEmpty(mAudioUrl)) {
            oks.setImageUrl(ImageUrlBuilder.build(this, R.string.comm_cut_img_url, mAudioUrl, 500, 500, false, AppConfig.getInstance().getAppKind(), AppConfig
                    .getInstance().getAppVersion(), AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getUserName(), AppConfig.getInstance().getUid(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getChannel(),
                    AppConfig.getInstance().getPhoneModel(), AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLocationName(), AppConfig.getInstance().getLongitude(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian"));
        }

        // Every platform except the one named SinaWeibo.NAME uses share type 4, the web share
        // noted below; that platform keeps the default type.
        if (SinaWeibo.NAME.equals(platFormName)) {
            // 新浪微博
        } else {
            // 网页分享
            oks.setShareType(4);
        }

        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(postUrl);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment(shareText);
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(postUrl);
        // venueName是分享的扩展（位置）
        oks.setVenueName(getString(R.string.app_name));
        // venueDescription位置等具体信息描述
        oks.setVenueDescription(getString(R.string.app_desc));

        try {
            oks.setLatitude(Float.parseFloat(AppConfig.getInstance().getLatitude()));// 纬度
            oks.setLongitude(Float.parseFloat(AppConfig.getInstance().getLongitude()));// 经度
        } catch (Exception e) {
        }

        oks.setCallback(new ShareCallback(this));
        oks.setShareContentCustomizeCallback(new ShareContentCustomizer(this));
        // When that platform is chosen and the post has images, the first image is downloaded
        // through Glide and oks goes to GlideShareListener instead of being shown here; every
        // other case opens the share UI right away.
        if (SinaWeibo.NAME.equals(platFormName) && dynamicDetail.img_list.size() > 0) {
            Glide.with(getApplicationContext())
                    .load(ImageUrlBuilder.build(this, R.string.comm_cut_img_url, dynamicDetail.img_list.get(0), 500, 500, AppConfig.getInstance().getAppKind(), AppConfig
                            .getInstance().getAppVersion(), AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getUserName(), AppConfig.getInstance().getUid(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getChannel(),
                            AppConfig.getInstance().getPhoneModel(), AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLocationName(), AppConfig.getInstance().getLongitude(), Constants.XQ_INNER_VER,
                            "selnotia_zhuanlingqian")).downloadOnly(new GlideShareListener(this, oks));
        } else {
            // 启动分享GUI
            oks.show(this);
        }
    }

    /**
     * Starts from the trimmed content, or from empty when there is no detail or no content. Text
     * shorter than two characters gets the formatted share-from string with the app name appended,
     * then passes through StringUtils.filterText. Long text is cut so the text, a space and the
     * URL stay near 138 characters: with a 20-character URL and 150 characters of text, the text
     * is cut to 118, giving 118 + 1 + 20 = 139. Shorter text just gets a space and the URL
     * appended.
     */
    private String buildShareText(String postUrl) {
        String shareText = "";
        if (dynamicDetail != null && !TextUtils.isEmpty(dynamicDetail.content)) {
            shareText = shareText + dynamicDetail.content;
            shareText = shareText.trim();
        }
        shareText = StringUtils.filterText(shareText.length() < 2 ? shareText + String.format(getString(R.string.oc_posts_details_share_from), getString(R
                .string.app_name)) : shareText);
        if (shareText != null && shareText.length() > 138 - postUrl.length()) {
            shareText = shareText.substring(0, 138 - postUrl.length()) + " " + postUrl;
        } else {
            if (shareText != null) shareText = shareText + " " + postUrl;
        }
        return shareText;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored; request code 95 triggers the same full reload
        // as pull-to-refresh.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 95:
                onRefresh();
                break;

            default:
                break;
        }
    }


    /**
     * Sends the top action through sendDynamicAction, with TopToggleSubscriber handling the
     * result.
     */
    final void toggleTop() {
        dispatchTopAction(new TopToggleSubscriber(this));
    }

    /**
     * recommended is the post's current state, and RecommendToggleSubscriber receives it along
     * with the response.
     */
    void toggleRecommend(boolean recommended) {
        ApiSubscriber<ResultApi> stateSubscriber = new RecommendToggleSubscriber(this, recommended);
        dispatchRecommendAction(recommended, stateSubscriber);
    }

    protected void dispatchTopAction(ApiSubscriber<ResultApi> subscriber) {
        // The fixed arguments 3, "zd" and 1 are passed through unchanged; the final flag comes
        // from is_top in sendDynamicAction.
        sendDynamicAction(3, "zd", 1, subscriber);
    }

    /**
     * The last argument inverts the current top state: is_top true sends 0 and false sends 1, so
     * each call asks for the opposite of what the loaded detail holds.
     */
    private void sendDynamicAction(int comid, String nodeId, int state, ApiSubscriber<ResultApi> subscriber) {
        ApiClient.getPostService().sendDynamicAction(dynamicDetail.dynamic_id,
                AppConfig.getInstance().getUid(),
                comid,
                nodeId,
                state,
                dynamicDetail.is_top ? 0 : 1)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(subscriber);
    }

    /**
     * true sends the cancel recommend request, false sends the recommend request; both report to
     * the same subscriber.
     */
    protected void dispatchRecommendAction(boolean recommended, ApiSubscriber<ResultApi> subscriber) {
        if (recommended) {
            cancelRecommendAction(subscriber);
        } else {
            recommendDynamicAction(subscriber);
        }
    }

    /**
     * Calls setDynamicState with the fixed values 0 and 3 for this post and user.
     */
    private void cancelRecommendAction(ApiSubscriber<ResultApi> subscriber) {
        ApiClient.getPostService().setDynamicState(dynamicDetail.dynamic_id,
                AppConfig.getInstance().getUid(),
                0,
                3)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Calls setTopPostRecommend with fixed values and null for the trailing fields.
     */
    private void recommendDynamicAction(ApiSubscriber<ResultApi> subscriber) {
        ApiClient.getPostService().setTopPostRecommend(dynamicDetail.dynamic_id,
                AppConfig.getInstance().getUid(),
                3,
                0, 0, "", null, null, null, null, null)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(subscriber);
    }


    /**
     * Target path chosen by composeShareImage for the next composed picture; shareImagePath only
     * changes once saveBitmap succeeds.
     */
    String imagePath = "";

    /**
     * Triggers loading more replies when the last item is fully visible. lastItemCount holds the
     * item count at the last trigger, so scrolling around at the bottom without new items arriving
     * does not send the same request again; a new load is possible only once the count changes or
     * a refresh resets it.
     */
    class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

        private LinearLayoutManager layoutManager;
        private int lastVisible;
        private int itemCount;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Other layout managers only log and never trigger paging.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                itemCount = layoutManager.getItemCount();
                lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();

                Logger.debug("--------------------------------- lastPosition:" + lastVisible + "------- itemCount:" + itemCount + "---------lastItemCoun:t" + lastItemCount);

                // 滑到最后一项且数据有变化时加载更多
                if (lastItemCount != itemCount) {
                    // Fires only when the last row is fully visible. With 20 items, lastVisible 19
                    // sets lastItemCount to 20 and loads; further scrolling at 20 items does
                    // nothing. After a page brings the count to 35, row 34 becoming fully visible
                    // fires again.
                    if (lastVisible == itemCount - 1) {
                        lastItemCount = itemCount;
                        loadMoreDynamics();
                    }
                }
            } else {
                Logger.debug("onLoadMoreListener 只支持 LinearlayoutManager");
            }
        }
    }

}
