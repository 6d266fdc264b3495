/*
 * Asks the owning FAQ provider to open the detail for an item's qa_id; the item is fixed at
 * construction and its qa_id is read on click.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.view.View;

import com.eltevio.dgc.entity.api.PostsSimpleInfo;

class QaClickListener implements View.OnClickListener {
    final FaqItemProvider owner;
    final PostsSimpleInfo info;

    QaClickListener(FaqItemProvider owner, PostsSimpleInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        owner.openFaqDetail(info.qa_id);
    }
}
