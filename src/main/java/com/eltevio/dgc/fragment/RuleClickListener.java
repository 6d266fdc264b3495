/*
 * Opens the rules web page for the current channel in MoreInfoWebViewActivity, reading channelId
 * from the hosting TradePostActivity.
 */
package com.eltevio.dgc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltevio.dgc.activity.MoreInfoWebViewActivity;
import com.eltevio.dgc.activity.TradePostActivity;
import com.eltevio.dgc.util.UserHelper;

import selnotia.zhuanlingqian.R;

class RuleClickListener implements View.OnClickListener {
    final TradePostNextFragment fragment;

    RuleClickListener(TradePostNextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String channel_id = "";
        // The cast throws if the view's context is not a TradePostActivity; a toast is shown
        // instead and nothing is opened.
        try {
            channel_id = ((TradePostActivity) v.getContext()).channelId;
        } catch (Exception e) {
            fragment.showToast(fragment.getString(R.string.oc_start_activity_error));
            return;
        }
        Intent intent1 = new Intent();
        intent1.setClass(v.getContext(), MoreInfoWebViewActivity.class);
        Bundle data = new Bundle();
        // The page address carries the channel id and the app kind as query parameters. It is
        // packed with an empty title into a bundle sent under the "data" extra.
        data.putString("load_url", "http://wap.portal.example/help.php?act=dividedrules&channel_id=" + channel_id + "&app_kind=" + UserHelper.AppConfig.getInstance().getAppKind());
        data.putString("title", "");
        intent1.putExtra("data", data);
        fragment.startActivity(intent1);
    }
}
