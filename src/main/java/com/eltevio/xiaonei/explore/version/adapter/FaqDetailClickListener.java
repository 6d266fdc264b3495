/*
 * Opens the detail screen for the bound FAQ by passing its qa_id to FaqListAdapter.openFaqDetail;
 * the list adapter attaches it to each row's root view.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.view.View;

import com.eltevio.dgc.entity.api.FAQsInfo;

class FaqDetailClickListener implements View.OnClickListener {

    final FaqListAdapter adapter;

    final FAQsInfo info;

    FaqDetailClickListener(FaqListAdapter adapter, FAQsInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        adapter.openFaqDetail(info.qa_id);
    }
}
