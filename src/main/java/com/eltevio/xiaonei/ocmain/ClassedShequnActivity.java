/*
 * Lists the communities of one class, whose JSON arrives in the "search_shequn_type" extra and
 * gives both the title and the class id. loadData asks for one page of 15 communities through
 * ClassedShequnSubscriber. The list view shows names only: a "classed_shequn_refresh" string event
 * rebuilds them from itemList, which holds the full records.
 */
package com.eltevio.xiaonei.ocmain;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.ClassedShequnListApi;
import com.eltevio.dgc.entity.api.ShequnClassApi;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import selnotia.zhuanlingqian.R;

/**
 * The communities of one class (handed in "search_shequn_type" as the class's JSON), 15 a page.
 */
public class ClassedShequnActivity extends BaseFragmentActivity {
    /**
     * Full records; the adapter holds only copies of their names, made on each refresh event.
     */
    final List<ClassedShequnListApi.ClassedShequn> itemList = new ArrayList<>();
    /**
     * Page number sent with the request, starting at 0.
     */
    int pageIndex;
    int loadedCount = -1;
    private ShequnClassApi.ShequnClass shequnClass;
    private ArrayAdapter<String> adapter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_classed_shequn);
    }

    @Override
    protected void initViews() {
        // Parsed once; the title and the class id both come from it.
        shequnClass = new Gson().fromJson(getIntent().getStringExtra("search_shequn_type"), ShequnClassApi.ShequnClass.class);
        ((TextView) findViewById(R.id.tv_activity_classed_shequn_title)).setText(shequnClass.getClass_name());
        findViewById(R.id.iv_activity_classed_shequn_back).setOnClickListener(new ClassedShequnCloseListener(this));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(R.id.lv_activity_classed_shequn)).setAdapter(adapter);
        // Receives plain String events; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        // Page pageIndex with a page size of 15.
        ApiClient.getApiService().getShequnByClass(shequnClass.getClass_id(), pageIndex, 15)
                .compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
                .subscribe(new ClassedShequnSubscriber(this, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("classed_shequn_refresh".equals(event)) {
            // Cleared first, so a refresh replaces the names instead of adding to them; each add
            // updates the list view.
            adapter.clear();
            for (ClassedShequnListApi.ClassedShequn item : itemList) {
                adapter.add(item.getApp_name());
            }
        }
    }

    final void showMessage(String message) {
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
