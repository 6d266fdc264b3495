package com.eltevio.dgc.entity.api;

import java.io.Serializable;
import java.util.List;

/**
 * The community's discover entries (app/get_discovery); type 1 is the community dynamics entry.
 */
public class DiscoverNewApi extends ResultApi {
    private List<DiscoverNewEntity> list;

    public List<DiscoverNewEntity> getList() {
        return list;
    }

    public static class DiscoverNewEntity implements Serializable {
        private int type;

        public int getType() {
            return type;
        }
    }
}
