package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

/**
 * The user's status in the community; vip_status 1 is a member.
 */
public class DynamicMsgApi extends BaseApi {
    /**
     * Defaults to 0, so a missing status does not read as a member.
     */
    private int vip_status;

    public int getVip_status() {
        return vip_status;
    }
}
