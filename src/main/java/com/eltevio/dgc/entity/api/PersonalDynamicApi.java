package com.eltevio.dgc.entity.api;

import java.util.List;

/**
 * A page of community dynamics (dynamic/get_dynamic_lists): size items in list.
 */
public class PersonalDynamicApi extends ResultApi {
    public int size;
    public List<DynamicInfo> list;

    public static class DynamicInfo {
        public int dynamic_id;
        public String uid;
        public String user_name;
        public String content;
    }
}
