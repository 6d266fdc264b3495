/*
 * Click handler that broadcasts the next-song action and then ends the activity's rotation
 * animator if one has been created.
 */
package com.eltevio.xiaonei.fm;

import android.content.Intent;
import android.view.View;

class NextSongClickListener implements View.OnClickListener {
    final FmDetailActivity activity;

    NextSongClickListener(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendBroadcast(new Intent("selnotia.zhuanlingqianACTION_NEXT_SONG"));
        if (activity.rotateAnimator != null) {
            activity.rotateAnimator.end();
        }
    }
}
