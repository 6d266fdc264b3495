/*
 * RxJava Action0 that, whenever it is called, asks the detail activity to play the current post as
 * a song.
 */
package com.eltevio.xiaonei.fm;

import rx.functions.Action0;

class DetailRefreshAction implements Action0 {
    final FmDetailActivity activity;

    DetailRefreshAction(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        activity.playAsSong();
    }
}
