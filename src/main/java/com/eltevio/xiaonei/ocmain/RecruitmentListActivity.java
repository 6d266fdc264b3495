/*
 * Shows a paged list of recruitment entries in a RecyclerView, using MultiTypeAdapter with
 * RecruitmentAdapter registered for RecruitmentEntity. loadList requests page pageIndex with a
 * page size of 15, and RecruitmentListSubscriber handles the response. LoadMoreScrollListener asks
 * for the next page when the last item becomes fully visible. A "refresh" TitleBox event on
 * EventBus resets pageIndex to 0 and firstLoad to true before reloading.
 */
package com.eltevio.xiaonei.ocmain;

import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.RecruitmentListApi;
import com.eltevio.dgc.main.channel.adapter.ChannelDataList;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;
import com.eltevio.dgc.util.SpaceItemDecoration;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.ocmain.discover.RecruitmentAdapter;
import com.eltevio.xiaonei.ocmain.model.TitleBox;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;
import selnotia.util.DensityUtil;
import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecruitmentListActivity extends BaseFragmentActivity {

    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private ImageView backButton;

    ChannelDataList dataSource;
    MultiTypeAdapter adapter;
    ArrayList<RecruitmentListApi.RecruitmentEntity> recruitments = new ArrayList<>();
    ArrayList<RecruitmentListApi.RecruitmentEntity> recruitmentsCache = new ArrayList<>();
    ArrayList<RecruitmentListApi.RecruitmentEntity> recruitmentsTemp = new ArrayList<>();

    int index;
    /**
     * Page number sent to getRecruitList; it starts at 0 and is reset to 0 by the refresh event.
     */
    int pageIndex;
    /**
     * True at start and set back to true by each refresh.
     */
    boolean firstLoad = true;
    LoadingDialog loadingDialog;
    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_recruitment_list);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTint tint = new SystemBarTint(this);
            tint.setStatusBarTintEnabled(true);
            tint.setNavigationBarTintEnabled(true);
            if (ThemeUtils.isDarkMode(this, true)) {
                tint.setTintResource(R.color.xn_title_bg_color);
            } else {
                tint.setTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void initViews() {
        // Registered before the first load; onDestroy unregisters only if still registered.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(this);
        backButton = (ImageView) findViewById(R.id.iv_activity_recruitment_list_back);
        backButton.setOnClickListener(new RecruitmentListCloseClickListener(this));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.sfl_activity_recruitment);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new RecruitmentListRefreshListener(this));
        recyclerView = (RecyclerView) findViewById(R.id.rv_activity_recruitment_list);
        dataSource = new ChannelDataList();
        adapter = new MultiTypeAdapter(dataSource);
        adapter.register(RecruitmentListApi.RecruitmentEntity.class, new RecruitmentAdapter());
        // The 15dp gap between items is converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(getContext(), 15.0F), OrientationHelper.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        recyclerView.setOnScrollListener(new LoadMoreScrollListener());
        recyclerView.setAdapter(adapter);
        // The first page is requested here, because loadData is empty for this screen.
        loadList();
    }

    /**
     * The page size is fixed at 15. Callers must set pageIndex beforehand, and the request is not
     * bound to the activity lifecycle.
     */
    final void loadList() {
        ApiClient.getApiService().getRecruitList(pageIndex, 15).compose(RxSchedulers.applySchedulers()).subscribe(new RecruitmentListSubscriber(this));
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TitleBox titleBox) {
        String value = titleBox.getValue();
        switch (value) {
            case "refresh":
                firstLoad = true;
                pageIndex = 0;
                loadList();
                break;
        }
    }

    /**
     * Item count at which the last load-more fired. It starts at -1 so the first time the end is
     * reached is never blocked.
     */
    int lastCount = -1;

    /**
     * Triggers loadList when the last item is fully visible, at most once for each distinct item
     * count.
     */
    class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        private LinearLayoutManager layoutManager;

        //RecyclerView的Item数量
        private int itemCount;

        //最后一个完全可见Item的位置
        private int lastVisiblePosition;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                itemCount = layoutManager.getItemCount();
                //最后的Item完全可见时才加载下一页，同一数量只加载一次
                lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                Logger.debug("itemCount==" + itemCount + "lastPosition==" + lastCount);
                // Example: with 15 items, when position 14 is fully visible, lastCount becomes 15
                // and one page is requested. Further scrolling does nothing until the item count
                // changes, for example to 30.
                if(lastCount != itemCount){
                    if (lastVisiblePosition == itemCount - 1) {
                        lastCount = itemCount;
                        loadList();
                        Logger.debug("onScrolled");
                    }
                }
            } else {
                Logger.warn("onLoadMoreListener 只支持 LinearlayoutManager");
            }
        }
    }
}
