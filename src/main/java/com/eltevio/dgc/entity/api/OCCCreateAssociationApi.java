/*
 * Holds the result of creating a community: its kind, the creator's uid and s_id, and the
 * community type, all strings exposed through getters only.
 */
package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

/**
 * The community just created, and the creator's session in it.
 */
public class OCCCreateAssociationApi extends BaseApi {
    private String app_kind;
    private String uid;
    private String s_id;
    private String shequn_type;

    public String getApp_kind() {
        return app_kind;
    }

    public String getUid() {
        return uid;
    }

    public String getS_id() {
        return s_id;
    }

    public String getShequn_type() {
        return shequn_type;
    }
}
