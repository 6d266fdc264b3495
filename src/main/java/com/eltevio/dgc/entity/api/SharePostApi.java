package com.eltevio.dgc.entity.api;

public class SharePostApi extends com.eltevio.dgc.entity.BaseApi {
    private String url;

    public String getUrl() {
        return url;
    }
}
