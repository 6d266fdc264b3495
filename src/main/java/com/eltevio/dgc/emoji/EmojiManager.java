package com.eltevio.dgc.emoji;

import com.eltevio.dgc.MainApplication;

/**
 * The emoji that the editors insert: each emoji picture's text tag is its resource name in
 * brackets.
 */
public enum EmojiManager {
    /**
     * The single instance; its parser is shared by every editor.
     */
    INSTANCE;

    public final EmojiParser emojiParser = new EmojiParser();

    public static class EmojiParser {
        /** The tag of the emoji picture with the given resource id, or null for none. */
        public String getEmojiName(int resId) {
            try {
                // The entry name only, without package or type: a drawable named smile gives
                // "[smile]".
                return "[" + MainApplication.getAppContext().getResources().getResourceEntryName(resId) + "]";
            } catch (android.content.res.Resources.NotFoundException e) {
                return null;
            }
        }
    }
}
