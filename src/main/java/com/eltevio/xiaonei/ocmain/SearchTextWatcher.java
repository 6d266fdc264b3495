/*
 * Switches the search screen between its two areas as the query text changes. Empty text hides the
 * container and shows resetAndLoad. Any other text shows the container, replaces the content of
 * fl_container with a new empty Fragment and hides resetAndLoad.
 */
package com.eltevio.xiaonei.ocmain;

import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import selnotia.zhuanlingqian.R;

class SearchTextWatcher implements TextWatcher {
    final SearchAssociationNewActivity activity;

    SearchTextWatcher(SearchAssociationNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The same switch runs again in afterTextChanged, so each edit of non-empty text commits
        // two fragment replacements.
        if (TextUtils.isEmpty(s)) {
            this.activity.container.setVisibility(View.GONE);
            this.activity.resetAndLoad.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.container.setVisibility(View.VISIBLE);
        // commit schedules the replacement rather than applying it at once, so the container
        // becomes visible before the fragment is swapped.
        this.activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new Fragment()).commit();
        this.activity.resetAndLoad.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            this.activity.container.setVisibility(View.GONE);
            this.activity.resetAndLoad.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.container.setVisibility(View.VISIBLE);
        this.activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new Fragment()).commit();
        this.activity.resetAndLoad.setVisibility(View.GONE);
    }
}
