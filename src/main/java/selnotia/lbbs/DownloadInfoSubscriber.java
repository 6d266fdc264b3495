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

    public void onNext(Object obj)
    {
        handleDownloadInfo((DownloadFileInfoResult) obj);
    }

    /**
     * A failed request shows only the generic download-error toast.
     */
    protected void onError(ApiException apiexception)
    {
        Toast.makeText(activity, R.string.oc_file_download_error, 0).show();
        apiexception.printStackTrace();
    }

    public void onCompleted()
    {
        return;
    }

    public void handleDownloadInfo(DownloadFileInfoResult downloadfileinforesult)
    {
        Logger.debug((new StringBuilder()).append("xiazai-=----").append(downloadfileinforesult.toString()).toString());
        if(downloadfileinforesult.isRet()){
            // Only the exact network type "2G/3G" asks before playing, since the video would use
            // mobile data. Any other type plays the download URL at once.
            if(NetworkUtils.getNetworkType(activity).equals("2G/3G")){
                activity.showMobileDataDialog(downloadfileinforesult);
            }else{
                activity.playVideo(downloadfileinforesult.getDownload_url());
            }
        }else{
            activity.showToast(downloadfileinforesult.msg);
        }
    }
}
