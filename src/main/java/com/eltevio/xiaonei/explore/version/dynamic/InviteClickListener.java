/*
 * Opens the lucky invite screen on click. Unlike the sibling listeners, it builds the intent from
 * the clicked view's context, while the fragment still starts it.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.LuckyInviteActivity;

class InviteClickListener implements View.OnClickListener {
    final ExploreAssociationFragment fragment;

    InviteClickListener(ExploreAssociationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), LuckyInviteActivity.class);
        fragment.startActivity(intent);
    }
}
