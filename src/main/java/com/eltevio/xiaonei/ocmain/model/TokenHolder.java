/*
 * Wraps one private string, set only by the constructor and read through getValue.
 */
package com.eltevio.xiaonei.ocmain.model;

public class TokenHolder {

    private String value;

    public TokenHolder(String value) {
        this.value = value;
    }


    public String getValue() {
        return value;
    }
}
