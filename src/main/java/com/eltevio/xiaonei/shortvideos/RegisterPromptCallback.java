/*
 * Fills a CustomDialog's layout for ShortVideosActivity. It sets the content text and the confirm
 * button label, then attaches LoginDialogClickListener with this callback and the dialog.
 */
package com.eltevio.xiaonei.shortvideos;

import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

class RegisterPromptCallback implements CustomDialog.DialogViewCallback {

    final ShortVideosActivity activity;

    RegisterPromptCallback(ShortVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewCreated(View view, CustomDialog customDialog) {
        ((TextView) view.findViewById(R.id.tv_content)).setText("请先注册社群账号");
        TextView sureText = (TextView) view.findViewById(R.id.tv_sure);
        sureText.setText("立即注册");
        // The listener is given the dialog so that it can act on this same dialog when the confirm
        // button is tapped.
        sureText.setOnClickListener(new LoginDialogClickListener(this, customDialog));
    }

}
