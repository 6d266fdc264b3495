package com.eltevio.dgc.entity.api;

/**
 * A member's public profile in the community.
 */
public class PersonalMainApi extends ResultApi {
    /**
     * Public and read directly, while the other fields go through getters.
     */
    public boolean is_boss;
    private String name;
    private String tx_id;

    public String getName() {
        return name;
    }

    public String getTx_id() {
        return tx_id;
    }

    private long last_time;
    private String auth_status;
    private String auth_name;

    /** When the member was last active, in seconds. */
    public long getLast_time() {
        return last_time;
    }

    /** "1" when the member is certified, under auth_name. */
    public String getAuth_status() {
        return auth_status;
    }

    public String getAuth_name() {
        return auth_name;
    }

    /**
     * Defaults to false, so a missing flag reads as not followed.
     */
    private boolean is_follow;

    public boolean is_follow() {
        return is_follow;
    }
}
