package com.eltevio.dgc.entity.api;

/**
 * The answer to adding a tag: the new tag's id.
 */
public class LabelEntity extends ResultApi {
    private String tag_id;

    public String getTag_id() {
        return tag_id;
    }
}
