/*
 * Holds a single tag string that cannot be changed after construction.
 */
package com.eltevio.xiaonei.explore.version.model;

public class TagHolder  {
    private String tag;

    public TagHolder(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
