package com.eltevio.dgc.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import selnotia.zhuanlingqian.R;

/**
 * The row of small flags after a user's name: "楼主" for the post's author, then the user's
 * flags and badges (comma-separated texts).
 */
public class FlagLinearLayout extends LinearLayout {
    public FlagLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        flag.setPadding(6, 0, 6, 0);
        addView(flag);
    }
}
