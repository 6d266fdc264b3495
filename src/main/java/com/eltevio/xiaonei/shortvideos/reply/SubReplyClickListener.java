/*
 * Opens the full sub-reply screen from a row's "more" footer, or the login screen when the stored
 * token is empty. Before opening, it clears the reply's cached sub-reply adapter, so the next bind
 * of that row builds a new one from the current sub-replies.
 */
package com.eltevio.xiaonei.shortvideos.reply;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.eltevio.dgc.activity.LoginActivity;
import com.eltevio.dgc.activity.SubReplyActivity;
import com.eltevio.dgc.util.UserHelper;

import selnotia.lbbs.LbbsPostReplyInfo;

class SubReplyClickListener implements View.OnClickListener {
    final ReplyListAdapter adapter;
    final LbbsPostReplyInfo reply;
    final int position;

    SubReplyClickListener(ReplyListAdapter adapter, LbbsPostReplyInfo reply, int position) {
        this.adapter = adapter;
        this.reply = reply;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String token = UserHelper.AppConfig.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            adapter.context.startActivity(new Intent(adapter.context, LoginActivity.class));
        } else {
            reply.subReplyAdapter = null;
            Intent intent = new Intent();
            // The reply object itself travels as an intent extra, so its class must be Parcelable
            // or Serializable.
            intent.putExtra("lbbs_posted_reply", reply);
            intent.putExtra("position", position);
            intent.setClass(adapter.context, SubReplyActivity.class);
            adapter.context.startActivity(intent);
        }
    }
}
