/*
 * Shows the current community's dynamics in a RecyclerView with pull-to-refresh. Pages of 15 come
 * from the post service, selected by the offset loadedCount and the user's uid, and
 * PersonalDynamicSubscriber receives each page. A refresh resets the paging state, and scrolling
 * to the last row asks for the next page. The publish button first asks the server whether the
 * user may publish, then either opens PublishDynamicActivity2 or shows a prompt dialog; a
 * successful publish returns to a refreshed list.
 */
package com.eltevio.xiaonei.dynamic;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.DiscoverNewApi;
import com.eltevio.dgc.entity.api.DynamicCheckApi;
import com.eltevio.dgc.entity.api.PersonalDynamicApi;
import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;
import com.eltevio.dgc.main.channel.adapter.ChannelDataList;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.xiaonei.explore.version.adapter.DynamicInfoAdapter;

import java.util.ArrayList;
import java.util.List;

import selnotia.zhuanlingqian.R;

/**
 * The community's dynamics, 15 a page, newest first; publishing one (signed-up users whom the
 * server lets publish).
 */
public class CommunityDynamicActivity extends BaseFragmentActivity implements SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout refreshLayout;
    ChannelDataList itemList;
    MultiTypeAdapter adapter;
    DiscoverNewApi.DiscoverNewEntity discoverEntity;
    /**
     * Offset sent as the start of the next page; onRefresh sets it back to 0.
     */
    int loadedCount;
    /**
     * Item count at the moment the last load-more fired, so one bottom position asks for a page
     * only once until the count changes.
     */
    int lastItemCount;
    /**
     * True when the current load came from onRefresh, false when scrolling started it.
     */
    boolean refreshing;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_community_dynamic);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.fl_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_publish).setOnClickListener(new PublishClickListener(this));
        findViewById(R.id.tv_dynamic_function).setOnClickListener(new FunctionClickListener(this));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        itemList = new ChannelDataList();
        adapter = new MultiTypeAdapter(itemList);
        // Rows are typed by class: dynamics use DynamicRowBinder, and LoadMoreFooter items have
        // their own binder.
        adapter.register(PersonalDynamicApi.DynamicInfo.class, new DynamicRowBinder());
        adapter.register(LoadMoreFooter.class, new MusicItemBinder());
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_dynamic_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int count = manager.getItemCount();
                // Fires when the last row is visible, the list holds something, and the count
                // differs from the last trigger. With 15 rows, reaching row 14 loads once; more
                // scrolling at 15 rows does nothing until a page changes the count. An empty list
                // never asks for a next page.
                if (count != lastItemCount && manager.findLastVisibleItemPosition() == count - 1 && !itemList.isEmpty()) {
                    lastItemCount = count;
                    refreshing = false;
                    loadDynamics();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The first load is a full refresh, so paging starts from zero.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        loadedCount = 0;
        // Clearing lastItemCount lets the scroll trigger fire again once the rebuilt list reaches
        // its end.
        lastItemCount = 0;
        loadDynamics();
    }

    private void loadDynamics() {
        // The page size is fixed at 15, and loadedCount is the offset, e.g. 0 for the first page.
        ApiClient.getPostService().getDynamicList(AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid(), loadedCount, 15)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new PersonalDynamicSubscriber(this));
    }

    /** Opens the settings of the dynamics function among the community's discover functions. */
    void openFunctions() {
        // The reply goes to DiscoverSubscriber, and both it and the request end with the screen's
        // lifecycle.
        ApiClient.getApiService().getDiscovery().compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new DiscoverSubscriber(this));
    }

    /** Opens the publish screen when the server lets the user publish, else tells why. */
    void openPublish() {
        ApiClient.getApiService().checkAddDynamic(AppConfig.getInstance().getUid())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The subscriber is raw, so the reply must be cast and must be a
                        // DynamicCheckApi.
                        DynamicCheckApi check = (DynamicCheckApi) o;
                        if (check.isRet()) {
                            // Request code 1 ties the publish screen's result to onActivityResult
                            // below.
                            startActivityForResult(new Intent(getActivityContext(), PublishDynamicActivity2.class), 1);
                        } else if ("no_verified".equals(check.code)) {
                            showVerifyDialog(check.getMsg(), check.code, 0);
                        } else if ("need_phone_verified".equals(check.code)) {
                            showVerifyDialog(check.getMsg(), check.code, 2);
                        } else {
                            showVerifyDialog(check.getMsg(), String.valueOf(check.code), 1);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getErrorMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private void showVerifyDialog(String text, String code, int type) {
        // VerifyDialogViewListener receives the message, code and type to fill the shared prompt
        // layout; the tag "verify" names the dialog in the fragment manager.
        new CustomDialog().setLayoutId(R.layout.dialog_dynamic_prompt)
                .setViewCallback(new VerifyDialogViewListener(this, text, code, type))
                .show(getSupportFragmentManager(), "verify");
    }

    void showLoginPrompt() {
        // Uses the same prompt layout as the verify dialog, filled by RegisterDialogViewListener
        // under the tag "register".
        new CustomDialog().setLayoutId(R.layout.dialog_dynamic_prompt)
                .setViewCallback(new RegisterDialogViewListener(this))
                .show(getSupportFragmentManager(), "register");
    }

    void showError(String msg) {
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful publish, request 1 with RESULT_OK, reloads the list from its first
        // page.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    /** A dynamic's row as the dynamics lists show it: its writer, text, pictures and counts; a tap opens it. */
    static class DynamicRowBinder extends BaseChannelAdapter<RecyclerView.ViewHolder, PersonalDynamicApi.DynamicInfo> {
        @Override
        protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // The row carries a DynamicInfoAdapter holder in its tag, because the row is later
            // handed to that adapter's getView as the view to fill.
            View row = inflater.inflate(R.layout.item_recommend_dynamic_pic_text_new, parent, false);
            row.setTag(new DynamicInfoAdapter.DynamicViewHolder(row));
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        protected void bindViewHolder(RecyclerView.ViewHolder holder, PersonalDynamicApi.DynamicInfo dynamic) {
            // Wraps the one dynamic in a one-item list so DynamicInfoAdapter can fill the existing
            // row at position 0; a new adapter is built on every bind.
            List<PersonalDynamicApi.DynamicInfo> row = new ArrayList<>();
            row.add(dynamic);
            new DynamicInfoAdapter(holder.itemView.getContext(), row).getView(0, holder.itemView, null);
        }
    }
}
