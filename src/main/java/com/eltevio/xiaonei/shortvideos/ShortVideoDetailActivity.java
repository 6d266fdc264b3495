/*
 * Shows one short-video post. It loads the post's details using the post id from the launching
 * intent, fills the author, text and cover views, asks for a play address for the post's video
 * file and plays it in the embedded player, which pauses and resumes with the screen. Floating
 * buttons send praise, collect, share and reply actions. The top-right button builds a more-menu
 * whose entries depend on the admin type from AppConfig, the post's status and flag bits, and
 * whether the viewer is the author. postDetails is created empty in bindViews and is read by most
 * requests, the menus, sharing and editing, and refresh events from the event bus reload the post.
 */
package com.eltevio.xiaonei.shortvideos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.bumptech.glide.Glide;
import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.RxSchedulers;
import com.eltevio.api.lifecycle.ActivityEvent;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.EditPostActivity;
import com.eltevio.dgc.activity.EditTradePostActivity;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.ItemEntity;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.content.DownloadFileInfoResult;
import com.eltevio.dgc.entity.event.FirstReplyEvent;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.TextHelper;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.util.audio.AudioInfoUtil;
import com.eltevio.dgc.util.share.ShareCallback;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.dgc.widget.SuperLinkRL;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.jni.SMSCodeJni;
import com.eltevio.xiaonei.shortvideos.event.RefreshEvent;
import com.eltevio.xiaonei.util.DialogHelper;
import com.eltevio.xiaonei.util.model.CommodityItem;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;

