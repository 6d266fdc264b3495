/*
 * On click, asks the activity to save the chosen class and labels.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

/*****************************
 * 保存社群类别的点击监听
 */
class ShequnClassNextListener implements View.OnClickListener {
    final SettingShequnClassAndLabelsActivity activity;

    ShequnClassNextListener(SettingShequnClassAndLabelsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.saveClassAndLabels();
    }
}
