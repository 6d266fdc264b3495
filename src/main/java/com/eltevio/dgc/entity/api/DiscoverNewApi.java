package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The discover page's functions: each one's type (1-12), whether it is on (status 1) and its description.
 */
public class DiscoverNewApi extends BaseApi {
    public ArrayList<DiscoverNewEntity> list;

    public ArrayList<DiscoverNewEntity> getList() {
        return list;
    }

    public static class DiscoverNewEntity implements Serializable {
        private int type;
        private int status;
        private String desc;

        public int getType() { return type; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public String getDesc() { return desc; }
    }
}
