/*
 * Shows the list of paid tasks a user can accept, with pull-to-refresh and a scroll listener that
 * notices when the list has been scrolled to its end. initStatusBar inflates the layout, so it
 * must run before initViews, which looks up views in that layout and wires the back button,
 * refresh layout and list. The two callbacks of the refresh layout and the back button live in
 * separate listener classes that receive this activity. initData does nothing, so the list's
 * content depends on whatever the adapter holds.
 */
package com.eltevio.xiaonei.reward.task;

import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.SpaceItemDecoration;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.xiaonei.ocmessage.view.WrapLinearLayoutManager;
import com.eltevio.xiaonei.reward.task.adapter.AcceptanceTaskAdapter;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;

import selnotia.util.DensityUtil;
import selnotia.zhuanlingqian.R;

/**
 * 领取有偿任务
 */

public class AcceptanceRewardTaskActivity extends BaseFragmentActivity {
    private ImageView backButton;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AcceptanceTaskAdapter adapter;


    @Override
    protected void initStatusBar() {
        // The layout is set here rather than in initViews, so every findViewById call in initViews
        // relies on this method having run first.
        setContentView(R.layout.activity_acceptance_reward_task);
        // Status bar tinting needs API 19 or later; on older systems the default bars are kept.
        if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTint tintManager = new SystemBarTint(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            // If a light status bar could be applied, the bar takes the title background colour;
            // otherwise it is tinted black so light icons stay readable.
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                tintManager.setStatusBarTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setStatusBarTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_activity_acceptance_reward_task_back);
        backButton.setOnClickListener(new AcceptanceFinishListener(this));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_activity_acceptance_reward_task);
        recyclerView = (RecyclerView) findViewById(R.id.rv_activity_acceptance_reward_task);

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new AcceptanceRefreshListener(this));

        // Adds 15 dp, converted to pixels for the current screen density, between vertical list
        // items.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(getActivityContext(), 15), LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(getActivityContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setOnScrollListener(new LoadMoreScrollListener());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fires its load-more step once for each distinct item count, using lastLoadedCount to
     * remember the count it last fired for. It starts at -1, so the first time the end is reached
     * it always fires. For example, with 10 items and item 9 fully visible, it fires and stores
     * 10; further scrolling at the bottom does nothing until the count changes, say to 20.
     */
    class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        private int itemCount;
        private int lastVisiblePosition;
        private LinearLayoutManager layoutManager;
        private int lastLoadedCount = -1;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only LinearLayoutManager exposes findLastCompletelyVisibleItemPosition, so any other
            // manager is logged and ignored.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            } else {
                Logger.error("onLoadMoreListener 只支持 LinearlayoutManager");
                return;
            }

            itemCount = layoutManager.getItemCount();
            lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
            Logger.debug("itemCount==" + itemCount + "lastPosition==" + lastLoadedCount);
            // The last item must be completely visible, not just partly shown, for the end of the
            // list to count as reached.
            if (lastLoadedCount != itemCount && lastVisiblePosition == itemCount - 1) {
                lastLoadedCount = itemCount;
                if (pendingLoads != 0) {
                }
                Logger.debug("onScrolled");
            }
        }
    }

    @Override
    protected void initData() {

    }

    int pendingLoads;

}
