/*
 * Fills in the verification prompt once its dialog view exists, using the message, button key and
 * type given at construction.
 */
package com.eltevio.xiaonei.dynamic;

import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

class VerifyDialogViewListener implements CustomDialog.DialogViewCallback {
    final CommunityDynamicActivity activity;
    final String text;
    final String buttonText;
    final int type;

    VerifyDialogViewListener(CommunityDynamicActivity activity, String text, String buttonText, int type) {
        this.activity = activity;
        this.text = text;
        this.buttonText = buttonText;
        this.type = type;
    }

    @Override
    public void onViewCreated(View view, CustomDialog dialog) {
        ((TextView) view.findViewById(R.id.tv_content)).setText(text);
        TextView sureText = (TextView) view.findViewById(R.id.tv_sure);
        // A buttonText of exactly no_verified gets one fixed label and any other value gets
        // another; the value itself is never displayed.
        sureText.setText(buttonText.equals("no_verified") ? "立即认证" : "确定");
        // The button handler reads type from this listener to choose which screen to open.
        sureText.setOnClickListener(new VerifyButtonClickListener(this, dialog));
    }
}
