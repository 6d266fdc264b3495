package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

/**
 * An uploaded image: the id the server gave it.
 */
public class CommUpImgApi extends BaseApi {
    /**
     * No setter and no initial value, so it is null until something outside sets it.
     */
    private String img_id;

    public String getImg_id() {
        return img_id;
    }
}
