/*
 * Reports the upload of one image placed in the description editor, using the activity's
 * imageViews and imagePresenters maps. Progress updates the view under this callback's key.
 * Success marks the view as uploaded with its image id and removes both map entries. Failure shows
 * a toast and turns the view's upload layout into a retry button.
 */
package com.eltevio.xiaonei.explore.version;

import android.widget.Toast;

import com.eltevio.dgc.mvp.view.UploadView;
import com.eltevio.xiaonei.widget.content.editview.RichImageView;

import selnotia.zhuanlingqian.R;

class UploadProgressCallback implements UploadView {

    final ExplorePublishCommodityDescActivity activity;
    final String key;

    UploadProgressCallback(ExplorePublishCommodityDescActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onProgress(String d) {
        RichImageView imageView = activity.imageViews.get(key);
        if (imageView != null) {
            imageView.setUploadPercent(d);
        }
    }

    @Override
    public void onSuccess(String imageId, String localPath) {
        // Success is matched by localPath, not the key this callback holds.
        RichImageView imageView = activity.imageViews.get(localPath);
        if (imageView != null) {
            imageView.setUploadState(false, imageId);
            // Clearing the click listener stops a finished upload from starting a retry.
            imageView.getUploadLayout().setOnClickListener(null);
            activity.imageViews.remove(localPath);
            activity.imagePresenters.remove(localPath);
        }
    }

    @Override
    public void onFailure(String key, String errorMsg) {
        Toast.makeText(activity.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
        // The key parameter shadows the field here, so the view looked up is the one named in the
        // failure report.
        RichImageView imageView = activity.imageViews.get(key);
        if (imageView != null) {
            imageView.setUploadPercent(activity.getResources().getString(R.string.xn_upload_file_and_retry));
            imageView.getUploadLayout().setOnClickListener(new UploadRetryClickListener(this, key));
        }
    }
}
