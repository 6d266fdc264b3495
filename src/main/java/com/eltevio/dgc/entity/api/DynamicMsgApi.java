package com.eltevio.dgc.entity.api;

/**
 * The user's status in a community, with the community's name, logo and QR code picture.
 */
public class DynamicMsgApi extends ResultApi {
    private String app_name;
    private String app_logo;
    private String qrcode_url;

    public String getApp_name() {
        return app_name;
    }

    public String getApp_logo() {
        return app_logo;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }
}
