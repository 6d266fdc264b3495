/*
 * Click handler that opens FunctionDataActivity with a ChatMessage extra under the key "function".
 * The message is built with a fixed id, a fixed name and type 0, not from anything on the list
 * screen.
 */
package com.eltevio.xiaonei.ocmessage;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.ocmessage.model.ChatMessage;

class ShequnNoticeFunctionListener implements View.OnClickListener {

    private final ShequnNoticeListActivity activity;

    ShequnNoticeFunctionListener(ShequnNoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FunctionDataActivity.class);
        ChatMessage cm = new ChatMessage();
        cm.setId("67629750");
        cm.setName("社群公告");
        cm.setType(0);
        intent.putExtra("function", cm);
        activity.startActivity(intent);
    }
}
