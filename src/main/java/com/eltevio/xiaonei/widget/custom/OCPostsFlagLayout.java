/*
 * Fills a horizontal row with small text labels for a post's flags. A flag value of 2 gets the
 * essence label and any other value gets the hot label, up to a limit.
 */
package com.eltevio.xiaonei.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import selnotia.zhuanlingqian.R;

/**
 * A row of a post's flags (essence, hot) beside its title, at most the given number of them.
 */
public class OCPostsFlagLayout extends LinearLayout {

    public OCPostsFlagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPostFlags(List<Integer> flags, int max) {
        // Each call replaces the labels of the previous one, so the layout can be reused for
        // different posts.
        removeAllViews();
        // The loop stops at whichever is smaller, the list size or max. For example, 3 flags with
        // max 2 give two labels, and a max of 0 or less gives none.
        for (int i = 0; i < flags.size() && i < max; i++) {
            TextView flag = new TextView(getContext());
            flag.setText(flags.get(i) == 2 ? R.string.oc_post_flag_essence : R.string.oc_post_flag_hot);
            flag.setTextSize(10);
            flag.setTextColor(getResources().getColor(R.color.post_flag_color));
            flag.setPadding(6, 0, 6, 0);
            addView(flag);
        }
    }
}
