package com.eltevio.dgc.entity.api;

/**
 * The user's real-name check: name, ID number, photo, status (1 pending, 2 passed, 3 refused)
 * and the reason of a refusal.
 */
public class ApproveRealNameApi extends ResultApi {
    private String real_name;
    /**
     * The ID number from the check, not the app's uid.
     */
    private String user_id;
    private String user_photo;
    /**
     * 1 pending, 2 passed, 3 refused; reason applies only to 3.
     */
    private int user_status;
    private String reason;

    public String getReal_name() {
        return real_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public int getUser_status() {
        return user_status;
    }

    public String getReason() {
        return reason;
    }
}
