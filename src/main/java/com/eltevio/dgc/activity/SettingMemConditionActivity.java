/*
 * Fetches the membership configuration for the current app kind and shows three rows: money, VIP
 * times and discount, each through its own string template. The reply fills the list view from the
 * layout set in initContentView, so that layout must already be in place.
 */
package com.eltevio.dgc.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.VipConfigApi;
import com.eltevio.dgc.util.config.AppConfig;

import java.util.Arrays;

import selnotia.zhuanlingqian.R;

/**
 * The community's membership terms (plainest form): price, times and discount.
 */
public class SettingMemConditionActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_record_list);
        ((TextView) findViewById(R.id.tv_record_list_title)).setText(R.string.me_member_condition);
        findViewById(R.id.iv_record_list_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {
        // The request is bound to the screen's lifecycle, so no reply reaches a closed screen.
        ApiClient.getApiService().getVipConfig(AppConfig.getInstance().getAppKind())
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<VipConfigApi>() {
                    @Override
                    public void onNext(VipConfigApi api) {
                        // A reply with ret false or without info shows its message and leaves the
                        // list empty. For example, ret true with a null info still only shows a
                        // toast.
                        if (!api.isRet() || api.getInfo() == null) {
                            showToast(api.getMsg());
                            return;
                        }
                        // The discount is turned into text with String.valueOf before formatting,
                        // while money and times are passed to their templates as they come.
                        VipConfigApi.VipInfo info = api.getInfo();
                        ((ListView) findViewById(R.id.lv_record_list)).setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,
                                Arrays.asList(getString(R.string.me_member_money, info.getMoney()), getString(R.string.me_member_times, info.getVip_times()),
                                        getString(R.string.me_member_discount, String.valueOf(info.getVip_discount())))));
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // A failure only toasts the exception's display message.
                        showToast(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
