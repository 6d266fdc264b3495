package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

/**
 * The experience and points that an action earned.
 */
public class LevelPointsResultApi extends BaseApi {
    /**
     * Both default to 0, which reads as nothing earned.
     */
    private int exp;
    private int point;

    public int getExp() {
        return exp;
    }

    public int getPoint() {
        return point;
    }
}
