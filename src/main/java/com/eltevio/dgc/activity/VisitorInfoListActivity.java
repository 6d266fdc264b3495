/*
 * Shows, in a plain list, the user names of the visitors the server returns for the id passed as
 * the "kind_id" extra. The base screen's onCreate calls initContentView first, which sets up the
 * shared record-list layout, its title and its back button. It then calls loadData, which sends
 * the stored longitude, latitude and address with the request and fills the list from the reply.
 * Any failure becomes a toast.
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
import com.eltevio.dgc.entity.api.SectionMemsApi;
import com.eltevio.dgc.util.UserHelper.AppConfig;

import java.util.ArrayList;
import java.util.List;

import selnotia.zhuanlingqian.R;

/**
 * The visitors of what the caller names (plainest form): kind_id is the post's id when from is
 * "lbbs_post".
 */
public class VisitorInfoListActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_record_list);
        ((TextView) findViewById(R.id.tv_record_list_title)).setText(R.string.visitor_list_title);
        findViewById(R.id.iv_record_list_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {
        AppConfig config = AppConfig.getInstance();
        // Offset 0 and count 50 ask for only the first 50 visitors; there is no paging. Because of
        // bindToLifecycle, a reply that arrives after the screen is destroyed is not delivered.
        ApiClient.getApiService().getPostVisitors(getIntent().getStringExtra("kind_id"), config.getLongitude(), config.getLatitude(), config.getAddress(), 0, 50)
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<SectionMemsApi>() {
                    @Override
                    public void onNext(SectionMemsApi api) {
                        // When the reply's ret flag is false, the server's message is shown and
                        // the list stays empty.
                        if (!api.isRet()) {
                            showToast(api.getMsg());
                            return;
                        }
                        // Only each member's user name is kept, in the server's order, so each row
                        // is that text and nothing else.
                        List<String> names = new ArrayList<>();
                        for (SectionMemsApi.Member member : api.getList()) {
                            names.add(member.getUser_name());
                        }
                        ((ListView) findViewById(R.id.lv_record_list)).setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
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
