/*
 * Upload callback for the report screen's pictures, created once per batch with the batch size.
 * Each result, success or failure, raises the activity's shared picIndex. When picIndex reaches
 * totalCount, the loading dialog is hidden and picIndex goes back to 0 for the next batch.
 */
package com.eltevio.xiaonei.ocmessage;

import android.widget.Toast;

import com.eltevio.dgc.entity.DynamicPicListEntity;
import com.eltevio.dgc.mvp.view.UploadView;

class PicUploadListener implements UploadView {

    private final ReportAssociationActivity activity;
    private final int totalCount;

    PicUploadListener(ReportAssociationActivity activity, int totalCount) {
        this.activity = activity;
        this.totalCount = totalCount;
    }

    @Override
    public void onUploadStart(String path) {
    }

    @Override
    public void onUploadSuccess(String imageId, String localPath) {
        activity.picIndex += 1;
        activity.picIds.add(imageId);
        activity.picPaths.add(localPath);
        // Inserting before the last cell keeps the add-picture entry at the end. At 10 cells that
        // entry is removed, which leaves nine pictures and turns further uploads off.
        activity.picList.add(activity.picList.size() - 1, new DynamicPicListEntity(localPath));
        if (activity.picList.size() == 10) {
            activity.uploadEnabled = false;
            activity.picList.remove(activity.picList.size() - 1);
        }
        activity.picAdapter.notifyDataSetChanged();
        if (totalCount == activity.picIndex) {
            activity.loadingDialog.hideLoading();
            activity.picIndex = 0;
        }
    }

    @Override
    public void onUploadFailure(String path, String cause) {
        activity.picIndex += 1;
        if (activity.picIndex == totalCount) {
            activity.loadingDialog.hideLoading();
            activity.picIndex = 0;
        } else {
            // A toast appears only for failures that are not the batch's last result; a final
            // failure just closes the dialog.
            Toast.makeText(activity, cause, Toast.LENGTH_SHORT).show();
        }
    }
}
