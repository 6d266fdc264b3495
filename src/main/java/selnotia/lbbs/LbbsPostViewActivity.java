/*
 * Shows one post (the post_id extra) with pages of its replies. loadPost fetches the details
 * together with the first page. Later pages come from loadReplies, using the number of replies
 * already shown as the offset, and are appended to the replies list that backs the adapter. The
 * flags loadingDetails, loadingReplies, replyEnabled and deleting are set before their requests
 * and turn away repeated calls. Every request is bound to the DESTROY event, so its results stop
 * arriving once the screen is destroyed. replyOrder picks the oldest-first or newest-first reply
 * endpoint and decides where a newly sent reply is inserted.
 */
package selnotia.lbbs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.ItemEntity;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.content.DownloadFileInfoResult;
import com.eltevio.dgc.entity.content.ReplyPostResult;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.widget.TipsDialog;
import com.eltevio.xiaonei.widget.content.CommentControlView;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.eltevio.api.lifecycle.ActivityEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;
import selnotia.widget.LoadingStatusLayout;
import selnotia.widget.PopupListWindow;
import selnotia.zhuanlingqian.R;

/**
 * A post with its replies (post_id from the caller): author and follow, text or video, the
 * community's card with the reader's invite code, replying to the post or to a reply, sharing
 * (as a link or as one long picture) and, for its author and the community's managers, the
 * manage menu.
 */
public class LbbsPostViewActivity extends BaseFragmentActivity implements CommentControlView.CommentListener {
    /**
     * The size of each reply page. onLoadFinished also uses it to detect the end: a page shorter
     * than this means no more replies.
     */
    static final int PAGE = 10;

    Context context;
    String postId;
    PostsDetailsApi postDetails;
    /**
     * Both fields are set to the same details answer in loadPost. postInfo supplies the subject,
     * content, kind and video fields to the edit and manage actions.
     */
    PostsDetailsApi postInfo;
    public final List<LbbsPostReplyInfo> replies = new ArrayList<>();
    PostReplyAdapter replyAdapter;
    public final Map<String, Boolean> supportMap = new HashMap<>();
    public final Map<String, Boolean> collectMap = new HashMap<>();
    boolean loadingDetails, loadingReplies, detailsLoaded, deleting, hasMore;
    /**
     * Starts true. onSendComment clears it, so later sends are dropped until it is set back to
     * true.
     */
    boolean replyEnabled = true;
    boolean recommendFlag;
    /**
     * replyOrder 0 lists the oldest replies first, and any other value lists the newest first.
     * postStatus keeps only bit 8 of the post's flag, so it is 0 or 8.
     */
    int replyOrder, postStatus;
    String replyToName;

    LoadingDialog loadingView, loadingDialog, waitDialog;
    LoadingStatusLayout replyLoadingView, inviteLoadingView;
    ListView listView;
    View scrollContainer, headerView, contentView, footerView;
    CommentControlView replyPanel;
    PopupListWindow menuPopup;
    TextView nameView, subjectView, bodyView, followView;
    View videoLayout;
    TXCloudVideoView videoView;
    ImageView videoCoverView;
    TXVodPlayer livePlayer;
    ImageView appLogoView, qrCodeView, shequnTagView;
    TextView appNameView, appDescView, userCountView, vipCountView, totalCountView, contentCountView, creatorView,
            inviteHintView, inviteOwnerView, invitePwView, vipPriceView;
    View vipPriceLayout;

