/*
 * Shows one commodity's detail page as a RecyclerView over a ChannelDataList, with a details
 * object, String summary rows and evaluation objects each drawn by its own registered adapter.
 * initViews reads the good id from the intent, wires the bottom buttons and the share-layout
 * widgets, registers with EventBus and starts the network loads, whose results go to subscriber
 * classes that are handed this activity. Sharing has two routes: a composited screenshot saved to
 * disk and shared as an image, or a link from sharePostWap shared as a webpage through
 * OnekeyShare. Plain String events on the default EventBus carry background results back to
 * onEventMainThread on the UI thread. Methods that read commodityDetails dereference it directly,
 * so they must run only after it has been filled in.
 */
package com.eltevio.xiaonei.explore.version;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.bumptech.glide.Glide;
import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.RxSchedulers;
import com.eltevio.api.lifecycle.ActivityEvent;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.channel.date.widget.DateMoneyView;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.ItemEntity;
import com.eltevio.dgc.entity.api.ExploreCommodityDetailsApi;
import com.eltevio.dgc.entity.api.ExploreCommodityEvaluateApi;
import com.eltevio.dgc.entity.api.PersonalMainApi;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.main.channel.adapter.ChannelDataList;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;
import com.eltevio.dgc.util.FileUtils;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.util.audio.AudioInfoUtil;
import com.eltevio.dgc.util.share.ShareCallback;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.explore.version.detail.CommodityDetailsAdapter;
import com.eltevio.xiaonei.explore.version.detail.CommodityEvaluateSummaryAdapter;
import com.eltevio.xiaonei.explore.version.detail.CommodityEvaluateItemAdapter;
import com.eltevio.xiaonei.ocmessage.view.WrapLinearLayoutManager;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.MediaUtils;
import com.waychel.tools.util.SystemBarTint;
import selnotia.util.Md5Util;
import selnotia.widget.MorePopupWindow;
import selnotia.zhuanlingqian.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Overrides the setupContentView, initViews and initData hooks of BaseFragmentActivity; needLogin,
 * bindToLifecycle, bindUntilEvent and showToast are inherited from it.
 */
public class ExploreCommodityDetailsActivity extends BaseFragmentActivity  {


    ///////////////////////////////// 展示数据相关 Start /////////////////////////////////////
    RecyclerView recyclerView;
    /**
     * Backing list for multiTypeAdapter; the adapter has renderers for three item classes only, so
     * entries are expected to be details objects, Strings or evaluation objects.
     */
    ChannelDataList commodityItems;
    MultiTypeAdapter multiTypeAdapter;
    /**
     * Reassigned by both showShareDialog and showMoreDialog, each of which builds a fresh popup,
     * so it holds whichever menu was opened last.
     */
    MorePopupWindow moreDialog;
    LoadingDialog loadingDialog;
    /**
     * Used only by setCommodityTop and setCommodityHidden, kept apart from loadingDialog, which
     * the page load and the screenshot path show.
     */
    LoadingDialog settingDialog;//置顶或开启互动设置

    /**
     * Page index sent with each evaluation request; it starts at 0 and no method here changes it,
     * and the scroll listener requests a page only while it is non-zero.
     */
    int currentPage;
    /**
     * Read from the intent in initViews; when null or empty, loadCommodityData is skipped both
     * there and in reloadCommodity.
     */
    private String goodId;
    /**
     * Dereferenced without a null check by the share, praise, collect and delete paths; only
     * showMoreDialog tests it for null.
     */
    ExploreCommodityDetailsApi.ExploreCommodityDetails commodityDetails;
    /**
     * Keyed by post id; requestCollect reads the entry for the current post and proceeds only when
     * it is false, so an entry for that id must exist before collecting.
     */
    protected Map<String, Boolean> sentStates = new HashMap<>();
    /**
     * Updated only when the poster uid is known, so otherwise it keeps its previous value.
     */
    private boolean isOwner;
    /**
     * Set true by applyGs before the delete request and never cleared in this class, so later
     * applyGs calls send nothing until it is reset.
     */
    boolean isSubmitting = false;
    ///////////////////////////////// 展示数据相关 End /////////////////////////////////////

