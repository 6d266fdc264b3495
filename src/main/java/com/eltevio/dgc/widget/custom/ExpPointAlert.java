package com.eltevio.dgc.widget.custom;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import selnotia.zhuanlingqian.R;

/**
 * Tells what an action earned: the message with the experience and points.
 */
public class ExpPointAlert {
    private final Activity activity;

    public ExpPointAlert(Activity activity, View anchor) {
        this.activity = activity;
    }

    public void show(String msg, int exp, int point) {
        // The string resource takes the message, the experience and the points as its three format
        // arguments, in that order.
        Toast.makeText(activity, activity.getString(R.string.exp_point_alert, msg, exp, point), Toast.LENGTH_SHORT).show();
    }
}
