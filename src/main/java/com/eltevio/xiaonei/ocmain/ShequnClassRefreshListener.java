/*
 * On click, asks the activity to load hot labels again.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

/************************************
 * 刷新点击监听
 */
class ShequnClassRefreshListener implements View.OnClickListener {
    final SettingShequnClassAndLabelsActivity activity;

    ShequnClassRefreshListener(SettingShequnClassAndLabelsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.loadHotLabels();
    }
}
