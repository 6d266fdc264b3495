/*
 * Starts a search by passing search the text from the input field, trimmed of surrounding
 * whitespace.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final SearchAssociationNewActivity activity;

    SearchClickListener(SearchAssociationNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.search(this.activity.initViews.getText().toString().trim());
    }
}
