/*
 * Selects the first option: it sets openEnabled, marks initViews selected and initData unselected
 * and hides hintView, which leads JoinFunSubscriber to store community type "2".
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import selnotia.zhuanlingqian.R;

class JoinFunSelectListener implements View.OnClickListener {
    final SettingJoinFunActivity activity;

    JoinFunSelectListener(SettingJoinFunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openEnabled = true;
        this.activity.initViews.setImageResource(R.drawable.select);
        this.activity.initData.setImageResource(R.drawable.no_select);
        this.activity.hintView.setVisibility(View.GONE);
    }
}
