/*
 * Reflects playback broadcasts in the detail activity. The playing and paused actions set the
 * pause or play icon for the song in the "song" extra, and the progress action updates the
 * progress view. Any other action falls through the switch without effect.
 */
package com.eltevio.xiaonei.fm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eltevio.db.bean.Song;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

class PlaybackStateReceiver extends BroadcastReceiver {
    final FmDetailActivity activity;

    PlaybackStateReceiver(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "selnotia.zhuanlingqianplaying":
                Song playingSong = intent.getParcelableExtra("song");
                activity.updatePlayIcon(playingSong, R.drawable.fm_pause);
                break;
            case "selnotia.zhuanlingqianpause":
                Song pausedSong = intent.getParcelableExtra("song");
                activity.updatePlayIcon(pausedSong, R.drawable.fm_play);
                break;
            case "action_audio_progress_callback":
                // Missing extras default to 0. The play progress drives both the reached label and
                // the loaded ratio, while the cache progress sets a separate ratio.
                int progress = intent.getIntExtra("audio_play_progress", 0);
                activity.progressView.setReachDesc(progress);
                activity.progressView.setCurLoadRatio(progress);
                int cacheProgress = intent.getIntExtra("audio_cache_progress", 0);
                activity.progressView.setCurCacheRatio(cacheProgress);
                Logger.debug("播放" + progress + " 缓存" + cacheProgress);
        }
    }
}
