/*
 * Fills in the register prompt once its custom dialog view exists. It sets a fixed message and
 * button label, and wires the button to RegisterButtonClickListener, which takes this listener for
 * the activity and the dialog to dismiss.
 */
package com.eltevio.xiaonei.dynamic;

import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

class RegisterDialogViewListener implements CustomDialog.DialogViewCallback {
    final CommunityDynamicActivity activity;

    RegisterDialogViewListener(CommunityDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewCreated(View view, CustomDialog dialog) {
        ((TextView) view.findViewById(R.id.tv_content)).setText("请先注册社群账号");
        TextView sureText = (TextView) view.findViewById(R.id.tv_sure);
        sureText.setText("立即注册");
        sureText.setOnClickListener(new RegisterButtonClickListener(this, dialog));
    }
}
