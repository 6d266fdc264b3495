package com.eltevio.dgc.entity;

/**
 * A fixed discover entry: search (type 1) or scan (type 2), with its name and icon.
 */
public class SearchAndScannerEntity {
    public final String name;
    public final int icon;
    public final int type;

    public SearchAndScannerEntity(String name, int icon, int type) {
        this.name = name;
        this.icon = icon;
        this.type = type;
    }

    @Override
    public String toString() {
        // Only the name, so a plain ArrayAdapter shows the entry by its name.
        return name;
    }
}
