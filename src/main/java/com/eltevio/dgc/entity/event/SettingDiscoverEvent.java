/*
 * Holds one action string given at construction; getAction hands it back, and nothing in the class
 * changes it later.
 */
package com.eltevio.dgc.entity.event;

/**
 * The discover settings changed ("refresh").
 */
public class SettingDiscoverEvent {
    private String action;

    public SettingDiscoverEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
