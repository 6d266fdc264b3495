package com.eltevio.dgc.mvp.callback;

/**
 * Hears how the upload of a file (or of one of its chunks) goes, by its path.
 */
public interface UploadCallback<T> {
    void onStart(String filePath);

    /**
     * filePath tells uploads apart, so one callback can serve several files or chunks.
     */
    void onSuccess(T result, String filePath);

    void onFailure(String msg, String filePath);
}
