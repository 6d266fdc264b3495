/*
 * Handles taps on the menu entries of the mine screen. Without a stored session id, every tap
 * opens the login screen. Otherwise it builds an intent carrying the current uid as "to_uid",
 * picks the target activity from the item's type code and starts it.
 */
package com.eltevio.xiaonei.discover.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.eltevio.dgc.activity.LoginActivity;
import com.eltevio.dgc.activity.LuckyInviteActivity;
import com.eltevio.dgc.activity.SettingActivity;
import com.eltevio.dgc.activity.SettingMemConditionActivity;
import com.eltevio.dgc.activity.VipPageActivity;
import com.eltevio.dgc.activity.wallet.WalletActivity;
import com.eltevio.dgc.channel.date.OrderActivity;
import com.eltevio.dgc.fragment.chat.FriendMsgActivity;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.xiaonei.occoin.DiscoverNewActivity;
import com.eltevio.xiaonei.occoin.TasksActivity;

import selnotia.zhuanlingqian.R;

class MenuClickListener implements View.OnClickListener {
    final NormalItemAdapter adapter;
    final MeMenuItem item;

    MenuClickListener(NormalItemAdapter adapter, MeMenuItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // An empty or null session id means the user is signed out, so no menu target opens until
        // they log in.
        if (TextUtils.isEmpty(AppConfig.getInstance().getSessionId())) {
            v.getContext().startActivity(new Intent(v.getContext(), LoginActivity.class));
        } else {
            Intent intent = new Intent();
            intent.putExtra("to_uid", AppConfig.getInstance().getUid());
            switch (item.type) {
                case 1:
                    // For the membership entry, an apply status of -2 or 0 leads to the
                    // membership-condition screen. Any other status opens the VIP page, with
                    // "open" set to 1 when the VIP state is 0 and to 2 otherwise. For example,
                    // status 1 with VIP state 0 opens VipPageActivity with open=1.
                    int apply_v_status = AppConfig.getInstance().getApplyVStatus();
                    if (apply_v_status == -2 || apply_v_status == 0) {
                        intent.setClass(v.getContext(), SettingMemConditionActivity.class);
                    } else {
                        if (AppConfig.getInstance().getVipState() == 0) {
                            intent.putExtra("open", 1);
                        } else {
                            intent.putExtra("open", 2);
                        }
                        intent.setClass(v.getContext(), VipPageActivity.class);
                    }
                    break;
                case 2:
                    intent.setClass(v.getContext(), WalletActivity.class);
                    break;
                case 3:
                    intent.putExtra("unRead", 0);
                    intent.setClass(v.getContext(), OrderActivity.class);
                    break;
                case 4:
                    // Feedback opens a chat with the admin uid. If that uid has not been loaded,
                    // the user is told to restart the app and no screen starts.
                    if (AppConfig.getInstance().getAdminUid() == null) {
                        Toast.makeText(v.getContext(), "请重启app获取app管理员信息！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    intent.putExtra("uid", AppConfig.getInstance().getAdminUid());
                    intent.putExtra("tx_id", "67629745");
                    intent.putExtra("name", v.getContext().getString(R.string.xn_feedback_to_the_administrator));
                    intent.setClass(v.getContext(), FriendMsgActivity.class);
                    break;
                case 5:
                    intent.setClass(v.getContext(), SettingActivity.class);
                    break;
                case 6:
                    intent.setClass(v.getContext(), LuckyInviteActivity.class);
                    break;
                case 7:
                    intent.setClass(v.getContext(), DiscoverNewActivity.class);
                    break;
                case 8:
                    intent.setClass(v.getContext(), TasksActivity.class);
                    break;
            }
            v.getContext().startActivity(intent);
        }
    }
}
