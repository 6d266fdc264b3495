/*
 * Click handler that broadcasts the previous-song action and then ends the activity's rotation
 * animator if one has been created.
 */
package com.eltevio.xiaonei.fm;

import android.content.Intent;
import android.view.View;

class PrevSongClickListener implements View.OnClickListener {
    final FmDetailActivity activity;

    PrevSongClickListener(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendBroadcast(new Intent("selnotia.zhuanlingqianACTION_PREV_SONG"));
        if (activity.rotateAnimator != null) {
            activity.rotateAnimator.end();
        }
    }
}
