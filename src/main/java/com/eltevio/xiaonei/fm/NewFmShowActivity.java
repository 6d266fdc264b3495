/*
 * Shows a two-column grid of audio posts for one navigation type, fetched page by page from the
 * post service, and opens the detail player when an item is tapped. initViews reads the navigation
 * type from the intent and wires up the grid, pull-to-refresh, publish button and scroll listener.
 * loadData, onRefresh and the scroll listener all call loadPosts, which hands each response to
 * PostsCollectionSubscriber. A tap starts the music service if needed, passes the whole post list
 * as JSON plus the tapped index to FmDetailActivity, and schedules PlayAllSongsAction.
 */
package com.eltevio.xiaonei.fm;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.db.bean.Channel;
import com.eltevio.db.bean.Song;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.channel.fm.MusicService;
import com.eltevio.dgc.channel.fm.PostFmActivity;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.AppNavigationApi;
import com.eltevio.dgc.entity.api.DiscoverNewApi;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.main.channel.adapter.ChannelDataList;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.audio.AudioInfoUtil;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.dgc.widget.custom.SpaceItemDecoration;
import com.eltevio.xiaonei.dynamic.LoadMoreFooter;
import com.eltevio.xiaonei.dynamic.MusicItemBinder;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import selnotia.util.DensityUtil;
import selnotia.zhuanlingqian.R;
import rx.android.schedulers.AndroidSchedulers;

