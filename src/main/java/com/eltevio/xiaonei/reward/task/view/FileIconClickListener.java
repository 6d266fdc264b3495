/*
 * Forwards a click on a file view's icon to that view's remove callback, passing the clicked view
 * and the file view; without a callback, nothing happens.
 */
package com.eltevio.xiaonei.reward.task.view;

import android.view.View;

class FileIconClickListener implements View.OnClickListener {

    final NewRichFileView view;

    FileIconClickListener(NewRichFileView view) {
        this.view = view;
    }

    @Override
    public void onClick(View src) {
        if (view.clickListener != null) {
            view.clickListener.onViewRemove(src, view);
        }
    }
}
