/*
 * Lists the movements of one currency in the user's account, using the record-list layout shared
 * with other screens. initContentView sets the layout, title and back button before onCreate calls
 * loadData. loadData asks the pay service for the entries of the currency named by the
 * "currency_id" and "currency_type" extras, together with the app kind. It shows each returned
 * item's toString() as one row of a plain list.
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
import com.eltevio.dgc.entity.api.PointsDetailsApi;
import com.eltevio.dgc.util.config.AppConfig;

import selnotia.zhuanlingqian.R;

/**
 * The movements of one currency (`currency_id`, `currency_type`) in the user's account,
 * plainest form.
 */
public class PointsDetailsActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_record_list);
        ((TextView) findViewById(R.id.tv_record_list_title)).setText(R.string.points_details_title);
        findViewById(R.id.iv_record_list_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {
        // Offset 0 and count 50 request only the first 50 entries; there is no paging.
        // bindToLifecycle drops a reply that arrives after the screen is destroyed.
        ApiClient.getPayService().currencyDetailedList(AppConfig.getInstance().getAppKind(), getIntent().getStringExtra("currency_id"),
                getIntent().getStringExtra("currency_type"), 0, 50)
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<PointsDetailsApi>() {
                    @Override
                    public void onNext(PointsDetailsApi api) {
                        // When the request is refused, the server's message is shown and the list
                        // stays empty.
                        if (!api.isRet()) {
                            showToast(api.getMsg());
                            return;
                        }
                        ((ListView) findViewById(R.id.lv_record_list)).setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, api.getList()));
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Errors show getDisplayMessage, unlike the visitor list, which shows
                        // getErrorMsg.
                        showToast(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
