package com.eltevio.dgc.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.SectionMemsApi;
import com.eltevio.dgc.util.UserHelper.AppConfig;

/**
 * The visitors of a post ("from" lbbs_post; "kind_id" holds the post's id), by name.
 */
public class VisitorInfoListActivity extends BaseFragmentActivity {
    ListView listView;

    @Override
    protected void initContentView() {
        listView = new ListView(this);
        setContentView(listView);
        ApiClient.getService().getPostVisitors(getIntent().getStringExtra("kind_id"), AppConfig.getInstance().getLongitude(),
                AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getCity(), 0, 15)
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(api -> show(api), e -> showToast(e.getMessage()));
    }

    void show(SectionMemsApi api) {
        if (!api.isRet()) {
            showToast(api.getMsg());
            return;
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, api.getNames()));
    }
}
