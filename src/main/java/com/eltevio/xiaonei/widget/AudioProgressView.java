/*
 * Shows audio playback as a row: time played, a seek bar, and total length. A player sets the
 * bar's scale, the track length, and the played and cached positions on that scale. The played
 * time is derived from the length, so setUnReachDesc must come before setReachDesc for the label
 * to be right. Only drags by the user reach the listener, so positions set from code are not
 * echoed back.
 */
package com.eltevio.xiaonei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * An audio track's progress: the time played, a bar with the played and the cached share of the
 * track, and the track's length. Dragging the bar reports the share chosen.
 */
public class AudioProgressView extends LinearLayout {
    private final TextView reachText;
    private final SeekBar bar;
    private final TextView unReachText;
    private long duration;
    private CallBackListener listener;

    public AudioProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        reachText = new TextView(context);
        bar = new SeekBar(context);
        unReachText = new TextView(context);
        addView(reachText);
        // Width 0 with weight 1 gives the bar all the width the two labels leave.
        addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(unReachText);
        // Shows "00:00", since duration is still 0 at this point.
        setReachDesc(0);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && listener != null) {
                    listener.onProgressChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setAllRatio(int all) {
        bar.setMax(all);
    }

    public void setCallBackListener(CallBackListener listener) {
        this.listener = listener;
    }

    /** The track's length in seconds. */
    public void setUnReachDesc(long seconds) {
        duration = seconds;
        unReachText.setText(time(seconds));
    }

    /** The time played, as the given share of the track. */
    public void setReachDesc(int ratio) {
        // Example: a length of 300 s, max 100 and ratio 50 give 150 s, shown as "02:30"; the floor
        // of 1 avoids dividing by a max of 0.
        reachText.setText(time(duration * ratio / Math.max(1, bar.getMax())));
    }

    public void setCurLoadRatio(int ratio) {
        bar.setProgress(ratio);
    }

    public void setCurCacheRatio(int ratio) {
        bar.setSecondaryProgress(ratio);
    }

    private static String time(long seconds) {
        // Minutes are not wrapped into hours: 3725 s shows as "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public interface CallBackListener {
        void onProgressChanged(int ratio);
    }
}
