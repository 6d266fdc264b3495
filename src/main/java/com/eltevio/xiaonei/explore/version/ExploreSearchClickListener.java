/*
 * Runs a search from the search box. An empty or whitespace-only query shows a toast. Otherwise
 * page is reset to 0 and the trimmed text is searched as commodities or as talents, depending on
 * isCommodity.
 */
package com.eltevio.xiaonei.explore.version;

import android.text.TextUtils;
import android.view.View;

class ExploreSearchClickListener implements View.OnClickListener {
    final ExploreSearchActivity activity;

    ExploreSearchClickListener(ExploreSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(TextUtils.isEmpty(activity.searchInput.getText().toString().trim())) {
            activity.showToast("请输入关键字!");
        } else {
            // With page at 0, the result subscribers replace the list instead of appending to it.
            activity.page = 0;
            if(activity.isCommodity) {
                activity.searchCommodity(activity.searchInput.getText().toString().trim());
            } else {
                activity.searchTalents(activity.searchInput.getText().toString().trim());
            }
        }
    }
}
