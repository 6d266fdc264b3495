/*
 * Fills the verify dialog's view once it is created: the message goes into the content text and
 * the confirm text is chosen by verifyType, with a click listener that reads verifyAction from
 * this binder.
 */
package com.eltevio.xiaonei.shortvideos;

import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

class VerifyDialogBinder implements CustomDialog.DialogViewCallback {
    final ShortVideosActivity activity;
    final String message;
    final String verifyType;
    final int verifyAction;

    VerifyDialogBinder(ShortVideosActivity activity, String message, String verifyType, int verifyAction) {
        this.activity = activity;
        this.message = message;
        this.verifyType = verifyType;
        this.verifyAction = verifyAction;
    }

    @Override
    public void onViewCreated(View view, CustomDialog dialog) {
        ((TextView) view.findViewById(R.id.tv_content)).setText(message);
        TextView sureText = (TextView) view.findViewById(R.id.tv_sure);
        // Only the no_verified type gets the first label; every other type uses the second.
        sureText.setText(verifyType.equals("no_verified") ? "立即认证" : "确定");
        sureText.setOnClickListener(new VerifyDialogClickListener(this, dialog));
    }
}
