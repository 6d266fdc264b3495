/*
 * Reads the paid order passed as the parcelable extra "pay_order_info" and puts its order number
 * and money into the screen's title text.
 */
package com.eltevio.dgc.activity.wallet;

import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.UnifiedOrderApi;

import selnotia.zhuanlingqian.R;

/**
 * Payment done (plainest form): the paid order's number and money.
 */
public class NewPaySuccessActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_plain_screen);
        // The caller must pass this extra, because the next statement reads its fields directly.
        UnifiedOrderApi order = getIntent().getParcelableExtra("pay_order_info");
        ((TextView) findViewById(R.id.tv_plain_screen_title)).setText(
                getString(R.string.pay_success_text, order.order_sn, String.valueOf(order.pay_money)));
    }
}
