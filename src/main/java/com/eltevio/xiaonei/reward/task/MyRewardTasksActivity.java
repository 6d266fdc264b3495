/*
 * Shows the user's own paid tasks in two swipeable tabs: one for tasks the user accepted and one
 * for tasks the user published. initStatusBar inflates the layout and tints the system bars, then
 * initViews finds the views and calls initPager. initPager builds one fragment per tab, puts them
 * in a pager, and ties a tab indicator to that pager so that swiping and tapping stay in step.
 */
package com.eltevio.xiaonei.reward.task;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.xiaonei.adapter.FragmentTabAdapter;
import com.eltevio.xiaonei.reward.task.ui.MyGetRewardTasksFragment;
import com.eltevio.xiaonei.reward.task.ui.MyPublishRewardTasksFragment;
import com.eltevio.xiaonei.widget.viewpagerindicator.CommonNavigator;
import com.eltevio.xiaonei.widget.viewpagerindicator.MagicIndicator;
import com.eltevio.xiaonei.widget.viewpagerindicator.ViewPagerHelper;
import com.waychel.tools.util.SystemBarTint;

import java.util.ArrayList;
import java.util.List;

import selnotia.zhuanlingqian.R;

/**
 * 我的有偿任务
 */

public class MyRewardTasksActivity extends BaseFragmentActivity {
    private ImageView backButton;
    private MagicIndicator magicIndicator;
    ViewPager viewPager;
    /**
     * Tab captions, in the same order as the fragments that initPager adds: accepted tasks first,
     * then published tasks.
     */
    String[] tabTitles = new String[]{"领取的任务", "发布的任务"};
    List<Fragment> fragments;
    private FragmentTabAdapter pagerAdapter;
    private CommonNavigator navigator;


    @Override
    protected void initStatusBar() {
        // The layout is inflated here, so initViews, which runs later, can find its views.
        setContentView(R.layout.activity_my_reward_tasks);
        if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTint tintManager = new SystemBarTint(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                tintManager.setStatusBarTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setStatusBarTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_activity_my_reward_tasks_back);
        backButton.setOnClickListener(new MyTasksFinishListener(this));
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator_activity_my_reward_tasks);
        viewPager = (ViewPager) findViewById(R.id.vp_activity_my_reward_tasks);
        initPager();
    }

    private void initPager() {
        // The list order decides the page order, and it must match the order of tabTitles.
        fragments = new ArrayList<>(2);
        fragments.add(MyGetRewardTasksFragment.newInstance());
        fragments.add(MyPublishRewardTasksFragment.newInstance());

        // The adapter supplies these fragments to the pager through the support fragment manager.
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        navigator = new CommonNavigator(getActivityContext());
        navigator.setAdjustMode(true);
        navigator.setAdapter(new MyTasksPagerAdapter(this));
        magicIndicator.setNavigator(navigator);
        // Binding keeps the indicator and the pager in sync, so swiping pages moves the indicator
        // and tapping a tab changes the page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Opens on the first tab, the accepted tasks.
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void initData() {

    }

}
