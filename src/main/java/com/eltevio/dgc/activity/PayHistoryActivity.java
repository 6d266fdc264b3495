/*
 * Asks the post service for the payments made to the post named by the "postId" extra and lists
 * each one as the payer's name and the amount on one row. The reply fills the list view from the
 * layout set in initContentView, so that layout must already be in place when the reply arrives.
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
import com.eltevio.dgc.entity.content.PayHistory;

import java.util.ArrayList;
import java.util.List;

import selnotia.zhuanlingqian.R;

/**
 * Who paid for the post the caller names by postId (plainest form), with the sums.
 */
public class PayHistoryActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_record_list);
        ((TextView) findViewById(R.id.tv_record_list_title)).setText(R.string.pay_history_title);
        findViewById(R.id.iv_record_list_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {
        // The request is bound to the screen's lifecycle, so no reply reaches a closed screen.
        ApiClient.getPostService().getPayList(getIntent().getStringExtra("postId"), 0, 50)
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<PayHistory>() {
                    @Override
                    public void onNext(PayHistory api) {
                        // A reply with ret false shows its message and leaves the list empty.
                        if (!api.isRet()) {
                            showToast(api.getMsg());
                            return;
                        }
                        List<String> names = new ArrayList<>();
                        for (PayHistory.Payment payment : api.getList()) {
                            // Two spaces separate the name from the amount. For example, payer
                            // "user1" with money 5 shows as "user1  5".
                            names.add(payment.getUser_name() + "  " + payment.getMoney());
                        }
                        ((ListView) findViewById(R.id.lv_record_list)).setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // A failure that arrives as an ApiException only toasts its error message,
                        // and the list stays empty.
                        showToast(e.getErrorMsg());
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
