/*
 * Click handler for the description screen's next step: after the login and send checks it stores
 * the entered content on the commodity and opens the tag screen, passing the commodity as the
 * "commodity" extra.
 */
package com.eltevio.xiaonei.explore.version;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class DescNextClickListener implements View.OnClickListener {

    final ExplorePublishCommodityDescActivity activity;

    DescNextClickListener(ExplorePublishCommodityDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 检查登陆
        Intent intent2tag = new Intent();
        // needLogin returning true means the user is not logged in and the flow stops.
        if (activity.needLogin(intent2tag)) {
            return;
        }
        // When canSend is false the click is dropped with no toast.
        if (!activity.canSend) {
            return;
        }
        // This runs before the empty-content check, so it is called even when the content turns
        // out empty.
        activity.checkUploadsThenSend();
        if (TextUtils.isEmpty(activity.content)) {
            activity.showToast("请输入产品/服务描述！");
        } else {
            activity.commodity.setContent(activity.content);
            Intent intent = new Intent(activity.getContext(), ExplorePublishCommodityTagActivity.class);
            intent.putExtra("commodity", activity.commodity);
            activity.startActivity(intent);
        }
    }
}
