/*
 * Setters keep the title, text, url, platform and image path, which show() turns into one
 * ACTION_SEND chooser intent.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.io.File;

/**
 * Stand-in for ShareSDK's one-key share panel (the SDK can't be had): show() hands the text and
 * link, or the image file, to the system share sheet; the other settings are not used.
 */
public class OnekeyShare {
    private String title;
    private String text;
    private String url;
    private String platform;
    private String imagePath;
    private final Platform.ShareParams params = new Platform.ShareParams();
    private ShareContentCustomizeCallback customizer;

    public void setSilent(boolean silent) {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String url) {
        this.url = url;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * In this stub the image URL goes only into the params given to the customize callback and is
     * never shared, unlike ShareSDK, which shares it.
     */
    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setShareType(int type) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setVenueName(String name) {
    }

    public void setVenueDescription(String description) {
    }

    public void setLatitude(float latitude) {
    }

    public void setLongitude(float longitude) {
    }

    public void setCallback(PlatformActionListener callback) {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizer = callback;
    }

    public void show(Context context) {
        if (customizer != null) {
            customizer.onShare(new Platform(platform == null ? "" : platform), params);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text == null ? url : text);
        if (imagePath != null && !imagePath.isEmpty()) {
            send.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        }
        context.startActivity(Intent.createChooser(send, title));
    }
}
