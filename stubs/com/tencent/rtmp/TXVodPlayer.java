/*
 * Playing and paused flags beside the MediaPlayer let isPlaying, pause and resume answer without
 * querying it.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for the Tencent video SDK's on-demand player (the SDK can't be had): plays through
 * android.media.MediaPlayer on the given view's surface and reports the start of play (2004,
 * then a progress event 2005) and the end (2006) as the SDK's play events.
 */
public class TXVodPlayer {
    private final MediaPlayer player = new MediaPlayer();
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private boolean playing;
    private boolean paused;

    public TXVodPlayer(Context context) {
        player.setOnPreparedListener(mp -> {
            mp.start();
            playing = true;
            event(2004);
            event(2005);
        });
        player.setOnCompletionListener(mp -> {
            playing = false;
            event(2006);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            playing = false;
            event(-2301);
            return true;
        });
    }

    private void event(int code) {
        if (listener != null) {
            listener.onPlayEvent(code, new Bundle());
        }
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public int startPlay(String url) {
        try {
            player.reset();
            player.setDataSource(url);
            if (view != null) {
                player.setDisplay(view.getHolder());
            }
            player.prepareAsync();
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        if (playing) {
            player.pause();
            playing = false;
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            player.start();
            playing = true;
            paused = false;
        }
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        paused = false;
        // The release is final, so a later startPlay on this object returns -1, unlike the SDK,
        // whose player can start again after stopPlay.
        player.release();
        return 0;
    }
}
