package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's Platform (the share SDK can't be had): a platform's name, and the share
 * parameters that a customize callback may change.
 */
public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class ShareParams {
        private String imageUrl;

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
