/*
 * Shows the name, phone and auth name of the LoginAutoApi passed as "user_info_data", one per row,
 * in a read-only list.
 */
package com.eltevio.dgc.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.LoginAutoApi;

import java.util.ArrayList;
import java.util.List;

import selnotia.zhuanlingqian.R;

/**
 * The signed-in user's details that the "me" page hands over in `user_info_data` (plainest form).
 */
public class PersonalInfoActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_record_list);
        ((TextView) findViewById(R.id.tv_record_list_title)).setText(R.string.me_edit);
        findViewById(R.id.iv_record_list_back).setOnClickListener(v -> finish());
        LoginAutoApi info = (LoginAutoApi) getIntent().getSerializableExtra("user_info_data");
        List<String> rows = new ArrayList<>();
        // Null values are dropped, so there may be fewer than three rows and a row's position does
        // not fix its field. For example, with no phone, the auth name sits in the second row.
        for (String value : new String[]{info.getName(), info.getPhone(), info.getAuth_name()}) {
            if (value != null) {
                rows.add(value);
            }
        }
        ((ListView) findViewById(R.id.lv_record_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
