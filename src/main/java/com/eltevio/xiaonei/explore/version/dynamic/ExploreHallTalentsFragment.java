/*
 * Shows a pageable list of talents for the current community: a label header row followed by
 * person rows requested 15 at a time. The initial load, pull-to-refresh and reaching the list
 * bottom all go through loadTalents. Its response handler TalentsSubscriber replaces the list when
 * refreshing is set, otherwise appends, and advances loadedCount as the next offset. The scroll
 * listener also hides the function button while scrolling down.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragment;
import com.eltevio.dgc.entity.api.ExploreTalentsApi;
import com.eltevio.dgc.entity.api.ShequnLabelsApi;
import com.eltevio.dgc.main.channel.adapter.ChannelDataList;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.explore.version.detail.HallHeaderAdapter;
import com.eltevio.xiaonei.explore.version.detail.TalentsAdapter;
import com.eltevio.xiaonei.ocmessage.view.WrapLinearLayoutManager;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

public class ExploreHallTalentsFragment extends BaseFragment {
    private ImageView functionButton;
    SwipeRefreshLayout refreshLayout;
    private RecyclerView talentsList;
    MultiTypeAdapter adapter;
    ChannelDataList items;
    /**
     * Offset for the next page request. TalentsSubscriber adds each successful page's size, and
     * TalentsRefreshListener resets it to 0.
     */
    int loadedCount;
    /**
     * Starts true so the first response replaces the list instead of appending to it;
     * TalentsSubscriber clears it after a replace.
     */
    boolean refreshing = true;
    LoadingDialog loadingDialog;

    public static ExploreHallTalentsFragment newInstance() {
        return new ExploreHallTalentsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explore_hall_talents;
    }

    @Override
    public void initViews(View view) {
        loadingDialog = new LoadingDialog(getAttachedContext());
        items = new ChannelDataList();
        adapter = new MultiTypeAdapter(items);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_fragment_explore_hall_talents);
        talentsList = (RecyclerView) view.findViewById(R.id.rv_fragment_explore_hall_talents);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new TalentsRefreshListener(this));
        functionButton = (ImageView) view.findViewById(R.id.iv_fragment_explore_hall_talents_function);
        functionButton.setOnClickListener(new ApplyForVClickListener(this));
        // Header rows are ShequnLabelsApi objects and person rows are ExploreTalentsApi entities;
        // the adapter picks each row's binder by the item's class.
        adapter.register(ShequnLabelsApi.class, new HallHeaderAdapter("explore_hall_talents"));
        adapter.register(ExploreTalentsApi.ExploreTalentsEntity.class, new TalentsAdapter());
        // An empty header item, so the label row shows before any talent data arrives.
        items.add(new ShequnLabelsApi());
        talentsList.setLayoutManager(new WrapLinearLayoutManager(getAttachedContext(), LinearLayoutManager.VERTICAL, false));
        talentsList.setOnScrollListener(new ExploreHallTalentsFragment.LoadMoreScrollListener());
        talentsList.setAdapter(adapter);
        loadTalents();
    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    public ListView getListView() {
        return null;
    }

    /**
     * Requests up to 15 persons starting at loadedCount for the configured community id;
     * TalentsSubscriber handles the result.
     */
    final void loadTalents() {
        ApiClient.getApiService().queryAbilityPerson(AppConfig.getInstance().getCommunityId(), loadedCount, 15)
                .compose(RxSchedulers.applySchedulers())
                .compose(lifecycleTransformer())
                .subscribe(new TalentsSubscriber(this));
    }

    /**
     * Requests the next page when the last item becomes fully visible, at most once per item
     * count.
     */
    class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Item count at which a load was last triggered; it starts at -1 so the first time the
         * bottom is reached is not blocked.
         */
        private int lastLoadedCount = -1;
        private LinearLayoutManager layoutManager;
        private int lastVisiblePosition;
        private int itemCount;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Scrolling down hides the function button; any other scroll, including dy of 0, shows
            // it again.
            if (dy > 0) {
                functionButton.setVisibility(View.GONE);
            } else {
                functionButton.setVisibility(View.VISIBLE);
            }
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                Logger.debug("itemCount==" + itemCount + "lastPosition==" + lastLoadedCount);

                // With 16 items and position 15 fully visible, a load fires and lastLoadedCount
                // becomes 16. Later scrolls fire nothing until a page adds items.
                if (lastLoadedCount != itemCount && lastVisiblePosition == (itemCount - 1)) {
                    lastLoadedCount = itemCount;

                    // Skipped while loadedCount is 0, that is before any page has been counted or
                    // right after a refresh reset it.
                    if (loadedCount != 0) {
                        loadingDialog.showLoading(getResources().getString(R.string.oc_loading));
                        loadTalents();
                    }
                    Logger.debug("onScrolled");
                }
            } else {
                Logger.error("onLoadMoreListener 只支持 LinearlayoutManager");
            }

        }
    }
}
