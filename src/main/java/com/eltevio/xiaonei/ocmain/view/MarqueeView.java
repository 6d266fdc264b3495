/*
 * Rebuilds its children from scratch on each setData call, one single-line TextView per text, and
 * lets ViewFlipper cycle them every 3000 ms. Clicks go through the listener field, read at click
 * time, so the listener may be set before or after the data.
 */
package com.eltevio.xiaonei.ocmain.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * A one-line news ticker: shows its texts one after another; a tap reports the text shown.
 */
public class MarqueeView extends ViewFlipper {
    private OnItemClickListener listener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setData(List<String> texts) {
        // Stopping first keeps the flipper from advancing while the old children are removed.
        stopFlipping();
        removeAllViews();
        // texts must not be null; an empty list leaves the view blank.
        for (int i = 0; i < texts.size(); i++) {
            // Captured per view so each click reports its own index, not the loop's final value.
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setSingleLine();
            textView.setText(texts.get(i));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView);
        }
        // A single text has nothing to flip to, so the timer is left off.
        if (texts.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
