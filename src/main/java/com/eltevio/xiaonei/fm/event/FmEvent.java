package com.eltevio.xiaonei.fm.event;

/**
 * A request of the audio player, e.g. "getMore": load the page at the given offset of the list
 * of the given type ("normal_type" or "Vip_type").
 */
public class FmEvent {
    /**
     * All fields are final and set only in the constructor, so an event cannot change after it is
     * built.
     */
    private final String action;
    private final int page;
    private final String type;

    public FmEvent(String action, int page, String type) {
        this.action = action;
        this.page = page;
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public int getPage() {
        return page;
    }

    public String getType() {
        return type;
    }
}
