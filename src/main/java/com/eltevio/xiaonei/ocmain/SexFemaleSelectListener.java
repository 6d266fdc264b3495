/*
 * Marks female as chosen: swaps the two selection images and sets isMale to false.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import selnotia.zhuanlingqian.R;

/*********************************
 * 选中女性图片
 */
class SexFemaleSelectListener implements View.OnClickListener {
    final SettingSexActivity activity;

    SexFemaleSelectListener(SettingSexActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.maleImage.setImageResource(R.drawable.no_select);
        activity.femaleImage.setImageResource(R.drawable.select);
        // This flag, not the images, is what SexModifySubscriber reads to store "female" after a
        // successful save.
        activity.isMale = false;
    }
}
