/*
 * Loads and saves the members' area settings of the current community, identified by AppConfig's
 * app kind. loadData fetches the stored config and fills the price field, the period spinner and
 * the discount field. The save button validates the fields, sends them back, and closes the screen
 * once the server accepts. Both calls are bound to the screen's lifecycle, so a reply that arrives
 * after the screen ends is not delivered.
 */
package com.eltevio.xiaonei.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Spinner;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.SettingVipApi;
import com.eltevio.dgc.entity.api.VipConfigApi;
import com.eltevio.dgc.util.UserHelper.AppConfig;

import rx.Subscriber;
import selnotia.zhuanlingqian.R;

/**
 * The members' area settings of the community: the membership's price, its period (the
 * vip_times codes 0-5: permanent, year, month, week, day, hour) and the members' discount, as
 * vip_getconfig answers them back.
 */
public class VipAreaSettingActivity extends BaseFragmentActivity {
    private EditText moneyEdit;
    private Spinner timesSpinner;
    private EditText discountEdit;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_vip_area_setting);
        moneyEdit = (EditText) findViewById(R.id.et_vip_setting_money);
        timesSpinner = (Spinner) findViewById(R.id.sp_vip_setting_times);
        discountEdit = (EditText) findViewById(R.id.et_vip_setting_discount);
        findViewById(R.id.tv_vip_setting_save).setOnClickListener(v -> save());
    }

    @Override
    protected void loadData() {
        ApiClient.getApiService().getVipConfig(AppConfig.getInstance().getAppKind())
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new Subscriber<VipConfigApi>() {
                    @Override
                    public void onNext(VipConfigApi config) {
                        // On a failed reply the fields keep whatever they held and nothing is
                        // shown.
                        if (config.isRet()) {
                            moneyEdit.setText(config.getInfo().getMoney());
                            // The period code is used directly as the spinner position, so the
                            // spinner's items must be in code order.
                            timesSpinner.setSelection(config.getInfo().getVip_times());
                            // The discount arrives as a number and is shown as text, e.g. 0.8
                            // becomes "0.8".
                            discountEdit.setText(String.valueOf(config.getInfo().getVip_discount()));
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage());
                    }
                });
    }

    private void save() {
        String money = moneyEdit.getText().toString().trim();
        double discount;
        try {
            discount = Double.parseDouble(discountEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Unparsable text becomes -1, so it fails the range test below like any other invalid
            // discount.
            discount = -1;
        }
        // Valid input is a non-empty price and a discount in (0, 1]: 0.85 and 1 pass, while 0 and
        // 1.5 are refused.
        if (TextUtils.isEmpty(money) || discount <= 0 || discount > 1) {
            showToast(getString(R.string.vip_setting_invalid));
            return;
        }
        // The spinner position goes out as the period code, and the price goes out as trimmed,
        // unparsed text.
        ApiClient.getApiService().setVipConfig(AppConfig.getInstance().getAppKind(), timesSpinner.getSelectedItemPosition(), money, discount)
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new Subscriber<SettingVipApi>() {
                    @Override
                    public void onNext(SettingVipApi result) {
                        showToast(result.getMsg());
                        // The server's message is shown either way, and only acceptance closes the
                        // screen.
                        if (result.isRet()) {
                            finish();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage());
                    }
                });
    }
}
