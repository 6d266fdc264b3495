package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

/**
 * The user behind a message token: uid, name and avatar (tx_id).
 */
public class TokenMessageApi extends BaseApi {
    private String uid;
    private String user_name;
    private String tx_id;

    /**
     * Read-only: nothing in this class assigns these three fields.
     */
    public String getUid() { return uid; }
    public String getUser_name() { return user_name; }
    public String getTx_id() { return tx_id; }
}
