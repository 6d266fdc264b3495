/*
 * Shows the current community by firing four independent requests in loadData: page data, user
 * info, invite password and bonus balance. Each request has its own callback, and they may finish
 * in any order. communityPageApi is not assigned in this class, and onActivityResult does nothing
 * until something has set it. The many click listeners each receive this activity and work through
 * its fields and the package-visible methods saveQrCode and sendNecessityInfo.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.CommunityPageApi;
import com.eltevio.dgc.entity.api.LoginAutoApi;
import com.eltevio.dgc.entity.api.NecessityInfoJniApi;
import com.eltevio.dgc.util.DeviceUtil;
import com.eltevio.dgc.util.FileUtils;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.crypto.CryptoUtil;
import com.google.gson.Gson;

import java.io.FileOutputStream;

import selnotia.zhuanlingqian.R;

/**
 * The page of the community just created (or the current one): its card and QR code, invite
 * code, earnings, and the owner's ways to manage it; entering it goes to its home.
 */
public class CreateAssociationSuccessfulActivity extends BaseFragmentActivity {
    ImageView iconView;
    ImageView avatarView;
    ImageView qrCodeView;
    TextView nameText;
    TextView idText;
    TextView memberText;
    TextView member1Text;
    TextView channelText;
    TextView infoText;
    TextView funText;
    TextView invitationText;
    TextView allProfitText;
    TextView numberProfitText;
    TextView bossProfitText;
    TextView balanceText;
    TextView profitText;
    /**
     * Cached page data; it supplies the logo and name that are re-sent whenever the description is
     * saved, and while it is null a returned description is dropped.
     */
    CommunityPageApi communityPageApi;
    LoginAutoApi loginAutoApi;
    String joinStatus;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_create_association_successful);
    }

    @Override
    protected void initViews() {
        iconView = (ImageView) findViewById(R.id.iv_create_association_successful_icon);
        avatarView = (ImageView) findViewById(R.id.iv_create_association_successful_avatar);
        qrCodeView = (ImageView) findViewById(R.id.iv_create_association_successful_qr);
        nameText = (TextView) findViewById(R.id.tv_create_association_successful_name);
        idText = (TextView) findViewById(R.id.tv_create_association_successful_id);
        memberText = (TextView) findViewById(R.id.tv_create_association_successful_member);
        member1Text = (TextView) findViewById(R.id.tv_create_association_successful_member1);
        channelText = (TextView) findViewById(R.id.tv_create_association_successful_channel);
        infoText = (TextView) findViewById(R.id.tv_create_association_successful_info);
        funText = (TextView) findViewById(R.id.tv_create_association_successful_fun);
        invitationText = (TextView) findViewById(R.id.tv_create_association_successful_invitation);
        allProfitText = (TextView) findViewById(R.id.tv_create_association_successful_all_profit);
        numberProfitText = (TextView) findViewById(R.id.tv_create_association_successful_number_profit);
        bossProfitText = (TextView) findViewById(R.id.tv_create_association_successful_boss_profit);
        balanceText = (TextView) findViewById(R.id.tv_create_association_successful_balance);
        profitText = (TextView) findViewById(R.id.tv_create_association_successful_profit);
        findViewById(R.id.iv_create_association_successful_back).setOnClickListener(new CreateSuccessFinishClickListener(this));
        findViewById(R.id.tv_create_association_successful_enter).setOnClickListener(new ShareKindClickListener(this));
        findViewById(R.id.tv_create_association_successful_save_qr).setOnClickListener(new SaveQrClickListener(this));
        qrCodeView.setOnClickListener(new QrClickListener(this));
        infoText.setOnClickListener(new EditDescClickListener(this));
        funText.setOnClickListener(new JoinFunSettingClickListener(this));
        memberText.setOnClickListener(new MemberListClickListener(this));
        balanceText.setOnClickListener(new AccountClickListener(this));
        findViewById(R.id.tv_create_association_successful_labels).setOnClickListener(new LabelClickListener(this));
        findViewById(R.id.tv_create_association_successful_recruit).setOnClickListener(new RecruitmentClickListener(this));
        findViewById(R.id.tv_create_association_successful_manage).setOnClickListener(new ManageClickListener(this));
        findViewById(R.id.tv_create_association_successful_lucky).setOnClickListener(new LuckyInviteClickListener(this));
        findViewById(R.id.tv_create_association_successful_help).setOnClickListener(new AssociationHelpClickListener(this));
        findViewById(R.id.tv_create_association_successful_download).setOnClickListener(new DownloadAppClickListener(this));
        findViewById(R.id.tv_create_association_successful_report).setOnClickListener(new ReportAssociationClickListener(this));
    }

    @Override
    protected void loadData() {
        // appKind is read once and used by three of the four requests; getUserInfo goes by uid
        // instead.
        String appKind = AppConfig.getInstance().getAppKind();
        LoadingDialog loadingDialog = new LoadingDialog(this);
        // Only the page request is given the loading dialog, so the dialog reflects that request
        // alone; the other three run with no indicator.
        loadingDialog.showLoading(getString(R.string.oc_loading));
        ApiClient.getApiService().getShequnPage(appKind).compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
                .subscribe(new CommunityPageCallback(this, loadingDialog));
        ApiClient.getApiService().getUserInfo(AppConfig.getInstance().getUid(), "not").compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle()).subscribe(new LoginAutoCallback(this));
        ApiClient.getApiService().getInvitePassword(appKind, AppConfig.getInstance().getUid()).compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle()).subscribe(new InvitePwCallback(this));
        // The balance comes from the pay service, not the API service that the other three
        // requests use.
        ApiClient.getPayService().bonusBalance(appKind).compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
                .subscribe(new BalanceCallback(this));
    }

    /** The owner's edited description comes back (request 1) and is saved. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four conditions must hold: request 1, an OK result, returned data, and loaded page
        // data; without the last check, setApp_desc would be called on null.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && communityPageApi != null) {
            // The new description is written into the cached page object first, so the save that
            // follows sends it together with the current logo and name; if the "extra_data" extra
            // is missing, the description becomes null.
            communityPageApi.setApp_desc(data.getStringExtra("extra_data"));
            // saveAppInfo always carries logo, name and description together, so the cached logo
            // and name must still be current, or the save would overwrite them with stale values.
            ApiClient.getApiService().saveAppInfo(AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getDeviceId(),
                    AppConfig.getInstance().getUid(), communityPageApi.getApp_logo(), communityPageApi.getApp_name(),
                    communityPageApi.getApp_desc()).compose(RxSchedulers.applySchedulers()).subscribe(new ResultSubscriber(this));
        }
    }

    /** Saves the shown QR code to the pictures folder. */
    final void saveQrCode(boolean showToast) {
        // Only a BitmapDrawable holds a bitmap that can be written out; while no QR image is
        // loaded, or the image is another kind of drawable, the method returns silently even when
        // showToast is true.
        Drawable drawable = qrCodeView.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        // There is one file per app kind; for example, kind 7 gives qrcode_7.png in the save
        // directory, and saving again truncates and overwrites that file.
        String fileName = FileUtils.getSaveDir() + "/qrcode_" + AppConfig.getInstance().getAppKind() + ".png";
        // try-with-resources closes the stream whether compress succeeds or throws.
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            // Passing false saves quietly; a failure is then swallowed as well, with nothing
            // shown.
            if (showToast) {
                showToast(getString(R.string.xn_save_success) + "！");
            }
        } catch (Exception e) {
            if (showToast) {
                showToast(getString(R.string.xn_save_failed) + "：" + e.getMessage());
            }
        }
    }

    /** Enters the community, sending the device's details encrypted as the other entries do. */
    final void sendNecessityInfo(String appKind) {
        // The telephony service supplies the subscriber ID and the SIM serial for the device
        // record built below.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        LoadingDialog loadingDialog = new LoadingDialog(this);
        // This dialog goes to EnterAssociationCallback when the request is sent, and is used here
        // to show the error if encryption throws.
        loadingDialog.showLoading(getString(R.string.oc_loading));
        // The record holds, in constructor order: uid, subscriber ID, SIM serial, Android ID,
        // DeviceUtil's id, the fixed number 106, manufacturer, an empty field, the SDK string and
        // the model.
        NecessityInfoJniApi info = new NecessityInfoJniApi(AppConfig.getInstance().getUid(), telephonyManager.getSubscriberId(),
                telephonyManager.getSimSerialNumber(), Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                DeviceUtil.getDeviceId(this), 106, Build.MANUFACTURER, "", Build.VERSION.SDK, Build.MODEL);
        try {
            // The record is turned into JSON with Gson and encrypted with a fixed key and IV; the
            // result becomes the third argument of enterShequn, with null as the second.
            String key = CryptoUtil.encrypt(new Gson().toJson(info), "PLACEHOLDER_KEY1", "PLACEHOLDER_IV_1".getBytes());
            ApiClient.getApiService().enterShequn(appKind, null, key).compose(RxSchedulers.applySchedulers())
                    .subscribe(new EnterAssociationCallback(this, loadingDialog));
        } catch (Exception e) {
            // When encryption fails, its message is shown in the loading dialog and no request is
            // sent.
            loadingDialog.showError(e.getMessage());
        }
    }
}
