package com.eltevio.xiaonei.faqs;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.activity.LoginActivity;
import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

/**
 * The dialog that asks a visitor to sign in before asking a question; its button opens login.
 */
class FaqDialogCallback implements CustomDialog.DialogViewCallback {
    final CommunityFAQsActivity activity;

    FaqDialogCallback(CommunityFAQsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewCreated(View view, CustomDialog dialog) {
        ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.faqs_login_first);
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // The dialog closes before login opens, so it is gone when the visitor comes back.
            dialog.dismiss();
            activity.startActivity(new Intent(activity, LoginActivity.class));
        });
    }
}
