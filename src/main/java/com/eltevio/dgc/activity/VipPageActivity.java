/*
 * Hosts either the open-membership fragment or the membership-detail fragment in fl_container,
 * with a title to match. An "open" extra of 3 goes straight to the open page. Any other value
 * fetches the user's info, and a comparison of its end_time with the current time in seconds
 * chooses the page and stores the VIP status. The EventBus registration made in onStart lets an
 * ArrivalEvent repeat that check for the current uid; onDestroy removes it.
 */
package com.eltevio.dgc.activity;

import android.graphics.Color;
import android.os.Build;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiObserver;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.UserHelperApi;
import com.eltevio.dgc.entity.event.ArrivalEvent;
import com.eltevio.dgc.fragment.VipDetailFragment;
import com.eltevio.dgc.fragment.VipOpenFragment;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.util.SystemBarTint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import selnotia.zhuanlingqian.R;
import rx.Observable;

public class VipPageActivity extends BaseFragmentActivity {
    private SystemBarTint statusBarConfig;
    private TextView titleView;
    LoadingDialog loadingDialog;


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_vip_page);
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= 19) {
            statusBarConfig = new SystemBarTint(this);
            statusBarConfig.setStatusBarTintEnabled(true);
            statusBarConfig.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                statusBarConfig.setTintResource(R.color.xn_title_bg_color);
            } else {
                statusBarConfig.setTintResource(R.color.black);
            }
        }
        findViewById(R.id.iv_back).setOnClickListener(v ->
                finish()
        );
        titleView = (TextView) findViewById(R.id.tv_title);
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initData() {
        // The extra defaults to -1, so a missing "open" value takes the server lookup path.
        if (getIntent().getIntExtra("open", -1) == 3) {
            switchTab(0);
        } else {
            requestVipInfo(UserHelper.AppConfig.getInstance().getUid());
        }
    }

    private void switchTab(int tab) {
        if (tab == 0) {
            titleView.setText("开通会员");
            // Only the open page sets a white title bar; the detail page does not reset it, so
            // switching from 0 to 1 keeps white.
            findViewById(R.id.rl_title_bar).setBackgroundColor(Color.WHITE);
            // commitAllowingStateLoss lets the swap run from a network callback even after the
            // activity's state is saved, where a plain commit would throw.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, VipOpenFragment.newInstance()).commitAllowingStateLoss();
        } else {
            titleView.setText("会员详情");
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, VipDetailFragment.newInstance()).commitAllowingStateLoss();
        }
    }

    private void requestVipInfo(String f_user_id) {
        ApiClient.getApiService().getUserInfo(f_user_id, "not").compose(bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .compose((Observable<UserHelperApi> userHelperApiObservable) ->
                        userHelperApiObservable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()))
                .subscribe(new ApiObserver<UserHelperApi>() {
            @Override
            public void onSuccess(UserHelperApi object) {
                if (object.getRet() == 0) {
                    // end_time is compared in seconds against the current milliseconds divided by
                    // 1000, e.g. an end_time of 1000 with now at 999 counts as an active member
                    // and opens the detail page, and an end_time of 999 opens the open page.
                    if (object.getEnd_time() > System.currentTimeMillis() / 1000) {
                        UserHelper.AppConfig.getInstance().setVipStatus(1);
                        switchTab(1);
                    } else {
                        UserHelper.AppConfig.getInstance().setVipStatus(0);
                        switchTab(0);
                    }
                } else {
                    showToast(VipPageActivity.this, object.getMsg());
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the activity comes back to the foreground, and EventBus throws
        // if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArrivalEvent event) {
        // Uses getCurrentUid here, while initData uses getUid.
        requestVipInfo(UserHelper.AppConfig.getInstance().getCurrentUid());
    }
}
