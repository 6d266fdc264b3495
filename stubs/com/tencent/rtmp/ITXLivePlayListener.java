package com.tencent.rtmp;

import android.os.Bundle;

/** Stand-in for the Tencent video SDK's play listener (the SDK can't be had). */
public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
