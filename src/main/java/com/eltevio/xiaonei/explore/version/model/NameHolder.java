/*
 * Holds one name string fixed at construction; there is no setter.
 */
package com.eltevio.xiaonei.explore.version.model;

public class NameHolder {
    private String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
