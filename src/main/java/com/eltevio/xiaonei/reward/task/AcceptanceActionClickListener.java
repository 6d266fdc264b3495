/*
 * Forwards a click to the holder's activity by calling followUser with the holder's userId and the
 * activity's attentionView.
 */
package com.eltevio.xiaonei.reward.task;

import android.view.View;

class AcceptanceActionClickListener implements View.OnClickListener {
    final FollowStatusSubscriber holder;

    AcceptanceActionClickListener(FollowStatusSubscriber holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Both values are read from the holder when the click happens, not when the listener is
        // built.
        holder.activity.followUser(holder.userId, holder.activity.attentionView);
    }
}
