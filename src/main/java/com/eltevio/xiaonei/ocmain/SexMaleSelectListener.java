/*
 * Marks male as chosen: swaps the two selection images and sets isMale to true.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import selnotia.zhuanlingqian.R;

/*********************************
 * 选中男性图片
 */
class SexMaleSelectListener implements View.OnClickListener {
    final SettingSexActivity activity;

    SexMaleSelectListener(SettingSexActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.maleImage.setImageResource(R.drawable.select);
        activity.femaleImage.setImageResource(R.drawable.no_select);
        // This flag, not the images, is what SexModifySubscriber reads to store "male" after a
        // successful save.
        activity.isMale = true;
    }
}
