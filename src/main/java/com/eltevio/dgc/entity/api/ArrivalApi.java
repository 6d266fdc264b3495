package com.eltevio.dgc.entity.api;

/**
 * An arrival (in-store) payment order with the QR code to show; getRet() is 0 on success.
 */
public class ArrivalApi extends ResultApi {
    public String qrcode;

    /**
     * Inverts the inherited boolean: a true ret gives 0, false gives 1.
     */
    public int getRet() {
        return ret ? 0 : 1;
    }

    public String getQrcode() {
        return qrcode;
    }
}
