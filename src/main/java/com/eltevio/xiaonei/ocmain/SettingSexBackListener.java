/*
 * Click handler whose only action is asking SettingSexActivity to save the chosen sex.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

/********************************
 * 保存性别
 */
class SettingSexBackListener implements View.OnClickListener {
    final SettingSexActivity activity;

    SettingSexBackListener(SettingSexActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.saveSex();
    }
}
