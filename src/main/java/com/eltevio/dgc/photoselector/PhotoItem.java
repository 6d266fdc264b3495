/*
 * Holds one photo's local path, server url and thumbnail address. It is Serializable, so a list of
 * them can travel in an intent extra.
 */
package com.eltevio.dgc.photoselector;

import java.io.Serializable;

/**
 * One photo: a local path or a server address, with its thumbnail.
 */
public class PhotoItem implements Serializable {
    private String path;
    private String url;
    private String thumbnailUrl;
    private int type;
    private int state;

    /** How the picture goes up (0: the presenter's default). */
    public int getUploadOption() {
        return 0;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * A thumbnail path goes into the same field as the thumbnail url. Whichever setter runs last
     * wins, and getThumbnailUrl returns that value.
     */
    public void setThumbnailPath(String thumbnailPath) {
        setThumbnailUrl(thumbnailPath);
    }
}
