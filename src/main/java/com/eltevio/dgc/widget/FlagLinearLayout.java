/*
 * Row of small text flags for a user. Every public method clears the row first, so each call
 * replaces what was shown. show() puts an optional owner flag first, then one flag for each
 * non-blank comma-separated entry in flags and badges, all in one colour. Of the two setFlags
 * overloads, the boss one feeds into the first.
 */
package com.eltevio.dgc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.text.TextUtils;
import selnotia.zhuanlingqian.R;

/**
 * A row that shows a user's level flag.
 */
public class FlagLinearLayout extends LinearLayout {

    public FlagLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any flags with a single level label, for example level 3 shows "Lv3".
     */
    public void setLevelView(int level) {
        removeAllViews();
        TextView flag = new TextView(getContext());
        flag.setText("Lv" + level);
        addView(flag);
    }

    public void showFlags(boolean isOwner, String flags, String badges) {
        show(isOwner, flags, badges, R.color.post_flag_color);
    }

    public void showVipFlags(boolean isOwner, String flags, String badges) {
        show(isOwner, flags, badges, R.color.xn_vip_gold);
    }

    private void show(boolean isOwner, String flags, String badges, int color) {
        removeAllViews();
        if (isOwner) {
            add(getContext().getString(R.string.post_owner_flag), color);
        }
        // Null lists count as empty. Example: flags "A, B" with badges null gives "A, B,", which
        // becomes the flags "A" and "B"; the blank piece is skipped.
        for (String text : TextUtils.split((flags == null ? "" : flags) + "," + (badges == null ? "" : badges), ",")) {
            if (!text.trim().isEmpty()) {
                add(text.trim(), color);
            }
        }
    }

    private void add(String text, int color) {
        TextView flag = new TextView(getContext());
        flag.setText(text);
        flag.setTextSize(10);
        flag.setTextColor(getResources().getColor(color));
        // Size is in sp and padding in pixels, so the gap around each flag is not scaled for
        // screen density.
        flag.setPadding(6, 0, 6, 0);
        addView(flag);
    }

    /** A member's flags: owner (role 0), medals and tags, in the VIP colour for a VIP. */
    public void setFlags(boolean vip, int role, int level, String medals, String tags) {
        if (vip) {
            showVipFlags(role == 0, medals, tags);
        } else {
            showFlags(role == 0, medals, tags);
        }
    }

    /** The flags of a dynamic's author: boss, role, level and VIP (1). */
    public void setFlags(boolean boss, int role, int level, int vip) {
        // A boss is treated as role 0 and so gets the owner flag. No medals or tags are passed, so
        // at most that one flag appears; only vip equal to 1 turns it gold.
        setFlags(vip == 1, boss ? 0 : role, level, "", "");
    }
}
