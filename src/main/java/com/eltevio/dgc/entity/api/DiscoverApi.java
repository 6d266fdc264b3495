package com.eltevio.dgc.entity.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The community's discover entries: the links that it offers, each with its name and address.
 */
public class DiscoverApi extends ResultApi {
    private boolean not_have;
    /**
     * Starts empty, so unless it is replaced it is never null and simply yields no entries.
     */
    private List<AppLink> list = new ArrayList<>();

    public boolean isNot_have() {
        return not_have;
    }

    public List<AppLink> getList() {
        return list;
    }

    /** One discover entry: a name and the page it opens. */
    public static class AppLink {
        public String name;
        public String url;

        /**
         * Returns only the name, so anything that prints an entry shows just its label.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
