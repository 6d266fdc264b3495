/*
 * Adds one public post_id string to the BaseApi answer fields.
 */
package com.eltevio.dgc.entity.content;

import com.eltevio.dgc.entity.BaseApi;

public class PublicPostResult extends BaseApi {

    public String post_id;
}
