/*
 * Selects the second option: it clears openEnabled, moves the select icon from initViews to
 * initData and shows hintView; JoinFunSubscriber later reads openEnabled and stores community type
 * "4" for this choice.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import selnotia.zhuanlingqian.R;

class JoinFunNoSelectListener implements View.OnClickListener {
    final SettingJoinFunActivity activity;

    JoinFunNoSelectListener(SettingJoinFunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openEnabled = false;
        this.activity.initViews.setImageResource(R.drawable.no_select);
        this.activity.initData.setImageResource(R.drawable.select);
        this.activity.hintView.setVisibility(View.VISIBLE);
    }
}
