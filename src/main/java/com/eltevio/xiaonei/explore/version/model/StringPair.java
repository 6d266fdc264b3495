/*
 * Holds two strings, first and second, both fixed at construction and returned unchanged by their
 * getters.
 */
package com.eltevio.xiaonei.explore.version.model;

public class StringPair {
    private String first;
    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
