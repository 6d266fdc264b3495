/*
 * Handles the server's answer on whether a shequn needs a GQ code, given the code the user
 * entered, which may be empty. If no code is needed, CreateAssociationActivity opens as type 2
 * (所有人可加入, anyone can join) with the code attached. Otherwise, the code dialog is shown with the
 * server's notice.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.text.TextUtils;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.OCCheckGqCodeApi;

class GqCodeCheckSubscriber extends ApiSubscriber {
    final ChoiceShequnPropertyActivity activity;
    final String gqCode;

    GqCodeCheckSubscriber(ChoiceShequnPropertyActivity activity, String gqCode) {
        this.activity = activity;
        this.gqCode = gqCode;
    }

    @Override
    public void onNext(Object result) {
        handleCheckGqCode((OCCheckGqCodeApi) result);
    }

    @Override
    protected void onError(ApiException ex) {
        activity.showMessage(ex.getErrorMessage());
    }

    @Override
    public void onCompleted() {
    }

    public void handleCheckGqCode(OCCheckGqCodeApi checkGqCodeApi) {
        if (!checkGqCodeApi.isNeed_gq_code()) {
            Intent intent = new Intent(activity, CreateAssociationActivity.class);
            intent.putExtra("shequn_type", "2");
            intent.putExtra("shequn_type_info", "所有人可加入");
            intent.putExtra("gq_code", gqCode);
            activity.startActivity(intent);
        } else {
            // The server message is shown only when a code was entered. A check made with an empty
            // code opens the dialog without any message.
            if (!TextUtils.isEmpty(gqCode))
                activity.showMessage(checkGqCodeApi.msg);
            activity.showQrDialog(checkGqCodeApi.getNotice());
        }
    }
}
