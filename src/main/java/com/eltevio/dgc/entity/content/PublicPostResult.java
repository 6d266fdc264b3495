package com.eltevio.dgc.entity.content;

import com.eltevio.dgc.entity.BaseApi;

/**
 * The answer to publishing or editing a post: the post's id.
 */
public class PublicPostResult extends BaseApi {
    public String post_id;
}
