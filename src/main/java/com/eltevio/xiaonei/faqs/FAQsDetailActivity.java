/*
 * Shows one question fetched by the id in the "extra_data" extra, reusing the record-list layout.
 * initContentView sets the title and back button. loadData then requests the detail and fills the
 * list with three plain rows, or shows a toast when the question is missing or the request fails.
 */
package com.eltevio.xiaonei.faqs;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;

import java.util.Arrays;

import selnotia.zhuanlingqian.R;

/**
 * One question (its id in `extra_data`), plainest form: the asker, the question and how many
 * answers it has.
 */
public class FAQsDetailActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_record_list);
        ((TextView) findViewById(R.id.tv_record_list_title)).setText(R.string.faqs_detail_title);
        findViewById(R.id.iv_record_list_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {
        // The id comes from FAQsItemBinder's intent; bindToLifecycle ends the subscription if the
        // screen's lifecycle ends before the result arrives.
        ApiClient.getPostService().getQaDetail(getIntent().getStringExtra("extra_data"))
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(faq -> {
                    // A response without qa_id counts as not found and leaves the list empty.
                    if (faq.qa_id == null) {
                        showToast(getString(R.string.faqs_missing));
                        return;
                    }
                    ((ListView) findViewById(R.id.lv_record_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                            Arrays.asList(faq.user_name, faq.content, getString(R.string.faqs_answers, faq.answer_num))));
                }, e -> showToast(e.getMessage()));
    }
}