    ///////////////////////////////// 顶部按钮相关 Start /////////////////////////////////////
    private TextView discountText;
    TextView startDateText;
    TextView collectDateText;
    ///////////////////////////////// 顶部按钮相关 End /////////////////////////////////////

    ///////////////////////////////// 分享控件数据相关 Start /////////////////////////////////////
    // Header
    LinearLayout shareHeaderLayout;
    /**
     * Header, content and footer views of the share layout, bound in initViews and used when
     * composing the share screenshot.
     */
    ShapeImageView shareHeaderIcon;
    TextView shareNameText;
    TextView shareInfoText;
    TextView shareMemberText;
    TextView shareVipText;
    TextView shareContentText;
    TextView shareLiushuiText;
    TextView shareCreateTimeText;
    // Content
    ImageView shequnTagImage;
    LinearLayout joinRecommendMemberLayout;
    TextView joinRecommendPriceText;
    // Footer
    RelativeLayout shareFooterLayout;
    ImageView shareQrcodeImage;
    TextView shareInviteText;
    TextView shareInviteCodeText;
    TextView shareInviteNameText;
    // Rest
    DateMoneyView dateMoneyView;
    ///////////////////////////////// 分享视图数据相关 End /////////////////////////////////////

    int scrollY = 0;
    Bitmap shareBitmap;
    List<View> itemViews = new ArrayList<>();
    List<Bitmap> bitmapList = new ArrayList<>();

    PersonalMainApi personalMainApi;
    PostsDetailsApi postsDetailsApi;
    /**
     * Set by saveBitmapToFile only after the image is written and closed; shareToPlatform shares
     * whatever path it holds, which is empty until the first successful save.
     */
    private String sharePicPath = "";
    /**
     * Built by prepareShareImage from a hash, so the same inputs always map to the same file in
     * the image directory.
     */
    String shareImagePath = "";

