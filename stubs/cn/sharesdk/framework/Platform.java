package cn.sharesdk.framework;

/** Stand-in for ShareSDK's platform (the SDK can't be had): a name and the share parameters. */
public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class ShareParams {
        String imageUrl;

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
