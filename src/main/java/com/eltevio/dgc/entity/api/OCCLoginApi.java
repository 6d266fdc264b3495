/*
 * Holds a signed-in user's profile as read-only strings: the oc_id and oc_s_id, phone, QQ, name,
 * email, avatar image id and nation code.
 */
package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

/**
 * The user's profile as the server returns it when the user signs in.
 */
public class OCCLoginApi extends BaseApi {
    private String oc_id;
    private String oc_s_id;
    private String phone;
    private String qq;
    private String user_name;
    private String email;
    private String img_id;
    private String nation_code;

    public String getOc_id() {
        return oc_id;
    }

    public String getOc_s_id() {
        return oc_s_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getEmail() {
        return email;
    }

    public String getImg_id() {
        return img_id;
    }

    public String getNation_code() {
        return nation_code;
    }

    @Override
    public String toString() {
        // getSimpleName gives the runtime class, so a subclass such as OCCRegisterApi prints its
        // own name; only oc_id, user_name and phone appear, and null values print as "null".
        return getClass().getSimpleName() + "{oc_id='" + oc_id + "', user_name='" + user_name + "', phone='" + phone + "'}";
    }
}
