/*
 * Click handler that decides where the user goes. With no login token it opens LoginActivity. With
 * a token it opens a chat with the post's owner, unless that owner is the current user, in which
 * case it shows a toast and starts nothing.
 */
package com.eltevio.xiaonei.explore.version;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.eltevio.dgc.activity.LoginActivity;
import com.eltevio.dgc.fragment.chat.FriendMsgActivity;
import com.eltevio.dgc.util.UserHelper.AppConfig;

import selnotia.zhuanlingqian.R;

/**
 * 联系商家按钮
 */
class ContactSellerListener implements View.OnClickListener {

    final ExploreCommodityDetailsActivity activity;

    ContactSellerListener(ExploreCommodityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // An empty or null token counts as logged out, so the shared startActivity call below
        // opens the login screen.
        if (TextUtils.isEmpty(AppConfig.getInstance().getToken())) {
            intent.setClass(activity.getActivityContext(), LoginActivity.class);
        } else {
            if (!activity.commodityDetails.getPhone_uid()
                    .equals(AppConfig.getInstance().getUid())) {// 不能联系自己
                intent.setClass(activity.getActivityContext(), FriendMsgActivity.class);
                intent.putExtra("uid", activity.commodityDetails.getPhone_uid());
                // The uid comes from the commodity details, but the name and tx_id come from the
                // activity's personalMainApi.
                intent.putExtra("name", activity.personalMainApi.getName());
                intent.putExtra("tx_id", activity.personalMainApi.getTx_id());
            } else {
                Toast.makeText(activity.getActivityContext(),
                        activity.getString(R.string.oc_tip_not_contact_myself),
                        Toast.LENGTH_SHORT).show();
                // Returning here skips startActivity, which would otherwise launch an Intent that
                // has no target class.
                return;
            }
        }
        activity.startActivity(intent);
    }
}
