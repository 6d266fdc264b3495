/*
 * Touch handler that hides the description screen's post panel when a finger lifts. It returns
 * false, so the event is not consumed and the view still handles the touch as usual.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.MotionEvent;
import android.view.View;

class DescTouchListener implements View.OnTouchListener {

    final ExplorePublishCommodityDescActivity activity;

    DescTouchListener(ExplorePublishCommodityDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                //手指抬起时收起面板
                activity.postContentView.hidePanel();
            }
            break;
        }
        return false;
    }
}
