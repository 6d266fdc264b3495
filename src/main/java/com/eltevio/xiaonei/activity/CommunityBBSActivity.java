/*
 * Shows the app kind's navigation channels as a plain text list and opens
 * SingularityDetailActivity with the tapped channel. The request is bound to the activity's
 * lifecycle, and the list is filled only when the server flags success.
 */
package com.eltevio.xiaonei.activity;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.SingularityDetailActivity;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.AppNavigationApi;
import com.eltevio.dgc.util.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import selnotia.zhuanlingqian.R;

/**
 * The community's category channels (plainest form); one opens its posts.
 */
public class CommunityBBSActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        // Reuses the record-list layout, giving it the community title and a back arrow that
        // finishes the screen.
        setContentView(R.layout.activity_record_list);
        ((TextView) findViewById(R.id.tv_record_list_title)).setText(R.string.community_bbs_title);
        findViewById(R.id.iv_record_list_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {
        ApiClient.getPostService().getAppNavigation(AppConfig.getInstance().getAppKind())
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<AppNavigationApi>() {
                    @Override
                    public void onNext(AppNavigationApi api) {
                        // A refused answer shows the server message and leaves the list empty.
                        if (!api.isRet()) {
                            showToast(api.getMsg());
                            return;
                        }
                        // Names follow the order of api.list, so a row's position indexes the same
                        // channel in the click handler; with three channels, tapping row 1 sends
                        // api.list.get(1) as "extra_data".
                        List<String> names = new ArrayList<>();
                        for (AppNavigationApi.NavigationType channel : api.list) {
                            names.add(channel.n_name);
                        }
                        ListView list = findViewById(R.id.lv_record_list);
                        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
                        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(getContext(), SingularityDetailActivity.class)
                                .putExtra("extra_data", api.list.get(position))));
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Errors show the exception's display message as a toast.
                        showToast(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
