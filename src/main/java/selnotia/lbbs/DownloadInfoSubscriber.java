/*
 * Handles the answer to a video download-info request. A successful result is played at once, or,
 * when the network type string is exactly "2G/3G", the activity's mobile-data dialog is shown
 * first. A failed result shows its own message. A request error shows a generic download-error
 * toast and prints the stack trace.
 */
package selnotia.lbbs;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.content.DownloadFileInfoResult;
import com.eltevio.dgc.util.NetworkUtils;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

class DownloadInfoSubscriber extends ApiSubscriber
{

    final LbbsPostViewActivity activity;

    DownloadInfoSubscriber(LbbsPostViewActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onNext(Object result)
    {
        handleDownloadInfo((DownloadFileInfoResult) result);
    }

    protected void onError(ApiException apiException)
    {
        Toast.makeText(activity, R.string.oc_file_download_error, Toast.LENGTH_SHORT).show();
        apiException.printStackTrace();
    }

    public void onCompleted()
    {
        return;
    }

    public void handleDownloadInfo(DownloadFileInfoResult result)
    {
        Logger.debug((new StringBuilder()).append("xiazai-=----").append(result.toString()).toString());
        if(result.isRet()){
            // Any other network type string, including ones not listed anywhere, goes straight to
            // playback.
            if(NetworkUtils.getNetworkType(activity).equals("2G/3G")){
                activity.showMobileDataDialog(result);
            }else{
                activity.playVideo(result.getDownload_url());
            }
        }else{
            activity.showToast(result.msg);
        }
    }
}
