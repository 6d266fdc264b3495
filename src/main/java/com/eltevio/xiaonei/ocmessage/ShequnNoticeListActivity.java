/*
 * Shows announcements from getAnnounceList in a pull-to-refresh ListView. loadNotices opens its
 * own loading dialog and hands it, with this activity, to ShequnNoticeSubscriber. The back,
 * function and refresh listeners are likewise each given this activity, and the adapter is built
 * over noticeEntries.
 */
package com.eltevio.xiaonei.ocmessage;

import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.ShequnNoticeApi;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.ocmessage.adapter.ShequnNoticeAdapter;
import com.waychel.tools.util.SystemBarTint;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

public class ShequnNoticeListActivity extends BaseFragmentActivity {
    private ImageView backButton;
    private ImageView functionButton;
    SwipeRefreshLayout refreshLayout;
    private ListView noticeListView;
    ShequnNoticeAdapter noticeAdapter;

    ArrayList<ShequnNoticeApi.ShequnNoticeEntity> noticeEntries = new ArrayList<>();

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_shequn_notice_list);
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
        // The request starts before the views below are looked up and before the adapter is
        // created.
        loadNotices();

        backButton = (ImageView) findViewById(R.id.iv_activity_shequn_notice_list_back);
        functionButton = (ImageView) findViewById(R.id.iv_activity_shequn_notice_list_function);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_activity_shequn_notice_list);
        noticeListView = (ListView) findViewById(R.id.lv_activity_shequn_notice_list);

        backButton.setOnClickListener(new ShequnNoticeCloseListener(this));
        functionButton.setOnClickListener(new ShequnNoticeFunctionListener(this));

        // The refresh spinner cycles through these three colours.
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new ShequnNoticeRefreshListener(this));

        noticeAdapter = new ShequnNoticeAdapter(this, noticeEntries);
        noticeListView.setAdapter(noticeAdapter);
    }

    /**
     * Each call opens a new loading dialog and passes it to the subscriber; unlike the other
     * requests in these screens, this one is not composed with bindToLifecycle.
     */
    final void loadNotices() {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show(getResources().getString(R.string.oc_loading));

        ApiClient.getApiService()
                .getAnnounceList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ShequnNoticeSubscriber(this, loadingDialog));
    }

    @Override
    protected void initData() {

    }
}
