/*
 * Touch handler on the boss message list: on a press or a drag it asks the adapter whether every
 * item is checked, and if so deletes the selected items.
 */
package com.eltevio.xiaonei.ocmessage;

import android.view.MotionEvent;
import android.view.View;

class BossExtraTouchListener implements View.OnTouchListener {

    private final TheBiggestBossExtraActivity activity;

    BossExtraTouchListener(TheBiggestBossExtraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Down and move run the same check, so a delete can fire on the first touch or on any
            // later drag event.
            case MotionEvent.ACTION_DOWN:
                if (activity.noticeAdapter.isAllChecked()) {
                    activity.noticeAdapter.deleteSelected();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (activity.noticeAdapter.isAllChecked()) {
                    activity.noticeAdapter.deleteSelected();
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the ListView still scrolls and still
        // delivers its own clicks.
        return false;
    }
}
