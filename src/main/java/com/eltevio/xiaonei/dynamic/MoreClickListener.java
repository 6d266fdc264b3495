/*
 * Click handler that passes a tap straight to the detail screen's showMoreDialog and keeps no
 * state of its own.
 */
package com.eltevio.xiaonei.dynamic;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final DynamicDetailInfoActivity activity;

    MoreClickListener(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMoreDialog();
    }
}
