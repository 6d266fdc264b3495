/*
 * Opens BeforeJoinRecommendAssociationActivity for the tapped recommended community, using the
 * adapter's saved context.
 */
package com.eltevio.xiaonei.ocmain.discover;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.RecommendShequnListApi;
import com.eltevio.xiaonei.ocmain.BeforeJoinRecommendAssociationActivity;

class RecommendShequnClickListener implements View.OnClickListener{
    final RecommendShequnListApi.RecommendShequn shequn;
    final RecommendShequnAdapter outer;
    RecommendShequnClickListener(RecommendShequnAdapter o,RecommendShequnListApi.RecommendShequn s){
        this.outer=o;
        this.shequn=s;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.context, BeforeJoinRecommendAssociationActivity.class);
        // This is the same extra key that JoinSubscriber uses, so the activity receives the app
        // kind whichever path starts it. No join request is made here.
        intent.putExtra("shequn_app_kind",shequn.getApp_kind());
        outer.context.startActivity(intent);
    }
}
