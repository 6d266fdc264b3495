package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

import java.util.List;

/**
 * A page of a currency's movements in the user's account: what each was for and how much.
 */
public class PointsDetailsApi extends BaseApi {
    private List<Detail> list;

    public List<Detail> getList() {
        return list;
    }

    public static class Detail {
        private String title;
        private String money;

        @Override
        public String toString() {
            // Title, two spaces, then a plus sign and the amount: "Sign in" with "5" gives "Sign
            // in  +5".
            return title + "  +" + money;
        }
    }
}
