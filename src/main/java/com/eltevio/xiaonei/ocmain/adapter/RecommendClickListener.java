/*
 * Opens the join page for a recommended association. It passes the app kind of the item the row
 * was bound to as the "shequn_app_kind" extra, the same extra name that BannerClickListener and
 * JoinAssociationCallback use.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.RecommendShequnListApi;
import com.eltevio.xiaonei.ocmain.BeforeJoinRecommendAssociationActivity;

class RecommendClickListener implements View.OnClickListener {

    final RecommendListAdapter adapter;
    final RecommendShequnListApi.RecommendShequn shequn;

    RecommendClickListener(RecommendListAdapter adapter, RecommendShequnListApi.RecommendShequn shequn) {
        this.adapter = adapter;
        this.shequn = shequn;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, BeforeJoinRecommendAssociationActivity.class);
        intent.putExtra("shequn_app_kind", shequn.getApp_kind());
        adapter.context.startActivity(intent);
    }

}
