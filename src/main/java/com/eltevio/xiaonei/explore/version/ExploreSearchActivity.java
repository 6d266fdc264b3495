/*
 * Searches either services or talents by text and pages through the results. The isCommodity
 * intent extra chooses between them: searchCommodity calls searchGoodsByTitle and searchTalents
 * calls searchAbilityPerson, each asking for 15 items from the current page. MultiTypeAdapter
 * shows the ChannelDataList entries, choosing HallServiceAdapter or TalentsAdapter by entity
 * class. LoadMoreScrollListener starts the next search when the last item is fully visible, and
 * each scroll posts its direction on EventBus as a String.
 */
package com.eltevio.xiaonei.explore.version;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.ExploreHallServiceListApi;
import com.eltevio.dgc.entity.api.ExploreTalentsApi;
import com.eltevio.dgc.main.channel.adapter.ChannelDataList;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.explore.version.detail.HallServiceAdapter;
import com.eltevio.xiaonei.explore.version.detail.TalentsAdapter;
import com.eltevio.xiaonei.ocmessage.view.WrapLinearLayoutManager;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;

public class ExploreSearchActivity extends BaseFragmentActivity {

    private ImageView backButton;
    EditText searchInput;
    private TextView searchButton;
    private RecyclerView resultList;

    ChannelDataList searchData;
    MultiTypeAdapter adapter;
    LoadingDialog loadingDialog;
    /**
     * Starts at 0 and is not changed in this class; the scroll listener loads more only when it is
     * non-zero.
     */
    int page ;
    boolean isCommodity = false;
    private LoadMoreScrollListener loadMoreListener;
    /**
     * True only while the scroll listener runs a search, so that search keeps the listener's
     * lastItemCount.
     */
    private boolean loadingMore = false;

    @Override
    protected void setupContentView() {
        setContentView(R.layout.activity_explore_search);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 主题设置
            SystemBarTint barConfig = new SystemBarTint(this);
            barConfig.setStatusBarTintEnabled(true);
            barConfig.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                barConfig.setTintResource(R.color.xn_title_bg_color);
            } else {
                barConfig.setTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(getActivityContext());
        searchData = new ChannelDataList();
        adapter = new MultiTypeAdapter(searchData);
        isCommodity = getIntent().getBooleanExtra("isCommodity_ExploreSearchActivity",false);

        // Entities are matched to item views by class, so search results must be one of these two
        // types.
        adapter.register(ExploreHallServiceListApi.ExploreHallServiceEntity.class, new HallServiceAdapter());
        adapter.register(ExploreTalentsApi.ExploreTalentsEntity.class, new TalentsAdapter());

        backButton = (ImageView) findViewById(R.id.iv_activity_explore_search_back);
        backButton.setOnClickListener(new ExploreSearchCloseClickListener(this));

        searchInput = (EditText) findViewById(R.id.et_activity_explore_search_content);
        // Focus plus SOFT_INPUT_STATE_ALWAYS_VISIBLE opens the keyboard as soon as the screen
        // appears.
        searchInput.requestFocus();
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The hint reads "Search professional services" for commodities and "Search professional
        // talents" otherwise.
        if (isCommodity){
            searchInput.setHint("搜索专业服务");
        } else {
            searchInput.setHint("搜搜专业人才");
        }

        searchButton = (TextView) findViewById(R.id.tv_activity_explore_search_search);
        searchButton.setOnClickListener(new ExploreSearchClickListener(this));

        resultList = (RecyclerView) findViewById(R.id.rv_activity_explore_search);
        resultList.setLayoutManager(new WrapLinearLayoutManager(getActivityContext(), LinearLayoutManager.VERTICAL, false));
        loadMoreListener = new LoadMoreScrollListener();
        resultList.setOnScrollListener(loadMoreListener);
        resultList.setAdapter(adapter);
    }

    void searchCommodity(String text){
        // A new search resets lastItemCount so load-more can fire at the bottom of the new list.
        // Without this, a first result of 15 followed by a second result of 15 would leave
        // lastItemCount at 15 and block it.
        if (!loadingMore) {
            loadMoreListener.lastItemCount = -1;
        }
        loadingDialog.show(getResources().getString(R.string.oc_loading));
        // Page size is 15, and results go to ExploreSearchHallServiceSubscriber.
        ApiClient.getPostService().searchGoodsByTitle(page, 15, text, UserHelper.AppConfig.getInstance().getAppKind()).compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle()).subscribe(new ExploreSearchHallServiceSubscriber(this));
    }

    final void searchTalents(String text){
        if (!loadingMore) {
            loadMoreListener.lastItemCount = -1;
        }
        loadingDialog.show(getResources().getString(R.string.oc_loading));
        // Same paging as searchCommodity, but on the API service, with
        // ExploreSearchTalentsSubscriber handling the results.
        ApiClient.getApiService().searchAbilityPerson(page, 15, text, UserHelper.AppConfig.getInstance().getAppKind()).compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle()).subscribe(new ExploreSearchTalentsSubscriber(this));
    }

    @Override
    protected void initData() {

    }

    class LoadMoreScrollListener extends RecyclerView.OnScrollListener{

        private LinearLayoutManager layoutManager;
        private int itemCount;
        private int lastVisiblePosition;
        /**
         * -1 matches no real item count, so the first time the bottom is reached always counts.
         */
        private int lastItemCount = -1;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // 大于0就是向下滚动
            if (dy > 0) {
                EventBus.getDefault().post("gone_iv_ExploreHallFragment");
            } else {
                EventBus.getDefault().post("show_iv_ExploreHallFragment");
            }

            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                Logger.debug("itemCount==" + itemCount +"lastPosition=="+lastItemCount);
                // Fires once per list length. With 15 items and position 14 fully visible, it
                // records 15; further scrolling at the bottom does nothing until the count
                // changes.
                if (lastItemCount != itemCount && lastVisiblePosition == (itemCount - 1)) {
                    lastItemCount = itemCount;
                    if (page != 0) {
                        // The flag is set only around the call; the request is asynchronous, so
                        // the flag resets as soon as the request is sent.
                        loadingMore = true;
                        if (isCommodity){
                            searchCommodity(searchInput.getText().toString().trim());
                        } else {
                            searchTalents(searchInput.getText().toString().trim());
                        }
                        loadingMore = false;
                    }
                    Logger.debug("onScrolled");
                }
            } else {
                // Other layout managers are only logged and never load more.
                Logger.error("onLoadMoreListener 只支持 LinearlayoutManager");
            }
        }
    }
}
