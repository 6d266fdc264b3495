/*
 * Builds a new community from a logo, a name and values the calling screen put in the intent
 * (kind, period, price, code). Tapping the icon opens a head-image chooser. Its result (request 1,
 * result code 79) is uploaded at once, and the upload result goes to CommUpImgSubscriber. iconPath
 * is not assigned in this class, so checkName passes only after other code in the package has set
 * it. submitAssociation does no checks of its own, so checkName has to run before it.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.widget.StatementDialog;
import com.eltevio.dgc.widget.custom.LoadingDialog;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import selnotia.zhuanlingqian.R;

/**
 * Creating a community of the kind chosen before ("shequn_type", with "gq_code", "vip_times" and
 * "money" where they apply): its logo and name, after the user agrees to the statement.
 */
public class CreateAssociationActivity extends BaseFragmentActivity {
    ImageView iconView;
    /**
     * Sent unchanged as the logo argument of createShequn; while it is null or empty, checkName
     * blocks submission.
     */
    String iconPath;
    /**
     * Read once in initViews from the "shequn_type" extra; it is null if the caller left it out,
     * and it is passed on as-is.
     */
    String shequnType;
    CheckBox agreeCheck;
    TextView statementText;
    TextView statementLinkText;
    private EditText nameInput;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_create_association);
    }

    @Override
    protected void initViews() {
        shequnType = getIntent().getStringExtra("shequn_type");
        iconView = (ImageView) findViewById(R.id.iv_activity_create_association_icon);
        nameInput = (EditText) findViewById(R.id.et_activity_create_association_name);
        ((TextView) findViewById(R.id.tv_activity_create_association_type)).setText(getIntent().getStringExtra("shequn_type_info"));
        iconView.setOnClickListener(new AddHeadImgClickListener(this));
        findViewById(R.id.iv_activity_create_association_back).setOnClickListener(new CreateAssociationCloseListener(this));
        findViewById(R.id.tv_activity_create_association_submit).setOnClickListener(new CreateAssociationSubmitListener(this));
        // The statement dialog opens every time the views are built, so the user meets it before
        // filling in anything; StatementDialogCallback gets this activity so it can act on the
        // user's choice.
        new StatementDialog().setViewCallback(new StatementDialogCallback(this)).setLayoutId(R.layout.dialog_create_association_statement)
                .show(getSupportFragmentManager(), "statement");
    }

    /**
     * The logo is checked before the name, so when both are missing only the logo toast shows; a
     * name made only of spaces counts as empty.
     */
    final boolean checkName() {
        if (TextUtils.isEmpty(iconPath)) {
            showToast("请上传社群头像！");
            return false;
        }
        if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            showToast("请输入社群名称！");
            return false;
        }
        return true;
    }

    /**
     * A fresh loading dialog is passed to CreateAssociationCallback; nothing in this method closes
     * it.
     */
    final void submitAssociation() {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show(getString(R.string.oc_loading));
        // The three empty strings fill fixed positions in createShequn's argument list; vip_times,
        // money and gq_code are read from the intent on each call and are null when the caller did
        // not supply them.
        ApiClient.getApiService().createShequn(nameInput.getText().toString().trim(), iconPath, shequnType, "", "", "",
                getIntent().getStringExtra("vip_times"), getIntent().getStringExtra("money"), getIntent().getStringExtra("gq_code"))
                .compose(RxSchedulers.applySchedulers()).subscribe(new CreateAssociationCallback(this, dialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair request 1 / result 79 is handled; any other pair, a cancel included,
        // leaves the logo unchanged.
        if (requestCode == 1 && resultCode == 79) {
            LoadingDialog dialog = new LoadingDialog(this);
            dialog.show(getString(R.string.oc_loading));
            File file = new File(data.getStringExtra("chosen_head_photo_data"));
            ApiClient.getApiService().uploadLogoImage(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file)))
                    .compose(RxSchedulers.applySchedulers()).subscribe(new CommUpImgSubscriber(this, dialog));
        }
    }
}
