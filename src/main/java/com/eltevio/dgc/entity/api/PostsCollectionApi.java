package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

/**
 * A page of posts.
 */
public class PostsCollectionApi extends ResultApi {
    private ArrayList<PostsSimpleInfo> list;

    public ArrayList<PostsSimpleInfo> getList() {
        return list;
    }
}
