/*
 * Binds the price field, the unit label and the three period choices, and gives each its listener
 * built with this activity. The price and the period live in package-private fields; this class
 * sends nothing itself.
 */
package com.eltevio.xiaonei.ocmain;

import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;

import selnotia.zhuanlingqian.R;

/**
 * The price of a paid community's membership and its period (week, month, year); next goes on
 * to creating the community.
 */
public class SettingShequnMemberPriceActivity extends BaseFragmentActivity {
    EditText priceEdit;
    TextView unitText;
    TextView weekText;
    TextView monthText;
    TextView yearText;
    /** 1 week, 2 month, 3 year. */
    String period = "2";

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_setting_shequn_member_price);
    }

    @Override
    protected void initViews() {
        priceEdit = (EditText) findViewById(R.id.et_activity_member_price);
        unitText = (TextView) findViewById(R.id.tv_activity_member_price_unit);
        weekText = (TextView) findViewById(R.id.tv_activity_member_price_week);
        monthText = (TextView) findViewById(R.id.tv_activity_member_price_month);
        yearText = (TextView) findViewById(R.id.tv_activity_member_price_year);
        findViewById(R.id.iv_activity_member_price_back).setOnClickListener(new MemberPriceFinishListener(this));
        // Each period view gets its own listener, and the next row gets a fifth; all of them share
        // this activity's fields.
        weekText.setOnClickListener(new MemberPriceWeekListener(this));
        monthText.setOnClickListener(new MemberPriceMonthListener(this));
        yearText.setOnClickListener(new MemberPriceYearListener(this));
        findViewById(R.id.tv_activity_member_price_next).setOnClickListener(new MemberPriceNextListener(this));
    }
}
