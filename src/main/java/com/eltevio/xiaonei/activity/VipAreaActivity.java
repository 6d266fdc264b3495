/*
 * Shows a VIP area as seven tabbed lists, each a VipAreaListFragment given its own "k_status"
 * filter string, paged by a ViewPager and titled through a MagicIndicator bound to it. AppConfig
 * decides at start whether the publish button or the non-VIP button is shown. EventBus events
 * change that later: a GeneralRefreshEvent of type 4, or a NoteHolder carrying "visible" or
 * "gone". The publish button opens a custom dialog, the non-VIP button queries the user status
 * from the API, and the function button opens a settings activity.
 */
package com.eltevio.xiaonei.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.DiscoverNewApi;
import com.eltevio.dgc.entity.event.GeneralRefreshEvent;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.fragment.VipAreaListFragment;
import com.eltevio.xiaonei.adapter.FragmentTabAdapter;
import com.eltevio.xiaonei.ocmain.model.NoteHolder;
import com.eltevio.xiaonei.widget.viewpagerindicator.ViewPagerHelper;
import com.eltevio.xiaonei.widget.viewpagerindicator.MagicIndicator;
import com.eltevio.xiaonei.widget.viewpagerindicator.CommonNavigator;
import com.waychel.tools.util.SystemBarTint;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipAreaActivity extends BaseFragmentActivity {

    private ImageView backButton;
    private ImageView functionButton;
    private MagicIndicator indicator;
    private CommonNavigator navigator;
    private TextView publishButton;
    private TextView noVipButton;

    private FragmentTabAdapter pagerAdapter;
    ViewPager viewPager;
    List<Fragment> fragments;

    LinearLayout imageTextLayout;
    LinearLayout fileLayout;
    LinearLayout paidKnowledgeLayout;
    LinearLayout audioLayout;
    LinearLayout goodsLayout;
    LinearLayout serviceLayout;
    RelativeLayout relativeLayout;

    DiscoverNewApi.DiscoverNewEntity discoverEntity;

    /**
     * Seven titles, one for each fragment that initPager adds, in the same order: all, image and
     * text, file, paid knowledge, audio, goods, service.
     */
    String[] tabLabels = {"全部", "图文", "文件", "付费知识", "音频", "商品", "服务"};

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_vip_area);
        // The tint is applied only on KitKat and later, and it falls back to black when ThemeUtils
        // cannot switch to a light status bar.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            SystemBarTint tintManager = new SystemBarTint(this);
            tintManager.setStatusBarTintEnabled(true);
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
        backButton = (ImageView) findViewById(R.id.iv_activity_vip_area_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through onBackPressed rather than finish(), so the normal back
                // handling still applies.
                onBackPressed();
            }
        });
        functionButton = (ImageView) findViewById(R.id.iv_activity_vip_area_function);
        indicator = (MagicIndicator) findViewById(R.id.mi_activity_vip_area);
        viewPager = (ViewPager) findViewById(R.id.vp_activity_vip_area);
        publishButton = (TextView) findViewById(R.id.tv_activity_vip_area_publish);
        noVipButton = (TextView) findViewById(R.id.tv_activity_vip_area_no_vip);
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPublishDialog();
            }
        });
        noVipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The non-VIP button only starts a status query, and UserStatusSubscriber handles
                // the result.
                loadUserStatus();
            }
        });
        functionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                if ("APP_ID_PLACEHOLDER".equals("OTHER_APP_ID_PLACEHOLDER")) {
                    intent = new Intent(VipAreaActivity.this, WorldVipSettingActivity.class);
                } else {
                    intent = new Intent(VipAreaActivity.this, VipAreaSettingActivity.class);
                }
                startActivity(intent);
            }
        });
        // initPager needs viewPager and indicator, which are looked up above.
        initPager();
        int userLevel = AppConfig.getInstance().getUserLevel();
        // Publish is offered when the VIP flag is 1 or the user level is -2 or 0. For example,
        // vipFlag 0 with level 3 hides publish and shows the non-VIP button instead.
        if (AppConfig.getInstance().getVipFlag() == 1 || userLevel == -2 || userLevel == 0) {
            publishButton.setVisibility(View.VISIBLE);
            noVipButton.setVisibility(View.GONE);
        } else {
            publishButton.setVisibility(View.GONE);
            noVipButton.setVisibility(View.VISIBLE);
        }
        // This runs only once per instance because EventBus rejects a second registration, and
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    private void initPager() {
        // The capacity of 7 matches the tabs. Each "k_status" string is the filter its list
        // receives: empty for the all tab, comma-separated codes for the others.
        fragments = new ArrayList<>(7);
        Bundle allArgs = new Bundle();
        allArgs.putString("k_status", "");
        fragments.add(VipAreaListFragment.newInstance(allArgs));

        Bundle imageTextArgs = new Bundle();
        imageTextArgs.putString("k_status", "0,2");
        fragments.add(VipAreaListFragment.newInstance(imageTextArgs));

        Bundle fileArgs = new Bundle();
        fileArgs.putString("k_status", "1024,8192");
        fragments.add(VipAreaListFragment.newInstance(fileArgs));

        Bundle paidKnowledgeArgs = new Bundle();
        paidKnowledgeArgs.putString("k_status", "32,64");
        fragments.add(VipAreaListFragment.newInstance(paidKnowledgeArgs));

        Bundle audioArgs = new Bundle();
        audioArgs.putString("k_status", "4");
        fragments.add(VipAreaListFragment.newInstance(audioArgs));

        Bundle goodsArgs = new Bundle();
        goodsArgs.putString("k_status", "512,16384,32768");
        fragments.add(VipAreaListFragment.newInstance(goodsArgs));


        Bundle serviceArgs = new Bundle();
        serviceArgs.putString("k_status", "256");
        fragments.add(VipAreaListFragment.newInstance(serviceArgs));

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new TabTitleAdapter(this));
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
        // The pager starts on the first page, the list with the empty filter.
        viewPager.setCurrentItem(0);
    }

    /**
     * 查询用户状态
     */
    final void loadUserStatus() {
        // The call runs on the schedulers from RxSchedulers and is tied to this activity through
        // bindToLifecycle, so the subscription does not outlive it.
        ApiClient.getApiService().getUserStatus(AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid()).compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new UserStatusSubscriber(this));
    }

    /**
     * 显示发布弹窗
     */
    final void showPublishDialog() {
        // The dialog uses the vip_area_publish layout, takes this activity's PublishDialogCallback
        // as its convert listener, and closes on a tap outside.
        com.eltevio.dgc.widget.CustomDialog.init(getSupportFragmentManager())
                .setLayoutId(R.layout.vip_area_publish)
                .setConvertListener(new PublishDialogCallback(this))
                .setCancelOutside(true)
                .show();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard covers an instance that is destroyed before initViews registered it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GeneralRefreshEvent event) {
        // Only type 4 changes the buttons, putting them in the same state a VIP user gets at
        // start; other types are ignored.
        switch (event.type) {
            case 4:
                publishButton.setVisibility(View.VISIBLE);
                noVipButton.setVisibility(View.GONE);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoteHolder holder) {
        // Only the publish button changes here and the non-VIP button keeps its state. Values
        // other than "visible" and "gone" do nothing.
        switch (holder.getValue()){
            case "visible":
                publishButton.setVisibility(View.VISIBLE);
                break;
            case "gone":
                publishButton.setVisibility(View.GONE);
                break;
        }
    }

}
