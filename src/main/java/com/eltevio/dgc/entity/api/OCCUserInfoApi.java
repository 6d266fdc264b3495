/*
 * Holds a user's own profile: account id, name, phone, avatar image id, gender and email
 * verification state, all strings exposed through getters only. Gender and verification arrive as
 * text, so callers compare strings rather than numbers.
 */
package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

/**
 * The user's own profile (oc/get_oc_user_info).
 */
public class OCCUserInfoApi extends BaseApi {
    private String oc_id;
    private String user_name;
    private String phone;
    private String img_id;
    private String gender;
    private String email_verified;

    public String getOc_id() {
        return oc_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getImg_id() {
        return img_id;
    }

    public String getGender() {
        return gender;
    }

    public String getEmail_verified() {
        return email_verified;
    }
}
