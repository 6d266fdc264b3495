/*
 * Watches the first visible row of the VIP area list and posts a NoteHolder event on EventBus. It
 * posts "gone" when the first visible index grows and "visible" when it shrinks.
 */
package com.eltevio.dgc.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.ocmain.model.NoteHolder;
import com.waychel.tools.widget.listview.XListView;

import org.greenrobot.eventbus.EventBus;

class ScrollVisibilityListener implements XListView.XScrollListener {
    public int lastFirstVisibleItem;
    final VipAreaListFragment fragment;

    ScrollVisibilityListener(VipAreaListFragment vipAreaListFragment) {
        fragment = vipAreaListFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int iAdType = UserHelper.AppConfig.getInstance().getAdType();
        // Events are posted only when the background mode is 1 or the ad type is -2 or 0. An
        // unchanged index posts nothing.
        if (UserHelper.AppConfig.getInstance().getBackgroundMode() == 1 || iAdType == -2 || iAdType == 0) {
            if (firstVisibleItem > lastFirstVisibleItem) {
                EventBus.getDefault().post(new NoteHolder("gone"));
            }
            if (firstVisibleItem < lastFirstVisibleItem) {
                EventBus.getDefault().post(new NoteHolder("visible"));
            }
        }
        // Updated on every call, even when no event is posted, so each comparison uses the
        // previous position.
        lastFirstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onHeaderClick(View header) {

    }


}
