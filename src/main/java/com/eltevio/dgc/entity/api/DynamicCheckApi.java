package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

/**
 * Whether the user may publish, else why (code) and the download page of what is needed (url).
 */
public class DynamicCheckApi extends BaseApi {
    /**
     * Public and read directly; it gives a reason only when getRet() is 1.
     */
    public String code;
    private String url;

    /** 0 when the check passed. */
    public int getRet() {
        return isRet() ? 0 : 1;
    }

    public String getUrl() {
        return url;
    }
}
