package com.eltevio.dgc.entity.api;

/**
 * The app's information from the server: its latest version and what that version brings.
 */
public class AppInfoData extends ResultApi {
    private int ver;
    private String update_info;

    public int getVer() {
        return ver;
    }

    public String getUpdate_info() {
        return update_info;
    }
}
