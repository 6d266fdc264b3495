package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

import java.util.List;

/**
 * The posts that a user acted on (collected), a page of them.
 */
public class ActsApi extends BaseApi {
    /**
     * The same post type that WaterfallAdapter lists.
     */
    private List<PostsSimpleInfo> list;

    public List<PostsSimpleInfo> getList() {
        return list;
    }
}
