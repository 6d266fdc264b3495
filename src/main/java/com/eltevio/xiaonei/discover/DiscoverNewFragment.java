/*
 * Shows a discovery screen: a pull-to-refresh post list whose header holds an ad banner ViewPager,
 * a top bar of buttons or an app icon, and a grid of discovery entries. initViews wires the views
 * and starts three requests: banner images, discovery entries, and a page of posts that first
 * replays a cached copy and then fetches from the network. onRefresh and onLoadMore drive paging
 * through pageIndex and isRefresh, which loadPosts reads when it builds each request. EventBus
 * events advance the banner or reload the grid, and a Timer, once started, schedules banner ticks
 * until onDestroy cancels it.
 */
package com.eltevio.xiaonei.discover;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.api.lifecycle.FragmentEvent;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.activity.basic.BaseFragment;
import com.eltevio.dgc.adapter.base.BaseListAdapter;
import com.eltevio.dgc.entity.ActFlag;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.DiscoverNewApi;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.entity.event.AdImageEvent;
import com.eltevio.dgc.entity.event.SettingDiscoverEvent;
import com.eltevio.dgc.main.adapter.home.SingularityAdapter;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.xiaonei.ocmessage.adapter.BannerPagerAdapter;
import com.eltevio.xiaonei.ocmessage.adapter.DiscoverGridAdapter;
import com.eltevio.request.RequestHelper;
import com.waychel.tools.log.Logger;
import com.waychel.tools.widget.XGridView;
import com.waychel.tools.widget.listview.XListView;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class DiscoverNewFragment extends BaseFragment implements View.OnTouchListener, XListView.XListViewListener {
    XListView listView;
    BannerPagerAdapter shareAdapter;
    BaseListAdapter<PostsSimpleInfo, ActFlag> postsAdapter;
    private String titleText;
    /**
     * Zero-based page number; loadPosts asks for 10 posts starting at pageIndex * 10, so page 2
     * requests offset 20.
     */
    int pageIndex;
    /**
     * Created lazily by startAutoScroll and reused; onDestroy cancels it and sets it back to null.
     */
    private Timer timer;
    RelativeLayout headLayout;
    /**
     * Handed to RequestHelper.saveCache when the post stream is composed; true for the first load
     * and for pull-to-refresh, false for load-more.
     */
    boolean isRefresh = true;
    /**
     * Cleared while a finger is down or moving on the banner and set again when it lifts, see
     * onTouch.
     */
    boolean touchable = true;
    boolean autoScrollOff = false;//是否自动滚动开关
    ViewPager viewPager;
    private ImageView backButton;
    private ShapeImageView iconImage;
    private XGridView gridView;
    private ImageView inviteButton;
    DiscoverGridAdapter gridAdapter;
    private ImageView returnMoreButton;
    private ImageView infoButton;

    /**
     * Backing data for gridAdapter, passed to it when the grid is set up at the end of initViews.
     */
    ArrayList<DiscoverNewApi.DiscoverNewEntity> discoverList = new ArrayList<>();

    public static DiscoverNewFragment newInstance() {
        return new DiscoverNewFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover_new;
    }

    @Override
    public void initViews(View v) {
        // Registered before anything else so banner and setting events can arrive while the view
        // is alive; onDestroy unregisters.
        EventBus.getDefault().register(this);
        listView = (XListView) v.findViewById(R.id.lv_discover_new_fragment);
        backButton = (ImageView) v.findViewById(R.id.iv_fragment_discover_new_back);
        iconImage = (ShapeImageView) v.findViewById(R.id.siv_fragment_discover_new_icon);
        returnMoreButton = (ImageView) v.findViewById(R.id.iv_fragment_discover_new_return_more);
        infoButton = (ImageView) v.findViewById(R.id.iv_fragment_discover_new_info);
        inviteButton = (ImageView) v.findViewById(R.id.iv_fragment_discover_new_invite);
        inviteButton.setOnClickListener(new InviteClickListener(this));

        if("zhuanlingqian".equals("open") ||
           "zhuanlingqian".equals("xiaoqiao")){
            returnMoreButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            infoButton.setVisibility(View.VISIBLE);
            iconImage.setVisibility(View.GONE);
            backButton.setOnClickListener(new LogoutClickListener(this));
            infoButton.setOnClickListener(new InfoClickListener(this));
        }else{
            backButton.setVisibility(View.GONE);
            returnMoreButton.setVisibility(View.GONE);
            infoButton.setVisibility(View.GONE);
            iconImage.setVisibility(View.VISIBLE);
            iconImage.setOnClickListener(new AppIconClickListener(this));
        }
        loadAppIcon();
        // The header is inflated without a parent and added to the list before setAdapter is
        // called, the order ListView requires on older Android versions.
        View headView = View.inflate(getHostContext(), R.layout.discover_new_fragment_head, null);
        viewPager = (ViewPager) headView.findViewById(R.id.vp_discover_new_fragment_head);
        headLayout = (RelativeLayout) headView.findViewById(R.id.rl_discover_new_fragment);
        loadBanner();
        viewPager.setOnTouchListener(this);
        listView.addHeaderView(headView);
        // Cache key for the post list; appending the uid keeps each user's cached posts apart. It
        // must be set before loadPosts below reads it.
        titleText = getString(R.string.new_posts_action2) + AppConfig.getInstance().getUid();
        postsAdapter = new SingularityAdapter(getActivity(), 66);
        listView.setAdapter(postsAdapter);
        loadPosts(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new ItemClickListener(this));

        gridView = (XGridView) v.findViewById(R.id.gv_discover_new_fragment);
        gridAdapter = new DiscoverGridAdapter(getHostContext(),discoverList);
        gridView.setAdapter(gridAdapter);
    }

    private void refreshData() {
        // Fetches the discovery entries; bindToLifecycle drops the result if the fragment's
        // lifecycle ends first.
        ApiClient.getApiService().getDiscovery().compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle()).subscribe(new DiscoverInfoSubscriber(this));
    }

    private void loadAppIcon() {
        String iconPath = AppConfig.getInstance().getString("app_icon");
        // A null or empty stored path falls back to the launcher icon instead of building a URL.
        if(TextUtils.isEmpty(iconPath)){
            iconImage.setImageResource(R.drawable.ic_launcher);
        }else{
           // Requests a 200 by 200 cut of the stored image, passing device and app details from
           // AppConfig to the builder.
           String  iconImageUrl = ImageUrlBuilder.build(getContext(), R.string.comm_cut_img_url, iconPath, 200, 200, false,
                                                     AppConfig.getInstance().getChannelId(),
                                                     AppConfig.getInstance().getDeviceId(),
                                                     AppConfig.getInstance().getDeviceModel(),
                                                     AppConfig.getInstance().getOsVersion(),
                                                     AppConfig.getInstance().getUid(),
                                                     AppConfig.getInstance().getAppKind(),
                                                     AppConfig.getInstance().getAppVersion(),
                                                     AppConfig.getInstance().getVersionCode(),
                                                     AppConfig.getInstance().getNetworkType(),
                                                     AppConfig.getInstance().getScreenSize(),
                                                     AppConfig.getInstance().getLocale(),
                                                     Constants.XQ_INNER_VER,
                                                     "YOUR_APP_ID");
            ImageLoader.load(getContext(),iconImageUrl,iconImage);
        }
    }

    final void startAutoScroll() {
        Logger.debug("rl_discover_new_fragment.getVisibility()==" + headLayout.getVisibility());//debug
        // When autoScrollOff is true nothing is scheduled. Otherwise a BannerTimerTask first runs
        // after 3 s and then every 3 s on the Timer's background thread.
        if (!autoScrollOff) {//如果自动滚动没有关闭
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(new com.eltevio.xiaonei.discover.BannerTimerTask(this), 3000, 3000);
        }
    }
    @Override
    public void initData() {

    }

    private void loadBanner() {
        ApiClient.getApiService().getMainImages(AppConfig.getInstance().getAppKind())
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle()).subscribe(new LoadBannerSubscriber(this));
    }

    private void loadPosts(boolean showLoading) {
        // Each post load also reloads the discovery grid, so both refresh and load-more refetch
        // it.
        refreshData();
        // concat emits the cached page first and subscribes to the network call only after the
        // cache stream completes. The call asks for 10 posts at offset pageIndex * 10, and
        // saveCache is told by isRefresh whether this is a fresh first page. This stream is bound
        // to the DESTROY event rather than to the general lifecycle.
        Observable.concat(RequestHelper.loadCache(showLoading, titleText, PostsCollectionApi.class),
                ApiClient.getApiService().getNewPostsAction(AppConfig.getInstance().getAppKind(), 30, "", pageIndex * 10, 10, "yes", true, "yes"))
                .compose(RequestHelper.saveCache(isRefresh, titleText))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new LoadPostsSubscriber(this));

    }

    @Override
    public ListView getListView() {
        return listView;
    }

    @Override
    public void onRefresh() {
        // Back to page zero with isRefresh true, so the next request covers the first page;
        // load-more is switched off on the list, and the banner is fetched again as well.
        pageIndex = 0;
        isRefresh = true;
        listView.setPullLoadEnable(false);
        loadPosts(false);
        loadBanner();
    }

    @Override
    public void onLoadMore() {
        // Advances one page, e.g. from 0 to 1 so the request offset becomes 10, and marks the load
        // as not a refresh.
        pageIndex++;
        isRefresh = false;
        loadPosts(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("DiscoverNewFragment_onDestroy");
        // Unregisters only when registered, matching the register call in initViews.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        // Cancelling stops any scheduled banner ticks; nulling lets startAutoScroll build a fresh
        // Timer, since a cancelled Timer cannot accept new tasks.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Runs on the main thread, where the ViewPager must be changed. Only the isRunning action
     * moves the banner forward one page; any other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdImageEvent event) {
        switch (event.action) {
            case "isRunning":
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchable = false;//touch
                break;
            case MotionEvent.ACTION_UP:
                touchable = true;//no touch
                break;
        }
        // Returning false leaves the event unconsumed, so the ViewPager still swipes normally.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SettingDiscoverEvent event) {
        // Only the refresh action reloads the discovery grid; the post list and banner are left as
        // they are.
        switch (event.getAction()) {
            case "refresh":
                refreshData();
                break;
        }
    }
}
