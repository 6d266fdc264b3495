/*
 * Opens the chat screen from a submitted reward task item when clicked, passing the item's taskId
 * as uid along with its user name and image.
 */
package com.eltevio.xiaonei.reward.task.view;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.fragment.chat.FriendMsgActivity;

class SubmitChatListener implements View.OnClickListener{
    final SubmitRewardTaskItemView view;
    SubmitChatListener(SubmitRewardTaskItemView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a fresh intent, so no extras carry over from one click to the next.
        Intent intent = new Intent();
        intent.setClass(view.context, FriendMsgActivity.class);
        intent.putExtra("uid", view.taskId);
        // "name" is given the name field and "tx_id" the image field. This matches
        // ChatClickListener.
        intent.putExtra("name", view.userName);
        intent.putExtra("tx_id",view.userImg);
        view.context.startActivity(intent);
    }
}
