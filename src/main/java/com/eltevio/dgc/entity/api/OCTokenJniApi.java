package com.eltevio.dgc.entity.api;

/**
 * The user's token in one community, as kept in the local token_table.
 */
public class OCTokenJniApi {
    private String token;
    private int type;
    /**
     * Stored but has no getter, unlike token, type and app_kind.
     */
    private String uid;
    private String app_kind;

    /**
     * All four values are fixed here; there are no setters.
     */
    public OCTokenJniApi(String token, int type, String uid, String app_kind) {
        this.token = token;
        this.type = type;
        this.uid = uid;
        this.app_kind = app_kind;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public String getApp_kind() {
        return app_kind;
    }
}
