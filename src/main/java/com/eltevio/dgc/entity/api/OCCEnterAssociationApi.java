/*
 * Carries one association's details along with a VIP requirement: a needVip flag, a vipmoney
 * amount kept as text and an int viptime. It extends ResultApi and keeps all state in private
 * fields reached through plain getters and setters, with no validation or rules linking the
 * fields.
 */
package com.eltevio.dgc.entity.api;

public class OCCEnterAssociationApi extends ResultApi{

    /**
     * All String fields are quoted, so an unset one prints as 'null'. needVip and viptime are
     * unquoted and, when unset, print as false and 0.
     */
    @Override
    public String toString() {
        return "OCCEnterAssociationApi{" +
                "app_kind='" + app_kind + '\'' +
                ", uid='" + uid + '\'' +
                ", s_id='" + s_id + '\'' +
                ", app_logo='" + app_logo + '\'' +
                ", img_id='" + img_id + '\'' +
                ", shequn_type='" + shequn_type + '\'' +
                ", desc='" + desc + '\'' +
                ", app_name='" + app_name + '\'' +
                ", app_id='" + app_id + '\'' +
                ", needVip=" + needVip +
                ", vipmoney='" + vipmoney + '\'' +
                ", viptime=" + viptime +
                '}';
    }

    private String app_kind;
    private String uid;
    private String s_id;
    private String app_logo;
    private String img_id;
    private String shequn_type;
    private String desc;
    private String app_name;
    private String app_id;
    /**
     * Read through isNeedVip rather than a get-prefixed getter. It defaults to false, so an object
     * never given a value reports no VIP need.
     */
    private boolean needVip;
    /**
     * Kept as a String, so convert it before any arithmetic, since nothing here parses or checks
     * it.
     */
    private String vipmoney;
    /**
     * Defaults to 0. setViptime applies no range check, so negative values are stored as given.
     */
    private int viptime;

    public String getApp_kind() {
        return app_kind;
    }

    public void setApp_kind(String app_kind) {
        this.app_kind = app_kind;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public String getApp_logo() {
        return app_logo;
    }

    public void setApp_logo(String app_logo) {
        this.app_logo = app_logo;
    }

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getShequn_type() {
        return shequn_type;
    }

    public void setShequn_type(String shequn_type) {
        this.shequn_type = shequn_type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public boolean isNeedVip() {
        return needVip;
    }

    public void setNeedVip(boolean needVip) {
        this.needVip = needVip;
    }

    public String getVipmoney() {
        return vipmoney;
    }

    public void setVipmoney(String vipmoney) {
        this.vipmoney = vipmoney;
    }

    public int getViptime() {
        return viptime;
    }

    public void setViptime(int viptime) {
        this.viptime = viptime;
    }
}
