package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

/**
 * A label created by name (oc/add_tag): its id.
 */
public class LabelEntity extends BaseApi {
    private String tag_id;

    public String getTag_id() {
        return tag_id;
    }
}
