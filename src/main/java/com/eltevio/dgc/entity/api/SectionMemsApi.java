/*
 * Holds a list of members, each a uid and a user name with getters only.
 */
package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

import java.util.List;

/**
 * Members seen somewhere (e.g. a post's visitors), newest first.
 */
public class SectionMemsApi extends BaseApi {
    /**
     * Null until set, so callers check it before iterating.
     */
    private List<Member> list;

    public List<Member> getList() {
        return list;
    }

    public static class Member {
        private String uid;
        private String user_name;

        public String getUid() {
            return uid;
        }

        public String getUser_name() {
            return user_name;
        }
    }
}
