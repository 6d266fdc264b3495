/*
 * Plays a list of songs in one MediaPlayer, controlled by broadcasts whose actions carry the
 * package prefix and are registered in onCreate. The receiver, the player listeners and the
 * progress task share the song list, the current index and the prepared flag. Each play call
 * resets the player and prepares it asynchronously; once prepared, the song starts and is
 * announced. When a song completes, the service broadcasts the next action to itself, so it
 * advances the same way a next button does. Near the end of a list that has an FM type, it posts
 * an FmEvent asking for more songs.
 */
package com.eltevio.dgc.channel.fm;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.eltevio.db.bean.Song;
import com.eltevio.xiaonei.fm.event.FmEvent;
import com.eltevio.xiaonei.fm.event.PlaybackEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The background audio player. The screens drive it by broadcast: a list to play from a position
 * ("songList", "pos", "fm_type"), more songs for the queue, one song, pause/resume, next,
 * previous and seek (a share of 100). It reports the song playing or paused, the progress each
 * second (as shares of 100), and its state and track changes as PlaybackEvents; near the end of
 * its list it asks for the next page with an FmEvent.
 */
public class MusicService extends Service {
    /**
     * Every action is this prefix followed by the action name; the receiver strips it by length
     * before matching.
     */
    static final String PREFIX = "selnotia.zhuanlingqian";
    final List<Song> songs = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper());
    MediaPlayer player;
    /**
     * The current track's index into songs. stateChanged and the prepared listener read it.
     */
    int position;
    /**
     * The player's latest buffering percent, reset to 0 on each play.
     */
    int cachePercent;
    /**
     * True only from onPrepared until the next play. Seek, pause and progress reports do nothing
     * while it is false.
     */
    boolean prepared;
    /**
     * Set by the play-all action. While it is null, play never asks for more songs.
     */
    String fmType;

    final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the prefixed actions registered in onCreate arrive here, so stripping the
            // prefix leaves the bare name.
            switch (intent.getAction().substring(PREFIX.length())) {
                case "ACTION_PLAY_ALL_SONGS":
                    songs.clear();
                    // Replaces the whole list, then starts at the given index, which defaults to
                    // 0.
                    songs.addAll(intent.<Song>getParcelableArrayListExtra("songList"));
                    fmType = intent.getStringExtra("fm_type");
                    play(intent.getIntExtra("pos", 0));
                    break;
                case "ACTION_ADD_LIST_QUEUE":
                    // Appends to the queue without touching the current song.
                    songs.addAll(intent.<Song>getParcelableArrayListExtra("songList"));
                    break;
                case "ACTION_PLAY_SINGLE":
                    playSingle(intent.getParcelableExtra("song"));
                    break;
                case "ACTION_PAUSE_SONG":
                    togglePause();
                    break;
                case "ACTION_NEXT_SONG":
                    // At the last song, next does nothing, so playback stops there after a
                    // completion.
                    if (position + 1 < songs.size()) {
                        play(position + 1);
                        // play has just set position, so the event names the new song.
                        EventBus.getDefault().post(new PlaybackEvent("next", songs.get(position).getTopic_post_id()));
                    }
                    break;
                case "ACTION_PREV_SONG":
                    if (position > 0) {
                        play(position - 1);
                        EventBus.getDefault().post(new PlaybackEvent("previous", songs.get(position).getTopic_post_id()));
                    }
                    break;
                case "ACTION_SEEK":
                    if (prepared) {
                        // Progress is a share of 100. For example, a duration of 200000 ms and a
                        // progress of 30 seek to 60000 ms.
                        player.seekTo(player.getDuration() * intent.getIntExtra("audio_play_progress", 0) / 100);
                    }
                    break;
            }
        }
    };

    final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // A positive duration is required for the division. For example, 45000 of 180000 ms is
            // sent as 25.
            if (prepared && player.getDuration() > 0) {
                sendBroadcast(new Intent("action_audio_progress_callback")
                        .putExtra("audio_play_progress", player.getCurrentPosition() * 100 / player.getDuration())
                        .putExtra("audio_cache_progress", cachePercent));
            }
            // Reschedules itself every second, whether or not anything is playing, until onDestroy
            // removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            stateChanged("playing", "play");
            // The event is sticky, so screens that register later still see the playing song.
            EventBus.getDefault().postSticky(new PlaybackEvent("isPlaying", songs.get(position).getTopic_post_id()));
        });
        player.setOnBufferingUpdateListener((mp, percent) -> cachePercent = percent);
        // Completion goes through the same broadcast path as the next action.
        player.setOnCompletionListener(mp -> sendBroadcast(new Intent(PREFIX + "ACTION_NEXT_SONG")));
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"ACTION_PLAY_ALL_SONGS", "ACTION_ADD_LIST_QUEUE", "ACTION_PLAY_SINGLE",
                "ACTION_PAUSE_SONG", "ACTION_NEXT_SONG", "ACTION_PREV_SONG", "ACTION_SEEK"}) {
            filter.addAction(PREFIX + action);
        }
        // From API 33, a dynamically registered receiver must state whether it is exported;
        // RECEIVER_NOT_EXPORTED accepts only this app's broadcasts.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        handler.post(progressTask);
    }

    /** Plays the song: the one in the list with the same post, else the song added after the current one. */
    void playSingle(Song song) {
        for (int i = 0; i < songs.size(); i++) {
            // Matching is by topic post id. A song with a null id never matches and is always
            // inserted.
            if (song.getTopic_post_id() != null && song.getTopic_post_id().equals(songs.get(i).getTopic_post_id())) {
                // Restarts only if the match is a different song or the current one is not
                // prepared; asking for the song already playing leaves it alone.
                if (i != position || !prepared) {
                    play(i);
                }
                return;
            }
        }
        // A new song goes right after the current one, or at index 0 when the list is empty.
        int at = songs.isEmpty() ? 0 : position + 1;
        songs.add(at, song);
        play(at);
    }

    void play(int index) {
        position = index;
        // Cleared first, so pause, seek and progress ignore the player until onPrepared sets it
        // again.
        prepared = false;
        cachePercent = 0;
        player.reset();
        try {
            player.setDataSource(songs.get(index).getUrl());
            player.prepareAsync();
        } catch (Exception e) {
            stateChanged("pause", "pause");
        }
        // Fires within the last two songs of the list. With 10 songs, indexes 8 and 9 ask for
        // more, passing 10 as the current count.
        if (index >= songs.size() - 2 && fmType != null) {
            EventBus.getDefault().postSticky(new FmEvent("getMore", songs.size(), fmType));
        }
    }

    void togglePause() {
        // A pause request before preparation is ignored.
        if (!prepared) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            stateChanged("pause", "pause");
        } else {
            player.start();
            stateChanged("playing", "play");
        }
    }

    /** Tells the screens the song now playing or paused. */
    void stateChanged(String broadcast, String event) {
        // The broadcast carries the Song itself, and the sticky event carries its post id.
        Song song = songs.get(position);
        sendBroadcast(new Intent(PREFIX + broadcast).putExtra("song", song));
        EventBus.getDefault().postSticky(new PlaybackEvent(event, song.getTopic_post_id()));
    }

    @Override
    public void onDestroy() {
        // The timer and the receiver are stopped before release, so neither touches a released
        // player.
        handler.removeCallbacks(progressTask);
        unregisterReceiver(receiver);
        player.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started rather than bound, so binding returns no interface.
        return null;
    }
}
