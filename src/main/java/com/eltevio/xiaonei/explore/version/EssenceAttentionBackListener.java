package com.eltevio.xiaonei.explore.version;

import android.view.View;

/**
 * Closes the essence attention screen.
 */
class EssenceAttentionBackListener implements View.OnClickListener {
    final ExploreEssenceAttentionActivity activity;

    EssenceAttentionBackListener(ExploreEssenceAttentionActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
