package com.eltevio.dgc.activity.basic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.eltevio.api.lifecycle.ActivityEvent;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Base of the app's screens. Subclasses fill the hooks below under the names they use; onCreate
 * calls them in this order: content view, layout, status bar, views, data. Requests bound with
 * bindToLifecycle() or bindUntilEvent() stop when the screen is destroyed.
 */
public class BaseFragmentActivity extends FragmentActivity {
    /**
     * The subject replays the latest event to new subscribers, so a request bound after DESTROY
     * ends immediately.
     */
    private final BehaviorSubject<ActivityEvent> lifecycle = BehaviorSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.onNext(ActivityEvent.CREATE);
        // Every hook runs once per onCreate in this order. initContentView comes first so later
        // hooks can find views. initData, loadData and reloadData all run, so a screen overriding
        // more than one of them loads more than once.
        initContentView();
        setupContentView();
        initLayout();
        setupLayout();
        initStatusBar();
        initStatusBarLayout();
        setupContent();
        setupStatusBarAndLayout();
        initContent();
        initViews();
        initView();
        bindViews();
        initListeners();
        initEvents();
        initData();
        loadData();
        reloadData();
    }

    protected void initContentView() {
    }

    protected void setupContentView() {
    }

    protected void initLayout() {
    }

    protected void setupLayout() {
    }

    protected void initStatusBar() {
    }

    protected void initStatusBarLayout() {
    }

    protected void setupContent() {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void bindViews() {
    }

    protected void initListeners() {
    }

    protected void initEvents() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    public Activity getActivityContext() {
        return this;
    }

    public Activity getContext() {
        return this;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * takeUntil completes the stream when the event arrives; the subscriber then sees onCompleted.
     */
    public <T> Observable.Transformer<T, T> bindUntilEvent(final ActivityEvent event) {
        return source -> source.takeUntil(lifecycle.filter(event::equals));
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Emitted before super, so bound requests stop before the framework pauses the screen.
        lifecycle.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    public ActivityHelper getActivityHelper() {
        // Returns a new helper on each call, holding this screen.
        return new ActivityHelper(this);
    }

    public <T> Observable.Transformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /** A hook of the content step, under the name some screens use. */
    protected void initContent() {
    }

    /**
     * Shows the toast on the given context rather than on this screen.
     */
    public void showToast(android.content.Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** True when no one is signed in to the community: the login screen opens instead. */
    public boolean needLogin(android.content.Intent intent) {
        // Any non-empty stored session id counts as signed in. Nothing here checks it with the
        // server.
        if (!android.text.TextUtils.isEmpty(com.eltevio.dgc.util.UserHelper.AppConfig.getInstance().getSessionId())) {
            return false;
        }
        // Reuses the caller's intent: its target becomes LoginActivity, and its extras go along
        // with it.
        intent.setClass(this, com.eltevio.dgc.activity.LoginActivity.class);
        startActivity(intent);
        return true;
    }

    public boolean isLoginRequired(android.content.Intent intent) {
        return needLogin(intent);
    }

    /** showToast under the name some screens use. */
    public void showTip(String message) {
        showToast(message);
    }

    /** Hooks of the screens that set their bars and content in one step and load in reloadData. */
    protected void setupStatusBarAndLayout() {
    }

    protected void reloadData() {
    }
}
