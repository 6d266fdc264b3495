/*
 * Sets up a confirm dialog for BeforeJoinRecommendAssociationActivity by finding its confirm and
 * cancel views and attaching a listener to each. The sId, appKind and uid given at construction
 * are held only so that ConfirmDialogSureListener can pass them to OCBuyShequnVipActivity.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

class ConfirmDialogCallback implements CustomDialog.DialogViewCallback {
    final BeforeJoinRecommendAssociationActivity activity;
    final String sId;
    final String appKind;
    final String uid;

    ConfirmDialogCallback(BeforeJoinRecommendAssociationActivity activity, String sId, String appKind, String uid) {
        this.activity = activity;
        this.sId = sId;
        this.appKind = appKind;
        this.uid = uid;
    }

    @Override
    public void onViewCreated(View v, CustomDialog dialog) {
        TextView contentView = (TextView) v.findViewById(R.id.tv_content);
        TextView sureView = (TextView) v.findViewById(R.id.tv_sure);
        TextView cancelView = (TextView) v.findViewById(R.id.tv_cancel);
        // Both listeners receive the dialog so that each one can dismiss it.
        cancelView.setOnClickListener(new ConfirmDialogCancelListener(this, dialog));
        sureView.setOnClickListener(new ConfirmDialogSureListener(this, dialog));
    }
}
