/*
 * Closes the community class and labels screen on click.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

/**********************************
 * 返回按钮的点击监听
 */
class ShequnClassBackListener implements View.OnClickListener {
    final SettingShequnClassAndLabelsActivity activity;

    ShequnClassBackListener(SettingShequnClassAndLabelsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.finish();
    }
}
