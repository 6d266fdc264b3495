package com.eltevio.dgc.entity.api;

/**
 * The user's invite code in a community and the address of its QR code picture.
 */
public class InvitePWApi extends ResultApi {
    /**
     * Public fields read directly; both are null until set.
     */
    public String invite_pw;
    public String qrcode_url;
}
