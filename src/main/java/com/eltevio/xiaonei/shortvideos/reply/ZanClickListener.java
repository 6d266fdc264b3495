/*
 * Handles a tap on a row's praise area. With a non-empty token it asks the adapter to toggle
 * praise for the bound reply; otherwise it shows a login prompt and opens the login screen.
 */
package com.eltevio.xiaonei.shortvideos.reply;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.eltevio.dgc.activity.LoginActivity;
import com.eltevio.dgc.util.UserHelper;

import selnotia.lbbs.LbbsPostReplyInfo;
import selnotia.zhuanlingqian.R;

class ZanClickListener implements View.OnClickListener {

    final ReplyListAdapter adapter;
    final ReplyListAdapter.ReplyViewHolder holder;
    final LbbsPostReplyInfo reply;

    ZanClickListener(final ReplyListAdapter adapter, ReplyListAdapter.ReplyViewHolder holder, LbbsPostReplyInfo reply) {
        this.adapter = adapter;
        this.holder = holder;
        this.reply = reply;
    }


    @Override
    public void onClick(View view) {
        String token = UserHelper.AppConfig.getInstance().getToken();
        // TextUtils.isEmpty is true for both null and zero length, so either case takes the login
        // branch.
        if (!TextUtils.isEmpty(token) && token.length() > 0) {
            adapter.toggleZan(holder, reply);
        } else {
            Toast.makeText(adapter.context,
                    adapter.context.getString(R.string.oc_me_login), Toast.LENGTH_SHORT)
                    .show();
            adapter.context.startActivity(new Intent(adapter.context, LoginActivity.class));
        }
    }

}
