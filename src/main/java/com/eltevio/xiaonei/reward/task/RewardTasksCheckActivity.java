/*
 * Lets the publisher of one paid task review its sub-tasks in four swipeable tabs: all, pending
 * review, not submitted and completed. initViews reads the task id from the intent before
 * initPager runs, because every tab's fragment receives that id in its arguments. Each fragment
 * also gets a type number that sets which group it shows, and a tab indicator bound to the pager
 * keeps the tabs and pages in step. initStatusBar inflates the layout and tints the bars, and must
 * come before initViews.
 */
package com.eltevio.xiaonei.reward.task;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.xiaonei.adapter.FragmentTabAdapter;
import com.eltevio.xiaonei.reward.task.ui.RewardTasksCheckFragment;
import com.eltevio.xiaonei.widget.viewpagerindicator.CommonNavigator;
import com.eltevio.xiaonei.widget.viewpagerindicator.MagicIndicator;
import com.eltevio.xiaonei.widget.viewpagerindicator.ViewPagerHelper;
import com.waychel.tools.util.SystemBarTint;

import java.util.ArrayList;
import java.util.List;

import selnotia.zhuanlingqian.R;

/**
 * 管理审核有偿任务
 */

public class RewardTasksCheckActivity extends BaseFragmentActivity {
    private ImageView backButton;
    private MagicIndicator magicIndicator;
    ViewPager viewPager;
    /**
     * Captions in the order of the fragments that initPager adds: all, pending review, not
     * submitted, completed.
     */
    String[] tabTitles = new String[]{"全部", "待审核", "未提交", "已完成"};
    List<Fragment> fragments;
    private FragmentTabAdapter pagerAdapter;
    private CommonNavigator navigator;
    /**
     * Id of the task being reviewed; it comes from the intent and is passed to all four fragments.
     */
    private String taskId;


    @Override
    protected void initStatusBar() {
        // The layout is inflated here, so initViews can find its views.
        setContentView(R.layout.activity_reward_tasks_check);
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
        // This must be read before initPager, which copies it into each fragment's arguments.
        taskId = getIntent().getStringExtra("task_id_RewardTasksCheckActivity");

        backButton = (ImageView) findViewById(R.id.iv_activity_reward_tasks_check_back);
        backButton.setOnClickListener(new CheckFinishClickListener(this));
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator_activity_reward_tasks_check);
        viewPager = (ViewPager) findViewById(R.id.vp_activity_reward_tasks_check);
        initPager();
    }

    private void initPager() {
        fragments = new ArrayList<>(4);

        // Each bundle pairs a type with the tab in the same position: -1 with all, 1 with pending
        // review, 0 with not submitted, 4 with completed. Reordering the bundles without also
        // reordering tabTitles would put the wrong list under a caption.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", -1);
        bundle1.putString("task_id_RewardTasksCheckFragment", taskId);
        fragments.add(RewardTasksCheckFragment.newInstance(bundle1));

        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        bundle2.putString("task_id_RewardTasksCheckFragment", taskId);
        fragments.add(RewardTasksCheckFragment.newInstance(bundle2));


        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 0);
        bundle3.putString("task_id_RewardTasksCheckFragment", taskId);
        fragments.add(RewardTasksCheckFragment.newInstance(bundle3));

        Bundle bundle4 = new Bundle();
        bundle4.putInt("type", 4);
        bundle4.putString("task_id_RewardTasksCheckFragment", taskId);
        fragments.add(RewardTasksCheckFragment.newInstance(bundle4));

        // The adapter gives the four fragments to the pager in the order they were added.
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        navigator = new CommonNavigator(getActivityContext());
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CheckPagerAdapter(this));
        magicIndicator.setNavigator(navigator);
        // Binding keeps the indicator and the pager in sync in both directions.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Opens on the first tab, the one showing all sub-tasks.
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void initData() {

    }

}
