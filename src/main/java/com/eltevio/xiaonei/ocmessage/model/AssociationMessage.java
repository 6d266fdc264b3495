/*
 * Plain bean for one community entry of the message tab, with a getter and setter per field and no
 * logic of its own. It pairs the community's identity (shequnType, appKind, name, logo) with its
 * latest message: content, sender name and uid, and lastTime. It also carries an unread count and
 * a token.
 */
package com.eltevio.xiaonei.ocmessage.model;

/**
 * One row of the main screen's message tab: a community and its latest message with the unread count.
 */
public class AssociationMessage {
    /**
     * The String fields stay null until set, and the getters return them unchanged, with no
     * defaults or trimming.
     */
    private String shequnType;
    private String appKind;
    private String appLogo;
    private String appName;
    /**
     * lastTime is a primitive long, so an entry never set reads 0.
     */
    private long lastTime;
    private String content;
    /**
     * token is kept as an opaque string; nothing in this class reads or checks it.
     */
    private String token;
    private String fromName;
    private String fromUid;
    /**
     * unreadCount is a primitive int, so an entry never set reads 0 rather than null.
     */
    private int unreadCount;

    public String getShequnType() {
        return shequnType;
    }

    public void setShequnType(String shequnType) {
        this.shequnType = shequnType;
    }

    public String getAppKind() {
        return appKind;
    }

    public void setAppKind(String appKind) {
        this.appKind = appKind;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromUid() {
        return fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
