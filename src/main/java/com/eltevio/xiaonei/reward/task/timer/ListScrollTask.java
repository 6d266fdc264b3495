package com.eltevio.xiaonei.reward.task.timer;

import android.app.Activity;
import android.widget.ListView;

import java.util.TimerTask;

/**
 * Moves a list on by a little each time it runs, on the activity's main thread.
 */
public class ListScrollTask extends TimerTask {
    private final Activity activity;
    private final ListView listView;

    public ListScrollTask(Activity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void run() {
        // A TimerTask runs on the Timer's thread, so the scroll is posted to the UI thread. Each
        // run moves the list 2 pixels down, with no animation time.
        activity.runOnUiThread(() -> listView.smoothScrollBy(2, 0));
    }
}
