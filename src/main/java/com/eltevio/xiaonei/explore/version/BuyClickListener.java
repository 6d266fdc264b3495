/*
 * Starts a purchase of the shown good. Once its details are loaded and the user is signed in, it
 * builds an order from the good and the stored user data and opens the payment page with it.
 */
package com.eltevio.xiaonei.explore.version;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.PayDetailPageActivity;
import com.eltevio.dgc.entity.api.UnifiedOrderInfoApi;
import com.eltevio.dgc.util.UserHelper;

/**
 * Buys the good: a signed-in user goes to the payment page with an order for its price.
 */
class BuyClickListener implements View.OnClickListener {
    final ExploreCommodityDetailsActivity activity;

    BuyClickListener(ExploreCommodityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No details yet, or needLogin returning true, ends the tap with no order built; needLogin
        // receives an empty Intent.
        if (activity.commodityDetails == null || activity.needLogin(new Intent())) {
            return;
        }
        UserHelper.AppConfig config = UserHelper.AppConfig.getInstance();
        // Arguments in order: type 8, the good's post id and price, the user's uid, the good's
        // phone_uid and gs_id, then the user's phone, name and address.
        UnifiedOrderInfoApi order = new UnifiedOrderInfoApi(8, activity.commodityDetails.getPost_id(), activity.commodityDetails.getPrice(),
                config.getUid(), activity.commodityDetails.getPhone_uid(), activity.commodityDetails.getGs_id(),
                config.getPhone(), config.getUserName(), config.getAddress());
        activity.startActivity(new Intent(activity, PayDetailPageActivity.class).putExtra("current_trade_inof", order));
    }
}
