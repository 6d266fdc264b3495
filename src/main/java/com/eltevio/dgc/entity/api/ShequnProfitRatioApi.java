/*
 * Carries the share rates that a community's admin and promoter receive, as two floats behind
 * plain accessors; the setters store any value given, with no range check.
 */
package com.eltevio.dgc.entity.api;

/**
 * 社群会长抽取利润占比设置api
 */
public class ShequnProfitRatioApi extends ResultApi{
    private float admin_rate; //会长收益的比例
    private float hero_rate; //推广达人收益分成的比例

    public float getAdmin_rate() {
        return admin_rate;
    }

    public void setAdmin_rate(float admin_rate) {
        this.admin_rate = admin_rate;
    }

    public float getHero_rate() {
        return hero_rate;
    }

    public void setHero_rate(float hero_rate) {
        this.hero_rate = hero_rate;
    }

    /**
     * Prints both rates in Java's default float format.
     */
    @Override
    public String toString() {
        return "ShequnProfitRatioApi{" +
                "admin_rate=" + admin_rate +
                ", hero_rate=" + hero_rate +
                '}';
    }
}
