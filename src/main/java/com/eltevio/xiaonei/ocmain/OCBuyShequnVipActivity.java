package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.PayDetailPageActivity;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.UnifiedOrderInfoApi;

import selnotia.zhuanlingqian.R;

/**
 * Becoming a member of a paying community: its price, period and what members get; opening the
 * membership goes to the payment screen with the community's session.
 */
public class OCBuyShequnVipActivity extends BaseFragmentActivity {
    EditText priceEdit;
    TextView vipPriceText;
    TextView openText;
    TextView vipIntroText;
    /**
     * These are null and 0 until set. openVip sends whatever they hold when it is tapped.
     */
    String vipPrice;
    int periodIndex;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_oc_buy_shequn_vip);
    }

    @Override
    protected void initViews() {
        priceEdit = (EditText) findViewById(R.id.et_oc_buy_shequn_vip_period);
        vipPriceText = (TextView) findViewById(R.id.tv_oc_buy_shequn_vip_price);
        openText = (TextView) findViewById(R.id.tv_oc_buy_shequn_vip_open);
        vipIntroText = (TextView) findViewById(R.id.tv_oc_buy_shequn_vip_intro);
        // The period field reacts through BuyVipTouchListener, which is given this screen.
        priceEdit.setOnTouchListener(new BuyVipTouchListener(this));
        findViewById(R.id.iv_oc_buy_shequn_vip_back).setOnClickListener(v -> finish());
        openText.setOnClickListener(v -> openVip());
    }

    @Override
    protected void loadData() {
        // The community kind from the caller chooses which membership config is loaded.
        ApiClient.getApiService().getVipConfig(getIntent().getStringExtra("app_kind_OCBuyShequnVipActivity"))
                .compose(RxSchedulers.applySchedulers()).compose(bindLifecycle()).subscribe(new VipConfigSubscriber(this));
    }

    /** The payment screen (named, so that this screen does not build it) makes the order and takes the pay. */
    private void openVip() {
        Intent intent = new Intent(this, PayDetailPageActivity.class);
        // Each extra is copied from this screen's key to the payment screen's key. A missing one
        // passes on as null.
        intent.putExtra("isfrom_OCBuyShequnVipActivity", true);
        intent.putExtra("s_id_PayDetailPageActivity", getIntent().getStringExtra("s_id_OCBuyShequnVipActivity"));
        intent.putExtra("uid_PayDetailPageActivity", getIntent().getStringExtra("uid_OCBuyShequnVipActivity"));
        intent.putExtra("app_kind_PayDetailPageActivity", getIntent().getStringExtra("app_kind_OCBuyShequnVipActivity"));
        // trade type 4: a membership (升级VIP) at the loaded price, for the loaded period
        intent.putExtra("current_trade_inof", new UnifiedOrderInfoApi(4, vipPrice, String.valueOf(periodIndex)));
        startActivity(intent);
    }
}
