/*
 * Transient popup that shows the title, experience and points through a string resource. It opens
 * at the centre of the anchor's window and closes itself after two seconds.
 */
package com.eltevio.dgc.widget.custom;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import selnotia.zhuanlingqian.R;

/**
 * A short popup over the screen telling what an action earned: experience and points.
 */
public class PointsRewardPopup extends PopupWindow {
    /**
     * Provides the window token for showAtLocation and the handler for the delayed close, so it
     * must be attached when show is called.
     */
    private final View anchor;
    private final TextView textView;

    public PointsRewardPopup(Activity activity, View anchor) {
        super(activity.getLayoutInflater().inflate(R.layout.popup_points_reward, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.anchor = anchor;
        textView = (TextView) getContentView().findViewById(R.id.tv_points_reward);
        // Focusable together with outside-touchable lets a tap elsewhere close it before the timer
        // does.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void show(String title, int exp, int point) {
        textView.setText(textView.getContext().getString(R.string.points_reward_text, title, exp, point));
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
        // 2000 ms after showing, it dismisses itself; if it was already closed by a tap, this does
        // nothing more.
        anchor.postDelayed(this::dismiss, 2000);
    }
}
