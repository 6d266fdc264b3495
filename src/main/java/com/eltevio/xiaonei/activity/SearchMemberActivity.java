/*
 * Searches users by a trimmed name and lists each match's user_name. It shares the plain search
 * layout, and each tap sends a new lifecycle-bound request with the fixed arguments 0 and 15 and
 * the app kind.
 */
package com.eltevio.xiaonei.activity;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiObserver;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.SearchFriendApi;
import com.eltevio.dgc.util.UserHelper;

import java.util.ArrayList;

import selnotia.zhuanlingqian.R;

/**
 * Searching people by name: a trimmed, non-empty word lists the users found.
 */
public class SearchMemberActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_search_plain_list);
        EditText wordEdit = (EditText) findViewById(R.id.et_search_plain_word);
        // One adapter serves every search of this screen.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(R.id.lv_search_plain)).setAdapter(adapter);
        findViewById(R.id.iv_search_plain_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search_plain_search).setOnClickListener(v -> {
            String word = wordEdit.getText().toString().trim();
            // Whitespace alone trims to an empty word, so no request is sent and the list keeps
            // its last results.
            if (word.isEmpty()) {
                return;
            }
            ApiClient.getApiService().searchFriends(word, 0, 15, UserHelper.AppConfig.getInstance().getAppKind())
                    .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                    .subscribe(new ApiObserver<SearchFriendApi>() {
                        @Override
                        public void onSuccess(SearchFriendApi result) {
                            // Clearing first means a refused search shows an empty list along with
                            // the server message.
                            adapter.clear();
                            if (!result.isRet()) {
                                showToast(result.getMsg());
                                return;
                            }
                            for (SearchFriendApi.Friend friend : result.list) {
                                // Each friend adds a row with its user name, in the server's
                                // order.
                                adapter.add(friend.user_name);
                            }
                        }
                    });
        });
    }
}