import selnotia.widget.PostMenuPopup;
import selnotia.zhuanlingqian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoDetailActivity extends BaseFragmentActivity {
    /**
     * 页面顶部工具栏控件
     */
    private ImageView backButton;

    /**
     * 页面顶部更多控件
     */
    private ImageView shareButton;

    /**
     * 视频播放控件
     */
    private TXCloudVideoView videoView;

    /**
     * 视频封面图片控件
     */
    ImageView coverImage;

    /**
     * 页面悬浮操作按钮--点赞
     */
    ImageView likeButton;

    /**
     * 页面悬浮操作按钮--收藏
     */
    ImageView collectButton;

    /**
     * 页面悬浮操作按钮--分享
     */
    ImageView shareButton2;

    /**
     * 页面悬浮操作按钮--话题
     */
    private ImageView topicButton;

    /**
     * 视频相关信息 作者头像
     */
    private ShapeImageView iconImage;

    /**
     * 视频相关信息 作者昵称
     */
    private TextView nameText;

    /**
     * 视频相关信息--视频内容
     */
    private TextView contentText;

    /**
     * Clicks on this footer view go to OpenReplyFromFooterListener, while topicButton uses the
     * separate OpenReplyFromDetailListener.
     */
    TextView replyText;
    TextView likeNumberText;
    TextView topicNumberText;

    /**
     * 视频相关信息--收藏数量
     */
    private TextView collectNumberText;

    /**
     * 视频相关信息--分享数量
     */
    private TextView shareNumberText;

    /**
     * 页面下面的评论区控件
     */
    private RecyclerView recyclerView;

    /**
     * 腾讯的播放器
     */
    TXVodPlayer player;

    /**
     * 等待框
     */
    LoadingDialog progressDialog;

    /**
     * 获取到的视频详情
     */
    PostsDetailsApi postDetails;

    /**
     * A second loading dialog, kept apart from progressDialog. checkPreview shows this one before
     * a slide request, while loads, top and essence settings and the push count use
     * progressDialog.
     */
    LoadingDialog loadingDialog;

    /**
     * Set to this activity in initView. Share and menu code reads it for resources and image URLs,
     * so it must be set before those run.
     */
    Context context;
    /**
     * Zero keeps the stock top label in the more menu. Any other value switches the label to the
     * cancel variant, as chosen in showMoreMenu.
     */
    int topFlag;
    /**
     * Replaced by a new popup on every showMoreMenu call. showShareMenu fills whichever popup is
     * current, so it only works after this has been assigned.
     */
    PostMenuPopup moreMenu;
    /**
     * showMoreMenu only ORs the uid comparison into it and never clears it, so once it is true it
     * stays true.
     */
    boolean isAuthor;

    /**
     * 设置为置顶帖
     */
    boolean isTopToPlace = true;
    /**
     * Only read in the menu branch for builds whose XQ_INNER_VER contains "qin", where true shows
     * xn_cancel_recommendation instead of the stock label.
     */
    boolean isRecommended = false;
    /**
     * When this list is non-empty, its first entry supplies a 500x500 share image, and for Weibo
     * it is the image downloaded before showing. refreshPost empties it.
     */
    private List<CommodityItem> imageList = new ArrayList<CommodityItem>();
    protected Map<String, Boolean> collectStates = new HashMap<String, Boolean>();
    protected Map<String, Boolean> praiseStates = new HashMap<String, Boolean>();
    protected boolean canRefresh = true;
    /**
     * A value of 0 or more grants the edit and delete menu entries just as authorship does. The
     * initial -1 grants nothing.
     */
    int selectedIndex = -1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_short_video_detail);
        // The status and navigation bar tint is applied only on KitKat and later. If
        // applyLightStatusBar reports false, the bar is tinted black; otherwise it uses the title
        // background color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTint systemBarTint = new SystemBarTint(this);
            systemBarTint.setStatusBarTintEnabled(true);
            systemBarTint.setNavigationBarTintEnabled(true);
            if (!ThemeUtils.applyLightStatusBar(ShortVideoDetailActivity.this, true)) {
                systemBarTint.setTintResource(R.color.black);
            } else {
                systemBarTint.setTintResource(R.color.xn_title_bg_color);
            }
        }
        context = this;
    }

    @Override
    protected void bindViews() {

        // An empty PostsDetailsApi is created first, so code that reads postDetails before any
        // load finds an object rather than null.
        postDetails = new PostsDetailsApi();
        progressDialog = new LoadingDialog(this);
        loadingDialog = new LoadingDialog(this);
        // The player is created here and attached to videoView below. onResume, onPause and
        // onDestroy all check it for null before use.
        player = new TXVodPlayer(this);

        backButton = (ImageView) findViewById(R.id.iv_activity_short_video_detail_back);
        backButton.setOnClickListener(new DetailFinishClickListener(this));

        videoView = (TXCloudVideoView) findViewById(R.id.txcvv_activity_short_video_detail);

        coverImage = (ImageView) findViewById(R.id.iv_activity_short_video_detail_cover_img);

        shareButton = (ImageView) findViewById(R.id.iv_activity_short_video_detail_share);
        likeButton = (ImageView) findViewById(R.id.iv_activity_short_video_detail_like);
        topicButton = (ImageView) findViewById(R.id.iv_activity_short_video_detail_topic);
        collectButton = (ImageView) findViewById(R.id.iv_activity_short_video_detail_collect);
        shareButton2 = (ImageView) findViewById(R.id.iv_activity_short_video_detail_share2);

        iconImage = (ShapeImageView) findViewById(R.id.siv_activity_short_video_detail_icon);
        nameText = (TextView) findViewById(R.id.tv_activity_short_video_detail_name);
        contentText = (TextView) findViewById(R.id.tv_activity_short_video_detail_content);
        replyText = (TextView) findViewById(R.id.tv_activity_short_video_detail_reply);

        likeNumberText = (TextView) findViewById(R.id.tv_activity_short_video_detail_like_number);
        topicNumberText = (TextView) findViewById(R.id.tv_activity_short_video_detail_topic_number);
        collectNumberText = (TextView) findViewById(R.id.tv_activity_short_video_detail_collect_number);
        shareNumberText = (TextView) findViewById(R.id.tv_activity_short_video_detail_share2_number);

        player.setPlayerView(videoView);

        likeButton.setOnClickListener(new PraiseClickListener(this));
        collectButton.setOnClickListener(new CollectClickListener(this));
        shareButton.setOnClickListener(new MoreMenuClickListener(this));
        shareButton2.setOnClickListener(new ShareDialogClickListener(this));
        topicButton.setOnClickListener(new OpenReplyFromDetailListener(this));
        replyText.setOnClickListener(new OpenReplyFromFooterListener(this));

        recyclerView = (RecyclerView) findViewById(R.id.rv_activity_short_video_detail);

        // Registered here and unregistered in onDestroy. The two onEventMainThread methods receive
        // the events on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Fills the share row of moreMenu, so moreMenu must already exist; showMoreMenu creates it
     * just before calling this. The names and drawables arrays are parallel, entry i of one
     * pairing with entry i of the other. A new platform must therefore go into both at the same
     * position, and the loop is bounded by itemNames alone.
     */
    final void showShareMenu() {
        String[] itemNames = new String[]{
                getString(R.string.xn_friend_circle),
                getString(R.string.xn_wechat_friend),
                getString(R.string.xn_qq_zone),
                getString(R.string.xn_qq_friend),
                getString(R.string.xn_wei_bo),
                getString(R.string.more)
        };
        Integer[] itemDrawableIds = new Integer[]{
                R.drawable.share_friend_ship,
                R.drawable.share_wechat,
                R.drawable.share_q_zone,
                R.drawable.share_qq,
                R.drawable.share_weibo,
                R.drawable.share_more_info };

        List<ItemEntity> list = new ArrayList<ItemEntity>();
        for (int i = 0; itemNames.length > i; i++) {
            ItemEntity item = new ItemEntity();
            item.setItemName(itemNames[i]);
            item.setDrawableId(itemDrawableIds[i]);
            list.add(item);
        }

        moreMenu.setShareItems(list);
        moreMenu.setOnShareItemClickListener(new ShareItemClickListener(this));
    }

    /**
     * Asks the post service for a shareable link to the current post and shows a loading dialog as
     * soon as the request is subscribed. ShareResultObserver receives the platform name and both
     * flags unchanged.
     */
    void requestShareLink(final String platformName, final boolean fallback, final boolean isTimeLine) {
        ApiClient
                .getPostService()
                .sharePostWap(AppConfig.getInstance().getSessionId(),
                        postDetails.getPost_id(), null)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(new LoadingDialogAction(this))
                .subscribe(new ShareResultObserver(this, platformName, fallback, isTimeLine));
    }

    /**
     * The body is the simple content for hlink posts and the trimmed full content otherwise; the
     * hlink body is not trimmed. It is empty when postDetails or its content is missing. A body
     * shorter than two characters gets the formatted oc_posts_details_share_from string with the
     * app name appended before filtering.
     */
    private String buildShareText(String postUrl) {
        String str = "";
        if (postDetails != null && !TextUtils.isEmpty(postDetails.getContent())) {
            if (postDetails.getPost_view().equalsIgnoreCase("hlink")) {
                str = str + postDetails.getContent_simple();
            } else {
                str = str + postDetails.getContent();
                str = str.trim();
            }
        }
        String shareText = TextHelper.filterText(str.length() < 2 ? str + String.format(getString(R.string.oc_posts_details_share_from), getString(R.string.app_name)) : str);
        // If filterText returns null, no URL is appended and null is returned.
        if (shareText != null) {
            // Cuts the text so that text plus URL fits 138 characters plus the joining space. For
            // example, a 38-character URL leaves 100 characters, so a 150-character body becomes
            // its first 100 characters, a space and the URL, 139 characters in all.
            if (shareText.length() > (138 - postUrl.length())) {
                shareText = shareText.substring(0, (138 - postUrl.length())) + " " + postUrl;
            } else {
                shareText += " " + postUrl;
            }
        }
        return shareText;
    }


    public void shareToPlatform(final String platform, final boolean silent, final boolean shareFlag, String postUrl) {
        Logger.info("--------------------------------- postUrl: " + postUrl);

        // A null platform skips setPlatform, so the share is not bound to one platform. Title,
        // title URL, text and comment all come from postDetails and postUrl.
        final OnekeyShare oks = new OnekeyShare();
        oks.setSilent(!silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }
//      关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(postDetails.getSubject());
        oks.setTitleUrl(postUrl);

        String shareText = buildShareText(postUrl);
        oks.setText(shareText);

        // The image URL is overwritten in sequence: first the app logo at 100x100, then the first
        // imageList entry at 500x500, then the post's first img id at 500x500. The last one that
        // is present wins, so the post image takes priority.
        String logoId = getString(R.string.app_logo_id);
        oks.setImageUrl(ImageUrlBuilder.build(context,
                R.string.comm_cut_img_url, logoId, 100, 100, false,
                AppConfig.getInstance().getAppKind(),
                AppConfig.getInstance().getAppVersion(),
                AppConfig.getInstance().getDeviceId(),
                AppConfig.getInstance().getChannel(),
                AppConfig.getInstance().getUid(),
                AppConfig.getInstance().getSessionId(),
                AppConfig.getInstance().getSystemVersion(),
                AppConfig.getInstance().getDeviceModel(),
                AppConfig.getInstance().getLatitude(),
                AppConfig.getInstance().getAddress(),
                AppConfig.getInstance().getLongitude(),
                Constants.XQ_INNER_VER,
                "selnotia_zhuanlingqian"));
        if (imageList.size() > 0) {
            oks.setImageUrl(ImageUrlBuilder.build(context, R.string.comm_cut_img_url,
                    imageList.get(0).getImageId(), 500, 500,
                    AppConfig.getInstance().getAppKind(),
                    AppConfig.getInstance().getAppVersion(),
                    AppConfig.getInstance().getDeviceId(),
                    AppConfig.getInstance().getChannel(),
                    AppConfig.getInstance().getUid(),
                    AppConfig.getInstance().getSessionId(),
                    AppConfig.getInstance().getSystemVersion(),
                    AppConfig.getInstance().getDeviceModel(),
                    AppConfig.getInstance().getLatitude(),
                    AppConfig.getInstance().getAddress(),
                    AppConfig.getInstance().getLongitude(),
                    Constants.XQ_INNER_VER,
                    "selnotia_zhuanlingqian")
            );
        }

        String firstImgId = AudioInfoUtil.getFirstImgId(postDetails.getImg_ids());
        if (!TextUtils.isEmpty(firstImgId)) {
            oks.setImageUrl(ImageUrlBuilder.build(ShortVideoDetailActivity.this,
                    R.string.comm_cut_img_url, firstImgId, 500, 500, false,
                    AppConfig.getInstance().getAppKind(),
                    AppConfig.getInstance().getAppVersion(),
                    AppConfig.getInstance().getDeviceId(),
                    AppConfig.getInstance().getChannel(),
                    AppConfig.getInstance().getUid(),
                    AppConfig.getInstance().getSessionId(),
                    AppConfig.getInstance().getSystemVersion(),
                    AppConfig.getInstance().getDeviceModel(),
                    AppConfig.getInstance().getLatitude(),
                    AppConfig.getInstance().getAddress(),
                    AppConfig.getInstance().getLongitude(),
                    Constants.XQ_INNER_VER, "selnotia_zhuanlingqian")
            );
        }
        // Every platform except SinaWeibo.NAME gets share type 4, and so does a null platform,
        // because null never equals the name.
        if (!SinaWeibo.NAME.equals(platform)) {
            oks.setShareType(4);
        }

        oks.setUrl(postUrl);
        oks.setComment(shareText);
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(postUrl);
        oks.setVenueName(getString(R.string.app_name));
        oks.setVenueDescription(getString(R.string.app_desc));
        // If either coordinate fails to parse, the exception is dropped and sharing continues. A
        // bad latitude also skips setting the longitude.
        try {
            oks.setLatitude(Float.parseFloat(AppConfig.getInstance().getLatitude()));
            oks.setLongitude(Float.parseFloat(AppConfig.getInstance().getLongitude()));
        } catch (Exception e) {
        }
        oks.setCallback(new ShareCallback(this));
        oks.setShareContentCustomizeCallback(new ShareCustomizeCallback(ShortVideoDetailActivity.this));
        // For Weibo with an image in imageList, the image is downloaded first and ShareImageTarget
        // receives the configured OnekeyShare; show is not called here on that path. Every other
        // case shows the share at once.
        if (SinaWeibo.NAME.equals(platform) && imageList.size() > 0) {
            String shareImageUrl = ImageUrlBuilder.build(context, R.string.comm_cut_img_url,
                    imageList.get(0).getImageId(), 500, 500,
                    AppConfig.getInstance().getAppKind(),
                    AppConfig.getInstance().getAppVersion(),
                    AppConfig.getInstance().getDeviceId(),
                    AppConfig.getInstance().getChannel(),
                    AppConfig.getInstance().getUid(),
                    AppConfig.getInstance().getSessionId(),
                    AppConfig.getInstance().getSystemVersion(),
                    AppConfig.getInstance().getDeviceModel(),
                    AppConfig.getInstance().getLatitude(),
                    AppConfig.getInstance().getAddress(),
                    AppConfig.getInstance().getLongitude(),
                    Constants.XQ_INNER_VER,
                    "selnotia_zhuanlingqian");
            Glide.with(getApplicationContext()).load(shareImageUrl).downloadOnly(new ShareImageTarget(ShortVideoDetailActivity.this, oks));
        } else {
            oks.show(this);
        }
    }

    /**
     * Builds a fresh popup on every call: the share row comes from showShareMenu, then menu
     * entries whose labels come from the oc_posts_details_more string array, some replaced in
     * place by state-dependent labels. Entries go into a LinkedHashMap, so the popup lists them in
     * insertion order. A label inserted twice keeps its first position but takes the last
     * drawable. The array must hold at least 18 entries, because index 17 may be read.
     */
    public void showMoreMenu() {

        moreMenu = new PostMenuPopup(this, 1);

        showShareMenu();

        String[] morePostMenus = context.getResources().getStringArray(R.array.oc_posts_details_more);
        Map<String, Integer> items = new LinkedHashMap<String, Integer>();

        // adminType -1 skips the whole admin block and the template entry. Types -2 and 0 get the
        // widest set, and types 1 and 2 get the manage entries only for kinds they manage.
        int adminType = AppConfig.getInstance().getAdminType();


        boolean gotMenu = false;
        if (adminType != -1) {
            if ((adminType == -2) || (adminType == 0)) {
                // Builds whose XQ_INNER_VER contains "qin" get separate recommend and
                // top-recommend entries instead of the single top entry. In that branch topFlag 0
                // picks xn_top_recommended over the cancel label.
                if (!(Constants.XQ_INNER_VER.contains("qin"))) {
                    morePostMenus[4] = topFlag == 0 ? morePostMenus[4] : getString(R.string.xn_cancel_top_to_hot);
                    items.put(morePostMenus[4], R.drawable.post_details_toptopic_ico);
                } else {
                    morePostMenus[6] = isRecommended ? getString(R.string.xn_cancel_recommendation) : morePostMenus[6];
                    items.put(morePostMenus[6], R.drawable.post_details_recommend_ico);
                    morePostMenus[4] = (topFlag == 0) ? getString(R.string.xn_top_recommended) : getString(R.string.xn_cancel_top_recommended);
                    items.put(morePostMenus[4], R.drawable.post_details_top_recommend_ico);
                }
            }
            if ((adminType == -2) || (adminType == 0)) {
                items.put(morePostMenus[15], R.drawable.post_details_push_icon);
                items.put(morePostMenus[16], R.drawable.post_details_nannouncement_ico);
            }
            // Only uid "10002" adds entry 17, and it shares its drawable with entry 16.
            if ("10002".equals(AppConfig.getInstance().getUid())) {
                items.put(morePostMenus[17], R.drawable.post_details_nannouncement_ico);
            }
            // Admin types other than 1 and 2 get the manage entries outright. Types 1 and 2 need
            // the post's kind id in their managed kind list, and a null kind id denies them.
            if ((adminType != 2) && (adminType != 1)) {
                gotMenu = true;
            } else {
//              检查是否有权限管理本版块
                gotMenu = (postDetails.getKind_id() != null) && AppConfig.getInstance().getManagedKindIds().contains(postDetails.getKind_id());
            }
            if (gotMenu) {
                morePostMenus[5] = isTopToPlace ? AudioInfoUtil.formatText(morePostMenus[5]) : AudioInfoUtil.formatText(getString(R.string.xn_cancel_top_to_somewhere));
                // Bit 2 of the flag picks xn_cancel_essence over xn_set_essence, and the matching
                // drawable below. Bit 4 picks xn_cancel_hot over xn_set_hot. For example, flag 6
                // has both bits set, so both cancel labels appear, while flag 4 gives set-essence
                // and cancel-hot.
                morePostMenus[7] = ((postDetails.getFlag() & 2) > 0) ? getString(R.string.xn_cancel_essence) : getString(R.string.xn_set_essence);
                morePostMenus[8] = ((postDetails.getFlag() & 4) > 0) ? getString(R.string.xn_cancel_hot) : getString(R.string.xn_set_hot);
                items.put(morePostMenus[5], R.drawable.post_details_toptopic_ico);
                items.put(morePostMenus[7], (postDetails.getFlag() & 2) > 0 ? R.drawable.post_details_cancle_essence_ico : R.drawable.post_details_set_essence_ico);
                items.put(morePostMenus[8], R.drawable.post_details_hot_ico);
            }
            if ((adminType == -2) || (adminType == 0)) {
                morePostMenus[9] = (postDetails.isSlide_post()) ? getString(R.string.xn_cancel_ppt) : getString(R.string.xn_set_ppt);
                items.put(morePostMenus[9], R.drawable.post_details_set_banner_ico);
            }
            if (gotMenu) {
                // Bit 0x40 of the flag selects xn_allow_comment instead of xn_stop_comment. The
                // drawable stays the same either way.
                morePostMenus[10] = ((postDetails.getFlag() & 0x40) > 0) ? getString(R.string.xn_allow_comment) : getString(R.string.xn_stop_comment);
                items.put(morePostMenus[10], R.drawable.post_details_stop_comment_ico);
            }
            if ((adminType == -2) || (adminType == 0)) {
                items.put(morePostMenus[11], R.drawable.post_details_move_ico);
            }
        }

        // The template entry needs an admin type other than -1 and a status other than 4 or 2.
        if ((adminType != -1) && (postDetails.getK_status() != 4) && (postDetails.getK_status() != 2)) {
            items.put(morePostMenus[13], R.drawable.post_details_set_template);
        }

        // A null postDetails or a null post uid leaves isAuthor unchanged.
        if ((postDetails != null) && (postDetails.getUid() != null)) {
            isAuthor = isAuthor || postDetails.getUid().equals(AppConfig.getInstance().getUid());
        }
        // The author, a viewer with selectedIndex 0 or more, or admin types -2 and 0 always get
        // delete. They also get edit unless the post is hlink or has one of the listed statuses,
        // and statuses 32 and 64 add entry 14.
        if (isAuthor || (selectedIndex >= 0) || (adminType == -2) || (adminType == 0)) {
            if (!postDetails.getPost_view().equalsIgnoreCase("hlink")
                    && ((postDetails.getK_status() != 4)
                    && (postDetails.getK_status() != 256)
                    && (postDetails.getK_status() != 128)
                    && (postDetails.getK_status() != 512)
                    && (postDetails.getK_status() != 1024)
                    && (postDetails.getK_status() != 8192))) {
                items.put(morePostMenus[0], R.drawable.post_details_bj);
            }
            if (postDetails.getK_status() == 32 || postDetails.getK_status() == 64) {
                items.put(morePostMenus[14], R.drawable.post_details_buy_record);
            }
            items.put(morePostMenus[1], R.drawable.post_details_del);
        }
        // Entries 2 and 3 are added for everyone. The report entry 12 is added only when the
        // viewer's uid is non-empty and differs from the post's uid.
        items.put(morePostMenus[2], R.drawable.post_details_re);
        String uid = AppConfig.getInstance().getUid();
        if (!TextUtils.isEmpty(uid) && !uid.equals(postDetails.getUid())) {
            items.put(morePostMenus[12], R.drawable.post_details_report_ico);
        }
        items.put(morePostMenus[3], R.drawable.post_details_zjfk);
        moreMenu.setMenuItems(items);
        // The listener receives the label array after the in-place replacements above, not the raw
        // resource array.
        moreMenu.setOnMenuItemClickListener(new VideoMoreItemClickListener(this, morePostMenus));
        moreMenu.showAt(shareButton);
    }


    /**
     * Takes the post id as an argument instead of reading postDetails. The request stops once the
     * activity reaches DESTROY, and TopSettingSubscriber handles the result.
     */
    final void setPostTop(String postId) {
        progressDialog.showLoading("正在设置中...");

        ApiClient
                .getApiService()
                .setPostTop(postId)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new TopSettingSubscriber(this));
    }


    /**
     * Same pattern as setPostTop: the progress dialog shows, the request is bound until DESTROY,
     * and EssenceSettingSubscriber gets the result.
     */
    final void setPostEssence(String postId) {
        progressDialog.showLoading("正在设置中...");
        ApiClient.getApiService()
                .setPostEssence(postId)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EssenceSettingSubscriber(this));
    }

    /**
     * Sends only the session id, not any post data. PushCountSubscriber receives the count while
     * the activity is alive.
     */
    final void requestPushCount() {
        progressDialog.showLoading(getString(R.string.oc_x_list_view_loading));
        ApiClient
                .getApiService()
                .getAppPushCount(AppConfig.getInstance().getSessionId())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PushCountSubscriber(this));
    }


    final void showTemplateDialog() {
        // Cancel runs NoOpClickListener and the open button runs SetTemplateClickListener. Nothing
        // is sent until that listener acts.
        DialogHelper.showConfirmDialog(this,
                R.string.xn_set_template_tip,
                R.string.cancel,
                R.string.xn_dialog_open, new NoOpClickListener(this),
                new SetTemplateClickListener(this));
    }

    /**
     * Setting a slide (slide true) needs a preview image. For statuses 64 and 32, the simple
     * content must contain an image tag that find() locates, e.g. "[img:123]" or
     * "[img:123]cover(45)". For other statuses, img_id must be non-empty and not "0". On failure,
     * hlink posts only get a toast and other posts get a confirm dialog whose listener takes over;
     * no request is sent. Cancelling skips the check.
     */
    void checkPreview(final boolean slide) {
        if (slide) {
            if (postDetails.getK_status() == 64 || postDetails.getK_status() == 32) {
                Matcher matcher = Pattern.compile("\\[img:[0-9]{1,15}\\]{1,1}(.{1,20}\\(\\d{1,15}\\))*").matcher(postDetails.getContent_simple());
                if (matcher == null || !matcher.find()) {
                    if (postDetails.getPost_view().equalsIgnoreCase("hlink")) {
                        Toast.makeText(ShortVideoDetailActivity.this, getString(R.string.xn_set_ppt_rich_text), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    DialogHelper.showConfirmDialog(ShortVideoDetailActivity.this, R.string.xn_set_ppt_pay_preview,
                            R.string.oc_me_logout_dialog_sure,
                            R.string.cancel, new PayPreviewEditClickListener(this));
                    return;
                }
            } else {
                if (TextUtils.isEmpty(postDetails.getImg_id()) || "0".equals(postDetails.getImg_id())) {
                    if (postDetails.getPost_view().equalsIgnoreCase("hlink")) {
                        Toast.makeText(ShortVideoDetailActivity.this, getString(R.string.xn_set_ppt_rich_text), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    DialogHelper.showConfirmDialog(ShortVideoDetailActivity.this, R.string.xn_set_ppt_preview,
                            R.string.oc_me_logout_dialog_sure,
                            R.string.cancel, new PreviewEditClickListener(this));
                    return;
                }
            }
        }

        // Reached only when the check passes or on a cancel. SlidePostSubscriber is told which
        // direction was requested.
        loadingDialog.showLoading(context.getString(R.string.loading_now));
        dispatchSlide(slide, new SlidePostSubscriber(this, slide));
    }

    /**
     * 设置或取消ppt
     */
    protected void dispatchSlide(boolean slide, ApiSubscriber<ResultApi> subscriber) {
        // Setting calls setTopPostRecommend with type 2 and an empty subject, while cancelling
        // calls cancelTopPost with type 2. Both requests end with the activity lifecycle.
        if (slide) {
            requestSetSlide(subscriber);
        } else {
            requestCancelSlide(subscriber);
        }
    }

    private void requestSetSlide(ApiSubscriber<ResultApi> subscriber) {
        ApiClient.getPostService()
                .setTopPostRecommend(postDetails.getPost_id(), AppConfig.getInstance().getUid(), 2, 0, 0, "", null, null, null, null, null)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(subscriber);
    }

    private void requestCancelSlide(ApiSubscriber<ResultApi> subscriber) {
        ApiClient.getPostService()
                .cancelTopPost(postDetails.getPost_id(), AppConfig.getInstance().getUid(), 2)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(subscriber);
    }

    void toggleRecommend(boolean recommended) {
        // The argument is the current state: true sends the cancel and false sends the recommend.
        // RecommendSubscriber is given the same value, so it can tell which request finished.
        dispatchRecommend(recommended, new RecommendSubscriber(this, recommended));
    }

    /**
     * postId is not used; topFlag is passed on as the top flag.
     */
    void setTop(String postId, int topFlag) {
        // TopPostSubscriber is given the same topFlag that is sent, so it can tell which request
        // finished.
        sendTopFlag(topFlag, new TopPostSubscriber(this, topFlag));
    }

    /**
     * A recommended post calls requestCancelRecommend, any other post calls requestRecommend with
     * the post subject.
     */
    protected void dispatchRecommend(boolean recommended, ApiSubscriber<ResultApi> subscriber) {
        if (recommended) {
            requestCancelRecommend(subscriber);
        } else {
            requestRecommend(subscriber);
        }
    }

    private void requestCancelRecommend(ApiSubscriber<ResultApi> subscriber) {
        // Cancelling goes through cancelHot with zeros for the two trailing arguments.
        // requestRecommend instead uses setTopPostRecommend with type 0 and the post subject.
        ApiClient.getPostService()
                .cancelHot(postDetails.getPost_id(), AppConfig.getInstance().getUid(), 0, 0)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(subscriber);
    }

    private void requestRecommend(ApiSubscriber<ResultApi> subscriber) {
        ApiClient.getPostService()
                .setTopPostRecommend(postDetails.getPost_id(), AppConfig.getInstance().getUid(), 0, 0, 0, postDetails.getSubject(), null, null, null, null, null)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * 设置或取消置顶帖
     */
    protected void sendTopFlag(int topFlag, ApiSubscriber<ResultApi> subscriber) {
        // Sends type 0, op "zd" and sort number 1, with topFlag passed on as the top flag.
        requestPostAction(0, "zd", 1, topFlag, subscriber);
    }

    /***
     * 设置或取消置顶帖
     */
    private void requestPostAction(int type, String op, int sortNum, int topFlag, ApiSubscriber<ResultApi> subscriber) {
        // Each argument goes straight to sortTopPost along with the current post id and viewer
        // uid. The subscription ends with the activity lifecycle.
        ApiClient
                .getPostService()
                .sortTopPost(postDetails.getPost_id(), AppConfig.getInstance().getUid(), type, op, sortNum, topFlag)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Clears the shared SuperLinkRL link cache and the share image list before reloading, so links
     * and images from the previous load are not reused. The reload itself is skipped while
     * isLoadingList is true.
     */
    final void refreshPost() {
        SuperLinkRL.linkCache.clear();
        imageList.clear();
        loadPost(postDetails.getPost_id());
    }

    /**
     * Returns at once when needLogin reports true. A null content shows only the loading-hint
     * toast. Statuses 64 and 32 open EditTradePostActivity and all other statuses open
     * EditPostActivity; both receive the same extras, and the result returns under request code
     * 89.
     */
    final void editPost() {
        if (needLogin(new Intent())) {
            return;
        }
        if (postDetails.getContent() == null) {
            Toast.makeText(ShortVideoDetailActivity.this, getString(R.string.xlistview_header_hint_loading),
                    Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = null;
            if (postDetails.getK_status() == 64
                    || postDetails.getK_status() == 32) {
                intent = new Intent(ShortVideoDetailActivity.this, EditTradePostActivity.class);
            } else {
                intent = new Intent(ShortVideoDetailActivity.this, EditPostActivity.class);
            }
            intent.putExtra("post_id", postDetails.getPost_id());
            intent.putExtra("subject", postDetails.getSubject());
            intent.putExtra("content", postDetails.getContent());
            intent.putExtra("uid", postDetails.getUid());
            // The xid is turned into a string, while audio_len is passed in its own type.
            intent.putExtra("audio_id", postDetails.getXid() + "");
            intent.putExtra("audio_len", postDetails.getXlen());
            intent.putExtra("kind", postDetails.getKind());
            intent.putExtra("img_wh", postDetails.getImg_wh());
            intent.putExtra("king_status", postDetails.getK_status());
            intent.putExtra("file_info", postDetails.getFile_info());
            intent.putExtra("post_num", postDetails.getPost_num());
            startActivityForResult(intent, 89);
        }
    }

    void showDeleteDialog() {
        // The positive button runs DialogOkListener. The negative button has no listener, so it
        // only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(
                        getString(R.string.oc_posts_details_delete_ensure))
                .setMessage(
                        getString(R.string.oc_delete_warning))
                .setPositiveButton(
                        getString(R.string.oc_delete),
                        new DialogOkListener(this))
                .setNegativeButton(
                        getString(R.string.oc_cancel),
                        null).create().show();
    }

    /**
     * Set when a delete starts; while it is true, requestDeletePost returns at once, so repeated
     * taps send a single request.
     */
    boolean isRequesting = false;

    void requestDeletePost() {
        if (needLogin(new Intent()) || isRequesting) {
            return;
        }
        isRequesting = true;
        ApiClient
                .getPostService()
                .deletePost(postDetails.getPost_id(), AppConfig.getInstance().getUid())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new DeletePostSubscriber(this));
    }


    /**
     * While true, loadPost returns at once, so a refresh or event arriving during a load does not
     * start a second request.
     */
    boolean isLoadingList = false;

    private void loadPost(String postId) {
        if (!isLoadingList) {
            isLoadingList = true;
            progressDialog.showLoading(getString(R.string.oc_x_list_view_loading));
            // Requests the post with the viewer's uid, paging 0 and 10, and the fixed options
            // shown. The response passes through VipCheckFunc before PostDetailsSubscriber sees
            // it, and the stream stops at DESTROY.
            ApiClient
                    .getPostService()
                    .getPostDetails(postId, AppConfig.getInstance().getUid(), true, 0, 10, true,
                            "yes", "yes", "yes", "hlink")
                    .compose(RxSchedulers.applySchedulers())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .map(new VipCheckFunc(this))
                    .subscribe(new PostDetailsSubscriber(this));
        }
    }


    private void requestPostView(String postId) {
        // Runs independently of loadPost. It asks for the viewer's acts on the post with type 1,
        // and the result goes to UserActSubscriber.
        ApiClient
                .getPostService()
                .getUserActs(postId, AppConfig.getInstance().getUid(), 1)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new UserActSubscriber(this));
    }

    final void showPostDetails() {
        // A play config is set on every call, caching up to 10 items under txcache in external
        // storage.
        TXVodPlayConfig playConfig = new TXVodPlayConfig();
        playConfig.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/txcache");
        playConfig.setMaxCacheItems(10);
        player.setConfig(playConfig);

        contentText.setText(postDetails.getContent());
        nameText.setText(postDetails.getUser_name());

        // The avatar is built at 200x200 from the author's tx id, and the cover below at 500x500
        // from the cover image id. Both use the application context rather than the activity.
        String avatarUrl = ImageUrlBuilder.build(MainApplication.getAppContext(),
                R.string.comm_cut_img_url, postDetails.getTx_id(), 200, 200, false,
                AppConfig.getInstance().getAppKind(),
                AppConfig.getInstance().getAppVersion(),
                AppConfig.getInstance().getDeviceId(),
                AppConfig.getInstance().getChannel(),
                AppConfig.getInstance().getUid(),
                AppConfig.getInstance().getSessionId(),
                AppConfig.getInstance().getSystemVersion(),
                AppConfig.getInstance().getDeviceModel(),
                AppConfig.getInstance().getLatitude(),
                AppConfig.getInstance().getAddress(),
                AppConfig.getInstance().getLongitude(),
                Constants.XQ_INNER_VER,
                "selnotia_zhuanlingqian");
        iconImage.setOnClickListener(new AuthorClickListener(this));
        ImageLoader.loadImage(ShortVideoDetailActivity.this, avatarUrl, iconImage);

        ImageLoader.loadImage(ShortVideoDetailActivity.this, ImageUrlBuilder.build(MainApplication.getAppContext(),
                R.string.comm_cut_img_url, postDetails.getCover_img_id(), 500, 500, false,
                AppConfig.getInstance().getAppKind(),
                AppConfig.getInstance().getAppVersion(),
                AppConfig.getInstance().getDeviceId(),
                AppConfig.getInstance().getChannel(),
                AppConfig.getInstance().getUid(),
                AppConfig.getInstance().getSessionId(),
                AppConfig.getInstance().getSystemVersion(),
                AppConfig.getInstance().getDeviceModel(),
                AppConfig.getInstance().getLatitude(),
                AppConfig.getInstance().getAddress(),
                AppConfig.getInstance().getLongitude(),
                Constants.XQ_INNER_VER,
                "selnotia_zhuanlingqian"), coverImage);

        Logger.debug("api.getXid()==" + postDetails.getXid());
        Logger.debug("api.getContent()==" + postDetails.getContent());
        // The play address is requested from the xid turned into a string.
        requestPlayUrl("" + postDetails.getXid());
    }


    public void requestPlayUrl(String fileId) {
        // The body is the JSON {"file_id":<fileId>} with the id inserted unquoted, so a numeric id
        // becomes a JSON number. It is then passed through SMSCodeJni.getRequestParams and sent
        // with type "video". The request runs on the io scheduler and DownloadSubscriber receives
        // the result on the main thread.
        SMSCodeJni smsCodeJni = new SMSCodeJni();
        String requestParams = smsCodeJni.getRequestParams(this, "{\"file_id\":" + fileId + "}");
        ApiClient
                .getApiService()
                .getFileInfo(requestParams, "video")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DownloadSubscriber(this));
    }

    void showDownloadDialog(DownloadFileInfoResult infoResult) {
        // MobileDataWarningDialogBinder binds the two-button layout with the file info it was
        // given.
        new CustomDialog()
                .setLayoutId(R.layout.dialog_two_button)    //自定义的弹窗布局文件
                .setViewCallback(new MobileDataWarningDialogBinder(ShortVideoDetailActivity.this, infoResult))
                .show(getSupportFragmentManager(), "dialog_single_button");
    }


    final void startVideo(String videoUrl) {
        // Playback starts first; the video view click then goes to DetailNoOpClickListener, and
        // PlayEventListener keeps the URL it was started with.
        player.startPlay(videoUrl);
        videoView.setOnClickListener(new DetailNoOpClickListener(ShortVideoDetailActivity.this));
        player.setPlayListener(new PlayEventListener(ShortVideoDetailActivity.this, videoUrl));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only when the player is not already playing, and pauses below only when it is
        // playing.
        if (player != null && !player.isPlaying()) {
            player.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped before the video view is destroyed.
        if (player != null) {
            player.stopPlay(true);
            videoView.onDestroy();
        }

        // The isRegistered check keeps unregister from running for an instance that never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 取消点赞请求
     */
    final void requestCancelPraise() {
        // Sends the post id, the post author's uid, the viewer's uid and 1. PraiseCancelSubscriber
        // handles the answer.
        String uid = AppConfig.getInstance().getUid();
        ApiClient
                .getPostService()
                .deletePraise(postDetails.getPost_id(), postDetails.getUid(),
                        uid, 1)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new PraiseCancelSubscriber(this));
    }

    final void requestPraise() {
        // Besides the three ids and 1, it sends the stored address as extend and the coordinates
        // as strings. ShortVideoPraiseObserver handles the answer.
        String uid = AppConfig.getInstance().getUid();
        String extend = AppConfig.getInstance().getAddress();

        String lon = AppConfig.getInstance().getLongitude();
        String lat = AppConfig.getInstance().getLatitude();

        ApiClient
                .getPostService()
                .addPraise(postDetails.getPost_id(), postDetails.getUid(), uid, 1, extend, lon, lat)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ShortVideoPraiseObserver(this));
    }

    final void requestCollect() {
        String uid = AppConfig.getInstance().getUid();

        // Sends 0, an empty string and 1 after the ids. requestUncollect sends the same 0 and 1 to
        // deletePostAct, which pairs the two calls.
        ApiClient
                .getPostService()
                .addPostAct(postDetails.getPost_id(), uid, postDetails.getUid(), 0, "", 1)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new CollectObserver(this));

    }

    final void requestUncollect() {
        String uid = AppConfig.getInstance().getUid();

        ApiClient
                .getPostService()
                .deletePostAct(postDetails.getPost_id(), uid, 0, 1)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new UncollectObserver(this));
    }


    @Override
    protected void initData() {
        // getStringExtra gives null when post_id is absent, and that null goes as-is to both
        // requests. Both requests run independently.
        String postId = getIntent().getStringExtra("post_id");

        loadPost(postId);
        requestPostView(postId);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Only the "refresh" action reloads, through initData; a String switch compares the action
        // with equals.
        switch (event.getAction()) {
            case "refresh":
                initData();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstReplyEvent event) {
        // Same handling as for RefreshEvent: a "refresh" action re-runs initData, which reloads
        // the post and the viewer's acts, and any other action is ignored.
        switch (event.getAction()) {
            case "refresh":
                initData();
                break;
            default:
                break;
        }
    }

}
