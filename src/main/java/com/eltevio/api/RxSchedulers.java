package com.eltevio.api;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Where a request runs: on the io threads, with its result handed to the main thread.
 */
public class RxSchedulers {

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        // The request runs on io, and subscribers get the result on the main thread, where they
        // may touch views.
        return source -> source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
