package com.eltevio.xiaonei.fm;

import android.content.Intent;

import com.eltevio.xiaonei.widget.AudioProgressView;

/**
 * A drag on the progress bar: the player seeks to that share of the track.
 */
class ProgressCallbackListener implements AudioProgressView.CallBackListener {
    final FmDetailActivity activity;

    ProgressCallbackListener(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(int ratio) {
        // The seek goes out as a broadcast. A receiver must match this exact action string and
        // read the ratio from "audio_play_progress".
        activity.sendBroadcast(new Intent("selnotia.zhuanlingqianACTION_SEEK").putExtra("audio_play_progress", ratio));
    }
}
