/*
 * Touch listener that closes any swiped-open list item as soon as the user presses or drags, using
 * the activity's adapter.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.MotionEvent;
import android.view.View;

class MessageTouchListener implements View.OnTouchListener{
  final ExploreMessageActivity activity;

  MessageTouchListener(ExploreMessageActivity activity){
    this.activity=activity;
  }
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if (activity.adapter.hasOpenedItem())
          activity.adapter.closeOpenedItem();
        break;
      case MotionEvent.ACTION_MOVE:
        if (activity.adapter.hasOpenedItem())
          activity.adapter.closeOpenedItem();
        break;
      default:
        break;
    }
    // Returning false leaves the event unconsumed, so the view still scrolls and handles clicks as
    // usual.
    return false;
  }
}
