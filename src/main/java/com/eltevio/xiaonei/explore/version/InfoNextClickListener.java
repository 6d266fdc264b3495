/*
 * Validates the commodity info form and moves on to the description screen. Title, price and count
 * are checked in that order, and the first one that is empty after trimming gets a toast. At least
 * one uploaded picture id is also required. On success the trimmed values and the picture ids are
 * written to the commodity, which is passed on as the "commodity" extra.
 */
package com.eltevio.xiaonei.explore.version;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class InfoNextClickListener implements View.OnClickListener {

    final ExplorePublishCommodityInfoActivity activity;

    InfoNextClickListener(ExplorePublishCommodityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.titleEdit.getText().toString().trim())) {
            activity.showToast("请输入产品标题！");
        } else if (TextUtils.isEmpty(activity.priceEdit.getText().toString().trim())) {
            activity.showToast("请输入产品价格！");
        } else if (TextUtils.isEmpty(activity.numEdit.getText().toString().trim())) {
            activity.showToast("请输入产品数量！");
        } else if (activity.picIds.size() <= 0) {
            activity.showToast("请上传产品封面和预览图！");
        } else {
            activity.commodity.setTitle(activity.titleEdit.getText().toString().trim());
            activity.commodity.setPrice(activity.priceEdit.getText().toString().trim());
            activity.commodity.setNum(activity.numEdit.getText().toString().trim());
            // The cover is always the first uploaded id, e.g. ids a and b give "[img:a]", so
            // changing the order of picIds changes the cover.
            activity.commodity.setImg_ids("[img:" + activity.picIds.get(0) + "]");
            String imgList = "";
            // All pictures are joined with no separator, e.g. two ids give "[img:a][img:b]".
            for (String picId : activity.picIds) {
                imgList += "[img:" + picId + "]";
            }
            activity.commodity.setImg(imgList);
            Intent intent = new Intent(activity.getContext(), ExplorePublishCommodityDescActivity.class);
            intent.putExtra("commodity", activity.commodity);
            activity.startActivity(intent);
        }
    }
}
