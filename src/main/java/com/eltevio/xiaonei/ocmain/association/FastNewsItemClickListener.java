/*
 * Opens BeforeJoinRecommendAssociationActivity for a tapped news-flash line and passes that item's
 * app kind as the "shequn_app_kind" extra.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.widget.TextView;

import com.eltevio.dgc.entity.api.OCFastNewsApi;
import com.eltevio.xiaonei.ocmain.BeforeJoinRecommendAssociationActivity;
import com.eltevio.xiaonei.ocmain.view.MarqueeView;

class FastNewsItemClickListener implements MarqueeView.OnItemClickListener {
    final RecommendNewFragment fragment;
    FastNewsItemClickListener(RecommendNewFragment f){
        this.fragment = f;
    }
    @Override
    public void onItemClick(int position, TextView textView) {
        Intent intent = new Intent(fragment.getHostActivity(), BeforeJoinRecommendAssociationActivity.class);
        // position indexes fastNewsList, which FastNewsSubscriber fills in the same order as the
        // strings it gives the marquee, so line i matches entry i.
        intent.putExtra("shequn_app_kind", ((OCFastNewsApi.FastNews) fragment.fastNewsList.get(position)).getApp_kind());
        fragment.startActivity(intent);
    }
}
