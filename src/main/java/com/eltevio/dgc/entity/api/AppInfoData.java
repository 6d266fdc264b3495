package com.eltevio.dgc.entity.api;

/**
 * The app's information from the server: its latest version, what that version brings and the
 * uid of the app's administrator.
 */
public class AppInfoData extends ResultApi {
    /**
     * A whole number, so versions compare by plain integer order.
     */
    private int ver;
    private String update_info;
    private String admin_uid;

    public int getVer() {
        return ver;
    }

    public String getUpdate_info() {
        return update_info;
    }

    public String getAdmin_uid() {
        return admin_uid;
    }
}
