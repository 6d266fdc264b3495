package com.eltevio.xiaonei.explore.version.model;

/**
 * Either constructor may be used; with the one-argument form second stays null until never set.
 */
public class SwappedPair {
    private String first;
    private String second;

    /**
     * Leaves second null, so getSecond returns null for pairs built here.
     */
    public SwappedPair(String first) {
        this.first = first;
    }

    public SwappedPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
