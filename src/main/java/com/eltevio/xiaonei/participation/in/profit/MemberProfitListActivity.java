/*
 * Lists the community's bonus orders below a header that shows a total passed in through the
 * intent. The rows live in the bonusOrders list held here. MemberProfitSubscriber clears and
 * refills that same list and then notifies the adapter. Loading starts from bindViews and runs
 * again on each pull-to-refresh. Load-more is disabled and its handler has no body.
 */
package com.eltevio.xiaonei.participation.in.profit;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.MemberProfitApi;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.xiaonei.participation.in.profit.adapter.BonusOrderAdapter;
import com.waychel.tools.util.SystemBarTint;
import com.waychel.tools.widget.listview.XListView;

import java.util.ArrayList;

import selnotia.zhuanlingqian.R;

public class MemberProfitListActivity extends BaseFragmentActivity implements XListView.XListViewListener {

    private View headerView;
    private ImageView backButton;
    XListView listView;
    private TextView headerTextView;
    BonusOrderAdapter adapter;
    /**
     * Given to BonusOrderAdapter at construction. MemberProfitSubscriber changes this instance in
     * place and never assigns a new list.
     */
    ArrayList<MemberProfitApi.BonusOrderEntity> bonusOrders = new ArrayList<>();
    private String profitAll;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_number_profit_list);
        // Bar tinting only from API 19, with the colour chosen by whether the light status bar
        // took effect.
        if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTint systemBarTint = new SystemBarTint(this);
            systemBarTint.setStatusBarTintEnabled(true);
            systemBarTint.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                systemBarTint.setTintResource(R.color.xn_title_bg_color);
            } else {
                systemBarTint.setTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void bindViews() {
        Intent intent = getIntent();
        // String concatenation at setText turns a missing extra into the text null.
        profitAll = intent.getStringExtra("member_profit_all_MemberProfitListActivity");
        backButton = (ImageView) findViewById(R.id.iv_activity_number_profit_back);
        backButton.setOnClickListener(new MemberProfitBackClickListener(this));
        listView = (XListView) findViewById(R.id.xlv_activity_number_profit);
        listView.setPullRefreshEnable(true);
        // Only pull-to-refresh is offered; onLoadMore does nothing.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        headerView = View.inflate(getContext(), R.layout.number_profit_headerview, null);
        headerTextView = (TextView) headerView.findViewById(R.id.tv_number_profit_headerview);
        listView.addHeaderView(headerView);
        headerTextView.setText(profitAll + "");
        adapter = new BonusOrderAdapter(getContext(), bonusOrders);
        listView.setAdapter(adapter);

        // The first load is started here because loadData has an empty body.
        loadBonusOrders();
    }

    @Override
    protected void loadData() {

    }

    private void loadBonusOrders() {
        // bindToLifecycle ties the request to the activity lifecycle. MemberProfitSubscriber stops
        // the refresh indicator on every path.
        ApiClient.getPayService().bonusOrder(AppConfig.getInstance().getCommunityId()).compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle()).subscribe(new MemberProfitSubscriber(this));
    }

    @Override
    public void onRefresh() {
        // Reloads the whole list; the subscriber clears the old rows before adding the new ones.
        loadBonusOrders();
    }

    @Override
    public void onLoadMore() {

    }
}
