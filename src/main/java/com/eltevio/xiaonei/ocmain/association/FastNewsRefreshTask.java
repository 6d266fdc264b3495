/*
 * Timer task that startFastNewsTimer schedules every 60 seconds; each run issues a new news-flash
 * request, and FastNewsSubscriber handles the result.
 */
package com.eltevio.xiaonei.ocmain.association;

import com.waychel.tools.log.Logger;

import java.util.TimerTask;

class FastNewsRefreshTask extends TimerTask{
    final  RecommendNewFragment fragment;
    FastNewsRefreshTask(RecommendNewFragment f){
        this.fragment = f;
    }
    @Override
    public void run() {
        Logger.debug("mTimer_fastNews--更新快报数据");
        fragment.loadFastNews();
    }
};
