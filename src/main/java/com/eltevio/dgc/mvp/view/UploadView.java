package com.eltevio.dgc.mvp.view;

/**
 * Told by UploadPicPresenter how the upload of one picture goes. The screens name the three
 * events in several ways; each name hands on to the next, so a screen overrides the one it uses.
 */
public interface UploadView {

    /** The upload of the picture at path has begun. */
    default void onUploadStarted(String path) {
        // Each default hands the event on to the next name, so a screen overriding any one name in
        // the chain still gets it.
        onUploadStart(path);
    }

    default void onUploadStart(String path) {
        // The path is passed to onProgress unchanged.
        onProgress(path);
    }

    default void onProgress(String progress) {
    }

    /** The picture at path was uploaded; id is the one the server gave it. */
    default void onUploadSuccess(String id, String path) {
        // Success has one hand-on; failure below has two, and the last name of each chain does
        // nothing by default.
        onSuccess(id, path);
    }

    default void onSuccess(String id, String path) {
    }

    /** The upload of the picture at path failed, for the reason given. */
    default void onUploadFailed(String path, String reason) {
        onUploadFailure(path, reason);
    }

    default void onUploadFailure(String path, String reason) {
        onFailure(path, reason);
    }

    default void onFailure(String path, String reason) {
    }
}
