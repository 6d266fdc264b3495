package com.eltevio.xiaonei.ocmessage.member;

import java.io.Serializable;

/**
 * One chat message; a red packet carries its sender, greeting and money.
 */
public class ChatMessage implements Serializable {
    private String avatar;
    private String desc;
    private String money;
    private String senderName;

    public String getAvatar() {
        return avatar;
    }

    public String getDesc() {
        return desc;
    }

    public String getMoney() {
        return money;
    }

    public String getSenderName() {
        return senderName;
    }
}
