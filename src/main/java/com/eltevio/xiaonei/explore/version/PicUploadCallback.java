/*
 * Receives the results of a batch of picture uploads for the commodity info screen. Each success
 * records the id and path, removes the upload cell and inserts the picture. Each result, success
 * or failure, counts toward expectedCount. When the count is reached, the loading dialog closes
 * and picCount goes back to zero.
 */
package com.eltevio.xiaonei.explore.version;

import android.widget.Toast;

import com.eltevio.dgc.entity.DynamicPicListEntity;
import com.eltevio.dgc.mvp.view.UploadView;

class PicUploadCallback implements UploadView {

    final ExplorePublishCommodityInfoActivity activity;
    final int expectedCount;

    PicUploadCallback(ExplorePublishCommodityInfoActivity activity, int expectedCount) {
        this.activity = activity;
        this.expectedCount = expectedCount;
    }

    @Override
    public void onProgress(String percent) {

    }

    @Override
    public void onSuccess(String imageId, String localPath) {
        activity.picCount++;
        activity.picIds.add(imageId);
        activity.picPaths.add(localPath);
        activity.picList.remove(activity.uploadPicEntity);
        // Inserting before the last cell keeps the add cell at the end.
        activity.picList.add(activity.picList.size() - 1, new DynamicPicListEntity(localPath));
        // Ten cells means nine pictures plus the add cell, so the add cell is dropped and
        // isFirstPic is cleared.
        if (activity.picList.size() == 10) {
            activity.isFirstPic = false;
            activity.picList.remove(activity.picList.size() - 1);
        }
        activity.picAdapter.notifyDataSetChanged();
        activity.setupGridLayout();
        if (expectedCount == activity.picCount) {
            activity.loadingDialog.dismissLoading();
            activity.picCount = 0;
        }
    }

    @Override
    public void onFailure(String key, String errorMsg) {
        activity.picCount++;
        // The counter is reset here too, so a batch ending in failure leaves picCount at zero.
        if (activity.picCount == expectedCount) {
            activity.loadingDialog.dismissLoading();
            activity.picCount = 0;
        } else {
            Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
