package com.eltevio.xiaonei.shortvideos;

import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

/**
 * Fills the verify dialog's text and wires its confirm button to the action chosen from the check
 * code.
 */
class VerifyDialogBinder implements CustomDialog.DialogViewCallback {
    final ShortVideosActivity activity;
    final String message;
    final String verifyType;
    final int verifyAction;

    VerifyDialogBinder(ShortVideosActivity paramShortVideosActivity, String paramString1, String paramString2, int paramInt) {
        activity = paramShortVideosActivity;
        message = paramString1;
        verifyType = paramString2;
        verifyAction = paramInt;
    }

    @Override
    public void onViewCreated(View paramView, CustomDialog paramCustomDialog) {
        ((TextView) paramView.findViewById(R.id.tv_content)).setText(message);
        TextView localTextView = (TextView) paramView.findViewById(R.id.tv_sure);
        // Only "no_verified" gets the "verify now" label; every other code shows a plain confirm.
        localTextView.setText(verifyType.equals("no_verified") ? "立即认证" : "确定");
        localTextView.setOnClickListener(new VerifyDialogClickListener(this, paramCustomDialog));
    }
}
