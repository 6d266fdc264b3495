package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

import java.util.ArrayList;
import java.util.List;

/** The replies to one reply of a community dynamic. */
public class DynamicSubReplyListApi extends BaseApi {
    /**
     * Starts empty, so no replies and a missing list look alike.
     */
    public List<DynamicReplyApi> list = new ArrayList<>();
}
