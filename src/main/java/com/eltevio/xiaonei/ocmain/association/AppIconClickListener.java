/*
 * On each click, starts the community page for the app kind that AppConfig holds at that moment,
 * launched from the fragment.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.xiaonei.ocmain.BeforeJoinRecommendAssociationActivity;

/**
 * The community's icon on the message tab opens the community's own page.
 */
class AppIconClickListener implements View.OnClickListener {
    final ShequnNoticeFragment fragment;

    AppIconClickListener(ShequnNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // from_other is set to true on every launch from this listener.
        fragment.startActivity(new Intent(v.getContext(), BeforeJoinRecommendAssociationActivity.class)
                .putExtra("shequn_app_kind", AppConfig.getInstance().getAppKind())
                .putExtra("from_other", true));
    }
}
