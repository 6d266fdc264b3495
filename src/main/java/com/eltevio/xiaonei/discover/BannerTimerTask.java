package com.eltevio.xiaonei.discover;

import com.eltevio.dgc.entity.event.AdImageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.TimerTask;

/**
 * Turns the banner to its next picture, unless a finger is on it.
 */
class BannerTimerTask extends TimerTask {
    final DiscoverNewFragment fragment;

    BannerTimerTask(DiscoverNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This runs on the Timer's thread and touches no view. It only posts the event, and only
        // while touchable is true.
        if (fragment.touchable) {
            EventBus.getDefault().post(new AdImageEvent("isRunning"));
        }
    }
}
