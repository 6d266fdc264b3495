package com.eltevio.xiaonei.fm.event;

/**
 * A change of the audio player's state ("isPlaying", "play", "pause") or of its track ("next",
 * "previous", with the post id of the track now playing).
 */
public class PlaybackEvent {
    /**
     * Both fields are final and set only in the constructor, so the event cannot change.
     */
    private final String action;
    private final String postId;

    public PlaybackEvent(String action, String postId) {
        this.action = action;
        this.postId = postId;
    }

    public String getAction() {
        return action;
    }

    public String getPostId() {
        return postId;
    }
}
