/*
 * Makes the price field's cursor visible when the attached view is first touched.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.MotionEvent;
import android.view.View;

class BuyVipTouchListener implements View.OnTouchListener {
    final OCBuyShequnVipActivity activity;

    BuyVipTouchListener(OCBuyShequnVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() ==MotionEvent.ACTION_DOWN){
            activity.priceEdit.setCursorVisible(true);
        }
        // Returning false leaves the touch unconsumed, so the view still receives focus and its
        // normal click handling.
        return false;
    }
}
