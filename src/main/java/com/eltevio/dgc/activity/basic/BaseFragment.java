/*
 * Base of fragments that publishes each lifecycle callback into a BehaviorSubject of FragmentEvent
 * and turns it into RxJava transformers that end a request at a chosen event. onCreateView
 * inflates the layout, publishes CREATE_VIEW, then calls initViews, initView and initData in that
 * order. Lazy loading is gated by one flag checked from both onResume and onHiddenChanged:
 * whichever call first finds the view present and not hidden runs lazyLoad and then onLazyLoad,
 * and later calls do nothing. The remaining methods are empty hooks or aliases.
 */
package com.eltevio.dgc.activity.basic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.eltevio.api.lifecycle.FragmentEvent;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Base of the app's fragments. onCreateView inflates getLayoutId() and calls the hooks under the
 * names subclasses use: views, then data. lazyLoad()/onLazyLoad() run once, the first time the
 * fragment is shown. Requests bound with bindToLifecycle() stop when the fragment is destroyed.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so a request bound after
     * DESTROY has been published ends at once.
     */
    private final BehaviorSubject<FragmentEvent> lifecycle = BehaviorSubject.create();
    /**
     * This flag is set once and never cleared, so the lazy hooks run at most once per fragment
     * instance, even if its view is recreated.
     */
    private boolean lazyLoaded;

    public abstract int getLayoutId();

    public ListView getListView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        lifecycle.onNext(FragmentEvent.CREATE_VIEW);
        initViews(view);
        initView(view);
        initData();
        return view;
    }

    public void initViews(View view) {
    }

    public void initView(View view) {
    }

    public void initData() {
    }

    public void lazyLoad() {
    }

    public void onLazyLoad() {
    }

    public void onLoadFinished() {
    }

    private void lazyLoadOnce() {
        // All three conditions must hold. getView() is null until onCreateView has returned, and a
        // hidden fragment waits until onHiddenChanged reports that it is shown.
        if (!lazyLoaded && getView() != null && !isHidden()) {
            lazyLoaded = true;
            lazyLoad();
            onLazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyLoadOnce();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycle.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycle.onNext(FragmentEvent.RESUME);
        // The lazy check also runs on resume, so a fragment that is visible from the start loads
        // without ever being hidden and shown.
        lazyLoadOnce();
        refreshUserInfo();
    }

    /** Shows the signed-in user's details again; called each time the fragment resumes. */
    public void refreshUserInfo() {
    }

    @Override
    public void onPause() {
        // Pause, stop and the destroy events are published before the super call, so requests
        // bound to them are cut off before the framework's own teardown for that step runs.
        lifecycle.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycle.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycle.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycle.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    public Context getHostContext() {
        return getActivity();
    }

    public Context getAttachedContext() {
        return getActivity();
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    public <T> Observable.Transformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    public <T> Observable.Transformer<T, T> lifecycleTransformer() {
        return bindToLifecycle();
    }

    public <T> Observable.Transformer<T, T> bindUntilEvent(final FragmentEvent event) {
        // For example, bindUntilEvent(PAUSE) lets a request's items through until the next PAUSE
        // is published, and then takeUntil unsubscribes it; a RESUME in between does not end it.
        return source -> source.takeUntil(lifecycle.filter(event::equals));
    }

    public void showError(String message) {
        showMessage(message);
    }
}
