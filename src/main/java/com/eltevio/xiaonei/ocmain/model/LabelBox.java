/*
 * Wraps one private string set only by the constructor, read through getValue.
 */
package com.eltevio.xiaonei.ocmain.model;

public class LabelBox {

    private String value;

    public LabelBox(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
