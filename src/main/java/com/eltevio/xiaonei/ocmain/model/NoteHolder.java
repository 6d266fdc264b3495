/*
 * Wraps one string set in the constructor; the field is public and mutable.
 */
package com.eltevio.xiaonei.ocmain.model;

public class NoteHolder {
    public NoteHolder(String value) {
        this.value = value;
    }

    public String value;

    public String getValue() {
        return value;
    }
}
