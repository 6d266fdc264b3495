package com.eltevio.xiaonei.ocmain.event;

/**
 * A message for the screen that shows it: its kind ("error"...) and its text.
 */
public class MessageEvent {
    private final String type;
    private final String message;

    /**
     * Immutable: the kind and the text are fixed when the event is built.
     */
    public MessageEvent(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
