/*
 * Click handler that RecommendShareItemProvider attaches to a row's share layout; each click
 * starts CommunityDynamicActivity from the stored context with no extras, so every row opens the
 * same screen.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.dynamic.CommunityDynamicActivity;

class RecommendShareClickListener implements View.OnClickListener {
    final RecommendShareItemProvider owner;
    final Context context;

    RecommendShareClickListener(RecommendShareItemProvider owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    public void onClick(View v) {
        Intent intent=new Intent(context, CommunityDynamicActivity.class);
        context.startActivity(intent);

    }
}
