package com.eltevio.xiaonei.discover.mine;

/**
 * One menu row of the "me" page: its title, its icon and the type that MenuClickListener routes by.
 */
public class MeMenuItem {
    final String title;
    /**
     * Holds an int, not a text URL, whatever its name says.
     */
    final int iconUrl;
    final int type;

    public MeMenuItem(String title, int iconUrl, int type) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.type = type;
    }
}
