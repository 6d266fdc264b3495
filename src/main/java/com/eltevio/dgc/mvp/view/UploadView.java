package com.eltevio.dgc.mvp.view;

/**
 * Told how the upload of one picture goes: on success with the picture's id on the server and
 * its local path.
 */
public interface UploadView {
    void onUploadStart(String path);

    void onUploadSuccess(String imgId, String path);

    void onUploadFailed(String path, String message);
}
