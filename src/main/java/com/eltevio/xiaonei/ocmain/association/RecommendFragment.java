/*
 * Shows a category row followed by recommended associations in a RecyclerView, with
 * pull-to-refresh, load-more on scroll and an add popup. MultiTypeAdapter draws a ChannelDataList
 * that holds a ShequnClassApi entry first and RecommendShequn entries after it. At view creation
 * it either restores both from AppConfig caches or, when isCreatedFlag or isRestoredFlag is set,
 * fetches them. Categories come through the Rx API client and recommendations page by page over
 * OkHttp. Redraws run when the "oc_main_recommend_refresh" string arrives on EventBus, handled on
 * the main thread, which also ends the refresh spinner.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragment;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.RecommendShequnListApi;
import com.eltevio.dgc.entity.api.ShequnClassApi;
import com.eltevio.dgc.main.channel.adapter.ChannelDataList;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;
import com.eltevio.dgc.util.SpaceItemDecoration;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.ocmain.discover.RecommendShequnAdapter;
import com.eltevio.xiaonei.ocmain.discover.ShequnClassAdapter;
import com.eltevio.xiaonei.ocmain.event.StatusEvent;
import com.eltevio.xiaonei.ocmessage.view.WrapLinearLayoutManager;
import com.waychel.tools.log.Logger;

import selnotia.util.DensityUtil;
import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends BaseFragment {
    /**
     * Data list drawn by typeAdapter: the category holder first, then recommendation objects.
     */
    ChannelDataList multiTypeAdapter;
    private RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    private MultiTypeAdapter typeAdapter;
    private LinearLayout addLayout;
    LoadingDialog loadingDialog;

    /**
     * The single holder for the category list; initViews adds it to the data list.
     */
    private ShequnClassApi classApi = new ShequnClassApi();

    ArrayList<ShequnClassApi.ShequnClass> shequnClasses = new ArrayList<>();
    /**
     * Recommendations currently in the data list, kept so they can be removed before replacements
     * are added.
     */
    ArrayList<RecommendShequnListApi.RecommendShequn> recommendShequns = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_ocmain_recommend;
    }

    @Override
    public void initViews(View view) {


        loadingDialog = new LoadingDialog(getHostContext());

        multiTypeAdapter = new ChannelDataList();

        typeAdapter = new MultiTypeAdapter(multiTypeAdapter);
        // Each entry class maps to one item renderer, so only these two classes should be put into
        // the data list.
        typeAdapter.register(ShequnClassApi.class, new ShequnClassAdapter());
        typeAdapter.register(RecommendShequnListApi.RecommendShequn.class, new RecommendShequnAdapter(getFragmentManager()));
        classApi.setList(shequnClasses);

        // Added before any recommendation, so the category row comes first.
        multiTypeAdapter.add(classApi);






        addLayout = (LinearLayout) view.findViewById(R.id.ll_occ_main_association_fragment_add);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_fragment_ocmain_recommend);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_fragment_ocmain_recommend);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new RecommendRefreshListener(this));

        // 15dp of spacing between items, converted to pixels.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getHostContext(), 15), 1));

        recyclerView.setLayoutManager(new WrapLinearLayoutManager(getHostContext(), LinearLayoutManager.VERTICAL, false));

        // Requests the next page when the last item becomes fully visible.
        recyclerView.setOnScrollListener(new RecommendScrollListener());
        recyclerView.setAdapter(typeAdapter);

        addLayout.setOnClickListener(new AddRecommendClickListener(this));
        // The guard stops a recreated view from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 未标记时只读取缓存的分类和推荐社群
        if (!isCreatedFlag && !isRestoredFlag) {

            // Both flags default to false, so unless one is set this branch shows cached data and
            // makes no network request.
            Gson gson = new Gson();
            String savedClassStr = AppConfig.getInstance().getString("oc_main_recommend_save_class");
            // Gson returns null for a missing cache string, which the null check below skips.
            ShequnClassApi api = gson.fromJson(savedClassStr, ShequnClassApi.class);
            if (api != null) {
                shequnClasses.clear();
                shequnClasses.addAll(api.getList());
                EventBus.getDefault().post("oc_main_recommend_refresh");
            }

            String savedShequnStr = AppConfig.getInstance().getString("oc_main_recommend_save_shequn");
            // The TypeToken subclass carries the generic list type, so Gson builds RecommendShequn
            // objects.
            final ArrayList<RecommendShequnListApi.RecommendShequn> shequns = gson.fromJson(savedShequnStr, new RecommendShequnListType(this).getType());

            if (shequns != null && shequns.size() > 0) {
                // Old recommendations are removed from the data list first, which leaves the
                // category entry in place and avoids duplicates.
                multiTypeAdapter.removeAll(recommendShequns);
                recommendShequns.clear();
                recommendShequns.addAll(shequns);
                multiTypeAdapter.addAll(recommendShequns);
                EventBus.getDefault().post("oc_main_recommend_refresh");
            }
        } else {
            // Marks a full reload before requesting categories and the first page.
            refreshing = true;
            loadShequnClasses();
            reloadFromStart();
        }


    }

    /**
     * Uses the same popup layout as the association list, with search hidden. Create, scan and
     * about are wired to this fragment's own listeners, and each receives the popup.
     */
    final void showAddPopup() {

        PopupWindow popupWindow;
        View contentView = LayoutInflater.from(getHostContext()).inflate(R.layout.pop_add_association, null);

        popupWindow = new PopupWindow(getHostContext());

        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        TextView createTv = (TextView) contentView.findViewById(R.id.tv_pop_create);
        TextView searchTv = (TextView) contentView.findViewById(R.id.tv_pop_search);
        TextView scanTv = (TextView) contentView.findViewById(R.id.tv_pop_scan);
        TextView aboutTv = (TextView) contentView.findViewById(R.id.tv_pop_about);

        createTv.setOnClickListener(new ChoicePropertyClickListener(this, popupWindow));
        // GONE also removes the entry's space from the popup.
        searchTv.setVisibility(View.GONE);
        scanTv.setOnClickListener(new ScanClickListener(this, popupWindow));
        aboutTv.setOnClickListener(new WebSiteClickListener(this, popupWindow));

        popupWindow.showAsDropDown(addLayout, -20, 10);

    }


    /**
     * Set to true before a full reload, by initViews and by RecommendRefreshListener.
     */
    boolean refreshing;

    /**
     * Resets paging to the first page before requesting it.
     */
    final void reloadFromStart() {
        offset = 0;
        loadRecommendShequns(true);

    }



    /**
     * Builds a GET query from the paging values and from the session, device and location values
     * in AppConfig. enqueue runs the call asynchronously and hands the response to
     * RecommendListCallback off the main thread. begin is the current offset and plen asks for 15
     * items, so the first page sends begin=0&plen=15.
     */
    private void loadRecommendShequns(boolean needClear) {
        new OkHttpClient().newCall(new Request.Builder()
                .url("https://v1.service.example/" + AppConfig.getInstance().getApiPath() + "?action=oc/get_recommend_shequn&tag_type=1" + "&begin=" + offset + "&plen=15" + "&oc_id=" + AppConfig.getInstance().getOcId() + "&"
                        + "oc_s_id" + "=" + AppConfig.getInstance().getOcSId() + "&" + "secret_key" + "=" + AppConfig.getInstance().getSecretKey() + "&"
                        + "s_id" + "=" + AppConfig.getInstance().getSId() + "&" + "s_udid" + "=" + AppConfig.getInstance().getUdid() + "&"
                        + "s_ibg_kind" + "=" + AppConfig.getInstance().getIbgKind() + "&" + "s_ibg_ver" + "=" + String.valueOf(AppConfig.getInstance().getIbgVer()) + "&"
                        + "s_net_status" + "=" + AppConfig.getInstance().getNetStatus() + "&" + "gps_lat" + "=" + AppConfig.getInstance().getGpsLat() + "&"
                        + "addr" + "=" + AppConfig.getInstance().getAddr() + "&" + "gps_lng" + "=" + AppConfig.getInstance().getGpsLng()

                        + "&" + "s_client" + "=" + Constants.XQ_INNER_VER
                        + "&" + "origin_kind" + "=" + "demo_app").build()).enqueue(new RecommendListCallback(this));

    }

    /**
     * Start index sent as begin; reloadFromStart resets it to 0.
     */
    int offset;
    int pageCount;




    /**
     * Both are false by default; either one switches initViews from cached data to network
     * loading.
     */
    boolean isCreatedFlag;
    boolean isRestoredFlag;

    /**
     * Receives every String on the default bus; only "oc_main_recommend_refresh" acts, stopping an
     * active pull-to-refresh spinner and redrawing all items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final String workId) {
        switch (workId) {

            case "oc_main_recommend_refresh":
                Logger.debug("mMultiTypeAdapter.notifyDataSetChanged()");
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                typeAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Only the "error" status is handled, shown as a short toast with the event's message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final StatusEvent event) {
        switch (event.getStatus()) {

            case "error":
                Toast.makeText(getHostContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
                break;
        }
    }




    /**
     * Requests the category list; ShequnClassSubscriber receives the result.
     */
    final void loadShequnClasses() {

        // bindToLifecycle stops delivery once the fragment is destroyed. applySchedulers delivers
        // results on the main thread.
        ApiClient.getApiService().getShequnClass("").compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle()).subscribe(new ShequnClassSubscriber(this));

    }


    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initViews, so a destroyed fragment gets no more events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public ListView getListView() {
        return null;
    }


    class RecommendScrollListener extends RecyclerView.OnScrollListener {

        private LinearLayoutManager layoutManager;

        private int itemCount;

        private int lastVisiblePosition;
        /**
         * Item count at the last page request. It starts at -1, so the first time the end is
         * reached a request is made.
         */
        private int lastRequestedCount = -1;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                Logger.debug("itemCount==" + itemCount + "lastPosition==" + lastRequestedCount);
                // 滑到最后一项且该数量尚未请求过时加载下一页
                if (lastRequestedCount != itemCount) {
                    // Example: with 16 items, showing position 15 in full requests a page and
                    // records 16. More scrolling at the end does nothing until the item count
                    // changes.
                    if (lastVisiblePosition == (itemCount - 1)) {
                        lastRequestedCount = itemCount;
                        loadRecommendShequns(false);
                        Logger.debug("onScrolled");
                    }
                }


            } else {
                // Any other layout manager gets no load-more.
                Logger.error("onLoadMoreListener 只支持 LinearlayoutManager");
            }
        }
    }


}
