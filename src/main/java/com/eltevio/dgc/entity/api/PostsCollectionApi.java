package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.ActFlag;

import java.util.ArrayList;

/**
 * A page of posts.
 */
public class PostsCollectionApi extends ResultApi {
    /**
     * Nothing here assigns list, so it stays null unless the answer fills it.
     */
    private ArrayList<PostsSimpleInfo> list;

    public ArrayList<PostsSimpleInfo> getList() {
        return list;
    }

    private ActFlag act_flag;
    private boolean not_have;

    public ActFlag getAct_flag() {
        return act_flag;
    }

    /** True when the page asked for lies past the last post. */
    public boolean isNot_have() {
        return not_have;
    }
}
