package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

import java.util.ArrayList;
import java.util.List;

/**
 * People of a place (a section's or a post's visitors).
 */
public class SectionMemsApi extends BaseApi {
    public List<Member> list = new ArrayList<Member>();

    public static class Member {
        public String uid;
        public String user_name;
    }
}
