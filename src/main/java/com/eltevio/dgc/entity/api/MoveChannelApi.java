package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels (kinds) a post can move to.
 */
public class MoveChannelApi extends BaseApi {
    /**
     * Starts empty, so a missing list yields no target channels.
     */
    public List<Kind> list = new ArrayList<Kind>();

    public static class Kind {
        public String kind_id;
        public String kind_name;
    }
}
