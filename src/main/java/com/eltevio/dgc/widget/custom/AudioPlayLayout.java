package com.eltevio.dgc.widget.custom;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.TextView;

/**
 * A voice clip in a text: shows its length and plays it through MediaPlayer when tapped.
 */
public class AudioPlayLayout extends TextView {
    private final String url;

    public AudioPlayLayout(Context context, String url, long seconds) {
        super(context);
        this.url = url;
        // The length shows as given, so 7 gives ▶ 7".
        setText("▶ " + seconds + "\"");
        setOnClickListener(v -> play());
    }

    private void play() {
        try {
            // Every tap makes a new player, so taps during playback start another one; each player
            // is released when its clip completes.
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(url);
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(MediaPlayer::release);
            // Returns at once, and the player starts when ready; a bad URL throws from
            // setDataSource and is caught below.
            player.prepareAsync();
        } catch (Exception e) {
            // an unreachable clip is not played
        }
    }
}
