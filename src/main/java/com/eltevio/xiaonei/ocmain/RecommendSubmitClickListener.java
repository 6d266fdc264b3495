/*
 * Joins all recommended communities on click by concatenating every entry's app_kind into one
 * string and passing it to activity.joinAssociation.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import com.eltevio.dgc.entity.api.RecommendShequnListApi;
import com.waychel.tools.log.Logger;

/*****************************
 * 加入全部推荐社群的点击事件
 */
class RecommendSubmitClickListener implements View.OnClickListener {
    final SettingPersonalRecommendAssociationActivity activity;

    RecommendSubmitClickListener(SettingPersonalRecommendAssociationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        String apps = "";
        for(RecommendShequnListApi.RecommendShequn app : activity.recommendations){
            // Each kind is followed by a comma, so kinds 3 and 7 give "3,7,"; an empty list sends
            // "".
            apps+=app.getApp_kind()+",";
        }
        Logger.log(apps);
        activity.joinAssociation(apps);
    }
}
