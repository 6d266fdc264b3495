/*
 * Opens the screen for a tapped conversation row. It hides the row's unread badge, then picks
 * FriendMsgActivity for message types 2 and 3 and OCMessageDetailsActivity for every other type.
 * Finally it starts a background MessageRefreshRunnable that rewrites the stored status of the
 * conversation's messages. Both screens receive the two tokens. The details screen also gets the
 * name as "view_name" and the type as "view_type". The friend screen gets the uid, name and tx id
 * that TokenMessageSubscriber sets on the message when its lookup succeeds.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.fragment.chat.FriendMsgActivity;
import com.eltevio.xiaonei.ocmessage.OCMessageDetailsActivity;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;

class MessageItemClickListener implements View.OnClickListener {
    final MessageFriendAdapter adapter;
    final ChatMessage message;
    final MessageFriendAdapter.ViewHolder holder;
    MessageItemClickListener(MessageFriendAdapter messageFriendAdapter, ChatMessage chatMessage, MessageFriendAdapter.ViewHolder viewHolder) {
        this.adapter = messageFriendAdapter;
        this.message = chatMessage;
        this.holder = viewHolder;
    }
    @Override
    public void onClick(View v) {
        // A null message makes the tap do nothing, including the refresh.
        if (message != null) {
            MessageFriendAdapter.ViewHolder tag = holder;
            // The badge is hidden at once on the tapped row, before the background refresh touches
            // the stored statuses.
            tag.msgNew.setVisibility(View.GONE);
            Intent intent = new Intent();
            switch (message.getType()) {
                // Types 1, 4, 5, 6 and 7 build the same extras as the default branch, plus the
                // message itself as "function"; in every branch to the details screen, "view_type"
                // equals the message type.
                case 6:
                    intent.putExtra("token_a", message.getTokenA());
                    intent.putExtra("token_b", message.getTokenB());
                    intent.putExtra("function", message);
                    intent.putExtra("view_name", message.getName());
                    intent.putExtra("view_type", 6);
                    intent.setClass(v.getContext(), OCMessageDetailsActivity.class);
                    v.getContext().startActivity(intent);
                    break;
                case 1:
                    intent.putExtra("token_a", message.getTokenA());
                    intent.putExtra("token_b", message.getTokenB());
                    intent.putExtra("view_name", message.getName());
                    intent.putExtra("view_type", 1);
                    intent.putExtra("function", message);
                    intent.setClass(v.getContext(), OCMessageDetailsActivity.class);
                    v.getContext().startActivity(intent);
                    break;
                // Types 2 and 3 send uid, name and tx id instead of the view fields; these hold
                // whatever the last successful token lookup set on the message, or their earlier
                // values if none has succeeded.
                case 2:
                case 3:
                    intent.putExtra("token_a", message.getTokenA());
                    intent.putExtra("token_b", message.getTokenB());
                    intent.putExtra("uid", message.getUid());
                    intent.putExtra("name", message.getName());
                    intent.putExtra("tx_id", message.getTxId());
                    intent.setClass(v.getContext(), FriendMsgActivity.class);
                    v.getContext().startActivity(intent);
                    break;
                case 4:
                    intent.putExtra("token_a", message.getTokenA());
                    intent.putExtra("token_b", message.getTokenB());
                    intent.putExtra("view_name", message.getName());
                    intent.putExtra("view_type", 4);
                    intent.putExtra("function", message);
                    intent.setClass(v.getContext(), OCMessageDetailsActivity.class);
                    v.getContext().startActivity(intent);
                    break;
                case 5:
                    intent.putExtra("token_a", message.getTokenA());
                    intent.putExtra("token_b", message.getTokenB());
                    intent.putExtra("view_name", message.getName());
                    intent.putExtra("view_type", 5);
                    intent.putExtra("function", message);
                    intent.setClass(v.getContext(), OCMessageDetailsActivity.class);
                    v.getContext().startActivity(intent);
                    break;
                case 7:
                    intent.putExtra("token_a", message.getTokenA());
                    intent.putExtra("token_b", message.getTokenB());
                    intent.putExtra("view_name", message.getName());
                    intent.putExtra("view_type", 7);
                    intent.putExtra("function", message);
                    intent.setClass(v.getContext(), OCMessageDetailsActivity.class);
                    v.getContext().startActivity(intent);
                    break;
                // Any other type, such as 0 or a negative value, opens the details screen without
                // the "function" extra.
                default:
                    intent.putExtra("token_a", message.getTokenA());
                    intent.putExtra("token_b", message.getTokenB());
                    intent.putExtra("view_name", message.getName());
                    intent.putExtra("view_type", message.getType());
                    intent.setClass(v.getContext(), OCMessageDetailsActivity.class);
                    v.getContext().startActivity(intent);
                    break;
            }
            // The refresh runs on a new thread, so its DAO work stays off the UI thread; it is
            // started after the screen is launched.
            new Thread(new MessageRefreshRunnable(this)).start();
        }
    }
}
