/*
 * Reads the whole log file from the app's private files directory as UTF-8 text and wraps it in an
 * Observable for the upload chain. A missing file yields an empty string.
 */
package com.eltevio.xiaonei.explore.version;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import rx.Observable;
import rx.functions.Func1;

/**
 * Reads the app's log file (files/log.txt); no file gives an empty log.
 */
class UploadLogReadFunc implements Func1<Object, Observable<String>> {
    final ExploreVersionMainActivity activity;

    UploadLogReadFunc(ExploreVersionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<String> call(Object tick) {
        File log = new File(activity.getFilesDir(), "log.txt");
        try {
            // The whole file is read into memory at once. An empty string is what makes
            // UploadLogSendFunc skip the request.
            return Observable.just(log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "");
        } catch (IOException e) {
            // The IOException becomes an error Observable instead of being thrown, so it reaches
            // the chain's error handler.
            return Observable.error(e);
        }
    }
}
