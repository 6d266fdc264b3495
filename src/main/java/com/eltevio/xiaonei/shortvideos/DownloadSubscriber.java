/*
 * Handles the result of a download-info request for the detail activity. A successful result on a
 * network reported as "2G/3G" shows a confirmation dialog, and any other successful result starts
 * the video from its download URL. A refused result shows the server message as a toast, and a
 * failed request shows a download-error toast.
 */
package com.eltevio.xiaonei.shortvideos;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.content.DownloadFileInfoResult;
import com.eltevio.dgc.util.NetworkUtils;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

class DownloadSubscriber extends ApiSubscriber {
    final ShortVideoDetailActivity detailActivity;

    DownloadSubscriber(ShortVideoDetailActivity activity) {
        detailActivity = activity;
    }

    @Override
    public void onNext(Object result) {
        handleDownloadResult((DownloadFileInfoResult) result);

    }

    @Override
    protected void onError(ApiException e) {
        Toast.makeText(detailActivity, R.string.oc_file_download_error, Toast.LENGTH_SHORT).show();
        e.printStackTrace();
    }

    @Override
    public void onCompleted() {

    }

    public void handleDownloadResult(DownloadFileInfoResult downloadFileInfoResult) {
        Logger.debug("xiazai-=----" + downloadFileInfoResult.toString());
        if (downloadFileInfoResult.isRet()) {
            String netType = NetworkUtils.getNetworkType(detailActivity);
            // Only the exact string "2G/3G" from NetworkUtils leads to the dialog; every other
            // network type plays at once.
            if (netType.equals("2G/3G")) {
                detailActivity.showDownloadDialog(downloadFileInfoResult);
            } else {
                detailActivity.startVideo(downloadFileInfoResult.getDownload_url());
            }
        } else {
            detailActivity.showToast(downloadFileInfoResult.msg);
        }
    }
}
