package com.eltevio.dgc.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.content.PayHistory;

/**
 * Who paid for a post ("postId"): each payer's name and amount.
 */
public class PayHistoryActivity extends BaseFragmentActivity {
    ListView listView;

    @Override
    protected void initContentView() {
        listView = new ListView(this);
        setContentView(listView);
        ApiClient.getPostService().getPayList(getIntent().getStringExtra("postId"), 0, 15)
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(api -> show(api), e -> showToast(e.getMessage()));
    }

    void show(PayHistory api) {
        if (!api.isRet()) {
            showToast(api.getMsg());
            return;
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, api.getRows()));
    }
}
