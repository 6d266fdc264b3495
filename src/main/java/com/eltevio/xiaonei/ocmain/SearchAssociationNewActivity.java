/*
 * Extends the plain search screen with its own layout: hot search words and recommended
 * communities load on open, and typed words go through the parent's search, with the results shown
 * in a container. initContentView here replaces the parent's and calls only bindResults. initViews
 * binds this layout's views and a second list, whose adapter rebuilds its rows from itemList. Hot
 * words reach the screen through a "search_refresh" string on EventBus, which rebuilds hotText
 * from hotSearches.
 */
package com.eltevio.xiaonei.ocmain;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.api.HotSearchApi;
import com.eltevio.dgc.entity.api.RecommendShequnListApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import selnotia.zhuanlingqian.R;

/**
 * Searching communities: the hot search words and recommended communities until the user types;
 * a typed word searches as SearchAssociationActivity does.
 */
public class SearchAssociationNewActivity extends SearchAssociationActivity {
    /**
     * Read by onEvent when "search_refresh" arrives; this class itself never fills it.
     */
    final List<HotSearchApi.HotSearch> hotSearches = new ArrayList<>();
    final List<RecommendShequnListApi.RecommendShequn> recommendShequns = new ArrayList<>();
    /**
     * The source of the recommend list's rows; its adapter reads this list on every
     * notifyDataSetChanged.
     */
    final List<RecommendShequnListApi.RecommendShequn> itemList = new ArrayList<>();
    /**
     * Page index from 0, used as the offset page × 15 in loadData.
     */
    int page;
    /** The search box. */
    EditText initViews;
    /** The search results. */
    View container;
    /** The hot words and recommendations shown while nothing is typed. */
    View resetAndLoad;
    ArrayAdapter<String> adapter;
    private TextView hotText;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_search_association_new);
        bindResults();
    }

    @Override
    protected void initViews() {
        initViews = (EditText) findViewById(R.id.et_activity_search_association);
        container = findViewById(R.id.fl_container);
        resetAndLoad = findViewById(R.id.ll_activity_search_association_recommend);
        hotText = (TextView) findViewById(R.id.tv_activity_search_association_hot);
        // Rebuilds the rows from itemList on each notifyDataSetChanged. setNotifyOnChange(false)
        // comes first because clear and add would otherwise call notifyDataSetChanged again and
        // recurse; ArrayAdapter's own notifyDataSetChanged sets the flag back to true, so it has
        // to be cleared on every call.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<>()) {
            @Override
            public void notifyDataSetChanged() {
                setNotifyOnChange(false);
                clear();
                for (RecommendShequnListApi.RecommendShequn item : itemList) {
                    add(item.getApp_name());
                }
                super.notifyDataSetChanged();
            }
        };
        ((ListView) findViewById(R.id.lv_activity_search_association)).setAdapter(adapter);
        initViews.addTextChangedListener(new SearchTextWatcher(this));
        findViewById(R.id.tv_activity_search_association_search).setOnClickListener(new SearchClickListener(this));
        findViewById(R.id.iv_activity_search_association_back).setOnClickListener(new SearchCloseClickListener(this));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        // Two independent requests: the hot search words, and one page of recommended communities.
        ApiClient.getApiService().getSearchRank().compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
                .subscribe(new HotSearchSubscriber(this));
        // Asks for 15 items from offset page × 15: page 0 gives offset 0, page 2 gives 30; the
        // first argument is always 1.
        ApiClient.getApiService().getRecommendShequn(1, page * 15, 15).compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle()).subscribe(new RecommendShequnSubscriber(this, true));
    }

    /** The communities found show in the container that the text watcher opens for the typed word. */
    @Override
    final void search(String word) {
        // An empty word hides the container, and the parent sends nothing for it, so the old
        // results stay underneath.
        container.setVisibility(TextUtils.isEmpty(word) ? View.GONE : View.VISIBLE);
        super.search(word);
    }

    /**
     * Every String posted on EventBus arrives here; only "search_refresh" acts and the rest are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("search_refresh".equals(event)) {
            // Keys are joined with two spaces and the trailing ones trimmed: keys a and b give "a
            // b", and no hot searches give an empty text.
            StringBuilder words = new StringBuilder();
            for (HotSearchApi.HotSearch hot : hotSearches) {
                words.append(hot.getSearch_key()).append("  ");
            }
            hotText.setText(words.toString().trim());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
