package com.eltevio.dgc.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.content.PayHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Who bought a paid post (extra postId) and what they paid.
 */
public class PayHistoryActivity extends BaseFragmentActivity {
    ListView listView;

    @Override
    protected void initView() {
        listView = new ListView(this);
        setContentView(listView);
    }

    @Override
    protected void initData() {
        ApiClient.getPostService().getPayList(getIntent().getStringExtra("postId"), 0, 50)
                .compose(RxSchedulers.<PayHistory>applySchedulers())
                .compose(this.<PayHistory>bindToLifecycle())
                .subscribe(new ApiSubscriber<PayHistory>() {
                    @Override
                    public void onNext(PayHistory api) {
                        if (!api.isRet()) {
                            showToast(api.getMsg());
                            return;
                        }
                        List<String> rows = new ArrayList<String>();
                        for (PayHistory.Payment payment : api.list) {
                            rows.add(payment.user_name + "  " + payment.pay_value);
                        }
                        listView.setAdapter(new ArrayAdapter<String>(PayHistoryActivity.this, android.R.layout.simple_list_item_1, rows));
                    }

                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getErrorMsg());
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
