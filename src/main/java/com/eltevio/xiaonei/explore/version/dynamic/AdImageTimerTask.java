/*
 * Timer tick that, while the fragment's autoScrollEnabled flag is set, logs the current time and
 * posts an AdImageEvent carrying "isRunning" on the default EventBus. When the flag is clear, the
 * tick does nothing.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import com.eltevio.dgc.entity.event.AdImageEvent;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import com.waychel.tools.log.Logger;

class AdImageTimerTask extends TimerTask {
    final ExploreDynamicFragment fragment;

    AdImageTimerTask(ExploreDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        if (fragment.autoScrollEnabled) {
            Logger.debug("timer==" + System.currentTimeMillis());
            EventBus.getDefault().post(new AdImageEvent("isRunning"));
        }
    }
}
