/*
 * Player listener for the detail activity that logs every play event and every network status
 * bundle. Event code 2006 makes the activity's player start again with the URL stored here. Code
 * 2005 hides the cover image when one is set. Any other code is only logged.
 */
package com.eltevio.xiaonei.shortvideos;

import android.os.Bundle;
import android.view.View;

import com.tencent.rtmp.ITXLivePlayListener;
import com.waychel.tools.log.Logger;

class PlayEventListener implements ITXLivePlayListener {
    final ShortVideoDetailActivity activity;
    final String playUrl;
    PlayEventListener(ShortVideoDetailActivity activity, String playUrl) {
        this.activity = activity;
        this.playUrl = playUrl;
    }
    @Override
    public void onPlayEvent(int i, Bundle bundle) {
        Logger.info("================= onPlayEvent i: " + i + "==================== bundle" + bundle);
        switch (i) {
            case 2006:
                activity.player.startPlay(playUrl);
                break;
            case 2005:
                if (activity.coverImage != null) {
                    activity.coverImage.setVisibility(View.GONE);
                }
                break;
        }

    }

    @Override
    public void onNetStatus(Bundle bundle) {
        Logger.info("==================== onNetStatus bundle" + bundle);
    }
}
