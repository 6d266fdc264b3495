/*
 * Touch listener on the message list that closes any swiped-open adapter item as soon as a finger
 * goes down or moves, without consuming the touch.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.view.MotionEvent;
import android.view.View;

class NoticeListTouchListener implements View.OnTouchListener {
    final ShequnNoticeFragment fragment;

    NoticeListTouchListener(ShequnNoticeFragment shequnNoticeFragment) {
        this.fragment = shequnNoticeFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Action 0 is MotionEvent.ACTION_DOWN and 2 is ACTION_MOVE; every other action, such
            // as ACTION_UP, is ignored.
            case 0:
                if (this.fragment.adapter.hasOpenedItem()) {
                    this.fragment.adapter.closeOpenedItem();
                    break;
                }
                break;
            case 2:
                if (this.fragment.adapter.hasOpenedItem()) {
                    this.fragment.adapter.closeOpenedItem();
                    break;
                }
                break;
        }
        // Returning false leaves the touch to the ListView, so scrolling and item clicks still
        // work.
        return false;
    }
}
