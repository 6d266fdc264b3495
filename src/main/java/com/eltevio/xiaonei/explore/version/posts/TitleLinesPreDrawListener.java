/*
 * Before each draw, trades summary lines against title lines in the one-picture layout. A title of
 * two or more lines cuts the summary from 5 lines to 3, and a one-line title restores 5; any other
 * combination is left as it is.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.support.v4.widget.TextViewCompat;
import android.view.ViewTreeObserver;

class TitleLinesPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final PublicItemRenderer renderer;

    TitleLinesPreDrawListener(PublicItemRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public boolean onPreDraw() {

        if (renderer.holder.oneImageTitle.getLineCount() >= 2
                && TextViewCompat.getMaxLines(renderer.holder.oneImageContent) == 5) {
            renderer.holder.oneImageContent.setMaxLines(3);
        } else if (renderer.holder.oneImageTitle.getLineCount() == 1
                && TextViewCompat.getMaxLines(renderer.holder.oneImageContent) == 3) {
            renderer.holder.oneImageContent.setMaxLines(5);
        }
        // Returning true lets the draw proceed.
        return true;
    }
}
