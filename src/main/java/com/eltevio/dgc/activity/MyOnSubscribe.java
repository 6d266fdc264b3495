package com.eltevio.dgc.activity;

import android.app.Activity;

import rx.Observable;

/**
 * The work of an Observable that belongs to a screen (e.g. a blocking pay call).
 */
abstract class MyOnSubscribe<T> implements Observable.OnSubscribe<T> {
    /**
     * The screen the work belongs to; subclasses in this package read it.
     */
    final Activity activity;

    MyOnSubscribe(Activity activity) {
        this.activity = activity;
    }
}
