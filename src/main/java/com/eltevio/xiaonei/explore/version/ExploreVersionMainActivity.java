/*
 * Hosts the explore screen's tab container and runs app start-up work tied to it. onCreate checks
 * the network, records that init ran, builds a push notification layout, and on Wi-Fi schedules a
 * delayed log upload. initViews wires the tabs, registers on EventBus and shows the first tab
 * through replaceFragment, which adds each fragment once under a "TAG"+index tag and afterwards
 * only hides and shows. loadData starts the user info request, the server address probe and a
 * delayed load action. EventBus events then drive finishing, badge refreshes and paged audio list
 * requests, whose results broadcastSongs turns into a Song broadcast.
 */
package com.eltevio.xiaonei.explore.version;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.CustomPushNotificationBuilder;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.db.bean.Song;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.SplashActivity;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.channel.fm.MusicService;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.OCTokenJniApi;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.entity.event.ChangeInnerAssociationEvent;
import com.eltevio.dgc.entity.event.OCLogoutEvent;
import com.eltevio.dgc.entity.event.OCMessageEvent;
import com.eltevio.dgc.entity.event.OCPersonalDetailsEvent;
import com.eltevio.dgc.util.CacheManager;
import com.eltevio.dgc.util.NetworkUtils;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.util.audio.AudioInfoUtil;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.dgc.widget.common.CommonDialog;
import com.eltevio.xiaonei.explore.version.dynamic.ExploreAssociationFragment;
import com.eltevio.xiaonei.explore.version.dynamic.ExploreDynamicFragment;
import com.eltevio.xiaonei.explore.version.dynamic.ExploreTopicFragment;
import com.eltevio.xiaonei.fm.event.FmEvent;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExploreVersionMainActivity extends BaseFragmentActivity {
    TextView associationView;
    private TextView backButton;
    CacheManager cacheManager;
    TextView dynamicView;
    ExploreTopicFragment essenceFragment = null;
    private FrameLayout fragmentContainer;
    TextView hallView;
    private RelativeLayout hallLayout;
    /**
     * Fragment currently shown. replaceFragment hides it before showing the next one.
     */
    private Fragment currentFragment;
    /**
     * Item offset passed to both list requests, taken from the latest getMore event.
     */
    private int currentPage;
    private long lastUpdateTime = 0L;
    long lastBackTime;

    /**
     * Selects the normal or VIP list on getMore. An empty value sends no request.
     */
    private String requestType = "";
    ExploreAssociationFragment thirdFragment = null;
    /**
     * True only until the first onResume, so the init action is scheduled once per activity
     * instance.
     */
    private boolean firstResume;
    private TextView msgCountView;
    ExploreDynamicFragment secondaryFragment = null;
    String pendingAction;
    long elapsedTime;
    /**
     * Set to the default host before the address probe runs.
     */
    String baseUrl;
    /**
     * Set by initTabs just before replaceFragment. True means the fragment was just created and
     * must be added rather than only shown.
     */
    boolean needsAdd;
    String networkState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The network check runs first, so a dialog can offer the settings when there is no
        // connection.
        initNetworkState();
        firstResume = true;
        // Records that the main screen's init has run.
        AppConfig.getInstance().putBoolean("is_already_init", true);
        cacheManager = new CacheManager(MainApplication.getInstance());
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(this, R.layout.jpush_custom_notification_layout, R.id.notification_ico, R.id.notification_title, R.id.notification_content);
        builder.statusBarDrawable = R.drawable.ic_launcher;
        builder.layoutIconDrawable = R.drawable.ic_launcher;
        String network_type = AppConfig.getInstance().getNetworkType();
        // The log upload starts only when the stored network type is exactly "WIFI".
        if (!TextUtils.isEmpty(network_type) && "WIFI".equals(network_type)) {
            loadDataOnWifi();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag before scheduling keeps the 400 ms init action from running again on
        // later resumes.
        if (firstResume) {
            firstResume = false;
            AndroidSchedulers.mainThread().createWorker().schedule(new ExploreMainInitAction(this), 400L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The redirect action is scheduled after 600 ms when there is no primary clip, or when the
     * first item of a plain-text clip has no text. A primary clip of another MIME type schedules
     * nothing.
     */
    public void checkClipboard(Context ctx) {
        ClipboardManager cnbManager = (ClipboardManager) ctx.getSystemService("clipboard");
        Logger.verbose("hope main activity :11111111 ");
        if (cnbManager.hasPrimaryClip()) {
            if (cnbManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                ClipData.Item item = cnbManager.getPrimaryClip().getItemAt(0);
                if (item.getText() != null) {
                    item.getText().toString();
                } else {
                    delayedAction();
                }
            }
            return;
        }
        delayedAction();
    }

    private void delayedAction() {
        AndroidSchedulers.mainThread().createWorker().schedule(new ExploreMainRegisterRedirectAction(this), 600L, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A true RESTART_APP extra sends the user back to the splash screen and closes this one.
        // Otherwise the restart is only logged.
        if (getIntent().getBooleanExtra("RESTART_APP", false)) {
            restartToSplash();
        } else {
            Logger.info("MainActivity-onRestart");
        }
    }

    private void restartToSplash() {
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    private void initNetworkState() {
        networkState = NetworkUtils.getNetworkType(getApplicationContext());
        if (!checkNetworkAndPrompt()) {
        }
    }

    /**
     * Returns true when a network type other than "No" is known. Otherwise it shows a dialog whose
     * positive button goes through WifiSettingsClickListener, and returns false.
     */
    private boolean checkNetworkAndPrompt() {
        if (networkState != null && !networkState.equals("No")) {
            return true;
        }
        new CommonDialog.Builder(this).setTitle("提示").setMessage(getResources().getString(R.string.oc_no_network_connection_hint)).setPositiveButton("确定", new WifiSettingsClickListener(this)).setNegativeButton("取消", new EmptyClickListener(this)).show(getSupportFragmentManager());
        return false;
    }


    private void loadDataOnWifi() {
        // Waits 5 s, then reads and sends the log on the io scheduler. The chain is bound
        // to the lifecycle, so leaving the screen cancels it.
        Observable.timer(5L, TimeUnit.SECONDS, Schedulers.io()).flatMap(new UploadLogReadFunc(this)).flatMap(new UploadLogSendFunc(this)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).compose(bindToLifecycle()).subscribe(new UploadLogSuccessAction(this), new UploadLogErrorAction(this));
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_explore_version_main);
        // Status and navigation bar tinting is only applied from API 19 up.
        if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTint tintManager = new SystemBarTint(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            // Use a black status bar when neither way of darkening the status bar works
            if (!ThemeUtils.applyLightStatusBar(this, true)) {
                tintManager.setStatusBarTintResource(R.color.black);
            } else {
                tintManager.setStatusBarTintResource(R.color.xn_title_bg_color);
            }
        }
    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.tv_activity_explore_version_main_back);
        backButton.setOnClickListener(new ExitClickListener(this));
        fragmentContainer = (FrameLayout) findViewById(R.id.fl_activity_explore_version_main);
        msgCountView = (TextView) findViewById(R.id.tv_activity_explore_version_main_msg_count);
        dynamicView = (TextView) findViewById(R.id.tv_activity_explore_version_main_dynamic);
        associationView = (TextView) findViewById(R.id.tv_activity_explore_version_main_association);
        hallView = (TextView) findViewById(R.id.tv_activity_explore_version_main_hall);
        hallLayout = (RelativeLayout) findViewById(R.id.rl_activity_explore_version_main_hall);
        hallLayout.setOnClickListener(new ExploreMainFirstTabClickListener(this));
        dynamicView.setOnClickListener(new ExploreMainSecondTabClickListener(this));
        associationView.setOnClickListener(new ExploreMainThirdTabClickListener(this));
        // Paired with the unregister in onDestroy, which checks isRegistered first.
        EventBus.getDefault().register(this);
        // Must come after the views are found, since it colors the tab texts and fills the
        // container.
        initTabs();
    }

    /**
     * Adds the fragment only when it is not yet added, no fragment carries the tag
     * "TAG"+currentTab, and needsAdd is set. Otherwise it is shown. Either way the previous
     * current fragment is hidden first. The commit allows state loss and runs at once, so the
     * fragment is attached when this returns. When the activity is finishing, the commit is
     * skipped but currentFragment is still updated.
     */
    void replaceFragment(Fragment currentFragment, int currentTab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!currentFragment.isAdded() && getSupportFragmentManager().findFragmentByTag("TAG" + currentTab) == null && needsAdd) {
            if (this.currentFragment != null) {
                transaction.hide(this.currentFragment).add(R.id.fl_activity_explore_version_main, currentFragment, "TAG" + currentTab);
            } else {
                transaction.add(R.id.fl_activity_explore_version_main, currentFragment, "TAG" + currentTab);
            }
        } else if (this.currentFragment != null) {
            transaction.hide(this.currentFragment).show(currentFragment);
        } else {
            transaction.show(currentFragment);
        }
        this.currentFragment = currentFragment;
        if (!isFinishing()) {
            transaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Highlights the first tab and dims the other two, then shows the topic fragment under tag
     * index 1. The fragment is created only on the first call.
     */
    private void initTabs() {
        hallView.setTextColor(getResources().getColor(R.color.normal_black_1A1A1A));
        dynamicView.setTextColor(getResources().getColor(R.color.text_content_999999));
        associationView.setTextColor(getResources().getColor(R.color.text_content_999999));

        // needsAdd tells replaceFragment whether this fragment is new and must be added.
        if (this.essenceFragment == null) {
            ExploreTopicFragment explorePostsFragment = this.essenceFragment;
            this.essenceFragment = ExploreTopicFragment.newInstance();
            this.needsAdd = true;
        } else {
            this.needsAdd = false;
        }
        replaceFragment(this.essenceFragment, 1);
    }

    /**
     * The load action runs 4 s later on the main thread, after the user info request and the
     * address probe have started.
     */
    @Override
    protected void loadData() {
        loadNotifications();

        getActivityHelper().init();
        fetchServerAddress();
        AndroidSchedulers.mainThread().createWorker().schedule(new ExploreMainLoadAction(this), 4000L, TimeUnit.MILLISECONDS);
    }

    private void loadNotifications() {
        ApiClient.getApiService().getUserInfo(AppConfig.getInstance().getUid(), "not").compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle()).subscribe(new ExploreMainLoginSubscriber(this));
    }

    /**
     * Looks up the stored token for this user and app kind with type 2. The unread count for that
     * token drives the badge: 0 hides it, 1 to 99 show the number, and anything above 99, such as
     * 150, shows "99+".
     */
    final void updateMessageCount() {
        Logger.debug("getMessage==ExploreVersionMainActivity");
        OCTokenJniApi ocTokenJniApi = DatabaseManager.getInstance(getActivityContext()).getTxDao().queryToken(AppConfig.getInstance().getUid(), AppConfig.getInstance().getAppKind(), 2);
        int num;
        // With no token the badge is hidden. A token of another type leaves the badge as it was.
        if (ocTokenJniApi == null) {
            this.msgCountView.setVisibility(View.GONE);
        } else if (ocTokenJniApi.getType() == 2) {
                Logger.debug("app_kind==" + ocTokenJniApi.getApp_kind());
                num = DatabaseManager.getInstance(MainApplication.getInstance()).getContactDao().countUnread(ocTokenJniApi.getToken());
                if (num == 0) {
                    this.msgCountView.setVisibility(View.GONE);
                } else {
                    this.msgCountView.setVisibility(View.VISIBLE);
                    if (num > 99) {
                        this.msgCountView.setText("99+");
                    } else {
                        this.msgCountView.setText("" + num);
                    }
                }
        }
    }

    /**
     * Both list loaders ask for 15 items starting at currentPage, the offset from the last getMore
     * event.
     */
    private void loadNormalList() {
        ApiClient.getPostService().getKindSquarePostsWithFilter(AppConfig.getInstance().getAppKind(), true, "yes", "yes", "navigation", 4, 0, "4", currentPage, 15).compose(RxSchedulers.applySchedulers()).subscribe(new ExploreMainCollectionSubscriber(this));
    }

    private void loadVipList() {
        ApiClient.getApiService().getVipAreaPosts(AppConfig.getInstance().getUid(), "4", currentPage, 15, true, "yes").compose(RxSchedulers.applySchedulers()).subscribe(new ExploreMainPostsSubscriber(this));
    }

    /**
     * Builds one Song per post. Its id and duration are read from the post's simple field by
     * AudioInfoUtil, its album image URL is built from the session settings, and its play URL is
     * formatted with the id. The list is sent in one app broadcast under the given action as the
     * parcelable extra "songList". An empty input still broadcasts an empty list.
     */
    public void broadcastSongs(List<PostsSimpleInfo> postsSimpleInfos, String action) {
        Song song;
        ArrayList<Song> songList2 = new ArrayList<>();
        for (PostsSimpleInfo postsSimpleInfo : postsSimpleInfos) {
            song = new Song();
            long id = AudioInfoUtil.getAudioId(postsSimpleInfo.getSimple());
            song.setTopic_post_id(postsSimpleInfo.getPost_id());
            song.setAuthor_id(postsSimpleInfo.getUid());
            song.setAuthor_name(postsSimpleInfo.getUser_name());
            song.setDuration(AudioInfoUtil.getDuration(postsSimpleInfo.getSimple()));
            song.setSong_name(postsSimpleInfo.getSubject());
            song.setSong_id(id);
            song.setSong_album(ImageUrlBuilder.build(MainApplication.getInstance(), R.string.comm_cut_img_url, postsSimpleInfo.getImg_id(), AppConfig.getInstance().getAppName(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getSessionUdid(), AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getUid(), AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getChannel(), AppConfig.getInstance().getNetworkType(), AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(), AppConfig.getInstance().getAddress(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian"));
            song.setUrl(String.format(Locale.getDefault(), "http://v1.service.example/zhuanlingqian?action=sns/get_audio_mp3&id=%d&secret_key=YOUR_SECRET_KEY", new Object[]{Long.valueOf(id)}));
            songList2.add(song);
        }
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putParcelableArrayListExtra("songList", songList2);
        MainApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * The default host is stored first so baseUrl has a value before the probe finishes. buffer(5)
     * turns the ping results into groups of five, each group goes through the best-IP selector,
     * and last() passes on only the final group's choice.
     */
    private void fetchServerAddress() {
        this.baseUrl = "http://v1.service.example/";
        // The DNS lookup is delayed 3 s. Returned IPs are split and each pinged 5 times,
        // and the best one is picked on the io scheduler.
        ApiClient.getCoinService().fetchString("http://203.0.113.10/dns?host=v1.service.example&app_kind=selnotia.zhuanlingqian&uid=" + AppConfig.getInstance().getUid()).delay(3L, TimeUnit.SECONDS).flatMap(new ExploreMainIpSplitFunc(this)).flatMap(new ExploreMainPingFunc(this)).buffer(5).map(new ExploreMainBestIpSelector(this)).last().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new ExploreMainBestIpAction(this), new ExploreMainErrorAction(this));
    }

    public void loadAppInfo() {
        ApiClient.getApiService().getAppInfo(AppConfig.getInstance().getAppKind()).compose(RxSchedulers.applySchedulers()).subscribe(new ExploreMainAppInfoSubscriber(this));
    }

    /**
     * Marks the main page inactive, releases the cache made in onCreate and resets the
     * change_successful flag.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppConfig.getInstance().setMainPageActive(false);
        this.cacheManager.release();
        Logger.debug("MainActivity-onDestroy");
        Logger.debug("BuildConfig.APP_KINDzhuanlingqian");
        AppConfig.getInstance().putBoolean("change_successful", false);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The literal "zhuanlingqian" matches neither "open" nor "xiaoqiao", so back always exits
     * through exitApp. The other branches clear the stored app and session keys when the music
     * service is not running, or ask through a dialog when it is.
     */
    @Override
    public void onBackPressed() {
        if (!"zhuanlingqian".equals("open") && !"zhuanlingqian".equals("xiaoqiao")) {
            exitApp();
        } else if (!isServiceRunning(MusicService.class)) {
            Logger.debug("清空数据");
            AppConfig.getInstance().putString("app_name", "");
            AppConfig.getInstance().putString("app_kind", "");
            AppConfig.getInstance().putString("s_id", "");
            AppConfig.getInstance().putString("s_udid", "");
            Logger.debug("清空数据完成！");
            finish();
        } else {
            showExitDialog();
        }
    }

    /**
     * Clears MainApplication.current before finishing.
     */
    final void exitApp() {
        MainApplication.current = null;
        finish();
    }

    final void showExitDialog() {
        new CustomDialog().setLayoutId(R.layout.exit_shequn).setViewCallback(new ExploreMainExitDialogBinder(this)).show(getSupportFragmentManager(), "exit_shequn");
    }

    /**
     * Compares the class name with every running service. Integer.MAX_VALUE asks for the whole
     * list.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        for (ActivityManager.RunningServiceInfo service : ((ActivityManager) getSystemService("activity")).getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void loadAppStatus() {
        ApiClient.getApiService().getAppStatus(AppConfig.getInstance().getAppKind(), "1").compose(RxSchedulers.applySchedulers()).subscribe(new ExploreMainAppStatusSubscriber(this));
    }

    /**
     * A successful logout closes this screen. Other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OCLogoutEvent event) {
        switch (event.getAction()) {
            case "logout_success":
                finish();
                return;
            default:
        }
    }

    /**
     * A refresh reloads the user info. Other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeInnerAssociationEvent event) {
        switch (event.getAction()) {
            case "refresh":
                loadNotifications();
                return;
            default:
        }
    }

    /**
     * Both a changed password and a forgotten password close this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OCPersonalDetailsEvent event) {
        switch (event.action) {
            case "occ_personal_details_modifier_pwd":
                finish();
                return;
            case "occ_personal_details_forget_pwd":
                finish();
                return;
            default:
        }
    }

    /**
     * Sticky, so an event posted before registration is still delivered. Delete and refresh both
     * recount the badge.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OCMessageEvent event) {
        switch (event.getAction()) {
            case "delete":
            case "refresh":
                updateMessageCount();
                return;
            default:
        }
    }

    /**
     * getMore stores the page offset and type, then loads the normal or VIP list. An empty or
     * unknown type sends no request.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FmEvent event) {
        switch (event.getAction()) {
            case "getMore":
                Logger.debug("FmEvent.GETMORE 获取更多数据。。。");
                this.currentPage = event.getPage();
                this.requestType = event.getType();
                if (!TextUtils.isEmpty(this.requestType)) {
                    if ("normal_type".equals(this.requestType)) {
                        loadNormalList();
                        return;
                    } else if ("Vip_type".equals(this.requestType)) {
                        loadVipList();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            default:
        }
    }
}
