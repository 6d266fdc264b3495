package com.eltevio.dgc.entity.api;

/**
 * A new community notice that reached the app: its community and title.
 */
public class ShequnNoticeJniApi {
    private String app_kind;
    private String title;

    /**
     * Both fields are set only here and never change afterwards.
     */
    public ShequnNoticeJniApi(String app_kind, String title) {
        this.app_kind = app_kind;
        this.title = title;
    }

    public String getApp_kind() {
        return app_kind;
    }

    public String getTitle() {
        return title;
    }
}
