/*
 * Collects a name, an ID number and a photo for real-name verification and submits them.
 * showPicChooser opens a dialog bound by RealNameItemBinder. When a result with request code 1 and
 * result code 79 comes back, the chosen path is uploaded through UploadPicPresenter while a
 * loading dialog shows, and UploadImgSubscriber receives the outcome. checkInput requires the
 * name, the ID and picUrl to be non-empty, and submitApprove sends the trimmed inputs with picUrl
 * to saveRealName.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.mvp.presenter.UploadPicPresenter;
import com.eltevio.dgc.mvp.view.UploadView;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;

import selnotia.zhuanlingqian.R;

public class ApproveRealNameInfoActivity extends BaseFragmentActivity implements UploadView {
    private ImageView backButton;
    ImageView iconView;
    private EditText nameInput, idInput;
    private TextView submitView;
    ImageView addPicView;
    TextView addPicTipView;
    /**
     * Not assigned in this class, but checkInput and submitApprove both read it, so it must be set
     * from elsewhere in the package before checkInput can pass.
     */
    String picUrl;
    private UploadPicPresenter uploadPresenter;
    @Override
    protected void setupContentView() {
        setContentView(R.layout.activity_approve_real_name_info);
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
        // Created before any listener is wired, so an activity result can always reach it.
        uploadPresenter = new UploadPicPresenter(getActivityContext(), this);
        backButton = (ImageView)findViewById(R.id.iv_activity_approve_real_name_info_back);
        backButton.setOnClickListener(new ApproveRealNameCloseClickListener(this));
        iconView = (ImageView)findViewById(R.id.iv_activity_approve_real_name_info_icon);
        iconView.setOnClickListener(new ApproveRealNameAddPhotoListener(this));
        nameInput = (EditText)findViewById(R.id.et_activity_approve_real_name_name);
        idInput = (EditText)findViewById(R.id.et_activity_approve_real_name_id);
        submitView = (TextView) findViewById(R.id.tv_activity_approve_real_name_id_submit);
        submitView.setOnClickListener(new ApproveRealNameSubmitClickListener(this));
        addPicView = (ImageView)findViewById(R.id.iv_add_pic);
        addPicTipView = (TextView)findViewById(R.id.tv_add_pic);
    }

    @Override
    protected void initData() {

    }

    /**
     * Arguments go in the order ID, name, picUrl, the constant 1 and iconUrl; both text fields are
     * trimmed as in checkInput.
     */
    final void submitApprove(String iconUrl){
        ApiClient.getApiService()
                .saveRealName(idInput.getText().toString().trim(), nameInput.getText().toString().trim(), picUrl, 1, iconUrl)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ApproveRealNameSubscriber(this));
    }

    final void showPicChooser(){
        new CustomDialog().setLayoutId(R.layout.approve_real_name_item)
                .setViewCallback(new RealNameItemBinder(this))
                .show(getSupportFragmentManager(), "approve_real_name");
    }


    /**
     * Checks run in the order name, ID, photo, and only the first missing one is toasted; a name
     * of only spaces trims to empty and fails. Returns true only when all three are present.
     */
    final boolean checkInput(){
        String name = nameInput.getText().toString().trim();
        String id = idInput.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            showToast("姓名不能为空！");
        } else if(TextUtils.isEmpty(id)){
            showToast("身份证号码不能为空！");
        } else if(TextUtils.isEmpty(picUrl)){
            showToast("请上传相关照片！");
        } else {
            return true;
        }
        return false;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("requestCode:" + requestCode + "resultCode:" + resultCode);
        // a photo was chosen: upload it
        if (requestCode == 1 && resultCode == 79) {
            // The dialog is shown before the upload starts and is passed to UploadImgSubscriber
            // together with this activity.
            LoadingDialog dialog = new LoadingDialog(getActivityContext());
            dialog.showLoading(getResources().getString(R.string.oc_loading));
            // This branch needs the result Intent to be present and to carry the path under
            // "chosen_head_photo_data".
            String headPath = data.getStringExtra("chosen_head_photo_data");
            uploadPresenter.uploadPic(headPath, "approve_real_name_icon", false, 0, false)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new UploadImgSubscriber(this, dialog));
        }
    }

    @Override
    public void onUploadStarted(String s) {

    }

    @Override
    public void onUploadSuccess(String id, String path) {
        // This only shows a toast; it does not assign picUrl.
        showToast("上传照片成功.");
    }

    @Override
    public void onUploadFailed(String path, String reason) {

    }
}
