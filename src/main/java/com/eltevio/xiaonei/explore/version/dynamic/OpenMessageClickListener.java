/*
 * Click handler that opens ExploreMessageActivity with the fragment's host context, starting it
 * through the fragment without extras.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.explore.version.ExploreMessageActivity;

class OpenMessageClickListener implements View.OnClickListener {
    final ExploreDynamicFragment fragment;

    OpenMessageClickListener(ExploreDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getHostContext(), ExploreMessageActivity.class);
        fragment.startActivity(intent);
    }
}
