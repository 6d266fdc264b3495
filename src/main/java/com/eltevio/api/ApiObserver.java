package com.eltevio.api;

import android.widget.Toast;

import com.eltevio.dgc.MainApplication;

import rx.Subscriber;

/**
 * A request's subscriber that hands the answer to onSuccess; a failure is shown as a toast.
 */
public abstract class ApiObserver<T> extends Subscriber<T> {

    public abstract void onSuccess(T object);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /**
     * Left empty: only onNext matters to subclasses.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Every failure shows the same notice whatever its cause; the error itself is dropped.
        Toast.makeText(MainApplication.getInstance(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
