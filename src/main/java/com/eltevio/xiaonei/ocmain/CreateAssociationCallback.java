/*
 * Handles the reply to creating a community. On success it saves the new app kind, user ID,
 * session and community type into AppConfig, leaves the creation screen for the next step and
 * posts a refresh event. A false ret and a stream error are both shown through the loading
 * dialog's failure state.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;

import com.eltevio.dgc.MainActivity;
import com.eltevio.dgc.entity.api.OCCCreateAssociationApi;
import com.eltevio.dgc.entity.event.OCMainEvent;
import com.eltevio.dgc.util.ToastUtil;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 圈子
 */
class CreateAssociationCallback extends Subscriber {

    final CreateAssociationActivity activity;

    final LoadingDialog loadingDialog;

    CreateAssociationCallback(CreateAssociationActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onNext(Object object) {
        OCCCreateAssociationApi createAssociationApi = (OCCCreateAssociationApi) object;
        handleCreateResult(createAssociationApi);
    }

    @Override
    public void onCompleted() {
        loadingDialog.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        // A fixed FAIL toast appears before the dialog switches to its failure state with the
        // exception message.
        ToastUtil.show(activity, "FAIL");
        loadingDialog.showFailure(e.getMessage());
    }

    public void handleCreateResult(OCCCreateAssociationApi createAssociationApi) {
        // A false ret leaves the creation screen open and only reports the server message.
        if (!createAssociationApi.isRet()) {
            loadingDialog.showFailure(createAssociationApi.getMsg());
        } else {
            Logger.debug(createAssociationApi.toString());
            activity.showToast(createAssociationApi.msg);
            AppConfig.getInstance().setAppKind(createAssociationApi.getApp_kind());
            AppConfig.getInstance().putBoolean("need_change", true);
            // The stored name is the part of app_kind after the first underscore, so "abc_def"
            // gives "def". With no underscore, indexOf returns -1 and the whole string is kept. A
            // null app_kind throws NullPointerException here.
            AppConfig.getInstance().putString("app_name",
                    createAssociationApi.getApp_kind().substring(createAssociationApi.getApp_kind().indexOf("_") + 1));
            AppConfig.getInstance().putString("app_kind", createAssociationApi.getApp_kind());
            AppConfig.getInstance().setUid(createAssociationApi.getUid());
            AppConfig.getInstance().setSessionId(createAssociationApi.getS_id());
            AppConfig.getInstance().setShequnType(createAssociationApi.getShequn_type());
            // The branch uses the type chosen on the creation screen, not the one the server
            // returned. Type "4" goes straight to the main screen; any other type goes to
            // SettingShequnSkillsActivity with from_create_association set.
            if ("4".equals(activity.shequnType)) {
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            } else {
                Intent intent = new Intent(activity, SettingShequnSkillsActivity.class);
                intent.putExtra("from_create_association", true);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
            // Finishing after startActivity keeps the creation screen off the back stack, and the
            // refresh event is posted only after that.
            activity.finish();

            EventBus.getDefault().post(new OCMainEvent("occ_main_refresh"));
        }
    }
}
