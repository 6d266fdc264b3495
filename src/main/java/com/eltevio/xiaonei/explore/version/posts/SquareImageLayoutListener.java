/*
 * One-shot layout callback that sets the post row's image group height to the first thumbnail's
 * measured width, so the row is as tall as the square first image once its width is known. It
 * unregisters itself before resizing, so each registration acts only once.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.waychel.tools.log.Logger;

class SquareImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final PostsListItemBinder postsListItemBinder;
    private final ItemRenderer.FileViewHolder holder;

    SquareImageLayoutListener(PostsListItemBinder postsListItemBinder, ItemRenderer.FileViewHolder holder) {
        this.postsListItemBinder = postsListItemBinder;
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        // removeOnGlobalLayoutListener exists only from API 16, and older devices use the
        // deprecated removeGlobalOnLayoutListener.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            this.holder.quinaryText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.holder.quinaryText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        this.holder.quinaryText.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        // The cast needs the image group's parent to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams lp0 = (LinearLayout.LayoutParams)this.holder.linearLayout.getLayoutParams();
        lp0.height = this.holder.quinaryText.getMeasuredWidth();

        Logger.debug("holder.iv_pic1.getWidth()=="+this.holder.quinaryText.getMeasuredWidth());
        // Setting the params again is what asks the view to lay out with the new height; changing
        // lp0 alone does not.
        this.holder.linearLayout.setLayoutParams(lp0);
    }
}
