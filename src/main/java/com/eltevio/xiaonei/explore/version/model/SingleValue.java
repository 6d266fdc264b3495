/*
 * Holds one string value, set once in the constructor and read through getValue.
 */
package com.eltevio.xiaonei.explore.version.model;

public class SingleValue {
    private String value;

    public SingleValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
