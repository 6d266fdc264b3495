package com.eltevio.xiaonei.widget.content.editview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A picture in the rich editor: the local image, and over it the upload's progress (tap to retry
 * after a failure) until the server's id for it is known.
 */
public class RichImageView extends FrameLayout {
    private final ImageView imageView;
    private final TextView uploadView;
    private String uploadId;

    public RichImageView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        uploadView = new TextView(context);
        uploadView.setGravity(Gravity.CENTER);
        // Added after the image so it draws on top and covers the whole picture.
        addView(uploadView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEditImageView(String path) {
        // Decodes the whole file at full size on the calling thread. A file that cannot be decoded
        // leaves the view empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
    }

    public void setUploadPercent(String text) {
        uploadView.setText(text);
    }

    /** Whether the picture is still uploading, and its id on the server once it is there. */
    public void setUploadState(boolean uploading, String uploadId) {
        // The id is stored even while uploading. getContentMap writes a picture only when this id
        // is non-empty, so an upload still running or failed is left out.
        this.uploadId = uploadId;
        uploadView.setVisibility(uploading ? VISIBLE : GONE);
    }

    public TextView getUploadLayout() {
        return uploadView;
    }

    public String getUploadId() {
        return uploadId;
    }
}
