/*
 * Message model shared by the conversation list and the conversation screen. It is Serializable,
 * so a whole instance can travel in an Intent or a Bundle. The six-argument constructor fills only
 * the conversation-summary fields, and the rest are set one by one. Red-packet data has no fields
 * of its own: getMoney and getDesc parse the extra JSON through extraField on every call.
 */
package com.eltevio.xiaonei.ocmessage.model;

import java.io.Serializable;

/**
 * A message of a conversation in the local message store, and a conversation as its latest message
 * with the unread count. tokenA is the user's token in the community, tokenB the other side; a
 * function account (fans, orders, notices...) is a conversation whose type tells which. A red packet
 * is a message whose extra (JSON) holds its money and greeting (desc).
 */
public class ChatMessage implements Serializable {
    private String token;
    private String fromUid;
    private String fromName;
    private String content;
    private long lastTime;
    private int unreadCount;
    private String id;
    private String tokenA;
    private String tokenB;
    /**
     * uid is the sender's id. ChatMessageAdapter compares it with the signed-in user's uid to
     * choose which red-packet listener a tap gets.
     */
    private String uid;
    private String friendUid;
    private String ownerId;
    private String name;
    private String txId;
    private String iconId;
    private long msgId;
    /**
     * ChatMessageAdapter treats msgType 8 as a community notice: it shows noticeTitle instead of
     * content, and a tap opens the post through appTag and postId.
     */
    private int msgType;
    private int type;
    private int status;
    private int readState;
    private long time;
    /**
     * extra holds JSON text, and only its money and desc keys are read here. A null or unparsable
     * value makes both read as absent.
     */
    private String extra;
    private String appTag;
    private String noticeTitle;
    private String noticeContent;
    private String imgId;
    private String postId;

    /**
     * No-argument constructor for messages filled field by field through the setters.
     */
    public ChatMessage() {
    }

    /**
     * Builds a conversation summary; id, tokens, types and extra stay null or 0 until set.
     */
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

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getTokenA() { return tokenA; }
    public void setTokenA(String tokenA) { this.tokenA = tokenA; }

    public String getTokenB() { return tokenB; }
    public void setTokenB(String tokenB) { this.tokenB = tokenB; }

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }

    public String getFriendUid() { return friendUid; }
    public void setFriendUid(String friendUid) { this.friendUid = friendUid; }

    public String getOwnerId() { return ownerId; }
    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getTxId() { return txId; }
    public void setTxId(String txId) { this.txId = txId; }

    public String getIconId() { return iconId; }

    public long getMsgId() { return msgId; }
    public void setMsgId(long msgId) { this.msgId = msgId; }

    public int getMsgType() { return msgType; }
    public void setMsgType(int msgType) { this.msgType = msgType; }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }

    public int getReadState() { return readState; }
    public void setReadState(int readState) { this.readState = readState; }

    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }

    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }

    public String getAppTag() { return appTag; }
    public void setAppTag(String appTag) { this.appTag = appTag; }

    public String getNoticeTitle() { return noticeTitle; }
    public void setNoticeTitle(String noticeTitle) { this.noticeTitle = noticeTitle; }

    public String getNoticeContent() { return noticeContent; }
    public void setNoticeContent(String noticeContent) { this.noticeContent = noticeContent; }

    public String getImgId() { return imgId; }
    public void setImgId(String imgId) { this.imgId = imgId; }

    public String getPostId() { return postId; }
    public void setPostId(String postId) { this.postId = postId; }

    public void setToken(String token) { this.token = token; }
    public void setUnreadCount(int unreadCount) { this.unreadCount = unreadCount; }
    /**
     * setUserName and setAvatarId are aliases that write the same name and txId fields as setName
     * and setTxId, so whichever call runs last wins.
     */
    public void setUserName(String userName) { this.name = userName; }
    public void setAvatarId(String avatarId) { this.txId = avatarId; }

    /** The red packet's sender: the message's sender, with their avatar. */
    public String getSenderName() { return name; }
    /**
     * Returns txId, the same id getTxId gives and the one ChatMessageAdapter puts into the avatar
     * URL.
     */
    public String getAvatar() { return txId; }

    /** The red packet's money; null when the message is no red packet. */
    public String getMoney() { return extraField("money"); }
    /**
     * Reads desc from extra on each call, with the same null rules as getMoney.
     */
    public String getDesc() { return extraField("desc"); }

    /**
     * Parses extra afresh on every call and caches nothing. Given extra
     * {"money":"5.00","desc":"hi"}, getMoney gives 5.00 and getDesc gives hi; a key that is absent
     * yields null through optString's null fallback.
     */
    private String extraField(String field) {
        try {
            return extra == null ? null : new org.json.JSONObject(extra).optString(field, null);
        } catch (org.json.JSONException e) {
            // Malformed JSON is swallowed and reads as no field, so a message with a broken extra
            // looks like one without a red packet.
            return null;
        }
    }
}
