/*
 * Lists commodity posts in a pull-to-refresh XListView drawn by SingularityAdapter. initData,
 * onRefresh and onLoadMore all end in loadCommodities, which fetches the list for the app kind and
 * passes the reply to CommodityDataSubscriber. The three callers differ only in the pageIndex and
 * refreshing values they set first. An error view with a retry listener is inflated up front.
 */
package com.eltevio.xiaonei.ocmessage;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.adapter.base.BaseListAdapter;
import com.eltevio.dgc.entity.ActFlag;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.main.adapter.home.SingularityAdapter;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper;
import com.waychel.tools.util.SystemBarTint;
import com.waychel.tools.widget.listview.XListView;

import selnotia.zhuanlingqian.R;

public class CommodityActivity extends BaseFragmentActivity implements XListView.XListViewListener {

    XListView listView;
    LinearLayout errorLayout;
    View errorView;
    private ImageView backButton;
    BaseListAdapter<PostsSimpleInfo,ActFlag> listAdapter;

    /**
     * True when the current load is a refresh and false for a load-more; it starts true so the
     * first load counts as a refresh.
     */
    boolean refreshing=true;
    boolean hasMore = true;
    int pageIndex;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_commodity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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
    protected void initView() {
        listView= (XListView) findViewById(R.id.xlv_activity_commodity);
        backButton= (ImageView) findViewById(R.id.iv_activity_commodity_back);
        backButton.setOnClickListener(new CommodityBackClickListener(this));

        // Inflated with no parent, so it is not attached here and its root layout params are not
        // applied at this point.
        errorView = LayoutInflater.from(this).inflate(R.layout.error_text,null);
        errorLayout = (LinearLayout) errorView.findViewById(R.id.net_error);
        errorLayout.setOnClickListener(new CommodityRetryClickListener(this));

        listAdapter = new SingularityAdapter(this,69);
        listView.setAdapter(listAdapter);
        listView.setPullRefreshEnable(true);
        // The list starts out showing the loading text in its data-error slot.
        listView.setDataError(getString(R.string.oc_x_list_view_loading));
        listView.setXListViewListener(this);
    }

    @Override
    protected void initData() {
        loadCommodities();
    }
    @Override
    public void onRefresh() {
        pageIndex=0;
        refreshing=true;
        listView.setPullLoadEnable(false);
        loadCommodities();
    }

    @Override
    public void onLoadMore() {
        // Example: after the first page pageIndex is 0, so one pull-up makes it 1 and marks the
        // load as not a refresh.
        pageIndex++;
        refreshing=false;
        loadCommodities();
    }

    private void loadCommodities(){
        ApiClient.getApiService().getCommodityList(
                UserHelper.AppConfig.getInstance().getAppKind())
                .compose(RxSchedulers.applySchedulers()).compose(bindLifecycle()).subscribe(new CommodityDataSubscriber(this));
    }
}
