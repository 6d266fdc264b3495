/*
 * Shows the discover list fetched from the API in a ListView, and fetches it again whenever a
 * SettingDiscoverEvent with action "refresh" is posted on the EventBus. The adapter is built once
 * over discoverEntries, and each response is handed to SettingDiscoverSubscriber together with
 * this activity. Registration with the EventBus happens in initViews and is undone in onDestroy.
 */
package com.eltevio.xiaonei.ocmessage;

import android.os.Build;
import android.widget.ImageView;
import android.widget.ListView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.DiscoverNewApi;
import com.eltevio.dgc.entity.event.SettingDiscoverEvent;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.xiaonei.ocmessage.adapter.DiscoverAdapter;
import com.waychel.tools.util.SystemBarTint;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingDiscoverActivity extends BaseFragmentActivity {
    private ImageView backButton;
    private ListView discoverList;
    DiscoverAdapter discoverAdapter;

    ArrayList<DiscoverNewApi.DiscoverNewEntity> discoverEntries = new ArrayList<>();

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_setting_discover);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 激活状态栏
            SystemBarTint tintManager = new SystemBarTint(this);
            tintManager.setStatusBarTintEnabled(true);
            // 激活导航栏
            tintManager.setNavigationBarTintEnabled(true);

            if (ThemeUtils.applyLightStatusBar(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_activity_setting_discover_back);
        backButton.setOnClickListener(new SettingDiscoverCloseListener(this));

        discoverList = (ListView) findViewById(R.id.lv_activity_setting_discover);
        discoverAdapter = new DiscoverAdapter(this, discoverEntries);
        discoverList.setAdapter(discoverAdapter);

        EventBus.getDefault().register(this);

        loadDiscoverList();
    }

    /**
     * Each call starts a new request composed with the RxSchedulers schedulers and
     * bindToLifecycle; earlier requests are not cancelled here.
     */
    private void loadDiscoverList() {
        ApiClient.getApiService()
                .getDiscovery()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new SettingDiscoverSubscriber(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The isRegistered check makes this a no-op for an instance that never reached
        // registration in initViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread; actions other than "refresh" are ignored, and a null action
     * throws NullPointerException because a switch on a String dereferences it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SettingDiscoverEvent event) {
        switch (event.getAction()) {
            case "refresh":
                loadDiscoverList();
                break;
        }
    }
}
