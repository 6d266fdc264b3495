/*
 * Lists the signed-in user's collected posts by subject in a plain list, and opens a tapped one in
 * the post viewer. loadData makes one request with fixed arguments, bound to the screen's
 * lifecycle. An answer whose ret is false shows its message, and a failed request shows the
 * error's message.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.ActsApi;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import selnotia.lbbs.LbbsPostViewActivity;
import selnotia.zhuanlingqian.R;

/**
 * The posts that the user collected (plainest form); one opens its post.
 */
public class ActsListActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_record_list);
        ((TextView) findViewById(R.id.tv_record_list_title)).setText(R.string.me_collection);
        findViewById(R.id.iv_record_list_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {
        // applySchedulers delivers the result and errors on the main thread, so onNext can touch
        // the views directly.
        ApiClient.getApiService().getBbsActs(AppConfig.getInstance().getUid(), 1, "collect", 0, 50)
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<ActsApi>() {
                    @Override
                    public void onNext(ActsApi api) {
                        if (!api.isRet()) {
                            showToast(api.getMsg());
                            return;
                        }
                        List<String> subjects = new ArrayList<>();
                        // Subjects are copied in list order, so a row's position is also the
                        // post's index in api.getList(), which the click handler relies on.
                        for (PostsSimpleInfo post : api.getList()) {
                            subjects.add(post.getSubject());
                        }
                        ListView list = findViewById(R.id.lv_record_list);
                        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, subjects));
                        // The click reads the post id from the same list by position and passes it
                        // under post_id.
                        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(getContext(), LbbsPostViewActivity.class)
                                .putExtra("post_id", api.getList().get(position).getPost_id())));
                    }

                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisplayMessage());
                    }

                    // Left empty because all the work happens in onNext.
                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
