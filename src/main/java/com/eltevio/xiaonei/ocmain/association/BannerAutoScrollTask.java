/*
 * Timer task that fires on each banner tick and, while the user is not touching the banner, posts
 * an AdImageEvent that the fragment turns into a one-page advance.
 */
package com.eltevio.xiaonei.ocmain.association;

import com.eltevio.dgc.entity.event.AdImageEvent;
import com.waychel.tools.log.Logger;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

class BannerAutoScrollTask extends TimerTask {
    final RecommendNewFragment fragment;
    BannerAutoScrollTask(RecommendNewFragment f){
        this.fragment = f;
    }
    @Override
    public void run() {
        if(fragment.autoScrollEnabled){
            Logger.debug("timer=="+System.currentTimeMillis());
            // This runs on the Timer's thread, so the page change is routed through the event bus
            // to the fragment's main-thread handler instead of touching the ViewPager here.
            EventBus.getDefault().post(new AdImageEvent("isRunning"));
        }
    }
}
