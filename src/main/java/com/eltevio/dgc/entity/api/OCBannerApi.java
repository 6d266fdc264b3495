package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

/**
 * The banners of the recommend tab.
 */
public class OCBannerApi extends ResultApi {
    /**
     * No initial value, so null when no banners were set.
     */
    private ArrayList<OCBannerBean> banner;

    public ArrayList<OCBannerBean> getBanner() {
        return banner;
    }

    /**
     * One banner: its picture, and where a tap leads (link_status 1: a community, 2: a web page).
     */
    public static class OCBannerBean {
        private String photo;
        /**
         * 0 when unset, which is neither a community nor a web page.
         */
        private int link_status;
        private String link;

        public String getPhoto() {
            return photo;
        }

        public int getLink_status() {
            return link_status;
        }

        public String getLink() {
            return link;
        }
    }
}
