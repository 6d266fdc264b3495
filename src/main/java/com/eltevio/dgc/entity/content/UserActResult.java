package com.eltevio.dgc.entity.content;

import com.eltevio.dgc.entity.BaseApi;

/**
 * What the reader has done to a post: praised (supported) and collected it.
 */
public class UserActResult extends BaseApi {
    /**
     * Both flags read false when the answer leaves them out.
     */
    private boolean support;
    private boolean collect;

    public boolean isSupport() {
        return support;
    }

    public boolean isCollect() {
        return collect;
    }
}
