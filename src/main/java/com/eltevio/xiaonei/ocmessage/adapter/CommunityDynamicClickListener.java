/*
 * Click handler that opens CommunityDynamicActivity with a plain Intent, started from the Context
 * captured at construction rather than from the clicked view's own Context.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.dynamic.CommunityDynamicActivity;

class CommunityDynamicClickListener implements View.OnClickListener {
    final RecommendShareView owner;
    final Context context;

    CommunityDynamicClickListener(RecommendShareView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, CommunityDynamicActivity.class));
    }
}
