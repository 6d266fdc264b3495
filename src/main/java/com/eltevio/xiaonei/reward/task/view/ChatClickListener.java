/*
 * Opens the chat screen for the user shown in a reward task item when clicked, passing that item's
 * verifyId, pUserName and pUserImg as the uid, name and tx_id extras.
 */
package com.eltevio.xiaonei.reward.task.view;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.fragment.chat.FriendMsgActivity;

class ChatClickListener implements View.OnClickListener{
    final  RewardTaskItemView view;
    ChatClickListener(RewardTaskItemView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(view.context, FriendMsgActivity.class);
        intent.putExtra("uid", view.verifyId);
        intent.putExtra("name", view.pUserName);
        intent.putExtra("tx_id", view.pUserImg);
        view.context.startActivity(intent);
    }
}
