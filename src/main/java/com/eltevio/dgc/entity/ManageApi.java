package com.eltevio.dgc.entity;

import com.eltevio.dgc.entity.api.ResultApi;

/**
 * Who invites to a community: the user's own place in it, or its owner's for a newcomer.
 */
public class ManageApi extends ResultApi {
    /**
     * Pairs with user_name; both name the inviter the server chose.
     */
    private String uid;
    private String user_name;

    public String getUid() {
        return uid;
    }

    public String getUser_name() {
        return user_name;
    }
}
