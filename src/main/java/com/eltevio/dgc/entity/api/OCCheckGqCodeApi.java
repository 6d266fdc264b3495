package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

/**
 * Whether an open community needs a GQ code, and what to tell the user about it.
 */
public class OCCheckGqCodeApi extends BaseApi {
    /**
     * Defaults to false, so a missing flag reads as no code needed.
     */
    private boolean need_gq_code;
    private String notice;

    public boolean isNeed_gq_code() {
        return need_gq_code;
    }

    public String getNotice() {
        return notice;
    }
}
