package com.eltevio.dgc.entity.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The posts whose subject holds the searched title.
 */
public class PostsSearchListApi extends ResultApi {
    /**
     * Starts as an empty list, so it is not null unless something assigns null to it.
     */
    public List<PostsSimpleInfo> list = new ArrayList<>();
}
