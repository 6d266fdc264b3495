/*
 * Channel waterfall list of image posts, fetched 10 at a time through HttpRequestHelper for the
 * kind_id argument. initViews loads the first page at once; refresh goes back to page 0 and
 * load-more moves forward. WaterfallRequestCallback applies each response, using page and
 * refreshing. openPost opens the picture post screen for the same channel, or the login screen
 * when no user is logged in.
 */
package com.eltevio.dgc.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.activity.LoginActivity;
import com.eltevio.dgc.activity.PicPostActivity;
import com.eltevio.dgc.activity.basic.BaseFragment;
import com.eltevio.dgc.adapter.WaterfallAdapter;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.util.http.HttpRequestHelper;
import com.eltevio.dgc.widget.XMultiListView;

import selnotia.zhuanlingqian.R;

/**
 * 频道瀑布流
 */

@Deprecated
public class WaterfallFragment extends BaseFragment implements XMultiListView.XListViewListener {
    XMultiListView listView;
    WaterfallAdapter listAdapter;
    int page;
    boolean refreshing = true;
    String kindId;
    private final int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.water_fall_flow_layout;
    }

    @Override
    public void initViews(View contentView) {
        listView = (XMultiListView) contentView.findViewById(R.id.x_multi_list_view);
        listView.setPullRefreshEnable(true);
        // Load-more starts off; WaterfallRequestCallback turns it on once a response or a failure
        // comes back.
        listView.setPullLoadEnable(false);
        listAdapter = new WaterfallAdapter(getHostContext());
        listView.setAdapter(listAdapter);

        // The first load runs before the list listener is set, with page 0 and refreshing true.
        loadData(true);

        listView.setXListViewListener(this);
        listView.setOnScrollListener(new ScrollIdleListener(WaterfallFragment.this));
    }

    public void loadData() {

    }

    @Override
    public ListView getListView() {
        return null;
    }

    private void loadData(boolean isFristLoad) {
        // kind_id is read again on each load and kept in kindId for openPost. An empty id shows an
        // error in the list and sends no request.
        kindId = getArguments().getString("kind_id");
        if (TextUtils.isEmpty(kindId) || kindId.equals("")) {
            listView.setDataError("频道Id存在问题");
            return;
        }

        // The URL comes from a string resource filled with the current app config values: server,
        // version, session, device, app, channel, network, location and city.
        String _url = ImageUrlBuilder.build(getHostContext(), R.string.img_bbs_posts,
                UserHelper.AppConfig.getInstance().getServerUrl(), UserHelper.AppConfig.getInstance().getAppVersion(), UserHelper.AppConfig.getInstance().getSessionId(), UserHelper.AppConfig.getInstance().getDeviceId(),
                UserHelper.AppConfig.getInstance().getAppId(), UserHelper.AppConfig.getInstance().getAppKind(), UserHelper.AppConfig.getInstance().getChannelKind(), UserHelper.AppConfig.getInstance().getNetState(), UserHelper.AppConfig.getInstance().getLatitude(),
                UserHelper.AppConfig.getInstance().getLongitude(),UserHelper.AppConfig.getInstance().getCity(), Constants.XQ_INNER_VER, "vendor_sampleapp");

        HttpRequestHelper callback = new HttpRequestHelper(new WaterfallRequestCallback(WaterfallFragment.this));
        // isFristLoad is true only for the call from initViews; refresh and load-more pass false.
        callback.setup(getActivity(), isFristLoad, refreshing);
        // begin and plen page the results. For example, page 2 with a pageSize of 10 sends begin
        // 20 and plen 10.
        callback.post(_url, true,
                "id", kindId,
                "begin", page * pageSize,
                "plen", pageSize,
                "need_imgs", "yes",
                "need_flag", true,
                "need_whs", "yes");
    }

    @Override
    public void onRefresh() {
        page = 0;
        refreshing = true;
        listView.setPullLoadEnable(false);
        loadData(false);
    }

    @Override
    public void onLoadMore() {
        page++;
        refreshing = false;
        loadData(false);
    }

    /**
     * kindId is set only inside loadData, so it is empty until a load has run.
     */
    public void openPost() {
        if (TextUtils.isEmpty(kindId) || kindId.equals("")) {
            if (listView != null) {
                listView.setDataError("频道Id存在问题");
            }
            return;
        }
        // An empty uid means not logged in. The user is sent to login instead of the post screen.
        if (!TextUtils.isEmpty(UserHelper.AppConfig.getInstance().getUid())) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), PicPostActivity.class);
            intent.putExtra("kind_id", kindId);
            intent.putExtra("activity_action", 2);
            startActivity(intent);
        } else {
            showToast("请先登录");
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }
}