    /**
     * Sets the layout, then on KitKat and later enables status and navigation bar tinting.
     */
    @Override
    protected void setupContentView() {
        setContentView(R.layout.activity_explore_commodity_details);
        final int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTint systemBarTint = new SystemBarTint(this);
            systemBarTint.setStatusBarTintEnabled(true);
            systemBarTint.setNavigationBarTintEnabled(true);
            // The tint depends on applyLightStatusBar: when it returns true the bars take the
            // title background color, otherwise black.
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                systemBarTint.setTintResource(R.color.xn_title_bg_color);
            } else {
                systemBarTint.setTintResource(R.color.black);
            }
        }
    }


    @Override
    protected void initViews() {
        // getStringExtra returns null when the extra is absent, which the isEmpty checks below
        // treat as having no good to load.
        goodId = getIntent().getStringExtra("good_id_explorecommoditydetailsactivity");

        loadingDialog = new LoadingDialog(getContext());
        settingDialog = new LoadingDialog(getContext());

        commodityItems = new ChannelDataList();
        multiTypeAdapter = new MultiTypeAdapter(commodityItems);
        recyclerView = (RecyclerView) findViewById(R.id.rv_activity_explore_commodity_details);
        // Rows are matched to renderers by class: the details object, plain Strings for the
        // evaluation summary, and each evaluation entry.
        multiTypeAdapter.register(ExploreCommodityDetailsApi.ExploreCommodityDetails.class, new CommodityDetailsAdapter());
        multiTypeAdapter.register(String.class, new CommodityEvaluateSummaryAdapter());
        multiTypeAdapter.register(ExploreCommodityEvaluateApi.ExploreCommodityEvaluate.class, new CommodityEvaluateItemAdapter());
        // The paging in CommodityScrollListener runs only when the layout manager is a
        // LinearLayoutManager, and logs instead otherwise.
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(multiTypeAdapter);
        recyclerView.setOnScrollListener(new CommodityScrollListener());

        dateMoneyView = (DateMoneyView) findViewById(R.id.date_money);
        dateMoneyView.setSmallTextSize(R.style.text_size_big);
        discountText = (TextView) findViewById(R.id.tv_discount);
        startDateText = (TextView) findViewById(R.id.tv_start_date);
        // Each click listener takes this activity so it can call back into the methods below.
        startDateText.setOnClickListener(new BuyClickListener(this));
        startDateText.setBackgroundColor(getResources().getColor(R.color.color_ff7900));
        findViewById(R.id.iv_ask_date).setOnClickListener(new ContactSellerListener(this));
        collectDateText = (TextView) findViewById(R.id.iv_collect_date);
        collectDateText.setOnClickListener(new CollectClickListener(this));

        //分享视图 start
        shareHeaderLayout = (LinearLayout) findViewById(R.id.ll_share_header_view);
        shareHeaderIcon = (ShapeImageView) findViewById(R.id.siv_share_header_view_icon);
        shareNameText = (TextView) findViewById(R.id.tv_share_header_view_name);
        shareInfoText = (TextView) findViewById(R.id.tv_share_header_view_info);
        shareMemberText = (TextView) findViewById(R.id.tv_share_header_view_member);
        shareVipText = (TextView) findViewById(R.id.tv_share_header_view_vip);
        shareContentText = (TextView) findViewById(R.id.tv_share_header_view_content);
        shareLiushuiText = (TextView) findViewById(R.id.tv_share_header_view_liushui);
        shareCreateTimeText = (TextView) findViewById(R.id.tv_share_header_view_create_time);
        shequnTagImage = (ImageView) findViewById(R.id.iv_shequn_tag);
        joinRecommendMemberLayout = (LinearLayout) findViewById(R.id.ll_join_recommend_association_member);
        joinRecommendPriceText = (TextView) findViewById(R.id.tv_join_recommend_association_member_price);
        shareFooterLayout = (RelativeLayout) findViewById(R.id.rl_share_footer_view);
        shareQrcodeImage = (ImageView) findViewById(R.id.iv_share_footer_view_qrcode);
        shareInviteText = (TextView) findViewById(R.id.tv_share_footer_view_invite);
        shareInviteCodeText = (TextView) findViewById(R.id.tv_share_footer_view_invite_code);
        shareInviteNameText = (TextView) findViewById(R.id.tv_tv_share_footer_view_invite_name);

        // Hides the divider view in the share footer.
        findViewById(R.id.view_share_footer_view).setVisibility(View.GONE);
        //分享视图 end

        EventBus.getDefault().register(this);
        // Runs whether or not a good id was supplied; only the commodity and evaluation data
        // depend on goodId.
        loadCommodityDetails();
        if (!TextUtils.isEmpty(goodId)) {
            loadCommodityData();
        }
    }

    /**
     * Names the image by the MD5 of the kind id joined with the post id, then shows the progress
     * dialog and runs ScrollScreenshotTask on a new plain thread so compositing stays off the UI
     * thread.
     */
    final void prepareShareImage() {
        // 创建分享图片，在子线程中合成
        String imageName = Md5Util.md5(AppConfig.getInstance().getKindId() + commodityDetails.getPost_id());
        shareImagePath = FileUtils.getImageDir() + "/" + imageName + ".jpg";
        // The dialog shown here is dismissed by the create_pic events in onEventMainThread.
        loadingDialog.show("正在合成图片...");
        ScrollScreenshotTask task = new ScrollScreenshotTask(this);
        // The task runs on its own thread, so any UI update after it has to go through the
        // MAIN-mode EventBus handler rather than touching views directly.
        new Thread(task).start();
    }


    /**
     * Writes the bitmap at quality 100, records the path, posts the success event and then asks
     * the media scanner to index the file; it may be called from a background thread because its
     * only UI effect is the posted event.
     */
    void saveBitmapToFile(Bitmap bitmap, String file, boolean isPng) {
        try {
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

            stream.flush();
            stream.close();
            // Assigned only after flush and close succeed, so a failed write leaves the previous
            // path in place.
            sharePicPath = file;
            // Posted before the media scan, so the dialog is dismissed and the share menu opens
            // even when scanning throws, since that failure is only logged.
            EventBus.getDefault().post("create_pic_ExploreCommodityDetailsActivity");

            try {
                MediaUtils.scanFile(this, file);
            } catch (Exception ex) {
                Logger.error(ex.getMessage(), ex);
            }
        } catch (FileNotFoundException ignored) {
            // Both failure kinds post the same event, which dismisses the dialog and shows a
            // toast.
            EventBus.getDefault().post("create_pic_failed_ExploreCommodityDetailsActivity");
        } catch (IOException ignored) {
            EventBus.getDefault().post("create_pic_failed_ExploreCommodityDetailsActivity");
        }

    }

    /**
     * Opened after a successful image save; it offers the four image-share targets anchored to the
     * list.
     */
    private void showShareDialog() {
        moreDialog = new MorePopupWindow(this, 1);
        fillShareDialogItems();
        moreDialog.show(recyclerView);
    }

    /**
     * Names and drawables are parallel arrays paired by index, in the order friend circle, WeChat
     * friend, QQ zone, QQ friend; the loop is bounded by the names array, so both must stay the
     * same length.
     */
    private void fillShareDialogItems() {
        String[] itemNames = {
                getString(R.string.xn_friend_circle),
                getString(R.string.xn_wechat_friend),
                getString(R.string.xn_qq_zone),
                getString(R.string.xn_qq_friend)
        };
        Integer[] itemDrawableIds = {
                R.drawable.recruit_circle,
                R.drawable.recruit_wechat,
                R.drawable.recruit_space,
                R.drawable.recruit_qq
        };
        List<ItemEntity> itemList = new ArrayList<>();
        for (int index = 0; itemNames.length > index; index++) {
            ItemEntity itemEntity = new ItemEntity();
            itemEntity.setItemName(itemNames[index]);
            itemEntity.setDrawableId(itemDrawableIds[index]);
            itemList.add(itemEntity);
        }
        moreDialog.setShareItems(itemList);
        moreDialog.setOnShareItemClickListener(new ShareImagePlatformClickListener(this));
    }

    /**
     * Shares the saved image file as an image-type share, with the current location attached when
     * it parses.
     */
    public void shareToPlatform(String platform, boolean silent, boolean edit) {
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(!silent);
        // A null platform skips setPlatform.
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.disableSSOWhenAuthorize();
        oks.setImagePath(sharePicPath);
        oks.setShareType(Platform.SHARE_IMAGE);
        // Latitude and longitude are stored as strings; a null, empty or non-numeric value throws
        // and is swallowed, leaving location unset, and if only the longitude fails, the latitude
        // already set stays.
        try {
            oks.setLatitude(Float.parseFloat(AppConfig.getInstance().getLatitude()));
            oks.setLongitude(Float.parseFloat(AppConfig.getInstance().getLongitude()));
        } catch (Exception ignore) {

        }

        ShareCallback callback = new ShareCallback(this);
        oks.setCallback(callback);
        oks.setShareContentCustomizeCallback(new SinaWeiboShareCustomizer(this));
        // For Sina Weibo the image path is set again as an absolute path when the file exists;
        // both branches then open the share.
        if (SinaWeibo.NAME.equals(platform)) {
            File imageFile = new File(sharePicPath);
            if (imageFile.exists()) {
                oks.setImagePath(imageFile.getAbsolutePath());
            }
            oks.show(this);
        } else {
            oks.show(this);
        }
    }




    /**
     * Fetches the community info for the app kind; the result goes to ShequnDetailSubscriber.
     */
    private void loadCommodityDetails() {
        ApiClient.getApiService().getShequnInfo(AppConfig.getInstance().getAppKind())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ShequnDetailSubscriber(this));
    }

    /**
     * Blocking download and decode, so it must run off the main thread; it returns null on a
     * malformed URL or I/O error, and decodeStream also returns null for data it cannot decode.
     */
    public Bitmap downloadBitmap(String url) {
        try {
            return BitmapFactory.decodeStream(new URL(url).openConnection().getInputStream());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Requests page currentPage of the commodity's evaluations at 15 per page; results go to
     * CommodityEvaluateSubscriber.
     */
    final void loadMoreEvaluates() {
        ApiClient.getApiService().getCommodityComments(AppConfig.getInstance().getKindId(), goodId, currentPage, 15)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CommodityEvaluateSubscriber(this));
    }

    /**
     * Sends the given text together with the user's uid, longitude, latitude and address through
     * getPersonalInfo, with the result going to PersonalMainSubscriber.
     */
    final void submitEvaluate(String evaluation) {
        ApiClient.getApiService()
                .getPersonalInfo(AppConfig.getInstance().getUid(), evaluation, AppConfig.getInstance().getLongitude(),
                        AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getAddress())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new PersonalMainSubscriber(this));
    }

    /**
     * Sends nothing when needLogin returns true; otherwise calls deletePostAct for the current
     * post and binds the request to the activity lifecycle so its result is not delivered after
     * teardown.
     */
    protected void requestPraise(ApiSubscriber<ResultApi> subscriber) {
        if (!needLogin(new Intent())) {
            ApiClient.getPostService()
                    .deletePostAct(commodityDetails.getPost_id(), AppConfig.getInstance().getUid(), 0, 1)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(subscriber);
        }
    }

    /**
     * Requires login and a false entry for the post in sentStates, then calls addPostAct with the
     * post id, the user uid and the poster's phone uid.
     */
    protected void requestCollect(ApiSubscriber<ResultApi> subscriber) {
        if (!needLogin(new Intent())) {
            if (!sentStates.get(commodityDetails.getPost_id())) {
                ApiClient.getPostService()
                        .addPostAct(commodityDetails.getPost_id(), AppConfig.getInstance().getUid(), commodityDetails.getPhone_uid(), 0, "", 1)
                        .compose(RxSchedulers.applySchedulers())
                        .compose(bindToLifecycle())
                        .subscribe(subscriber);
            }
        }
    }

    /**
     * Pairs the collect request with CollectSubscriber.
     */
    final void collectCommodity() {
        requestCollect(new CollectSubscriber(this));
    }

    /**
     * Pairs requestPraise with UncollectSubscriber.
     */
    final void praiseCommodity() {
        requestPraise(new UncollectSubscriber(this));
    }

    /**
     * Shows the loading dialog, then fetches the goods details for goodId and the current user;
     * DetailsSubscriber receives the result.
     */
    private void loadCommodityData() {
        loadingDialog.show(getResources().getString(R.string.oc_loading));
        ApiClient.getPostService()
                .getGoodsDetails(AppConfig.getInstance().getKindId(), goodId, AppConfig.getInstance().getUid())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new DetailsSubscriber(this));
    }

    /**
     * Fetches the share link for the current post; doOnSubscribe shows progress as soon as the
     * request starts, and ShareSubscriber receives the same three arguments that lead
     * shareCommodityLink's parameter list, whose fourth is the post URL.
     */
    void loadPostState(final String platform, final boolean silent, final boolean edit) {
        final String postId = commodityDetails.getPost_id();
        ApiClient.getPostService()
                .sharePostWap(AppConfig.getInstance().getKindId(), postId, null)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(new ShowLoadingAction(this))
                .subscribe(new ShareSubscriber(this, platform, silent, edit));
    }

    /**
     * Builds a webpage share from the commodity title and postUrl; the image starts as the app
     * logo at 100 by 100 and is replaced by the commodity's parsed image at 500 by 500 when
     * parseImageId returns a non-empty id.
     */
    public void shareCommodityLink(String platform, boolean silent, boolean edit, String postUrl) {
        Logger.info("--------------------------------- postUrl: " + postUrl);
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(!silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.disableSSOWhenAuthorize();
        oks.setTitle(commodityDetails.getTitle());
        oks.setTitleUrl(postUrl);
        oks.setText(commodityDetails.getTitle());
        String app_logo_img = getString(R.string.app_logo_id);
        oks.setImageUrl(ImageUrlBuilder.build(getContext(), R.string.comm_cut_img_url, app_logo_img, 100, 100, false, AppConfig.getInstance().getChannelId(), AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getAppVersion(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getUid(),
                AppConfig.getInstance().getKindId(), AppConfig.getInstance().getUserName(), AppConfig.getInstance().getAppId(), AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getAddress(), AppConfig.getInstance().getLongitude(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian"
        ));
        String imgId = AudioInfoUtil.parseImageId(commodityDetails.getImg_ids());
        if (!TextUtils.isEmpty(imgId)) {
            oks.setImageUrl(ImageUrlBuilder.build(this, R.string.comm_cut_img_url, imgId, 500, 500, false, AppConfig.getInstance().getChannelId(), AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getAppVersion(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getUid(),
                    AppConfig.getInstance().getKindId(), AppConfig.getInstance().getUserName(), AppConfig.getInstance().getAppId(), AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getAddress(), AppConfig.getInstance().getLongitude(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian"
            ));
        }
        // Only non-Weibo targets are forced to webpage type; Weibo keeps the default share type
        // and gets its image downloaded first below.
        if (!SinaWeibo.NAME.equals(platform)) {
            oks.setShareType(Platform.SHARE_WEBPAGE);
        }

        oks.setUrl(postUrl);

        oks.setComment(commodityDetails.getTitle());
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(postUrl);
        oks.setVenueName(getString(R.string.app_name));
        oks.setVenueDescription(getString(R.string.app_desc));
        try {
            oks.setLatitude(Float.parseFloat(AppConfig.getInstance().getLatitude()));
            oks.setLongitude(Float.parseFloat(AppConfig.getInstance().getLongitude()));
        } catch (Exception ignore) {

        }

        ShareCallback callback = new ShareCallback(this);
        oks.setCallback(callback);
        // Uses ShareCustomizeCallback, whereas the image share uses SinaWeiboShareCustomizer.
        oks.setShareContentCustomizeCallback(new ShareCustomizeCallback(this));
        // 新浪微博先加载图片再分享
        if (SinaWeibo.NAME.equals(platform)) {
            // For Weibo the share is not shown here; Glide downloads the 500 by 500 image and
            // ShareImageTarget receives the prepared OnekeyShare, so it must show it itself. This
            // build call passes no boolean flag, unlike the two above.
            Glide.with(getApplicationContext())
                    .load(ImageUrlBuilder.build(
                            getContext(), R.string.comm_cut_img_url,
                            AudioInfoUtil.parseImageId(commodityDetails.getImg_ids()), 500, 500,
                            AppConfig.getInstance().getChannelId(),
                            AppConfig.getInstance().getDeviceId(),
                            AppConfig.getInstance().getAppVersion(),
                            AppConfig.getInstance().getSessionId(),
                            AppConfig.getInstance().getUid(),
                            AppConfig.getInstance().getKindId(),
                            AppConfig.getInstance().getUserName(),
                            AppConfig.getInstance().getAppId(),
                            AppConfig.getInstance().getLatitude(),
                            AppConfig.getInstance().getAddress(),
                            AppConfig.getInstance().getLongitude(),
                            Constants.XQ_INNER_VER,
                            "selnotia_zhuanlingqian"
                    ))

                    .downloadOnly(new ShareImageTarget(this, oks));

        } else {
            oks.show(this);
        }
    }

    /**
     * Six share targets, adding Weibo and a More entry to the four in fillShareDialogItems, with
     * the same index pairing of names and drawables; clicks go to SharePlatformClickListener.
     */
    private void fillMoreDialogItems() {
        String[] itemNames = {
                getString(R.string.xn_friend_circle),
                getString(R.string.xn_wechat_friend),
                getString(R.string.xn_qq_zone),
                getString(R.string.xn_qq_friend),
                getString(R.string.xn_wei_bo),
                getString(R.string.more),
        };
        Integer[] itemDrawableIds = {
                R.drawable.share_friend_ship,
                R.drawable.share_wechat,
                R.drawable.share_q_zone,
                R.drawable.share_qq,
                R.drawable.share_weibo,
                R.drawable.share_more_info,
        };
        List<ItemEntity> itemList = new ArrayList<>();
        for (int index = 0; itemNames.length > index; index++) {
            ItemEntity itemEntity = new ItemEntity();
            itemEntity.setItemName(itemNames[index]);
            itemEntity.setDrawableId(itemDrawableIds[index]);
            itemList.add(itemEntity);
        }
        moreDialog.setShareItems(itemList);
        moreDialog.setOnShareItemClickListener(new SharePlatformClickListener(this));
    }

    /**
     * Combines the share row with a menu whose labels come by index from
     * R.array.oc_posts_details_more, so that array needs at least 19 entries. LinkedHashMap keeps
     * insertion order, so the menu lists the entries at 16, 17, 1, 2 and 18 in that order, each
     * when its condition holds.
     */
    public void showMoreDialog() {
        moreDialog = new MorePopupWindow(this, 1);
        fillMoreDialogItems();
        String[] itemNames = getResources().getStringArray(R.array.oc_posts_details_more);
        Map<String, Integer> itemMap = new LinkedHashMap<>();
        int loginedFlag = AppConfig.getInstance().getUserPm();
        // A user pm of -2 or 0 adds the entry at index 16 and, below, the delete entry at index 1.
        if ((loginedFlag == -2) || (loginedFlag == 0)) {
            itemMap.put(itemNames[16], R.drawable.post_details_nannouncement_ico);
        }
        if ("10002".equals(AppConfig.getInstance().getUid())) {
            itemMap.put(itemNames[17], R.drawable.post_details_nannouncement_ico);
        }
        //确定登录用户是否为动态发布者
        String poster = null;
        // Guards against a missing details object or poster uid; in that case isOwner is not
        // recomputed.
        if (commodityDetails != null && commodityDetails.getPhone_uid() != null) {
            poster = commodityDetails.getPhone_uid();
        }
        if (poster != null) {
            isOwner = poster.equals(AppConfig.getInstance().getUid());
        }
        // Delete appears for the poster or for the same pm values as above; index 2 and index 18
        // are always added.
        if (isOwner || (loginedFlag == -2) || (loginedFlag == 0)) {
            itemMap.put(itemNames[1], R.drawable.post_details_del);
        }
        itemMap.put(itemNames[2], R.drawable.post_details_re);
        itemMap.put(itemNames[18], R.drawable.post_details_create_pic);
        moreDialog.setMenuItems(itemMap);
        // The listener gets the label array so it can tell clicked entries apart by their text.
        moreDialog.setOnMenuItemClickListener(new MenuItemClickListener(this, itemNames));
        moreDialog.show(recyclerView);
    }

    /**
     * Shows the settings dialog and requests the top setting; bindUntilEvent(DESTROY) stops
     * delivery once the activity is destroyed, and SettingResultSubscriber handles the result.
     */
    final void setCommodityTop(String post_id) {
        settingDialog.show("正在设置中...");
        ApiClient.getApiService().setPostTop(post_id)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SettingResultSubscriber(this));
    }

    /**
     * Same flow as setCommodityTop but calls setPostHidden, sharing the same dialog and subscriber
     * class.
     */
    final void setCommodityHidden(String post_id) {
        settingDialog.show("正在设置中...");
        ApiClient.getApiService().setPostHidden(post_id)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SettingResultSubscriber(this));
    }

    /**
     * The positive button hands off to DeleteConfirmListener; the negative button has no listener,
     * so it only dismisses the dialog.
     */
    void showDeleteDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.oc_posts_details_delete_ensure))
                .setMessage(getString(R.string.oc_delete_warning))
                .setPositiveButton(getString(R.string.oc_delete), new DeleteConfirmListener(this))
                .setNegativeButton(getString(R.string.oc_cancel), null)
                .create()
                .show();
    }

    /**
     * Deletes the goods by gs_id when logged in and no delete is already pending, and sets the
     * flag before the request so repeated taps send only one.
     */
    void applyGs() {
        if (!needLogin(new Intent()) && !isSubmitting) {
            isSubmitting = true;
            ApiClient.getPostService()
                    .deleteGoods(AppConfig.getInstance().getUid(), AppConfig.getInstance().getKindId(), commodityDetails.getGs_id())
                    .compose(RxSchedulers.applySchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new DeleteCommoditySubscriber(this));
        }
    }

    /**
     * Reloads details only when a good id was supplied, matching the check in initViews.
     */
    final void reloadCommodity() {
        if (!TextUtils.isEmpty(goodId)) {
            loadCommodityData();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Posts a hide or show event on every scroll and requests the next evaluation page when the
     * last row becomes fully visible.
     */
    class CommodityScrollListener extends RecyclerView.OnScrollListener {
        private int itemCount;
        private int lastVisiblePosition;
        private LinearLayoutManager layoutManager;
        //记录上一次
        private int lastItemCount = -1;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Any dy above 0 posts the hide event, and 0 or negative posts the show event, so even
            // a zero-distance callback counts as show.
            if (dy > 0) {
                EventBus.getDefault().post("gone_iv_ExploreHallFragment");
            } else {
                EventBus.getDefault().post("show_iv_ExploreHallFragment");
            }
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                Logger.debug("itemCount==" + itemCount + "lastPosition==" + lastItemCount);
                // 最后一项完全可见时加载下一页评价
                if (lastItemCount != itemCount && lastVisiblePosition == (itemCount - 1)) {
                    lastItemCount = itemCount;

                    // lastItemCount is already updated here, so a count reached while currentPage
                    // is 0 will not trigger again later.
                    if (currentPage != 0) {
                        loadMoreEvaluates();
                    }
                    Logger.debug("onScrolled"
                    );
                }
            } else {
                Logger.info("onLoadMoreListener 只支持 LinearlayoutManager");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when registered, so teardown does not depend on initViews having
        // reached its register call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * MAIN thread mode delivers events posted from the screenshot thread on the UI thread; strings
     * not listed, including the hide and show events this activity posts, fall to the default
     * case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String eventType) {
        switch (eventType) {
            case "finish_ExploreCommodityDetailsActivity":
                finish();
                break;
            case "more_ExploreCommodityDetailsActivity":
                showMoreDialog();
                break;
            case "create_pic_ExploreCommodityDetailsActivity":
                loadingDialog.dismiss();
                // Makes the back and more icons visible again in the first attached row;
                // getChildAt counts laid-out views, so this is the top row currently on screen.
                recyclerView.getChildAt(0).findViewById(R.id.iv_explore_commodity_details_back).setVisibility(View.VISIBLE);
                recyclerView.getChildAt(0).findViewById(R.id.iv_explore_commodity_details_more).setVisibility(View.VISIBLE);
                // The share menu opens only after the image exists, since shareToPlatform reads
                // sharePicPath set just before this event was posted.
                showShareDialog();
                break;
            case "create_pic_failed_ExploreCommodityDetailsActivity":
                loadingDialog.dismiss();
                showToast("图片合成失败");
                break;
            default:
                break;
        }
    }
}
