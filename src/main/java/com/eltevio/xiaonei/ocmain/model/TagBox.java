/*
 * Wraps one private string set only by the constructor, read through getValue.
 */
package com.eltevio.xiaonei.ocmain.model;

public class TagBox {

    private String value;

    public TagBox(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
