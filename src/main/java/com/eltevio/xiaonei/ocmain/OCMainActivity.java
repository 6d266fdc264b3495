/*
 * Hosts the four bottom-bar tabs in one container, showing one fragment at a time and hiding the
 * others, and asks the API for the user's communities and the app info once the screen is set up.
 * The four tab listeners, HomeKeyReceiver and the two subscribers are each handed the activity
 * itself, and the views, fragments and flags they may touch are package-private fields.
 * switchFragment keeps currentFragment as the single visible fragment, with isFirstLoad choosing
 * between adding and showing. onResume reloads the communities only when returnedFromHome is set,
 * and clears the flag as it does.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.OCCAssociationsApi;
import com.eltevio.dgc.widget.custom.LoadingDialog;

import java.util.ArrayList;

import selnotia.zhuanlingqian.R;

/**
 * The main screen of the OC app: four tabs (messages, recommended communities, my communities,
 * me) switched by the bottom bar. On opening it loads the user's communities and checks for a
 * newer version.
 */
public class OCMainActivity extends BaseFragmentActivity {
    /**
     * Tab fragments, not created in this class; whichever one is passed to switchFragment becomes
     * currentFragment.
     */
    Fragment homeFragment;
    Fragment recommendFragment;
    Fragment associationFragment;
    Fragment meFragment;
    /**
     * The fragment last committed as visible; null before the first switchFragment, so the first
     * switch hides nothing.
     */
    private Fragment currentFragment;
    /** Whether the fragment being switched to is shown for the first time (added, not shown). */
    boolean isFirstLoad;
    /**
     * Bar icons and labels, kept as fields so tab state can change after initViews.
     */
    ImageView msgIcon;
    ImageView recommendIcon;
    ImageView qunIcon;
    ImageView meIcon;
    TextView msgText;
    TextView recommendText;
    TextView qunText;
    TextView meText;
    /**
     * Holds the communities response; mergeJoinIntoCreate reads and changes it, so it must be set
     * before that call or the call throws NullPointerException.
     */
    OCCAssociationsApi associationsApi;
    /** Set by HomeKeyReceiver when the Home key sent the app to the background. */
    boolean returnedFromHome;
    /**
     * Registered in initViews and unregistered in onDestroy; the two must stay paired, since
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private HomeKeyReceiver homeKeyReceiver;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_oc_main);
    }

    @Override
    protected void initViews() {
        msgIcon = (ImageView) findViewById(R.id.iv_oc_main_msg);
        recommendIcon = (ImageView) findViewById(R.id.iv_oc_main_recommend);
        qunIcon = (ImageView) findViewById(R.id.iv_oc_main_qun);
        meIcon = (ImageView) findViewById(R.id.iv_oc_main_me);
        msgText = (TextView) findViewById(R.id.tv_oc_main_msg);
        recommendText = (TextView) findViewById(R.id.tv_oc_main_recommend);
        qunText = (TextView) findViewById(R.id.tv_oc_main_qun);
        meText = (TextView) findViewById(R.id.tv_oc_main_me);
        // Each tab row gets its own listener built with this activity.
        findViewById(R.id.ll_oc_main_msg).setOnClickListener(new MainTabZeroClickListener(this));
        findViewById(R.id.ll_oc_main_recommend).setOnClickListener(new MainTabOneClickListener(this));
        findViewById(R.id.ll_oc_main_qun).setOnClickListener(new MainTabTwoClickListener(this));
        findViewById(R.id.ll_oc_main_me).setOnClickListener(new MainTabThreeClickListener(this));
        homeKeyReceiver = new HomeKeyReceiver(this);
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when system dialogs close, which includes a
        // Home press; this is how HomeKeyReceiver hears of it.
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // Runs the messages row's listener as if tapped, after all four listeners are set, so the
        // screen opens on that tab; moved above the setOnClickListener calls, it would click a row
        // with no listener.
        findViewById(R.id.ll_oc_main_msg).performClick();
    }

    @Override
    protected void loadData() {
        loadAssociations();
        // The signed-in user's push connection (new messages into the local store).
        startService(new android.content.Intent(this, com.eltevio.netty.service.NotificationService.class));
        // Asks for the app info by app key; AppUpdateSubscriber handles the answer, and
        // bindToLifecycle ends the subscription with the activity.
        ApiClient.getApiService().getAppInfo(ImageUrlBuilder.appKey).compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle()).subscribe(new AppUpdateSubscriber(this));
    }

    private void loadAssociations() {
        // A new dialog per call, handed to AssociationsSubscriber with the activity; a reload from
        // onResume opens another one.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.showLoading(getString(R.string.oc_loading));
        ApiClient.getApiService().listShequn().compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle()).subscribe(new AssociationsSubscriber(this, loadingDialog));
    }

    /**
     * Shows the tab's fragment at the given bar position and hides the one shown before.
     */
    void switchFragment(Fragment fragment, int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides the previous fragment unless it is the one being shown, so switching to the
        // current tab does not hide and re-show it in one transaction.
        if (currentFragment != null && currentFragment != fragment) {
            transaction.hide(currentFragment);
        }
        // Add puts the fragment into fl_oc_main_content with its bar position as tag, e.g. index 2
        // gives tag "2"; show alone does not put a fragment into the container, so isFirstLoad
        // must be true on a fragment's first switch.
        if (isFirstLoad) {
            transaction.add(R.id.fl_oc_main_content, fragment, String.valueOf(index));
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
        // Recorded after commit so the next switch knows what to hide; commit runs later, but
        // transactions keep their order.
        currentFragment = fragment;
    }

    /**
     * Adds the joined communities to the created ones, so the list holds all of the user's.
     */
    void mergeJoinIntoCreate() {
        // An empty create list is made first, so the caller gets a non-null list even when there
        // is nothing to join.
        if (associationsApi.getCreate_list() == null) {
            associationsApi.setCreate_list(new ArrayList<OCCAssociationsApi.CreatedAssociation>());
        }
        if (associationsApi.getJoin_list() == null) {
            return;
        }
        // Copies the same thirteen fields from each join into a new CreatedAssociation appended
        // after the created ones, e.g. 2 created and 3 joined give 5, with the joined last in
        // their own order; another call on the same object appends them again.
        for (OCCAssociationsApi.JoinAssociation join : associationsApi.getJoin_list()) {
            OCCAssociationsApi.CreatedAssociation created = new OCCAssociationsApi.CreatedAssociation();
            created.setApp_id(join.getApp_id());
            created.setApp_kind(join.getApp_kind());
            created.setApp_logo(join.getApp_logo());
            created.setApp_name(join.getApp_name());
            created.setCreate_time(join.getCreate_time());
            created.setCreate_time_i(join.getCreate_time_i());
            created.setDesc(join.getDesc());
            created.setOc_id(join.getOc_id());
            created.setUid(join.getUid());
            created.setUpdate_time(join.getUpdate_time());
            created.setUpdate_time_i(join.getUpdate_time_i());
            created.setUser_role(join.getUser_role());
            created.setShequn_type(join.getShequn_type());
            associationsApi.getCreate_list().add(created);
        }
    }

    void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the reload, so one Home return gives one reload and other resumes reload
        // nothing.
        if (returnedFromHome) {
            returnedFromHome = false;
            loadAssociations();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(homeKeyReceiver);
        super.onDestroy();
    }
}
