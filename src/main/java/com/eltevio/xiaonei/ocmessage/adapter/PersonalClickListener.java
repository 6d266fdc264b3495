/*
 * Click handler that opens PersonalActivity with args[1] sent as the "user_id" extra, launched
 * from the owning MessageListAdapter's context.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.eltevio.dgc.personal.PersonalActivity;

class PersonalClickListener implements View.OnClickListener {
    final MessageListAdapter owner;
    final String[] args;

    PersonalClickListener(MessageListAdapter owner, String[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void onClick(View v) {
        // args must have at least two elements; a null or empty second element makes the click do
        // nothing.
        if (args[1] != null && !TextUtils.isEmpty(args[1])) {
            Intent intent = new Intent(owner.context, PersonalActivity.class);
            intent.putExtra("user_id", args[1]);
            owner.context.startActivity(intent);
        }
    }
}
