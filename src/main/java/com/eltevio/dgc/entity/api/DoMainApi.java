package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

/**
 * The domain bound to a community (empty when none is).
 */
public class DoMainApi extends BaseApi {
    /**
     * Check for both null and empty before treating a domain as bound.
     */
    private String domainname_url;

    public String getDomainname_url() {
        return domainname_url;
    }
}
