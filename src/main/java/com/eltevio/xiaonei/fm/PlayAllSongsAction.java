/*
 * Rx action that broadcasts the activity's current postList under the play-all action string, so
 * the list sent is whatever PostsCollectionSubscriber has loaded by then.
 */
package com.eltevio.xiaonei.fm;

import rx.functions.Action0;

class PlayAllSongsAction implements Action0 {
    final NewFmShowActivity activity;

    PlayAllSongsAction(NewFmShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        activity.sendSongListBroadcast(activity.postList, "selnotia.zhuanlingqianACTION_PLAY_ALL_SONGS");
    }
}
