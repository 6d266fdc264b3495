/*
 * Shows a list of recommended groups below two headers, one with an auto-scrolling banner and a
 * news-flash marquee, plus an add-button popup menu. initView wires the views and listeners,
 * registers with the event bus and issues the three requests. The subscriber classes in this
 * package write their results into this fragment's package-private fields. The banner timer posts
 * AdImageEvent every 3 seconds, handled here on the main thread, and a second timer reloads the
 * news flash every 60 seconds. The flags bannerRunning and fastNewsPending keep each timer from
 * being scheduled twice.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.api.OCFastNewsApi;
import com.eltevio.dgc.entity.api.RecommendShequnListApi;
import com.eltevio.dgc.entity.event.AdImageEvent;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.ocmain.adapter.BannerPagerAdapter;
import com.eltevio.xiaonei.ocmain.adapter.RecommendListAdapter;
import com.eltevio.xiaonei.ocmain.event.StatusEvent;
import com.eltevio.xiaonei.ocmain.model.TagBox;
import com.eltevio.xiaonei.ocmain.util.PagerAutoScroller;
import com.eltevio.xiaonei.ocmain.view.MarqueeView;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendNewFragment extends com.eltevio.dgc.activity.basic.BaseFragment implements View.OnTouchListener, AbsListView.OnScrollListener{
    /**
     * Package-private so the subscribers and PullRefreshListener can stop the spinner directly.
     */
    SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private View headerView;
    private LinearLayout fastNewsLayout;
    private TextView fastNewsTextView;
    MarqueeView marqueeView;
    private RelativeLayout changeLayout;
    private LinearLayout addLayout;
    private TextView changeButton;
    private View changeHeaderView;
    private TextView changeHeaderButton;
    private LoadingDialog loadingView;
    private boolean refreshOnStart = true;
    ViewPager bannerPager;
    /**
     * Checked in initView, which issues the three initial requests while this is true.
     */
    private boolean initialLoadPending = true;
    /**
     * Null when no banner timer exists: onPause, onDestroy and PullRefreshListener cancel it and
     * set it to null, and startBannerTimer creates a new one.
     */
    Timer bannerTimer;
    BannerPagerAdapter bannerAdapter;
    RecommendListAdapter adapter;
    ArrayList<RecommendShequnListApi.RecommendShequn> recommendList = new ArrayList<RecommendShequnListApi.RecommendShequn>();
    /**
     * Zero-based page number; loadRecommendList requests offset pageIndex * 15, and
     * RecommendListSubscriber increments it after each successful page.
     */
    int pageIndex = 0;
    /**
     * Cleared on ACTION_DOWN and ACTION_MOVE on the banner so BannerAutoScrollTask skips its
     * ticks; set again on ACTION_UP.
     */
    boolean autoScrollEnabled = true;
    /**
     * True once a banner task has been scheduled; startBannerTimer schedules nothing while it is
     * true.
     */
    boolean bannerRunning = false;
    ArrayList<OCFastNewsApi.FastNews> fastNewsList = new ArrayList<>();
    private Timer fastNewsTimer;
    /**
     * True until the first successful news-flash load, so only that load starts the 60-second
     * refresh.
     */
    boolean fastNewsPending = true;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_ocmain_recommend_new;
    }

    public static RecommendNewFragment newInstance(){
        return new RecommendNewFragment();
    }
    @Override
    public void initView(View view) {
        loadingView = new LoadingDialog(getHostActivity());

        addLayout = (LinearLayout) view.findViewById(R.id.ll_occ_main_association_fragment_new_add);
        addLayout.setOnClickListener(new AddButtonClickListener(this));

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_fragment_ocmain_recommend_new);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener( new PullRefreshListener(this));
        listView = (ListView) view.findViewById(R.id.lv_fragment_ocmain_recommend_new);
        headerView = View.inflate(getHostActivity(), R.layout.recommend_fragment_header, null);
        bannerPager = (ViewPager) headerView.findViewById(R.id.vp_recommend_new_fragment_header);
        fastNewsLayout = (LinearLayout)headerView.findViewById(R.id.ll_recommend_fragment_header_fast_news);
        fastNewsTextView = (TextView)headerView.findViewById(R.id.tv_recommend_fragment_header_fast_news);
        marqueeView = (MarqueeView) headerView.findViewById(R.id.mv_recommend_fragment_header_fast_news);

        // The fragment handles banner touches itself, pausing auto-scroll and pull-to-refresh
        // during a drag.
        bannerPager.setOnTouchListener(this);

        changeHeaderView = View.inflate(getHostActivity(), R.layout.recommend_fragment_change, null);
        changeHeaderButton = (TextView)changeHeaderView.findViewById(R.id.tv_recommend_fragment_change);
        changeHeaderButton.setOnClickListener(new ReloadClickListener(this));

        // The banner/news header is added first, so it takes list position 0 and the header with
        // the reload button takes position 1; onScroll relies on this order.
        listView.addHeaderView(headerView);
        listView.addHeaderView(changeHeaderView);

        changeLayout = (RelativeLayout) view.findViewById(R.id.rl_occ_main_association_fragment_new_change);
        changeButton = (TextView) view.findViewById(R.id.tv_occ_main_association_fragment_new_change);
        changeButton.setOnClickListener(new ChangeClickListener(this));

        listView.setOnScrollListener(this);
        adapter = new RecommendListAdapter(getHostActivity(), recommendList);
        listView.setAdapter(adapter);

        PagerAutoScroller autoScroller = new PagerAutoScroller(getHostActivity());
        autoScroller.setInterval(1000);
        autoScroller.attach(bannerPager);

        marqueeView.setOnItemClickListener(new FastNewsItemClickListener(this));

        // Registered before the requests go out, so events posted once the banner timer starts
        // reach the handlers below; onDestroy unregisters.
        EventBus.getDefault().register(this);

        if(initialLoadPending){
            loadBanners();
            loadFastNews();
            loadRecommendList();
        }
    }

    void loadFastNews(){
        // FastNewsSubscriber handles the result and, on the first success, starts the refresh
        // timer.
        ApiClient.getApiService().getNewsFlash().compose(RxSchedulers.applySchedulers()).compose(bindLifecycle()).subscribe(new FastNewsSubscriber(this));
    }

    void startFastNewsTimer(){
        if(fastNewsPending){
            if(fastNewsTimer == null)
                fastNewsTimer = new Timer();
            // The first run comes after 60 seconds, then every 60 seconds after that, on the
            // Timer's own thread.
            fastNewsTimer.schedule(new FastNewsRefreshTask(this), 60000, 60000);
        }
    }
    void loadBanners(){
        // BannerSubscriber handles the result and starts the banner timer on success.
        ApiClient.getApiService().getBanners().compose(RxSchedulers.applySchedulers()).compose(bindLifecycle()).subscribe(new BannerSubscriber(this));
    }
    void showAddPopup(){
        View popupView = LayoutInflater.from(getHostActivity()).inflate(R.layout.pop_add_association, null);
        // Each tap builds a new popup and new listeners, and each listener dismisses this popup
        // after acting.
        final PopupWindow popupWindow = new PopupWindow(getHostActivity());
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background, together with focusable and outside-touchable, lets a tap
        // outside the popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        TextView textView = (TextView)popupView.findViewById(R.id.tv_pop_create);
        TextView search = (TextView)popupView.findViewById(R.id.tv_pop_search);
        TextView scan = (TextView)popupView.findViewById(R.id.tv_pop_scan);
        TextView about = (TextView)popupView.findViewById(R.id.tv_pop_about);

        textView.setOnClickListener(new ChoiceShequnClickListener(this, popupWindow));
        // The search entry is hidden, so only create, scan and about are offered.
        search.setVisibility(View.GONE);
        scan.setOnClickListener(new ScanClickListener2(this, popupWindow));
        about.setOnClickListener(new AboutClickListener(this, popupWindow));

        // Shown below the add area, offset 20 pixels left and 10 pixels down.
        popupWindow.showAsDropDown(addLayout, -20, 10);
    }
    @Override
    public void onLoadFinished() {

    }

    void startBannerTimer(){
        // This guard keeps a second task from being added while one is already scheduled.
        if(bannerRunning == false){
            if(bannerTimer == null){
                bannerTimer = new Timer();
            }
            // The first tick comes after 3 seconds, then every 3 seconds; each tick posts an
            // AdImageEvent if auto-scroll is enabled.
            bannerTimer.schedule(new BannerAutoScrollTask(this), 3000, 3000);
        }
    }
    void loadRecommendList(){
        // Requests 15 items starting at pageIndex * 15; example: pageIndex 2 gives offset 30.
        ApiClient.getApiService().getRecommendShequn(1, pageIndex * 15, 
                15).compose(RxSchedulers.applySchedulers()).subscribe(new RecommendListSubscriber(this));
    }
    @Override
    public ListView getListView() {
        return listView;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("OCMainRecommendNewFragment_onPause");
        // Only the banner timer stops on pause; the news timer keeps running until onDestroy.
        if(bannerTimer != null){
            bannerTimer.cancel();
            bannerTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("OCMainRecommendNewFragment_onDestroy");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if(bannerTimer != null){
            bannerTimer.cancel();
            bannerTimer = null;
        }
        if(fastNewsTimer != null){
            fastNewsTimer.cancel();
            fastNewsTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("OCMainRecommendNewFragment_onResume");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdImageEvent event) {
        switch (event.action) {
            case "isRunning":
                // Advances one page per tick; BannerSubscriber's large starting item leaves room
                // to keep increasing the index.
                bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1);
                break;
            default:
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        switch (event) {
            case "oc_main_recommend_new_refresh":
                if(refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
                // bannerAdapter is assigned by BannerSubscriber on a successful banner load.
                bannerAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatusEvent event) {
        switch (event.getAction()) {
            case "error":
                Toast.makeText(getHostActivity(), event.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TagBox event){
        switch(event.getValue()){
            case "running":
                // Clearing the flag first makes startBannerTimer schedule a task, creating a timer
                // if onPause had removed it.
                bannerRunning = false;
                startBannerTimer();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // DOWN and MOVE pause auto-scroll and disable pull-to-refresh so a banner drag is not
        // taken as a pull. UP restores both, while CANCEL restores only the refresh layout and
        // leaves autoScrollEnabled false until the next UP.
        switch(motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                autoScrollEnabled = false;
                refreshLayout.setEnabled(false);
                break;
            case MotionEvent.ACTION_UP:
                autoScrollEnabled = true;
                refreshLayout.setEnabled(true);
                break;
            case  MotionEvent.ACTION_CANCEL:
                refreshLayout.setEnabled(true);
                break;
            case MotionEvent.ACTION_MOVE:
                autoScrollEnabled = false;
                refreshLayout.setEnabled(false);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the ViewPager still receives it and
        // scrolls.
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Position 0 is the banner header. Once it scrolls away (firstVisibleItem ≥ 1) the
        // floating change bar appears, and it hides again when the header is back; the visibility
        // checks avoid redundant calls.
        if(firstVisibleItem < 1){
            if(changeLayout.getVisibility() == View.VISIBLE){
                changeLayout.setVisibility(View.GONE);
            }
        }else{
            if(changeLayout.getVisibility() == View.GONE){
                changeLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
