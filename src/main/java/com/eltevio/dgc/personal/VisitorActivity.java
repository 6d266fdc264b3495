/*
 * Lists the people linked to one user. initContentView picks the title from "cur_selected_tab",
 * and loadData asks for the users of "user_id" that match that tab. Each good answer fills a plain
 * list of user names. Tapping a row opens PersonalActivity for that person's uid.
 */
package com.eltevio.dgc.personal;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.FollowPersonalApi;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import selnotia.zhuanlingqian.R;

/**
 * Whom the user (`user_id`) follows (`cur_selected_tab` 0) or who follows the user (1), plainest
 * form; a person opens their page.
 */
public class VisitorActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_record_list);
        boolean fans = getIntent().getIntExtra("cur_selected_tab", 0) == 1;
        ((TextView) findViewById(R.id.tv_record_list_title)).setText(fans ? R.string.me_fans : R.string.lbbs_follow);
        findViewById(R.id.iv_record_list_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {
        String userId = getIntent().getStringExtra("user_id");
        // The tab is read again here, so both methods agree on it. A value of 1 chooses
        // getFollowedList and any other value chooses getFollowList. Only the first 50 from offset
        // 0 are requested.
        Observable<FollowPersonalApi> people = getIntent().getIntExtra("cur_selected_tab", 0) == 1
                ? ApiClient.getApiService().getFollowedList(userId, 0, 50) : ApiClient.getApiService().getFollowList(userId, 0, 50);
        people.compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle()).subscribe(new ApiSubscriber<FollowPersonalApi>() {
            @Override
            public void onNext(FollowPersonalApi api) {
                // A refused answer shows the server's message and leaves the list as it was.
                if (!api.isRet()) {
                    showToast(api.getMsg());
                    return;
                }
                // Names are added in the order of api.list, so a row's position is also its index
                // in api.list, and the click listener relies on that.
                List<String> names = new ArrayList<>();
                for (FollowPersonalApi.PersonalInfo person : api.list) {
                    names.add(person.getUser_name());
                }
                ListView list = findViewById(R.id.lv_record_list);
                list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
                // Only the uid goes out, as "user_id"; with no "name" extra, PersonalActivity
                // shows the uid as its title until its data arrives.
                list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(getContext(), PersonalActivity.class)
                        .putExtra("user_id", api.list.get(position).getUid())));
            }

            @Override
            protected void onError(ApiException e) {
                // A failed request shows its display message and leaves the list untouched.
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