    final List<View> shareViews = new ArrayList<>();
    final List<Bitmap> shareBitmaps = new ArrayList<>();
    int totalHeight;
    Bitmap shareBitmap;
    String savePath;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_lbbs_post_view);
    }

    @Override
    protected void initView() {
        context = this;
        postId = getIntent().getStringExtra("post_id");
        // The long picture is always written to this file in the app's cache directory. shareImage
        // reads the same path back.
        savePath = new File(getCacheDir(), "post_share.png").getPath();
        loadingView = new LoadingDialog(this);
        loadingDialog = new LoadingDialog(this);
        waitDialog = new LoadingDialog(this);
        listView = (ListView) findViewById(R.id.lv_lbbs_post_replies);
        scrollContainer = listView;
        // The header is inflated against the list for its layout params but not attached, because
        // addHeaderView attaches it.
        View top = getLayoutInflater().inflate(R.layout.lbbs_post_view_header, listView, false);
        headerView = top.findViewById(R.id.ll_lbbs_post_author);
        contentView = top.findViewById(R.id.ll_lbbs_post_content);
        footerView = top.findViewById(R.id.ll_lbbs_post_card);
        nameView = (TextView) top.findViewById(R.id.tv_lbbs_post_name);
        subjectView = (TextView) top.findViewById(R.id.tv_lbbs_post_subject);
        bodyView = (TextView) top.findViewById(R.id.tv_lbbs_post_body);
        followView = (TextView) top.findViewById(R.id.tv_lbbs_post_follow);
        videoLayout = top.findViewById(R.id.rl_lbbs_post_video);
        videoView = (TXCloudVideoView) top.findViewById(R.id.video_lbbs_post);
        videoCoverView = (ImageView) top.findViewById(R.id.iv_lbbs_post_video_cover);
        appLogoView = (ImageView) top.findViewById(R.id.iv_lbbs_card_logo);
        qrCodeView = (ImageView) top.findViewById(R.id.iv_lbbs_card_qr);
        shequnTagView = (ImageView) top.findViewById(R.id.iv_lbbs_card_tag);
        appNameView = (TextView) top.findViewById(R.id.tv_lbbs_card_name);
        appDescView = (TextView) top.findViewById(R.id.tv_lbbs_card_desc);
        userCountView = (TextView) top.findViewById(R.id.tv_lbbs_card_users);
        vipCountView = (TextView) top.findViewById(R.id.tv_lbbs_card_vips);
        totalCountView = (TextView) top.findViewById(R.id.tv_lbbs_card_total);
        contentCountView = (TextView) top.findViewById(R.id.tv_lbbs_card_contents);
        creatorView = (TextView) top.findViewById(R.id.tv_lbbs_card_creator);
        inviteHintView = (TextView) top.findViewById(R.id.tv_lbbs_card_invite_hint);
        inviteOwnerView = (TextView) top.findViewById(R.id.tv_lbbs_card_invite_owner);
        invitePwView = (TextView) top.findViewById(R.id.tv_lbbs_card_invite_pw);
        vipPriceLayout = top.findViewById(R.id.ll_lbbs_card_price);
        vipPriceView = (TextView) top.findViewById(R.id.tv_lbbs_card_price);
        inviteLoadingView = new LoadingStatusLayout(this);
        ((android.view.ViewGroup) footerView).addView(inviteLoadingView);
        // Headers and footers are added before setAdapter. Older ListView versions require that
        // order.
        listView.addHeaderView(top);
        replyLoadingView = new LoadingStatusLayout(this);
        // The footer's loading indicator stays hidden until a reply page is requested.
        replyLoadingView.hideLoading();
        listView.addFooterView(replyLoadingView);
        replyAdapter = new PostReplyAdapter(this, replies);
        listView.setAdapter(replyAdapter);
        replyPanel = (CommentControlView) findViewById(R.id.comment_lbbs_post);
        replyPanel.setOnCommentListener(this);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_lbbs_post_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_lbbs_post_more).setOnClickListener(v -> showMoreMenu());
        findViewById(R.id.iv_lbbs_post_share).setOnClickListener(new ShareIconClickListener(this));
        findViewById(R.id.tv_lbbs_post_share).setOnClickListener(new ShareTextClickListener(this));
        findViewById(R.id.tv_lbbs_post_wechat).setOnClickListener(new WechatShareClickListener(this));
        findViewById(R.id.tv_lbbs_post_long_image).setOnClickListener(v -> scrollContainer.post(new PostScreenshotTask(this)));
        findViewById(R.id.tv_lbbs_post_template).setOnClickListener(new RetryClickListener(this));
        findViewById(R.id.tv_lbbs_post_reply).setOnClickListener(v -> replyPanel.open(postId));
        followView.setOnClickListener(new FollowClickListener(this));
        nameView.setOnClickListener(new PersonalClickListener(this));
        videoCoverView.setOnClickListener(v -> requestVideo());
        footerView.setOnClickListener(new EmptyClickListener(this));
        contentView.setOnClickListener(new NoopClickListener(this));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // getItemAtPosition accounts for the header offset. The header and footer positions
            // return other objects, so the instanceof check lets only reply rows set the reply
            // target.
            Object item = parent.getItemAtPosition(position);
            if (item instanceof LbbsPostReplyInfo) {
                replyPanel.setReplyTarget((LbbsPostReplyInfo) item);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // The next page loads when the last visible row reaches the total. For example,
                // first 5 plus visible 6 against a total of 11 triggers it, and the offset is the
                // number of replies held, such as 10 after one page.
                if (detailsLoaded && hasMore && !loadingReplies && first + visible >= total) {
                    loadReplies(replies.size());
                }
            }
        });
    }

    @Override
    protected void loadData() {
        loadPost();
        ApiClient.getApiService().getShequnInfo(AppConfig.getInstance().getAppKind())
                .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ShequnInfoSubscriber(this));
    }

    /** The post with its first page of replies. */
    void loadPost() {
        // A second call while the details are in flight is ignored.
        if (loadingDetails) {
            return;
        }
        loadingDetails = true;
        loadingView.showLoading(getString(R.string.oc_x_list_view_loading));
        ApiClient.getPostService().getPostDetails(postId, AppConfig.getInstance().getUid(), true, 0, PAGE, true, "yes", "yes", "yes", "hlink")
                .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(api -> {
                    // A successful answer replaces the details and clears the replies so the first
                    // page is not appended twice. A failed answer is kept only if nothing was
                    // loaded before, so earlier good details survive a failed reload.
                    if (api.isRet()) {
                        postDetails = postInfo = api;
                        replies.clear();
                    } else if (postDetails == null) {
                        postDetails = postInfo = api;
                    }
                })
                .subscribe(new PostDetailsSubscriber(this));
    }

    void loadReplies(int begin) {
        // The flag is set before the request so the scroll listener does not start a second load
        // for the same offset.
        loadingReplies = true;
        replyLoadingView.showLoading();
        (replyOrder == 0 ? ApiClient.getPostService().getPostReplies(postId, begin, PAGE)
                : ApiClient.getPostService().getLastPostReplies(postId, begin, PAGE))
                .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReplyListSubscriber(this));
    }

    void showPostDetails(PostsDetailsApi api) {
        nameView.setText(api.getUser_name());
        subjectView.setText(api.getSubject());
        bodyView.setText(api.getContent());
        // The label reads as followed or as follow, depending on the author's follow state.
        followView.setText(api.is_follow() ? "已关注" : "关注");
        // The follow button is hidden on the reader's own post.
        followView.setVisibility(AppConfig.getInstance().getUid().equals(api.getUid()) ? View.GONE : View.VISIBLE);
        // A positive xid means the post has a video.
        videoLayout.setVisibility(api.getXid() > 0 ? View.VISIBLE : View.GONE);
        // recommendFlag is true when bit 1 of the flag is clear, and postStatus keeps bit 8. For
        // example, flag 9 gives recommendFlag false and postStatus 8.
        recommendFlag = (api.getFlag() & 1) == 0;
        postStatus = api.getFlag() & 8;
        findViewById(R.id.tv_lbbs_post_template).setVisibility(isManager() ? View.VISIBLE : View.GONE);
        // Saving the reading history runs on the IO scheduler, and its outcome is not observed.
        rx.Completable.fromAction(new HistorySaveAction(this, api)).subscribeOn(Schedulers.io()).subscribe();
        ApiClient.getPostService().getUserActs(api.getPost_id(), AppConfig.getInstance().getUid(), 1)
                .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SupportCollectSubscriber(this));
    }

    void addReplies(List<LbbsPostReplyInfo> list) {
        if (list != null) {
            replies.addAll(list);
        }
    }

    void onLoadFinished(boolean ok, int count, boolean notHave) {
        // For example, a successful page of 10 with notHave false leaves more to load. A page of
        // 7, a failure or notHave true ends the paging.
        hasMore = ok && count >= PAGE && !notHave;
        replyLoadingView.hideLoading();
    }

    void updateListView() {
        replyAdapter.notifyDataSetChanged();
    }

    /** The community's managers and the post's author get the manage menu; readers the share menu. */
    boolean isManager() {
        int type = AppConfig.getInstance().getAdminType();
        // Admin types 0 and -2 always manage. The author counts only once the details have loaded,
        // because postDetails is null before that.
        return type == 0 || type == -2 || (postDetails != null && AppConfig.getInstance().getUid().equals(postDetails.getUid()));
    }

    void showMoreMenu() {
        // The menu does nothing until the post's details have arrived.
        if (!detailsLoaded) {
            return;
        }
        if (!isManager()) {
            showShareMenu();
            return;
        }
        String[] options = getResources().getStringArray(R.array.lbbs_post_manage_menu);
        showMenu(options, null, new PostMenuItemClickListener(this, options));
    }

    private void showMenu(String[] names, int[] icons, com.eltevio.dgc.adapter.SharePlatformAdapter.ShareItemCallback callback) {
        // An open popup is dismissed first, so at most one menu shows.
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
        List<ItemEntity> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            ItemEntity item = new ItemEntity();
            item.setItemName(names[i]);
            // Without icons every item gets drawable id 0. When icons are given, they must be at
            // least as many as the names.
            item.setDrawableId(icons == null ? 0 : icons[i]);
            items.add(item);
        }
        menuPopup = new PopupListWindow(this, 1);
        menuPopup.setItems(items);
        menuPopup.setOnItemClickListener(callback);
        menuPopup.show(findViewById(R.id.iv_lbbs_post_more));
    }

    void showShareMenu() {
        showMenu(new String[]{getString(R.string.xn_friend_circle), getString(R.string.xn_wechat_friend), getString(R.string.xn_qq_zone),
                        getString(R.string.xn_qq_friend), getString(R.string.xn_wei_bo), getString(R.string.more)},
                new int[]{R.drawable.recruit_circle, R.drawable.recruit_wechat, R.drawable.recruit_space, R.drawable.recruit_qq,
                        R.drawable.lbbs_share_weibo, R.drawable.lbbs_share_more},
                new ShareItemClickListener(this));
    }

    /** Shares the post's link (a null platform lets the reader choose), then reports the share for its reward. */
    void share(String platform, boolean silent, boolean report) {
        // Sharing is a no-op before the details are loaded, because the link and title come from
        // them.
        if (postDetails == null) {
            return;
        }
        OnekeyShare share = new OnekeyShare();
        share.setSilent(!silent);
        if (platform != null) {
            share.setPlatform(platform);
        }
        // The link is built from a string resource formatted with the post id. The same link goes
        // into the title link, the text and the URL.
        String url = getString(R.string.lbbs_post_share_url, postDetails.getPost_id());
        share.setTitle(postDetails.getSubject());
        share.setTitleUrl(url);
        share.setText(postDetails.getSubject() + " " + url);
        share.setUrl(url);
        share.show(this);
        // The share is reported to the server only when report is true, and only after the share
        // sheet has been opened.
        if (report) {
            ApiClient.getPostService().sharePost(AppConfig.getInstance().getUid(), AppConfig.getInstance().getAppKind(), postDetails.getKind_id(),
                    postDetails.getPost_id(), postDetails.getUid(), 1)
                    .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ShareSubscriber(this));
        }
    }

    /** Saves the long picture of the post and offers the platforms to share it on. */
    void showShareDiaLog(Bitmap bitmap, String path, boolean showToast) {
        // The stream is closed by try-with-resources. PNG is lossless, so the quality value has no
        // effect. On any failure a toast shows the error and the platform menu is not offered.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            showToast(getString(R.string.xn_save_failed) + "：" + e.getMessage());
            return;
        }
        if (showToast) {
            showToast(getString(R.string.xn_save_success));
        }
        showMenu(new String[]{getString(R.string.xn_friend_circle), getString(R.string.xn_wechat_friend), getString(R.string.xn_qq_zone),
                        getString(R.string.xn_qq_friend)},
                new int[]{R.drawable.recruit_circle, R.drawable.recruit_wechat, R.drawable.recruit_space, R.drawable.recruit_qq},
                new ShareSaveItemClickListener(this));
    }

    void shareImage(String platform, boolean silent, boolean report) {
        OnekeyShare share = new OnekeyShare();
        share.setSilent(!silent);
        // The picture is read from savePath, so showShareDiaLog must have written it first.
        share.setPlatform(platform);
        share.setImagePath(savePath);
        share.setShareType(2);
        share.setTitle(postDetails.getSubject());
        share.show(this);
    }

    /** Where the post's video is fetched from. */
    void requestVideo() {
        // The request body is JSON built by string concatenation, with the post's numeric xid as
        // the file id.
        ApiClient.getPostService().getUploadSignatureTyped("{\"file_id\":" + postDetails.getXid() + "}", "video")
                .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DownloadInfoSubscriber(this));
    }

    void showMobileDataDialog(DownloadFileInfoResult result) {
        new CustomDialog().setLayoutId(R.layout.dialog_lbbs_mobile_data)
                .setViewCallback(new DownloadDialogCallback(this, result))
                .show(getSupportFragmentManager(), "");
    }

    void playVideo(String url) {
        // The player is created once and bound to the video view, then reused. Each call replaces
        // its play listener before starting the URL.
        if (livePlayer == null) {
            livePlayer = new TXVodPlayer(this);
            livePlayer.setPlayerView(videoView);
        }
        livePlayer.setPlayListener(new VideoPlayListener(this, url));
        livePlayer.startPlay(url);
    }

    void followUser(String uid, TextView view, PostsDetailsApi api) {
        // An author who is already followed is not requested again.
        if (api.is_follow()) {
            return;
        }
        loadingView.showLoading(getString(R.string.oc_x_list_view_loading));
        ApiClient.getApiService().addFollow(uid)
                .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FollowSubscriber(this, api, view));
    }

    @Override
    public void onSendComment(String msg, String replyType, long duration) {
        if (!replyEnabled) {
            return;
        }
        replyEnabled = false;
        // The footer's loading indicator shows while the reply is being sent.
        replyLoadingView.showLoading();
        AppConfig config = AppConfig.getInstance();
        // Level 1 sends a reply to the post itself. Any other level sends a sub-reply to the reply
        // chosen as target in the reply panel.
        if (replyPanel.getReplyLevel() == 1) {
            ApiClient.getPostService().addReply(postId, msg, config.getUid(), "", replyType, duration, config.getLongitude(), config.getLatitude(), config.getAddress())
                    .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ReplyPostSubscriber(this, msg, System.currentTimeMillis()));
        } else {
            LbbsPostReplyInfo target = replyPanel.getLbbsPostReplyInfo();
            // The target's name is kept in a field while the sub-reply is sent.
            replyToName = target.userName;
            ApiClient.getPostService().addSubReply(target.replyId, msg, config.getUid(), config.getLongitude(), config.getLatitude(), config.getAddress())
                    .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ReplyCommentSubscriber(this, target, msg));
        }
    }

    /** The new reply joins the list at the end the reply order shows new replies. */
    void onReplySuccess(ReplyPostResult result, String content, long timestamp) {
        LbbsPostReplyInfo info = LbbsPostReplyInfo.fromReplyResult(result, postDetails, content, "text", 0);
        // This replaces fromReplyResult's current time with the send time, converted from
        // milliseconds to seconds. For example, 12345678 ms becomes 12345.
        info.createTime = timestamp / 1000L;
        replyPanel.reset();
        // In oldest-first order the new reply goes at the end and the list scrolls to it. In
        // newest-first order it goes at the top.
        if (replyOrder == 0) {
            replies.add(info);
            updateListView();
            // The scroll is posted so it runs after the adapter change has been laid out.
            listView.post(new ScrollToEndRunnable(this));
        } else {
            replies.add(0, info);
            updateListView();
        }
        showToast(getString(R.string.oc_me_comm_success));
    }

    void refreshPost() {
        // Reloads the replies from offset 0 in the current order.
        setReplyOrder(postId, replyOrder);
    }

    void reloadPost() {
        loadPost();
    }

    void setReplyOrder(String postId, int order) {
        replyOrder = order;
        // The old replies are cleared and the adapter notified before loading, so the new first
        // page does not append to stale rows.
        replies.clear();
        updateListView();
        loadReplies(0);
    }

    void updatePostStatus(int status) {
        loadingDialog.showLoading(getString(R.string.loading_now));
        String uid = AppConfig.getInstance().getUid();
        (status == 0 ? ApiClient.getPostService().setPostFlag(uid, postId, 8) : ApiClient.getPostService().clearPostFlag(uid, postId, 8))
                .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(result -> {
                    // doOnNext runs before the subscriber sees the result. A successful set
                    // (status 0) makes postStatus 8, and a successful clear makes it 0.
                    if (result.isRet()) {
                        postStatus = status == 0 ? 8 : 0;
                    }
                })
                .subscribe(new PostSettingResultSubscriber(this));
    }

    void setSlidePost(boolean slide) {
        waitDialog.showLoading(getString(R.string.loading_now));
        String uid = AppConfig.getInstance().getUid();
        (slide ? ApiClient.getPostService().setTopPostRecommend(postId, uid, 2, 0, 0, postInfo.getSubject(), null, null, null, null, null)
                : ApiClient.getPostService().cancelTopPost(postId, uid, 2))
                .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SlideSettingSubscriber(this, slide));
    }

    void sortLivePost() {
        loadingDialog.showLoading(getString(R.string.loading_now));
        ApiClient.getPostService().sortTopPost(postId, AppConfig.getInstance().getUid(), 0, "zd", 1, 1)
                .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PostSettingSubscriber(this));
    }

    void setTemplate(ApiSubscriber<ResultApi> subscriber) {
        // The caller supplies the subscriber, so the reaction to the result is decided by the
        // caller.
        ApiClient.getPostService().setKindPostTemplate(AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid(), postInfo.getKind_id(), postId)
                .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(subscriber);
    }

    /** Pushing the post to the community's members: the month's quota first. */
    void openPostManage(String postId) {
        loadingDialog.showLoading(getString(R.string.oc_x_list_view_loading));
        // Only the month's push quota is requested here. The subscriber receives the result.
        ApiClient.getApiService().getAppPushCount(AppConfig.getInstance().getAppKind())
                .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PushCountSubscriber(this));
    }

    void signIn(String postId) {
        TipsDialog.newInstance(getString(R.string.lbbs_sign_in_tips), new DialogCallback(this)).show(getSupportFragmentManager(), "");
    }

    /** Edits the post's text in place. */
    void editPost() {
        // The text box starts with the current content. The confirm button sends the new text with
        // the post's other fields unchanged.
        EditText input = new EditText(this);
        input.setText(postInfo.getContent());
        new AlertDialog.Builder(this).setTitle(R.string.lbbs_edit_post).setView(input)
                .setNegativeButton(R.string.oc_cancel, null)
                .setPositiveButton(R.string.oc_forget_ensure, (dialog, which) ->
                        ApiClient.getPostService().editPost(AppConfig.getInstance().getUserId(), AppConfig.getInstance().getUid(), postInfo.getSubject(),
                                input.getText().toString(), postId, "" + postInfo.getXid(), "", postInfo.getXlen(), "", "", "", postInfo.getPost_num())
                                .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(new PostSettingResultSubscriber(this) {
                                    @Override
                                    public void onCompleted() {
                                        super.onCompleted();
                                        // After the edit completes, the post is fetched again so
                                        // the screen shows the saved text.
                                        reloadPost();
                                    }
                                }))
                .show();
    }

    void deletePost() {
        new AlertDialog.Builder(this).setTitle(R.string.oc_posts_details_delete_ensure)
                .setPositiveButton(R.string.oc_delete, new DialogOkListener(this))
                .setNegativeButton(R.string.oc_cancel, null).show();
    }

    void onDialogConfirmed() {
        // A second confirmation while a delete is running is ignored.
        if (deleting) {
            return;
        }
        deleting = true;
        ApiClient.getPostService().deletePost(postId, AppConfig.getInstance().getUid())
                .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DeleteSubscriber(this));
    }

    /** A picture from the network, or null if it can't be had (called off the main thread). */
    Bitmap loadBitmap(String url) {
        // Opening the URL does network I/O, so this must run off the main thread. Any exception
        // gives null, and decodeStream also returns null for data it cannot decode.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    void showMessage(String message) {
        showToast(message);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused when the screen leaves the foreground, and on destroy the player is
        // stopped.
        if (livePlayer != null && livePlayer.isPlaying()) {
            livePlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (livePlayer != null) {
            livePlayer.stopPlay(true);
        }
    }

    /** The post screen has no hide-save view: pictures opened from it keep their save button. */
    public android.view.View getHideSaveView() {
        // Returning null means there is no view to hide the save action.
        return null;
    }
}
