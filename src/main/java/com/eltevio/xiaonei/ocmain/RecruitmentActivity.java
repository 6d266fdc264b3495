/*
 * Shows a community recruitment poster: icon, name, invite code, skill-label grid and QR code,
 * drawn over one of ten background styles. The mode comes from intent extras read in initViews.
 * When the screen is opened from association creation or from the info screen, or when boss_status
 * is nonzero, loadData fires several network requests whose subscribers fill the views. Otherwise
 * it renders a RecruitmentEntity parsed from the "recruitment_data" JSON extra. Sharing is driven
 * by KeyHolder events on EventBus: saveScreenshot draws the container into a file and records
 * imagePath, then shareToPlatform hands that path to OnekeyShare.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.api.lifecycle.ActivityEvent;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.ItemEntity;
import com.eltevio.dgc.entity.api.NecessityInfoJniApi;
import com.eltevio.dgc.entity.api.RecruitmentListApi;
import com.eltevio.dgc.util.AppUtils;
import com.eltevio.dgc.util.FileUtils;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.util.share.ShareCallback;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.crypto.CryptoUtil;
import com.eltevio.xiaonei.ocmain.adapter.ShequnLabelAdapter;
import com.eltevio.xiaonei.ocmain.model.KeyHolder;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.MediaUtils;
import com.waychel.tools.util.SystemBarTint;
import com.waychel.tools.widget.XGridView;
import selnotia.util.Md5Util;
import selnotia.widget.PopupListWindow;
import selnotia.zhuanlingqian.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 招募令
 */
public class RecruitmentActivity extends BaseFragmentActivity {

    ShapeImageView activityIcon;

    TextView nameText;

    private TextView publishButton;

    private TextView resetButton;

    private TextView changeButton;

    TextView inviteText;

    private TextView skillText;

    private TextView redText;

    XGridView gridView;

    ImageView qrcodeView;

    ShapeImageView userIcon;

    private ImageView backButton;

    private LinearLayout container;

