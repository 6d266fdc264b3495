/*
 * Before each draw, sets the second view's maximum lines from the first view's line count: two or
 * more lines limit it to 3, and exactly one line restores 5.
 */
package com.eltevio.xiaonei.ocmain;

import android.support.v4.widget.TextViewCompat;
import android.view.ViewTreeObserver;
import android.widget.TextView;

class TextLineCountPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final BeforeJoinRecommendAssociationActivity activity;
    final TextView lineCountView;
    final TextView limitedView;

    TextLineCountPreDrawListener(BeforeJoinRecommendAssociationActivity activity,
                                 TextView introduceView, TextView nameView) {
        this.activity = activity;
        lineCountView = introduceView;
        limitedView = nameView;
    }

    @Override
    public boolean onPreDraw() {
        // 按第一个文本的行数调整第二个文本的最大行数
        if (lineCountView.getLineCount() >= 2 && TextViewCompat.getMaxLines(limitedView) == 5) {
            limitedView.setMaxLines(3);
        } else if (lineCountView.getLineCount() == 1 && TextViewCompat.getMaxLines(limitedView) == 3) {
            limitedView.setMaxLines(5);
        }
        return true;
    }
}
