/*
 * Shows the user's balance as the only row of the record-list layout. loadData runs after
 * initContentView has set the layout, title and back button. It asks the pay service for the
 * account list, passing the app kind and the stored session udid and id. It then formats the
 * reply's balance into the me_balance string.
 */
package com.eltevio.dgc.activity.wallet;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.WalletApi;
import com.eltevio.dgc.util.config.AppConfig;

import java.util.Collections;

import selnotia.zhuanlingqian.R;

/**
 * The user's wallet (plainest form): its balance.
 */
public class WalletActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_record_list);
        ((TextView) findViewById(R.id.tv_record_list_title)).setText(R.string.me_wallet);
        findViewById(R.id.iv_record_list_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {
        // bindToLifecycle drops a reply that arrives after the screen is destroyed, so the
        // handlers below never run on a finished screen.
        ApiClient.getPayService().accountList(AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getSessionUdid(), AppConfig.getInstance().getSessionId())
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<WalletApi>() {
                    @Override
                    public void onNext(WalletApi api) {
                        // On a refused request only a toast appears and the list stays empty. On
                        // success, the single row replaces any adapter that was set before.
                        if (!api.isRet()) {
                            showToast(api.getMsg());
                            return;
                        }
                        ((ListView) findViewById(R.id.lv_record_list)).setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,
                                Collections.singletonList(getString(R.string.me_balance, api.getBalance()))));
                    }

                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
