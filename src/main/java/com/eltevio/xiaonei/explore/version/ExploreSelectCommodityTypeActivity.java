/*
 * First step of publishing: the user chooses between a commodity and a service for a new listing.
 * Each choice layout has its own click listener, and the back button has another. The screen
 * registers on EventBus and finishes on a "publish_successful" SingleValue, the same event that
 * closes the info screen, so both leave the back stack once publishing succeeds.
 */
package com.eltevio.xiaonei.explore.version;

import android.os.Build;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.ExploreHallServiceListApi;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.xiaonei.explore.version.model.SingleValue;
import com.waychel.tools.util.SystemBarTint;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExploreSelectCommodityTypeActivity extends BaseFragmentActivity {

    private ImageView backButton;
    private LinearLayout commodityLayout;
    private LinearLayout serviceLayout;

    ExploreHallServiceListApi.ExploreHallServiceEntity selectedCommodity;

    @Override
    protected void setupContentView() {
        setContentView(R.layout.activity_explore_select_commodity_type);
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
        backButton = (ImageView) findViewById(R.id.iv_activity_explore_select_commodity_type_back);
        backButton.setOnClickListener(new ExploreCommodityTypeCloseClickListener(this));

        commodityLayout = (LinearLayout) findViewById(R.id.ll_activity_explore_select_commodity_type_commodity);
        // ExploreCommodityTypeFirstClickListener handles the commodity choice.
        commodityLayout.setOnClickListener(new ExploreCommodityTypeFirstClickListener(this));

        serviceLayout = (LinearLayout) findViewById(R.id.ll_activity_explore_select_commodity_type_service);
        // ExploreCommodityTypeSecondClickListener handles the service choice.
        serviceLayout.setOnClickListener(new ExploreCommodityTypeSecondClickListener(this));

        // Stays registered until onDestroy, so the screen keeps listening while later screens are
        // in front of it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // The isRegistered check keeps unregister from running for a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SingleValue singleValue){
        // Any value other than "publish_successful" is ignored.
        switch (singleValue.getValue()){
            case "publish_successful":
                finish();
                break;
        }
    }
}
