package com.eltevio.xiaonei.ocmessage.model;

/**
 * A conversation of a token as kept in the local contact store: its latest message, who sent it
 * and how many messages are unread.
 */
public class ChatMessage {
    private String token;
    private String fromUid;
    private String fromName;
    private String content;
    private long lastTime;
    private int unreadCount;

    public ChatMessage(String token, String fromUid, String fromName, String content, long lastTime, int unreadCount) {
        this.token = token;
        this.fromUid = fromUid;
        this.fromName = fromName;
        this.content = content;
        this.lastTime = lastTime;
        this.unreadCount = unreadCount;
    }

    public String getToken() {
        return token;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getFromName() {
        return fromName;
    }

    public String getContent() {
        return content;
    }

    public long getLastTime() {
        return lastTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
