/*
 * DialogFragment that builds its content in code: a DatePicker above a 24-hour TimePicker in a
 * vertical LinearLayout, inside an AlertDialog with OK and Cancel. The Builder writes into one
 * instance made when the Builder is created, so build returns that same instance, and the caller
 * shows it. On OK the two pickers are merged into a Calendar, and its epoch milliseconds go to the
 * listener along with this fragment.
 */
package com.eltevio.xiaonei.reward.task.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.eltevio.xiaonei.reward.task.pickerview.config.TimeType;
import com.eltevio.xiaonei.reward.task.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A dialog to pick a day and a time of day; confirming tells the listener the moment picked.
 */
public class TimePickerView extends DialogFragment {
    private String title;
    /**
     * Both fields are plain instance fields, not fragment arguments. On a dialog the system
     * recreates they start null: the host fallback in onCreateDialog restores the listener, and a
     * null title shows no title.
     */
    private OnTimeSelectListener listener;

    public static class Builder {
        /**
         * One fragment per Builder. The setters write straight into it, so using the Builder after
         * build changes the fragment already returned.
         */
        private final TimePickerView view = new TimePickerView();

        public Builder setType(TimeType type) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTitleText(String title) {
            view.title = title;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setOnTimeSelectListener(OnTimeSelectListener listener) {
            view.listener = listener;
            return this;
        }

        public TimePickerView build() {
            return view;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A dialog recreated by the system has no listener of its own; its host picks the time.
        if (listener == null && getActivity() instanceof OnTimeSelectListener) {
            listener = (OnTimeSelectListener) getActivity();
        }
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        DatePicker date = new DatePicker(getActivity());
        TimePicker time = new TimePicker(getActivity());
        time.setIs24HourView(true);
        layout.addView(date);
        layout.addView(time);
        return new AlertDialog.Builder(getActivity()).setTitle(title).setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Calendar picked = Calendar.getInstance();
                    // DatePicker's month is zero-based, as Calendar's is, so it passes through
                    // unchanged, and seconds are set to 0. Picking 5 March at 14:30 gives that day
                    // at 14:30:00 in the default time zone.
                    picked.set(date.getYear(), date.getMonth(), date.getDayOfMonth(), time.getHour(), time.getMinute(), 0);
                    // With no listener, from the Builder or from the host, OK only closes the
                    // dialog.
                    if (listener != null) {
                        listener.onTimeSelect(this, picked.getTimeInMillis());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).create();
    }
}
