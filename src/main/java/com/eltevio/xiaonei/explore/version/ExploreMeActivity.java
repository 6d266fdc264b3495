/*
 * Builds the "me" screen as a RecyclerView with one header item followed by menu rows, and fills
 * the header with the user's info. initViews builds the list and adapter and registers with
 * EventBus. loadData then either requests user info or clears the header. Refresh, login-status
 * and attention events all rerun loadData on the main thread until onDestroy unregisters the
 * activity.
 */
package com.eltevio.xiaonei.explore.version;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.event.AttentionEvent;
import com.eltevio.dgc.entity.event.GeneralRefreshEvent;
import com.eltevio.dgc.entity.event.LoginStatusEvent;
import com.eltevio.dgc.entity.event.SoulRefreshEvent;
import com.eltevio.dgc.main.channel.adapter.ChannelDataList;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;
import com.eltevio.dgc.util.SpaceItemDecoration;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.xiaonei.discover.mine.MeHeaderAdapter;
import com.eltevio.xiaonei.discover.mine.MeHeaderItem;
import com.eltevio.xiaonei.discover.mine.MeMenuItem;
import com.eltevio.xiaonei.discover.mine.NormalItemAdapter;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;

import selnotia.util.DensityUtil;
import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExploreMeActivity extends BaseFragmentActivity {
    private RecyclerView recyclerView;
    /**
     * Kept as a field so loadData can clear its userInfo. It is added first, which is why the
     * header is refreshed with notifyItemChanged(0).
     */
    MeHeaderItem headerItem;
    MultiTypeAdapter adapter;
    private ChannelDataList itemList;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_explore_me);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTint systemBarTint = new SystemBarTint(this);
            systemBarTint.setStatusBarTintEnabled(true);
            systemBarTint.setNavigationBarTintEnabled(true);
            if (ThemeUtils.isDarkMode(this, true)) {
                systemBarTint.setStatusBarTintResource(R.color.xn_title_bg_color);
            } else {
                systemBarTint.setStatusBarTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_activity_explore_me);
        EventBus.getDefault().register(this);
        itemList = new ChannelDataList();
        adapter = new MultiTypeAdapter(itemList);
        headerItem = new MeHeaderItem();
        itemList.add(headerItem);
        // Each row gets a label, an icon and an int passed to MeMenuItem. The ints are not in
        // order (8 comes before 4), so they do not match row positions.
        itemList.add(new MeMenuItem("会员", R.drawable.vipn, 1));
        itemList.add(new MeMenuItem("钱包", R.drawable.me_wallet_ico, 2));
        itemList.add(new MeMenuItem("订单", R.drawable.ic_order, 3));
        itemList.add(new MeMenuItem("创世任务", R.drawable.invite_reward, 8));
        itemList.add(new MeMenuItem("帮助与反馈", R.drawable.me_feedback_ico, 4));
        // The settings row is added last, and only when neither comparison matches.
        if (!"zhuanlingqian".equals("open") && !"zhuanlingqian".equals("xiaoqiao")) {
            itemList.add(new MeMenuItem("设置", R.drawable.me_setting_ico, 5));
        }
        // Both item classes are registered with their view adapters before the adapter is attached
        // to the RecyclerView below.
        adapter.register(MeHeaderItem.class, new MeHeaderAdapter());
        adapter.register(MeMenuItem.class, new NormalItemAdapter());
        // The 10 dp spacing is converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dpToPx(getContext(), 10.0F), 3));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // A non-empty stored user name is taken as signed in, but the request itself is keyed by
        // the uid, not the name.
        if (!TextUtils.isEmpty(AppConfig.getInstance().getUserName())) {
            Logger.debug("userName" + AppConfig.getInstance().getUserName());
            loadUserInfo(AppConfig.getInstance().getUid());
        } else {
            // In the signed-out case, the header's user info is dropped and row 0 is rebound, so
            // the header redraws without user data.
            headerItem.userInfo = null;
            adapter.notifyItemChanged(0);
        }
    }

    protected void loadUserInfo(String userName) {
        // Sends the given uid with the fixed "not" argument. UserInfoSubscriber receives both this
        // activity and that uid.
        ApiClient.getApiService().getUserInfo(userName, "not").compose(bindLifecycle()).compose(RxSchedulers.applySchedulers()).subscribe(new UserInfoSubscriber(this, userName));
    }


    @Override
    protected void onDestroy() {
        // Registration happens only in initViews, and this check avoids unregistering an activity
        // that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SoulRefreshEvent event) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GeneralRefreshEvent event) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStatusEvent event) {
        Logger.debug("-LoginStatusEvent" + event);
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AttentionEvent event) {
        // Only the "isAttention" action reloads; any other action is ignored.
        switch (event.action) {
            case "isAttention":
                loadData();
                break;
        }
    }

}
