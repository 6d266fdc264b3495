/*
 * Holds the user's profile in an entered community on top of UserHelperApi, and is Serializable.
 * Every profile value is kept as a String, including counts, level, experience and VIP times. Most
 * fields have both a getter and a setter, but the follow counts, pm, image id, friend count and
 * credit status have getters only. A few setters take numbers and store their decimal text, so
 * readers always get strings back.
 */
package com.eltevio.dgc.entity.api;

/**
 * The user's profile in the entered community (auto login).
 */
public class LoginAutoApi extends UserHelperApi implements java.io.Serializable {
    public boolean is_boss;
    /**
     * These follow counts have no setters, so after construction only code that fills fields
     * directly can change them.
     */
    private String follow_cnt;
    private String followed_cnt;
    private String name;
    private String auth_status;
    private String auth_name;
    private String vip;
    private String phone;
    private String user_level;
    private String user_exp;
    private String verified;
    private String pm;
    private String auth_size;
    private String img_id;
    private String credit;
    private String friends_size;
    private String credit_status;
    private String vip_starttime;
    private String vip_endtime;

    public String getFollow_cnt() {
        return follow_cnt;
    }

    public String getFollowed_cnt() {
        return followed_cnt;
    }

    public String getName() {
        return name;
    }

    public String getAuth_status() {
        return auth_status;
    }

    public String getAuth_name() {
        return auth_name;
    }

    public String getVip() {
        return vip;
    }

    public String getPhone() {
        return phone;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getUser_exp() {
        return user_exp;
    }

    public String getVerified() {
        return verified;
    }

    public String getPm() {
        return pm;
    }

    public String getAuth_size() {
        return auth_size;
    }

    public String getImg_id() {
        return img_id;
    }

    public String getCredit() {
        return credit;
    }

    public String getFriends_size() {
        return friends_size;
    }

    public String getCredit_status() {
        return credit_status;
    }

    public String getVip_starttime() {
        return vip_starttime;
    }

    public String getVip_endtime() {
        return vip_endtime;
    }

    public void setName(String name) { this.name = name; }
    public void setAuth_status(String auth_status) { this.auth_status = auth_status; }
    public void setAuth_name(String auth_name) { this.auth_name = auth_name; }
    public void setVip(String vip) { this.vip = vip; }
    public void setPhone(String phone) { this.phone = phone; }
    /**
     * Takes an int and stores its decimal text, for example 5 becomes "5", so getUser_level always
     * returns a String.
     */
    public void setUser_level(int user_level) { this.user_level = String.valueOf(user_level); }
    public void setUser_exp(String user_exp) { this.user_exp = user_exp; }
    public void setVerified(String verified) { this.verified = verified; }
    public void setAuth_size(String auth_size) { this.auth_size = auth_size; }
    public void setCredit(String credit) { this.credit = credit; }
    /**
     * Converts the long to decimal text, for example 120 becomes "120"; the end time setter works
     * the same way, so both times are read back as strings that callers parse.
     */
    public void setVip_starttime(long vip_starttime) { this.vip_starttime = String.valueOf(vip_starttime); }
    public void setVip_endtime(long vip_endtime) { this.vip_endtime = String.valueOf(vip_endtime); }
}
