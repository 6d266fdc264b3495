package com.eltevio.dgc.entity.api;

/**
 * A member's public profile in the community.
 */
public class PersonalMainApi extends ResultApi {
    public boolean is_boss;
    private String name;
    private String tx_id;

    public String getName() {
        return name;
    }

    public String getTx_id() {
        return tx_id;
    }

    private boolean is_follow;

    public boolean is_follow() {
        return is_follow;
    }
}