public class NewFmShowActivity extends BaseFragmentActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ImageView backView;
    private ImageView functionView;
    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView publishView;

    /**
     * The adapter receives this exact instance, so later changes have to be made to this list in
     * place; assigning a new list to the field would not reach the adapter.
     */
    ChannelDataList items;
    MultiTypeAdapter adapter;

    DiscoverNewApi.DiscoverNewEntity discoverEntity;
    /**
     * Paging offset sent with every loadPosts call; onRefresh resets it to 0 so that the first
     * page is requested again.
     */
    int offset;
    private AppNavigationApi.NavigationType navigationType;
    /**
     * Number of posts requested per page, passed as the last argument of the post query.
     */
    private int pageSize = 15;
    /**
     * Posts in grid order. onItemClick serializes the whole list so that the detail screen can
     * pick the tapped entry by index.
     */
    ArrayList<PostsSimpleInfo> postList = new ArrayList<>();
    /**
     * Adapter position of the last tapped item. sendSongListBroadcast also sends it as "pos", so
     * its value is whatever the most recent onItemClick set, and 0 before any tap.
     */
    private int selectedPosition = 0;


    /**
     * The content view is set here, before initViews looks up its views. On API 19 and above both
     * system bars are tinted: the title colour is used when applyLightStatusBar returns true, and
     * black otherwise.
     */
    @Override
    protected void initStatusBar() {
        setContentView(R.layout.activity_new_fm_show);
        if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTint tintManager = new SystemBarTint(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                tintManager.setStatusBarTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setStatusBarTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void initViews() {

        // The caller must supply "extra_data": both the log line below and every loadPosts call
        // dereference navigationType.
        navigationType = getIntent().getParcelableExtra("extra_data");
        Logger.debug("mNavigationType==" + navigationType.toString());
        backView = (ImageView) findViewById(R.id.iv_activity_new_fm_show_back);
        backView.setOnClickListener(new FinishClickListener(this));

        functionView = (ImageView) findViewById(R.id.iv_activity_fm_function);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_activity_new_fm_show);
        recyclerView = (RecyclerView) findViewById(R.id.rv_activity_new_fm_show);
        publishView = (TextView) findViewById(R.id.tv_publish);
        publishView.setOnClickListener(new PublishClickListener(this));
        refreshLayout.setColorSchemeColors(MainApplication.themeColor);
        refreshLayout.setOnRefreshListener(this);
        items = new ChannelDataList();
        adapter = new MultiTypeAdapter(items);
        // Posts are drawn by FmListAdapter and the load-more footer by MusicItemBinder; items of
        // any other class have no binder registered.
        adapter.register(PostsSimpleInfo.class, new FmListAdapter());
        adapter.register(LoadMoreFooter.class, new MusicItemBinder());
        // GridLayoutManager extends LinearLayoutManager, so the instanceof check in
        // LoadMoreScrollListener passes for this two-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // A spacing of 5 dp is converted to pixels for the 2-column span.
        recyclerView.addItemDecoration(new SpaceItemDecoration(2, DensityUtil.dp2px(getApplicationContext(), 5), true));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new LoadMoreScrollListener());
        functionView.setOnClickListener(new FunctionClickListener(this));


    }

    /**
     * view must be a direct child of recyclerView. Otherwise getChildAdapterPosition returns
     * NO_POSITION (-1), and that value is sent on as "index".
     */
    public void onItemClick(View view) {
        if (!isServiceRunning(MusicService.class)) {
            Intent intent = new Intent(getContext(), MusicService.class);
            startService(intent);
        }

        selectedPosition = this.recyclerView.getChildAdapterPosition(view);

        Intent intent = new Intent(getContext(), FmDetailActivity.class);
        Gson gson = new Gson();
        // The full list is sent rather than the single tapped post. PostsListTypeToken describes
        // the same ArrayList<PostsSimpleInfo> shape for reading it back.
        String data = gson.toJson(postList);
        intent.putExtra("data", data);
        intent.putExtra("index", selectedPosition);
        Logger.debug("index==" + selectedPosition);
        startActivity(intent);
        // Runs on the main thread one second after the detail page is started
        AndroidSchedulers.mainThread().createWorker().schedule(new PlayAllSongsAction(this), 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Builds one Song per post, in list order. The audio id and duration are parsed from the
     * post's simple text, and the post id, author, title, a cover URL and a stream URL built from
     * the audio id are set. The list is then broadcast with the given action, selectedPosition as
     * "pos" and the fixed "normal_type" tag. An empty input still sends a broadcast, carrying an
     * empty list.
     */
    public void sendSongListBroadcast(List<PostsSimpleInfo> postEntityList, String action) {
        ArrayList<Song> songList = new ArrayList<Song>();
        for (PostsSimpleInfo info : postEntityList) {
            long songId = AudioInfoUtil.getAudioId(info.getSimple());
            Song song = new Song();
            song.setTopic_post_id(info.getPost_id());
            song.setAuthor_id(info.getUid());
            song.setAuthor_name(info.getUser_name());
            song.setDuration(AudioInfoUtil.getDuration(info.getSimple()));
            song.setSong_name(info.getSubject());
            song.setSong_id(songId);
            song.setSong_album(ImageUrlBuilder.build(getContext(), R.string.comm_cut_img_url, info.getImg_id(),
                    AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid(), AppConfig.getInstance().getSessionId(),
                    AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getAccountId(), AppConfig.getInstance().getKindId(),
                    AppConfig.getInstance().getChannelId(), AppConfig.getInstance().getLongitude(), AppConfig.getInstance().getLatitude(),
                    AppConfig.getInstance().getCity(), AppConfig.getInstance().getProvince(), Constants.XQ_INNER_VER, "YOUR_APP_ID"));

            String url = String.format(Locale.getDefault(), "http://audio.example/app?action=sns/get_audio_mp3&id=%d&secret_key=YOUR_SECRET_KEY", songId);

            song.setUrl(url);
            songList.add(song);

        }
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("pos", selectedPosition);
        intent.putExtra("fm_type", "normal_type");
        intent.putParcelableArrayListExtra("songList", songList);
        sendBroadcast(intent);
    }

    /**
     * Scans the running services reported by ActivityManager and compares fully qualified class
     * names; it returns false when the list is empty.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo service : services) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * offset and pageSize are sent as they stand; the subscriber is expected to append or
     * replace results and advance offset.
     */
    private void loadPosts() {
        // The filter values come from navigationType (type, vip, n_value) and the configured kind
        // id. The fixed flags are the same on every page, so only offset and pageSize vary between
        // requests.
        ApiClient.getPostService().getKindSquarePostsWithFilter(AppConfig.getInstance().getKindId(), true, "yes", "yes", "navigation", navigationType.type,
                navigationType.vip, navigationType.n_value, offset, pageSize)
                .compose(bindLifecycle()).compose(RxSchedulers.applySchedulers())
                .subscribe(new PostsCollectionSubscriber(this));
    }

    /**
     * Sends discovery data to DiscoverSubscriber. Here the scheduler transform is composed before
     * bindLifecycle, which is the reverse of the order used in loadPosts.
     */
    final void loadDiscoverFunctions() {
        ApiClient.getApiService().getDiscovery().compose(RxSchedulers.applySchedulers()).compose(bindLifecycle()).subscribe(new DiscoverSubscriber(this));
    }

    @Override
    public void onRefresh() {
        // Resetting first makes the refresh request the first page instead of the next one.
        offset = 0;
        loadPosts();
    }

    @Override
    protected void loadData() {
        // The first load uses the current offset, which is 0 for a new instance.
        loadPosts();
    }

    /**
     * The check runs for the configured account id, and its result goes to DynamicCheckSubscriber.
     */
    final void checkPublishPermission() {
        ApiClient.getApiService().checkAddDynamic(AppConfig.getInstance().getAccountId())
                .compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
                .subscribe(new DynamicCheckSubscriber(this));
    }

    final void openPublish() {
        Intent intent = new Intent();
        // Placeholder channel with status 4, kind id "0" and a blank title. PostFmActivity
        // receives it whole as "pindao_info" and its kind id separately as "kind_id".
        Channel channel = new Channel();
        channel.setK_status(4);
        channel.setKind_id("0");
        channel.setTitle(" ");
        intent.putExtra("page", "section_main");
        intent.putExtra("pindao_info", channel);
        intent.setClass(this, PostFmActivity.class);
        intent.putExtra("kind_id", channel.getKind_id());
        startActivity(intent);
    }

    /**
     * VerifyDialogBinder receives the message, the button title and the action code and binds them
     * into the single-button layout.
     */
    final void showVerifyDialog(String message, String buttonTitle, int action) {
        new CustomDialog()
                .setLayoutId(R.layout.dialog_single_button)
                .setViewCallback(new VerifyDialogBinder(this, message, buttonTitle, action))
                .show(getSupportFragmentManager(), "dialog_single_button");
    }

    /**
     * Hides the publish button while the list scrolls down and shows it otherwise. It also
     * requests another page when the last item becomes fully visible.
     */
    class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        private int previousItemCount, itemCount, lastVisiblePosition;
        private LinearLayoutManager layoutManager;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // A dy of 0, which RecyclerView reports after layout changes, counts as not scrolling
            // down, so the button is shown.
            if (dy > 0) {
                publishView.setVisibility(View.GONE);
            } else {
                publishView.setVisibility(View.VISIBLE);
            }
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Load the next page once the last item is fully visible, only once per item count
                if (previousItemCount != itemCount && lastVisiblePosition == itemCount - 1) {
                    // Example: with 30 items and position 29 fully visible, loadPosts runs and
                    // previousItemCount becomes 30. Further scrolling at the bottom does nothing
                    // until the item count changes.
                    previousItemCount = itemCount;
                    loadPosts();

                }


            } else {
                Logger.error("onLoadMoreListener 只支持 LinearlayoutManager");
            }
        }
    }
}
