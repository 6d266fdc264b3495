/*
 * Click listener that closes the essence-attention screen by finishing the activity it was built
 * with.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

class EssenceAttentionBackListener implements View.OnClickListener {
    final ExploreEssenceAttentionActivity activity;

    EssenceAttentionBackListener(ExploreEssenceAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
