/*
 * Player event listener that logs every play event and network-status bundle. Event 2006 makes the
 * activity's livePlayer start the stored url again. Event 2005 hides the video cover view when
 * there is one. All other events are only logged.
 */
package selnotia.lbbs;

import android.os.Bundle;
import android.view.View;

import com.tencent.rtmp.ITXLivePlayListener;
import com.waychel.tools.log.Logger;

class VideoPlayListener implements ITXLivePlayListener{
    final LbbsPostViewActivity activity;
    final String url;
    VideoPlayListener(LbbsPostViewActivity activity,String url){
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onPlayEvent(int event, Bundle bundle) {

        Logger.info((new StringBuilder()).append("================= onPlayEvent i: ").append(event).append("====================").append(" bundle").append(bundle).toString());
        switch(event) {
            case 2006:
                activity.livePlayer.startPlay(url);
                break;
            case 2005:
                // The cover is hidden only if the activity has a cover view; a null field is
                // skipped.
                if (activity.videoCoverView != null)
                    activity.videoCoverView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onNetStatus(Bundle bundle) {
        Logger.info((new StringBuilder()).append("==================== onNetStatus").append(" bundle").append(bundle).toString());
    }
}
