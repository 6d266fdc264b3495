package com.eltevio.xiaonei.util.model;

/**
 * A picture or goods item found in a post's text: its image id.
 */
public class CommodityItem {
    private String imageId;

    /**
     * The class has no setter, so the image id keeps the value given here.
     */
    public CommodityItem(String imageId) {
        this.imageId = imageId;
    }

    public String getImageId() {
        return imageId;
    }
}
