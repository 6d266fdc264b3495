package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

/**
 * The shareable web address of a post.
 */
public class SharePostApi extends BaseApi {
    /**
     * Nothing here assigns url, so it is null until the answer fills it.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
