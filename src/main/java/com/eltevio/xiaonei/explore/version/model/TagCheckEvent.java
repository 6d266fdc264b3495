package com.eltevio.xiaonei.explore.version.model;

/**
 * Posted when a tag is checked or unchecked: action says what happened, tagName to which tag.
 */
public class TagCheckEvent {
    /**
     * With no setters, neither field changes after the event is built.
     */
    private String action;
    private String tagName;

    /**
     * Leaves tagName null, so getTagName returns null for events built here.
     */
    public TagCheckEvent(String action) {
        this.action = action;
    }

    /**
     * tagName may still be passed as null here.
     */
    public TagCheckEvent(String action, String tagName) {
        this.action = action;
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }

    public String getAction() {
        return action;
    }
}
