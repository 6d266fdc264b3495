package com.eltevio.dgc.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.SectionMemsApi;
import com.eltevio.dgc.util.UserHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The visitors of a post (extra kind_id, from "lbbs_post"), by name.
 */
public class VisitorInfoListActivity extends BaseFragmentActivity {
    ListView listView;

    @Override
    protected void initView() {
        listView = new ListView(this);
        setContentView(listView);
    }

    @Override
    protected void initData() {
        UserHelper.AppConfig config = UserHelper.AppConfig.getInstance();
        ApiClient.getApi().getPostVisitors(getIntent().getStringExtra("kind_id"), config.getLongitude(), config.getLatitude(), config.getAddress(), 0, 50)
                .compose(RxSchedulers.<SectionMemsApi>applySchedulers())
                .compose(this.<SectionMemsApi>bindToLifecycle())
                .subscribe(new ApiSubscriber<SectionMemsApi>() {
                    @Override
                    public void onNext(SectionMemsApi api) {
                        if (!api.isRet()) {
                            showToast(api.getMsg());
                            return;
                        }
                        List<String> names = new ArrayList<String>();
                        for (SectionMemsApi.Member member : api.list) {
                            names.add(member.user_name);
                        }
                        listView.setAdapter(new ArrayAdapter<String>(VisitorInfoListActivity.this, android.R.layout.simple_list_item_1, names));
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
