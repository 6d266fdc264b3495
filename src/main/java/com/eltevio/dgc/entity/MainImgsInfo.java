package com.eltevio.dgc.entity;

/**
 * A picture of the home banner: its image and what it opens, a web address or a post.
 */
public class MainImgsInfo {
    private String img_id;
    /**
     * Either this address or post_id names what the banner opens.
     */
    private String url;
    private String post_id;

    public String getImg_id() {
        return img_id;
    }

    public String getUrl() {
        return url;
    }

    public String getPost_id() {
        return post_id;
    }
}
