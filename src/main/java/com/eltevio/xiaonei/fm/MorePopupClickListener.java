/*
 * Opens the more menu. Each click builds a new MorePopupWindow and stores it in activity.morePopup
 * before initShareItems runs, then shows it anchored to shareButton2.
 */
package com.eltevio.xiaonei.fm;

import android.view.View;

import selnotia.widget.MorePopupWindow;

class MorePopupClickListener implements View.OnClickListener {
    final FmDetailActivity activity;

    MorePopupClickListener(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.morePopup = new MorePopupWindow(v.getContext(), 3);
        activity.initShareItems();
        activity.morePopup.show(activity.shareButton2);
    }
}
