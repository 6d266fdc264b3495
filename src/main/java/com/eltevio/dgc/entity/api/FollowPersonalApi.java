package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

import java.util.ArrayList;

/**
 * A page of the users who follow someone: how many came (size) and who they are.
 */
public class FollowPersonalApi extends BaseApi {
    /**
     * Count sent with the page; not derived from list, which may be null.
     */
    public int size;
    public ArrayList<PersonalInfo> list;

    /**
     * Read-only: getters only, no setters.
     */
    public static class PersonalInfo {
        private String uid;
        private String user_name;
        private String tx_id;

        public String getUid() { return uid; }
        public String getUser_name() { return user_name; }
        public String getTx_id() { return tx_id; }
    }
}
