package com.eltevio.dgc.entity;

import com.eltevio.dgc.entity.api.ResultApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The users whose name holds the searched key.
 */
public class SearchFriendApi extends ResultApi {
    /**
     * Starts as an empty list rather than null when nothing sets it.
     */
    public List<Friend> list = new ArrayList<>();

    /** One user found. */
    public static class Friend {
        public String uid;
        public String user_name;
    }
}
