/*
 * On click, asks the activity to add a label.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

/******************************
 * 添加标签的点击监听
 */
class ShequnClassSaveListener implements View.OnClickListener {
    final SettingShequnClassAndLabelsActivity activity;

    ShequnClassSaveListener(SettingShequnClassAndLabelsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.addLabel();
    }
}
