/*
 * Row click listener for evaluations: it starts the commodity detail activity from the adapter's
 * context and passes the evaluated goods id as an extra. A new one is built on each bind, holding
 * the evaluation that row shows.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.PersonalCommodityEvaluateApi;
import com.eltevio.xiaonei.explore.version.ExploreCommodityDetailsActivity;

class EvaluateClickListener implements View.OnClickListener {
    final EvaluateAdapter adapter;
    final PersonalCommodityEvaluateApi.PersonalCommodityEvaluates evaluate;

    EvaluateClickListener(EvaluateAdapter adapter, PersonalCommodityEvaluateApi.PersonalCommodityEvaluates evaluate) {
        this.adapter = adapter;
        this.evaluate = evaluate;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ExploreCommodityDetailsActivity.class);
        intent.putExtra("good_id_explorecommoditydetailsactivity", evaluate.getGs_id());
        adapter.context.startActivity(intent);
    }
}
