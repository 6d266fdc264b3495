package com.eltevio.xiaonei.ocmain;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

/**
 * Choosing how people join a new community: open to all (which may need a GQ code), by invite
 * code, free, or as paying members; each goes on to creating the community.
 */
public class ChoiceShequnPropertyActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_choice_shequn_property);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_activity_choice_shequn_back).setOnClickListener(new ChoiceShequnCloseListener(this));
        findViewById(R.id.tv_activity_choice_shequn_open).setOnClickListener(new ChoiceShequnEmptyClickListener(this));
        findViewById(R.id.tv_activity_choice_shequn_invite).setOnClickListener(new ChoiceShequnInviteCodeListener(this));
        findViewById(R.id.tv_activity_choice_shequn_free).setOnClickListener(new ChoiceShequnFreeJoinListener(this));
        findViewById(R.id.tv_activity_choice_shequn_vip).setOnClickListener(new ChoiceShequnMemberPriceListener(this));
    }

    /** An open community: the server says whether a GQ code is needed, and checks the one given. */
    final void selectProperty(String gqCode) {
        // The same gqCode goes to the subscriber too, since the result it receives does not carry
        // the code that was checked.
        ApiClient.getApiService().checkGqCode(gqCode).compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle()).subscribe(new GqCodeCheckSubscriber(this, gqCode));
    }

    final void showMessage(String message) {
        showToast(message);
    }

    final void showQrDialog(String tips) {
        // The tips text is handed to the dialog's view callback. The tag "gq_code" names this
        // dialog in the fragment manager.
        new CustomDialog().setLayoutId(R.layout.dialog_gq_code).setViewCallback(new GqCodeDialogCallback(this, tips))
                .show(getSupportFragmentManager(), "gq_code");
    }
}
