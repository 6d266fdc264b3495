package com.eltevio.api;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Where a request runs: on the io threads, with its result handed to the main thread. Every
 * name below is that one transformer under a name that the screens use.
 */
public class RxSchedulers {

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return source -> source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable.Transformer<T, T> ioToMain() {
        return applySchedulers();
    }

    public static <T> Observable.Transformer<T, T> defaultSchedulers() {
        return applySchedulers();
    }

    public static <T> Observable.Transformer<T, T> transformer() {
        return applySchedulers();
    }

    public static <T> Observable.Transformer<T, T> io() {
        return applySchedulers();
    }

    public static <T> Observable.Transformer<T, T> main() {
        return applySchedulers();
    }

    public static <T> Observable.Transformer<T, T> mainThread() {
        return applySchedulers();
    }
}
