/*
 * Opens the user agreement page in the in-app web view when the agreement link in the statement
 * dialog is tapped, using the activity held by the dialog's owner.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltevio.dgc.activity.MoreInfoWebViewActivity;

/**
 * 点击阅读用户协议
 */
class ProtocolClickListener implements View.OnClickListener {

    final StatementDialogCallback owner;

    ProtocolClickListener(StatementDialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity.getContext(), MoreInfoWebViewActivity.class);
        // The URL is not passed as a direct extra; it travels inside a Bundle under the data
        // extra, keyed load_url.
        Bundle bundle = new Bundle();
        bundle.putString("load_url", "http://www.appvendor.example/protocol.html");
        intent.putExtra("data", bundle);
        owner.activity.startActivity(intent);
    }
}
