/*
 * Paged list of VIP area posts for the status given in the k_status argument. Pages of 15 are
 * requested on lazy load, on pull-to-refresh and on load-more. VipAreaCallback applies each
 * response, reading and changing page, refreshing and firstLoad. Network events add or remove an
 * error header, and tapping that header opens the Wi-Fi settings.
 */
package com.eltevio.dgc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragment;
import com.eltevio.dgc.adapter.base.BaseListAdapter;
import com.eltevio.dgc.entity.ActFlag;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.entity.event.NetWorkEvent;
import com.eltevio.dgc.main.adapter.home.SingularityAdapter;
import com.eltevio.dgc.util.UserHelper;
import com.waychel.tools.log.Logger;
import com.waychel.tools.widget.listview.XListView;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员专区子页面
 */

public class VipAreaListFragment extends BaseFragment implements XListView.XListViewListener {
    XListView listView;
    BaseListAdapter<PostsSimpleInfo, ActFlag> listAdapter;
    /**
     * Starts true so the first lazyLoad is handled as a refresh and replaces the adapter data.
     */
    boolean refreshing = true;
    boolean firstLoad = true;
    private String status;
    /**
     * Zero-based page index. The offset sent is page * 15, so page 2 asks for rows 30 to 44.
     */
    int page;
    private LinearLayout errorLayout;
    private View errorView;

    public static VipAreaListFragment newInstance(Bundle args) {
        VipAreaListFragment fragment = new VipAreaListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments holding k_status, as set through newInstance.
        status = getArguments().getString("k_status");
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_area_child;
    }

    @Override
    public void initViews(View contentView) {
        Logger.debug("mK_status==" + status);

        listView = (XListView) contentView.findViewById(R.id.xlv_fragment_vip_area);
        errorView = LayoutInflater.from(getHostContext()).inflate(R.layout.error_text, null);
        errorLayout = (LinearLayout) errorView.findViewById(R.id.net_error);
        errorLayout.setOnClickListener(new WifiSettingsClickListener(this));
        listAdapter = new SingularityAdapter(getActivity(), 69);

        listView.setAdapter(listAdapter);
        listView.setPullRefreshEnable(true);
        listView.setDataError(getString(R.string.oc_x_list_view_loading));
        listView.setXListViewListener(this);
        listView.setOnScrollListener(new ScrollVisibilityListener(this));
    }

    @Override
    public void lazyLoad() {
        requestPosts();
    }

    @Override
    public ListView getListView() {
        return null;
    }

    @Override
    public void onRefresh() {
        page = 0;
        refreshing = true;
        // Load-more is turned off while a refresh is in flight; VipAreaCallback turns it on again
        // on success or error.
        listView.setPullLoadEnable(false);
        requestPosts();
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request is sent, and VipAreaCallback lowers it again if the
        // request fails.
        page++;
        refreshing = false;
        requestPosts();
    }

    private void requestPosts() {

        ApiClient.getApiService().getVipAreaPosts(UserHelper.AppConfig.getInstance().getAppId(), status,  page * 15, 15, true, "yes")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new VipAreaCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetWorkEvent event) {
        // A null net state counts as offline. The error header is added when the list has at most
        // 2 headers, and it is removed again once the network is back.
        if (UserHelper.AppConfig.getInstance().getNetState() == null || UserHelper.AppConfig.getInstance().getNetState().equals("No")) {
            listView.setPullLoadEnable(false);
            if (listView.getHeaderViewsCount() == 2) {
                listView.addHeaderView(errorView);
            } else if (listView.getHeaderViewsCount() <= 1) {
                listView.addHeaderView(errorView);
            }
        } else {
            listView.setPullLoadEnable(true);
            if (errorView != null) {
                listView.removeHeaderView(errorView);
            }
        }
    }
}
