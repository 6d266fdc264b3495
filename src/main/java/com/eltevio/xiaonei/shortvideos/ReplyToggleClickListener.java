/*
 * Tapping toggles the activity's reply panel: it collapses when panelExpanded is true and expands
 * otherwise.
 */
package com.eltevio.xiaonei.shortvideos;

import android.view.View;

class ReplyToggleClickListener implements View.OnClickListener {

    final ShortVideoReplyActivity activity;

    ReplyToggleClickListener(ShortVideoReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.panelExpanded) {
            activity.collapsePanel();
        } else {
            activity.expandPanel();
        }
    }
}
