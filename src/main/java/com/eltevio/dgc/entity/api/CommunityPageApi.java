/*
 * Carries a community's home page data: name, logo, QR code address, description, type, id and the
 * member and content counts, all kept as strings. It extends ResultApi and implements
 * Serializable, and only the description can be changed after construction, through setApp_desc.
 */
package com.eltevio.dgc.entity.api;

import java.io.Serializable;

/**
 * A community's home page: name, logo, QR code, description, kind, id and its numbers of members
 * and contents.
 */
public class CommunityPageApi extends ResultApi implements Serializable {
    private String app_name;
    private String app_logo;
    private String qrcode_url;
    private String app_desc;
    private String shequn_type;
    private String shequn_id;
    /**
     * The member and content counts are text, so callers must parse them before any arithmetic,
     * and they are null when never set.
     */
    private String user_cnt;
    private String kind_cnt;

    public String getApp_name() {
        return app_name;
    }

    public String getApp_logo() {
        return app_logo;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public String getApp_desc() {
        return app_desc;
    }

    public void setApp_desc(String app_desc) {
        this.app_desc = app_desc;
    }

    public String getShequn_type() {
        return shequn_type;
    }

    public String getShequn_id() {
        return shequn_id;
    }

    public String getUser_cnt() {
        return user_cnt;
    }

    public String getKind_cnt() {
        return kind_cnt;
    }
}
