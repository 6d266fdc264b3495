package com.eltevio.dgc.entity;

/**
 * One row of a popup list: a name and its icon.
 */
public class ItemEntity {
    private String itemName;
    /**
     * A drawable resource id; 0 leaves the name without icon in the share lists.
     */
    private int drawableId;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}
