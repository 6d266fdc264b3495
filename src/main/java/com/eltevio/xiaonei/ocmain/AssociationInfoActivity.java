/*
 * Shows details of a community passed in the intent and lets the user join it. initData reads the
 * "target_app" extra and, when it is present, fills the name and the member and channel counts,
 * loads the logo, and requests the community page by its app_kind for AssociationInfoSubscriber.
 * showJoinDialog shows a join dialog bound by DiscoverSettingHost. joinAssociation gathers device
 * and SIM identifiers, encrypts them as JSON and posts them with the QR code URL and token to
 * enterShequn.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.NecessityInfoJniApi;
import com.eltevio.dgc.entity.api.SearchAppApi;
import com.eltevio.dgc.util.DeviceUtil;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.dgc.widget.custom.OCTitleLayout;
import com.eltevio.xiaonei.crypto.CryptoUtil;
import com.waychel.tools.util.SystemBarTint;

import selnotia.zhuanlingqian.R;

public class AssociationInfoActivity extends BaseFragmentActivity {
    private OCTitleLayout titleLayout;
    private TextView nameView;
    private TextView memberView;
    private TextView channelView;
    TextView introduceView;
    TextView joinView;
    private ShapeImageView iconView;
    /**
     * Null until initData runs; it stays null when the intent carries no "target_app" extra.
     */
    SearchAppApi.AppDetailInfo appInfo = null; // 社群信息

    @Override
    protected void setupContentView() {
        setContentView(R.layout.activity_association_info);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // create status bar tint
            SystemBarTint tintManager = new SystemBarTint(this);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            // enable navigation bar tint
            tintManager.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void initViews() {
        titleLayout = (OCTitleLayout) findViewById(R.id.octl_association_info);
        titleLayout.setTitleText("社群信息");
        nameView = (TextView) findViewById(R.id.tv_association_info_name);
        memberView = (TextView) findViewById(R.id.tv_association_info_member);
        channelView = (TextView) findViewById(R.id.tv_association_info_channel);
        introduceView = (TextView) findViewById(R.id.tv_association_info_introduce);
        joinView = (TextView) findViewById(R.id.tv_association_info_join);
        // the join entry is only offered in the "open" and "xiaoqiao" builds
        if ("zhuanlingqian".equals("open") || "zhuanlingqian".equals("xiaoqiao")) {
            joinView.setVisibility(View.VISIBLE);
            joinView.setOnClickListener(new JoinClickListener(this));
        } else {
            joinView.setVisibility(View.GONE);
        }

        iconView = (ShapeImageView) findViewById(R.id.siv_association_info_icon);
    }

    @Override
    protected void initData() {
        appInfo = getIntent().getParcelableExtra("target_app");
        // With no extra, the labels keep their layout text and no page request is made.
        if (appInfo != null) {
            // The request starts before the labels are filled; its result arrives later through
            // AssociationInfoSubscriber on the schedulers from RxSchedulers.
            loadAppKind();
            nameView.setText(appInfo.app_name);
            // Counts are prefixed with fixed labels, so a user_num of 12 shows as "成员 12".
            memberView.setText("成员 " + appInfo.user_num);
            channelView.setText("频道 " + appInfo.kind_num);
            // The logo URL is built from the app's config values together with the fixed inner
            // version and the "selnotia_zhuanlingqian" tag.
            ImageLoader.load(this, ImageUrlBuilder.build(MainApplication.getInstance(), R.string.comm_cut_img_url, appInfo.app_logo, AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getUdid(), AppConfig.getInstance().getChannelCode(), AppConfig.getInstance().getVersionName(), AppConfig.getInstance().getVersionCode(), AppConfig.getInstance().getDeviceModel(), AppConfig.getInstance().getOsVersion(), AppConfig.getInstance().getNetworkType(), AppConfig.getInstance().getLanguage(), AppConfig.getInstance().getScreenSize(), Constants.XQ_INNER_VER,
                    "selnotia_zhuanlingqian"), iconView);
        }
    }

    /**
     * The dialog is tagged "join_association_dialog" in the support fragment manager; the appInfo
     * and context passed in go to DiscoverSettingHost, not to the field.
     */
    void showJoinDialog(SearchAppApi.AppDetailInfo appInfo, Context context) {
        new CustomDialog()
                .setLayoutId(R.layout.join_association_dialog)
                .setViewCallback(new DiscoverSettingHost(this, context, appInfo))
                .show(getSupportFragmentManager(), "join_association_dialog");
    }

    private void loadAppKind(){
        ApiClient.getApiService()
                .getShequnPage(appInfo.app_kind)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new AssociationInfoSubscriber(this));
    }

    /**
     * The TelephonyManager reads need the phone-state permission, and they run outside the try
     * block, so a failure there is not caught here.
     */
    void joinAssociation(String qrCodeUrl, String token){
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        // The loading dialog is shown before any other work and is passed to
        // JoinAssociationSubscriber with this activity.
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.showLoading(getResources().getString(R.string.oc_loading));
        // Fields go in this order: uid, subscriber ID, SIM serial, ANDROID_ID, DeviceUtil's device
        // ID, the constant 106, manufacturer, an empty string, SDK string and model.
        NecessityInfoJniApi jniApi = new NecessityInfoJniApi(AppConfig.getInstance().getUid(),
                telephonyManager.getSubscriberId(), telephonyManager.getSimSerialNumber(), Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID), DeviceUtil.getDeviceId((Context) this), 106, Build.MANUFACTURER, "", Build.VERSION.SDK, Build.MODEL);
        // Gson serialises the object's fields to a JSON string, which is the plaintext given to
        // CryptoUtil.encrypt with the key and IV bytes below.
        String s = new Gson().toJson(jniApi);
        try {
            // The IV comes from String.getBytes, which uses the platform default charset.
            String encrypt = CryptoUtil.encrypt(s, "YOUR_SECRET_KEY", "YOUR_SECRET_IV".getBytes());
            ApiClient.getApiService()
                    .enterShequn(qrCodeUrl, token, encrypt)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new JoinAssociationSubscriber(this, dialog));
        } catch (Exception e) {
            // If encryption or building the request throws, the stack trace is printed and no join
            // request is sent.
            e.printStackTrace();
        }
    }
}
