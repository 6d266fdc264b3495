/*
 * Validates the entered member price. If it is valid, opens the group creation screen with the
 * paid-membership type, the chosen period code and the price, then closes this screen. Otherwise
 * it shows a toast and stays.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import selnotia.zhuanlingqian.R;

class MemberPriceNextListener implements View.OnClickListener {
    final SettingShequnMemberPriceActivity activity;

    MemberPriceNextListener(SettingShequnMemberPriceActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(View view) {
        // The text is trimmed before each check, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(activity.priceEdit.getText().toString().trim())) {
            activity.showToast("请输入会员价格！");
        } else if (!isPriceInRange(activity.priceEdit.getText().toString().trim())) {
            activity.showToast("会员价格输入有误！(不在范围内)");
        } else {
            Intent intent = new Intent(activity, CreateAssociationActivity.class);
            intent.putExtra("shequn_type_info", "付费会员可进入");
            intent.putExtra("shequn_type", "6");
            intent.putExtra("vip_times", activity.period);
            // The trimmed text is forwarded, not the parsed int. So "050" passes validation as 50
            // but is sent as "050".
            intent.putExtra("money", activity.priceEdit.getText().toString().trim());
            activity.startActivity(intent);
            activity.finish();
            // The slide-in-from-right transition is applied after finish.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    // Input that is not a valid int counts as out of range
    private static boolean isPriceInRange(String text) {
        // Bounds are inclusive: 2 and 5000 pass, 1 and 5001 fail. A number too large for int also
        // fails through NumberFormatException.
        try {
            int price = Integer.parseInt(text);
            return price >= 2 && price <= 5000;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
