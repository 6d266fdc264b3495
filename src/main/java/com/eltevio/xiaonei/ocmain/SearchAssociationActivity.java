/*
 * Sends the trimmed word from the search box to searchApps and lists the names found in a plain
 * list. The full items are kept in found, so a tapped row opens AssociationInfoActivity with that
 * item. All wiring happens in initContentView, and found and foundAdapter must keep the same
 * length and order, since a row's position indexes found.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiObserver;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.SearchApi;
import com.eltevio.dgc.entity.api.SearchAppApi;

import java.util.ArrayList;
import java.util.List;

import selnotia.zhuanlingqian.R;

/**
 * Searching communities by name: a trimmed, non-empty word lists the communities found, and a
 * row opens the community's card.
 */
public class SearchAssociationActivity extends BaseFragmentActivity {
    /**
     * Kept in step with foundAdapter's rows: onSuccess clears and fills the two together.
     */
    final List<SearchAppApi.AppDetailInfo> found = new ArrayList<>();
    ArrayAdapter<String> foundAdapter;
    EditText wordEdit;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_search_plain_list);
        wordEdit = (EditText) findViewById(R.id.et_search_plain_word);
        bindResults();
        findViewById(R.id.tv_search_plain_search).setOnClickListener(new SearchBackClickListener(this));
        findViewById(R.id.iv_search_plain_back).setOnClickListener(v -> finish());
    }

    /** The list of the communities found (lv_search_plain); a row opens the community's card. */
    final void bindResults() {
        // The adapter holds only names; the items behind them live in found.
        foundAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = (ListView) findViewById(R.id.lv_search_plain);
        list.setAdapter(foundAdapter);
        // The item goes as an extra, which compiles only because AppDetailInfo is Serializable or
        // Parcelable.
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, AssociationInfoActivity.class).putExtra("target_app", found.get(position))));
    }

    final void search() {
        search(wordEdit.getText().toString().trim());
    }

    /** Lists the communities found for the word; an empty word sends nothing. */
    void search(String word) {
        // Nothing is sent for "", and the old results stay shown.
        if (word.isEmpty()) {
            return;
        }
        // The first argument is always an empty string; only the word varies.
        ApiClient.getApiService().searchApps("", word).compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<SearchApi>() {
                    @Override
                    public void onSuccess(SearchApi result) {
                        // Both lists are cleared before anything is added, so a failed search
                        // leaves an empty list, not the previous results.
                        found.clear();
                        foundAdapter.clear();
                        // A ret of true with a null list also takes the toast branch.
                        if (result.isRet() && result.list != null) {
                            found.addAll(result.list);
                            for (SearchAppApi.AppDetailInfo app : result.list) {
                                foundAdapter.add(app.app_name);
                            }
                        } else {
                            showToast(result.getMsg());
                        }
                    }
                });
    }
}
