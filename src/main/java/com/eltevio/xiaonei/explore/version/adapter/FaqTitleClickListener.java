/*
 * Gives the question text the same action as the row tap, opening the bound FAQ's detail screen
 * through FaqListAdapter.openFaqDetail.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.view.View;

import com.eltevio.dgc.entity.api.FAQsInfo;

class FaqTitleClickListener implements View.OnClickListener {

    final FaqListAdapter adapter;

    final FAQsInfo info;

    FaqTitleClickListener(FaqListAdapter adapter, FAQsInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        adapter.openFaqDetail(info.qa_id);
    }
}
