package com.eltevio.dgc.mvp.view;

/**
 * Told how the upload of one file goes, by the key it was started with.
 */
public interface UploadCallback<T> {
    void onUploadStart(String key);

    void onUploadSuccess(T result, String key);

    void onUploadFailure(String error, String key);
}
