package com.eltevio.dgc.entity.content;

import com.eltevio.dgc.entity.BaseApi;

/**
 * The answer to a reply on a reply: the new sub-reply's id.
 */
public class ReplyCommentResult extends BaseApi {
    /**
     * Nothing here assigns sub_id, so it is null until the answer fills it.
     */
    private String sub_id;

    public String getSub_id() {
        return sub_id;
    }
}