    /**
     * Holds the most recent capture made by saveScreenshot; onDestroy recycles it and sets it to
     * null.
     */
    private Bitmap shareBitmap;

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_recruitment);
        // Bar tinting is applied only on API 19 and above; the tint colour depends on whether
        // ThemeUtils reports dark mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTint tint = new SystemBarTint(this);
            tint.setStatusBarEnabled(true);
            tint.setNavigationBarEnabled(true);
            if (ThemeUtils.isDarkMode(this, true)) {
                tint.setTintColor(R.color.xn_title_bg_color);
            } else {
                tint.setTintColor(R.color.black);
            }
        }
    }


    /**
     * Background index, read by setBackgroundStyle, in the range 1 to 10. It starts at 1 and is
     * overwritten with the entry's bg_img_id only on the recruitment-data path of loadData.
     */
    int backgroundStyle = 1;
    /**
     * Comes from the "boss_status" extra and defaults to 0. A nonzero value makes loadData take
     * the same network path as the two creator modes.
     */
    int bossStatus = 0;

    /**
     * Starts empty; on the recruitment-data path it is set from the entry's invite_pw and shown in
     * inviteText.
     */
    String invitePassword = "";
    ShequnLabelAdapter adapter;

    private RelativeLayout rootLayout;
    /**
     * Set only on the recruitment-data path of loadData; it stays null in the other modes or when
     * the extra is absent.
     */
    RecruitmentListApi.RecruitmentEntity recruitment;
    boolean fromCreateAssociation;

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_activity_recruitment_back);
        backButton.setOnClickListener(new RecruitmentCloseClickListener(this));
        rootLayout = (RelativeLayout) findViewById(R.id.rl_activity_recruitment);
        activityIcon = (ShapeImageView) findViewById(R.id.siv_activity_recruitment_icon);
        nameText = (TextView) findViewById(R.id.tv_activity_recruitment_name);
        publishButton = (TextView) findViewById(R.id.tv_activity_recruitment_publish);
        resetButton = (TextView) findViewById(R.id.tv_activity_recruitment_reset);
        changeButton = (TextView) findViewById(R.id.tv_activity_recruitment_change);
        gridView = (XGridView) findViewById(R.id.xgv_activity_recruitment);
        qrcodeView = (ImageView) findViewById(R.id.iv_activity_recruitment_qrcode);
        userIcon = (ShapeImageView) findViewById(R.id.siv_activity_recruitment_user_icon);
        inviteText = (TextView) findViewById(R.id.tv_activity_recruitment_invite);
        container = (LinearLayout) findViewById(R.id.ll_activity_recruitment);
        skillText = (TextView) findViewById(R.id.tv_activity_recruitment_skill);
        redText = (TextView) findViewById(R.id.tv_activity_recruitment_red);
        // Default background before any data arrives, matching the initial backgroundStyle of 1.
        container.setBackgroundResource(R.drawable.background_style_1);
        // Registration happens here; onDestroy unregisters only if still registered, so the two
        // calls stay paired.
        EventBus.getDefault().register(this);
        fromCreateAssociation = getIntent().getBooleanExtra("from_create_association", false);
        fromInfoActivity = getIntent().getBooleanExtra("from_info_activity", false);
        bossStatus = getIntent().getIntExtra("boss_status", 0);

        Logger.debug("from_create_association==" + fromCreateAssociation);
        Logger.debug("from_info_shequn==" + fromInfoActivity);

        // Three modes. Both creator branches show the reset button and the "publish / change
        // background" labels, and they differ only in the reset listener. The viewer branch hides
        // reset and offers "enter community / share".
        if (fromCreateAssociation) {
            resetButton.setVisibility(View.VISIBLE);
            resetButton.setOnClickListener(new CreateAssociationSkillsClickListener(this));
            publishButton.setText("发布招募令");
            changeButton.setText("换个背景");
        } else if(fromInfoActivity){
            resetButton.setVisibility(View.VISIBLE);
            resetButton.setOnClickListener(new InfoActivitySkillsClickListener(this));
            publishButton.setText("发布招募令");
            changeButton.setText("换个背景");
        }else {
            resetButton.setVisibility(View.GONE);
            publishButton.setText("进入社群");
            changeButton.setText("分享招募令");
        }
        // The same two listener classes are attached in every mode; only the button labels change
        // between modes.
        publishButton.setOnClickListener(new RecruitmentJoinClickListener(this));
        changeButton.setOnClickListener(new RecruitmentPageSwitchClickListener(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the screen returns from another activity. It reapplies the labels,
        // and in either creator mode it replaces the reset listener with
        // SettingSkillsClickListener.
        if (fromCreateAssociation || fromInfoActivity) {
            resetButton.setVisibility(View.VISIBLE);
            resetButton.setOnClickListener(new SettingSkillsClickListener(this));
            publishButton.setText("发布招募令");
            changeButton.setText("换个背景");
        } else {
            resetButton.setVisibility(View.GONE);
            publishButton.setText("进入社群");
            changeButton.setText("分享招募令");
        }
    }

    PopupListWindow popupMenu;
    boolean fromInfoActivity;

    /**
     * A new PopupListWindow is built on each call, filled with the share items, and anchored below
     * changeButton.
     */
    final void showPopupMenu() {
        popupMenu = new PopupListWindow(this, 1);
        buildShareItems();
        popupMenu.show(changeButton);
    }

    /**
     * The names and icons arrays are paired by index and must keep the same order. The loop is
     * bounded by names.length, so an extra icon is ignored and a missing one throws
     * ArrayIndexOutOfBoundsException.
     */
    private void buildShareItems() {
        String[] names = {getString(R.string.xn_friend_circle),
                getString(R.string.xn_wechat_friend),
                getString(R.string.xn_qq_zone),
                getString(R.string.xn_qq_friend)};
        Integer[] icons = {R.drawable.recruit_circle,
                R.drawable.recruit_wechat,
                R.drawable.recruit_space,
                R.drawable.recruit_qq};
        List<ItemEntity> items = new ArrayList<ItemEntity>();
        for (int i = 0; names.length > i; i++) {
            ItemEntity entity = new ItemEntity();
            entity.setItemName(names[i]);
            entity.setDrawableId(icons[i]);
            items.add(entity);
        }
        popupMenu.setItems(items);
        popupMenu.setOnItemClickListener(new SharePlatformItemClickListener(this));
    }

    /**
     * The dialog inflates join_association_dialog. JoinAssociationDialogCallback receives the id,
     * join type and logo, and the dialog is shown under the fragment tag
     * "join_association_dialog".
     */
    final void showJoinDialog(String associationId, int joinType, String logoUrl, Context context) {
        new CustomDialog().setLayoutId(R.layout.join_association_dialog).setViewCallback(
                new JoinAssociationDialogCallback(this, context, logoUrl, joinType, associationId)).show(getSupportFragmentManager(), "join_association_dialog");
    }

    /**
     * Builds a NecessityInfoJniApi from the device id, SIM identifiers, ANDROID_ID, channel and
     * build fields, and serialises it to JSON with Gson. CryptoUtil then encrypts the JSON into
     * the sign sent with enterShequn, alongside the association id and join code.
     */
    void joinAssociation(String associationId, String joinCode) {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getResources().getString(R.string.oc_loading));
        // Arguments are positional, so their order must match the NecessityInfoJniApi constructor.
        NecessityInfoJniApi necessityInfoJniApi = new NecessityInfoJniApi(UserHelper.AppConfig.getInstance().getDeviceId(),
                tm.getSubscriberId(), tm.getSimSerialNumber(), Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID), AppUtils.getChannelId((Context) this), 106, Build.MANUFACTURER,
                "", Build.VERSION.SDK, Build.MODEL);
        String data = new Gson().toJson(necessityInfoJniApi);
        String sign;
        // If encryption or the request setup throws, the exception is only printed, no request is
        // sent and the user sees nothing.
        try {
            sign = CryptoUtil.encrypt(data, "YOUR_ENCRYPTION_KEY", "YOUR_ENCRYPTION_IV".getBytes());
            ApiClient.getApiService().enterShequn(associationId, joinCode, sign)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new RecruitmentEnterAssociationSubscriber(this, loadingDialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the association id and kind to getShequnRecruit. bindLifecycle ties the request to
     * this activity, and RecruitmentShareSubscriber receives the loading dialog labelled
     * "publishing".
     */
    void publishRecruitment(String associationId, int kind) {
        LoadingDialog loadingDialog = new LoadingDialog(RecruitmentActivity.this);
        loadingDialog.setMessage("正在发布中...");
        ApiClient.getApiService().getShequnRecruit(associationId, kind).compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle()).subscribe(new RecruitmentShareSubscriber(this, loadingDialog));
    }

    /**
     * Maps the style index to a drawable; for example, 4 selects background_style_4. Any value
     * outside 1 to 10, such as 0 or 11, falls back to background_style_1.
     */
    void setBackgroundStyle(int backgroundStyle) {
        switch (backgroundStyle) {
            case 1:
                container.setBackgroundResource(R.drawable.background_style_1);
                break;
            case 2:
                container.setBackgroundResource(R.drawable.background_style_2);
                break;
            case 3:
                container.setBackgroundResource(R.drawable.background_style_3);
                break;
            case 4:
                container.setBackgroundResource(R.drawable.background_style_4);
                break;
            case 5:
                container.setBackgroundResource(R.drawable.background_style_5);
                break;
            case 6:
                container.setBackgroundResource(R.drawable.background_style_6);
                break;
            case 7:
                container.setBackgroundResource(R.drawable.background_style_7);
                break;
            case 8:
                container.setBackgroundResource(R.drawable.background_style_8);
                break;
            case 9:
                container.setBackgroundResource(R.drawable.background_style_9);
                break;
            case 10:
                container.setBackgroundResource(R.drawable.background_style_10);
                break;
            default:
                container.setBackgroundResource(R.drawable.background_style_1);
        }
    }

    /**
     * Calls getUserInfo with the given id and the fixed string "2". ShareImageUrlSubscriber
     * handles the result, and the request is bound to the activity lifecycle.
     */
    private void loadAppInfo(String appId) {
        ApiClient.getApiService().getUserInfo(appId, "2").compose(RxSchedulers.applySchedulers()).compose(bindLifecycle()).
                subscribe(new ShareImageUrlSubscriber(this));
    }

    /**
     * Written only after saveBitmap has closed the file, and read by shareToPlatform. A share must
     * therefore follow a capture; before the first capture the path is empty.
     */
    String imagePath = "";

    /**
     * The four buttons are hidden so they do not appear in the image, and the background is
     * reapplied before drawing. The container must already be laid out, because a zero width or
     * height makes Bitmap.createBitmap throw.
     */
    void saveScreenshot(boolean showToast) {
        resetButton.setVisibility(View.GONE);
        changeButton.setVisibility(View.GONE);
        publishButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        setBackgroundStyle(backgroundStyle);
        if (container != null) {
            shareBitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shareBitmap);
            // Shifting by the negative scroll offset draws the currently scrolled region into the
            // bitmap at the origin.
            canvas.translate(-container.getScrollX(), -container.getScrollY());
            container.draw(canvas);
            // The file name is the MD5 of the displayed name, so repeated captures of the same
            // poster overwrite one file.
            String imgName = Md5Util.md5(nameText.getText().toString());
            String fileName = FileUtils.getSaveDir() + "/" + imgName + ".jpg";
            saveBitmap(shareBitmap, fileName, showToast);
            backButton.setVisibility(View.VISIBLE);
            publishButton.setVisibility(View.VISIBLE);
            changeButton.setVisibility(View.VISIBLE);
            // The reset button comes back only in the creator modes, matching its visibility in
            // initViews.
            if (fromCreateAssociation || fromInfoActivity) {
                resetButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Writes the bitmap and closes the stream before recording the path. showToast only controls
     * the user messages; failures are handled the same way either way.
     */
    private void saveBitmap(Bitmap bitmap, String fileName, boolean showToast) {
        FileOutputStream outputStream;
        try {
            outputStream = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // If opening or writing throws, this line is skipped and imagePath keeps its previous
            // value.
            imagePath = fileName;
            if (showToast) {
                showToast(getString(R.string.xn_save_success) + "！");
            }
            // A failed gallery scan is logged but does not undo the save, and imagePath stays set.
            try {
                MediaUtils.scanFile(RecruitmentActivity.this, fileName);
            } catch (Exception e) {
                if (showToast) {
                    showToast(getString(R.string.xn_failed_to_refresh_gallery) + "：" + e.getMessage());
                }
                Logger.error(e.getMessage(), e);
            }
        } catch (FileNotFoundException e) {
            if (showToast) {
                showToast(getString(R.string.xn_save_failed) + "：" + e.getMessage());
            }
        } catch (IOException e) {
            if (showToast) {
                showToast(getString(R.string.xn_save_failed) + "：" + e.getMessage());
            }
        }
    }

    /**
     * A null platform leaves OnekeyShare to offer its own platform list. The silent flag is
     * inverted before setSilent, so passing true results in setSilent(false).
     */
    public void shareToPlatform(String platform, boolean silent, boolean onekeyShare) {
        OnekeyShare shareMenu = new OnekeyShare();
        shareMenu.setSilent(!silent);
        if (platform != null) {
            shareMenu.setPlatform(platform);
        }
        shareMenu.disableSSOWhenAuthorize();
        shareMenu.setImagePath(imagePath);
        shareMenu.setShareType(2);
        // Missing or unparsable coordinates throw here and are ignored, so the share goes out
        // without a location.
        try {
            shareMenu.setLatitude(Float.parseFloat(UserHelper.AppConfig.getInstance().getLatitude()));
            shareMenu.setLongitude(Float.parseFloat(UserHelper.AppConfig.getInstance().getLongitude()));
        } catch (Exception e) {
        }
        shareMenu.setCallback(new ShareCallback(this));
        shareMenu.setShareContentCustomizeCallback(new RecruitmentShareCustomizeCallback(this));
        // For Weibo the image path is replaced with the absolute path when the file exists. Every
        // branch then shows the share UI.
        if (SinaWeibo.NAME.equals(platform)) {
            File file = new File(imagePath);
            if (file.exists()) shareMenu.setImagePath(file.getAbsolutePath());
            shareMenu.show(RecruitmentActivity.this);
        } else shareMenu.show(RecruitmentActivity.this);
    }

    @Override
    protected void onDestroy() {
        // The bitmap is recycled before super.onDestroy so its pixel memory is released with the
        // activity.
        if (shareBitmap != null) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void loadUserStatus(String userId) {
        ApiClient.getApiService().getShequnPage(userId).compose(RxSchedulers.applySchedulers()).
                compose(bindLifecycle()).subscribe(new CommunityPageSubscriber(this));
    }

    private void loadInviteRecord(String userId, String appId) {
        ApiClient.getApiService().getInvitePassword(userId, appId).compose(RxSchedulers.applySchedulers()).
                compose(bindLifecycle()).subscribe(new InvitePwSubscriber(this));
    }

    @Override
    protected void loadData() {
        // Both creator modes and a nonzero bossStatus run the same four requests: labels, app
        // info, invite record and community page. Their subscribers fill the views from the app
        // kind and user id in AppConfig.
        if (fromCreateAssociation || fromInfoActivity) {
            setBackgroundStyle(backgroundStyle);
            loadUserInfo(UserHelper.AppConfig.getInstance().getAppKind());
            loadAppInfo(UserHelper.AppConfig.getInstance().getAppKind());
            loadInviteRecord(UserHelper.AppConfig.getInstance().getAppKind(), UserHelper.AppConfig.getInstance().getUserId());
            loadUserStatus(UserHelper.AppConfig.getInstance().getUserId());
        } else {
            if (bossStatus != 0) {
                setBackgroundStyle(backgroundStyle);
                loadUserInfo(UserHelper.AppConfig.getInstance().getAppKind());
                loadAppInfo(UserHelper.AppConfig.getInstance().getAppKind());
                loadInviteRecord(UserHelper.AppConfig.getInstance().getAppKind(), UserHelper.AppConfig.getInstance().getUserId());
                loadUserStatus(UserHelper.AppConfig.getInstance().getUserId());
            } else {
                // Gson returns null for a null string, so a missing extra leaves recruitment null
                // and nothing is drawn.
                String json = getIntent().getStringExtra("recruitment_data");
                recruitment = new Gson().fromJson(json, RecruitmentListApi.RecruitmentEntity.class);
                if (recruitment != null) {
                    loadAppInfo(recruitment.getApp_kind());
                    // The user icon and the app logo URLs are both built by ImageUrlBuilder from
                    // the comm_cut_img_url template plus the current session fields. The QR code
                    // URL is loaded as given.
                    ImageLoader.display(RecruitmentActivity.this,
                            ImageUrlBuilder.build(this, R.string.comm_cut_img_url,
                                    recruitment.getTx_id(), UserHelper.AppConfig.getInstance().getServerHost(),
                                    UserHelper.AppConfig.getInstance().getAppId(), UserHelper.AppConfig.getInstance().getSessionId(),
                                    UserHelper.AppConfig.getInstance().getUserName(), UserHelper.AppConfig.getInstance().getUserId(),
                                    UserHelper.AppConfig.getInstance().getAppKind(), UserHelper.AppConfig.getInstance().getLoginToken(),
                                    UserHelper.AppConfig.getInstance().getUserType(), UserHelper.AppConfig.getInstance().getLatitude(),
                                    UserHelper.AppConfig.getInstance().getAddress(), UserHelper.AppConfig.getInstance().getLongitude(),
                                    Constants.XQ_INNER_VER, "selnotia_zhuanlingqian")
                            , userIcon);
                    ImageLoader.display(RecruitmentActivity.this,
                            ImageUrlBuilder.build(this, R.string.comm_cut_img_url,
                                    recruitment.getApp_logo(), UserHelper.AppConfig.getInstance().getServerHost(),
                                    UserHelper.AppConfig.getInstance().getAppId(), UserHelper.AppConfig.getInstance().getSessionId(),
                                    UserHelper.AppConfig.getInstance().getUserName(), UserHelper.AppConfig.getInstance().getUserId(),
                                    UserHelper.AppConfig.getInstance().getAppKind(), UserHelper.AppConfig.getInstance().getLoginToken(),
                                    UserHelper.AppConfig.getInstance().getUserType(), UserHelper.AppConfig.getInstance().getLatitude(),
                                    UserHelper.AppConfig.getInstance().getAddress(), UserHelper.AppConfig.getInstance().getLongitude(),
                                    Constants.XQ_INNER_VER, "selnotia_zhuanlingqian")
                            , activityIcon);
                    ImageLoader.display(RecruitmentActivity.this, recruitment.getQrcode_url(), qrcodeView);
                    nameText.setText(recruitment.getApp_name());
                    invitePassword = recruitment.getInvite_pw();
                    inviteText.setText("我的邀请码 " + invitePassword);
                    // Storing the server's background index means later screenshots are drawn with
                    // the same background.
                    backgroundStyle = recruitment.getBg_img_id();
                    setBackgroundStyle(backgroundStyle);
                }
            }
        }
    }

    private void loadUserInfo(String userId) {
        // This request is released at the DESTROY event instead of through bindLifecycle;
        // RecruitmentLabelsSubscriber fills the label grid.
        ApiClient.getApiService().getShequnTags(2, userId).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(RxSchedulers.applySchedulers())
                .subscribe(new RecruitmentLabelsSubscriber(RecruitmentActivity.this));
    }


    /**
     * Dispatches on the event value; unknown values are ignored. Each share case first captures
     * without a toast so imagePath is current, then opens the share for that platform. A null
     * value would throw NullPointerException in the string switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyHolder mainTabEvent) {
        Toast.makeText(this, "分享回调", Toast.LENGTH_SHORT).show();
        String value = mainTabEvent.getValue();
        switch (value) {
            case "save_local":
                saveScreenshot(true);
                break;
            case "WechatMoments":
                saveScreenshot(false);
                shareToPlatform(WechatMoments.NAME, true, true);
                break;
            case "Wechat":
                saveScreenshot(false);
                shareToPlatform(Wechat.NAME, true, true);
                break;
            case "QQ":
                saveScreenshot(false);
                shareToPlatform(QQ.NAME, true, true);
                break;
            case "QZone":
                saveScreenshot(false);
                shareToPlatform(QZone.NAME, true, true);
                break;
        }
    }
}
