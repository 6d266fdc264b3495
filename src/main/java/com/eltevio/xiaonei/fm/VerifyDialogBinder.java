/*
 * Fills the verification dialog that DynamicCheckSubscriber asks for. The server message becomes
 * the content text and the confirm button's label depends on the response code. A
 * VerifyDialogClickListener that carries this binder and the dialog handles the tap.
 */
package com.eltevio.xiaonei.fm;

import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

class VerifyDialogBinder implements CustomDialog.DialogViewCallback {
    final NewFmShowActivity activity;
    final String title;
    final String code;
    final int dialogType;

    VerifyDialogBinder(NewFmShowActivity activity, String title, String code, int dialogType) {
        this.activity = activity;
        this.title = title;
        this.code = code;
        this.dialogType = dialogType;
    }

    @Override
    public void onViewCreated(View view, CustomDialog dialog) {
        TextView contentText = (TextView) view.findViewById(R.id.tv_content);
        contentText.setText(title);
        TextView sureButton = (TextView) view.findViewById(R.id.tv_sure);
        // Only "no_verified" gets the distinct action label; every other code gets the generic
        // one.
        sureButton.setText(code.equals("no_verified") ? "立即认证" : "确定");
        sureButton.setOnClickListener(new VerifyDialogClickListener(this, dialog));
    }

}
