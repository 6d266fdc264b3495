/*
 * Wraps one private string set only by the constructor, read through getValue.
 */
package com.eltevio.xiaonei.ocmain.model;

public class ValueBox {
    private String value;

    public ValueBox(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
