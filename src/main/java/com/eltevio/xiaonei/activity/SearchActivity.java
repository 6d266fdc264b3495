/*
 * Searches community posts for a trimmed word and lists each found post's subject. Each search tap
 * sends a new request bound to the activity's lifecycle, with the app kind and the fixed arguments
 * 0 and 15.
 */
package com.eltevio.xiaonei.activity;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiObserver;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.PostsSearchListApi;
import com.eltevio.dgc.util.UserHelper;

import java.util.ArrayList;

import selnotia.zhuanlingqian.R;

/**
 * Searching the community's posts by their subject: a trimmed, non-empty word lists the posts found.
 */
public class SearchActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_search_plain_list);
        EditText wordEdit = (EditText) findViewById(R.id.et_search_plain_word);
        // The adapter starts empty and is reused across searches.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(R.id.lv_search_plain)).setAdapter(adapter);
        findViewById(R.id.iv_search_plain_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search_plain_search).setOnClickListener(v -> {
            String word = wordEdit.getText().toString().trim();
            // A blank or whitespace-only word, e.g. "  ", trims to "" and sends no request.
            if (word.isEmpty()) {
                return;
            }
            ApiClient.getApiService().searchPosts(word, UserHelper.AppConfig.getInstance().getAppKind(), 0, 15)
                    .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                    .subscribe(new ApiObserver<PostsSearchListApi>() {
                        @Override
                        public void onSuccess(PostsSearchListApi result) {
                            // The list is cleared before the flag is checked, so a refused search
                            // leaves it empty and shows the server message.
                            adapter.clear();
                            if (!result.isRet()) {
                                showToast(result.getMsg());
                                return;
                            }
                            for (com.eltevio.dgc.entity.api.PostsSimpleInfo post : result.list) {
                                // Only subjects are listed; rows have no click action.
                                adapter.add(post.getSubject());
                            }
                        }
                    });
        });
    }
}
