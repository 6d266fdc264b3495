package com.eltevio.dgc.mvp.presenter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.eltevio.api.ApiClient;
import com.eltevio.dgc.entity.api.CommUpImgApi;
import com.eltevio.dgc.mvp.view.UploadView;
import com.eltevio.xiaonei.service.UploadFriendlyFileService;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads one picture (comm/comm_up_img) and tells the screen's view or listener how it went.
 */
public class UploadPicPresenter {

    /** The older form of the view: state, the local path, "WIDTHxHEIGHT" or the error, the id. */
    public interface OnUploadListener {
        void uploadResult(boolean state, String picPath, String msg, String url);
    }

    private final Context context;
    private UploadView view;
    private OnUploadListener listener;
    private UploadFriendlyFileService.UploadBinder uploadBinder;

    public UploadPicPresenter(Context context, UploadView view) {
        this.context = context;
        this.view = view;
    }

    public UploadPicPresenter(Context context, OnUploadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Uploads the picture at path at once, under the given name; the view hears of it on the
     * main thread once the answer comes, and a subscriber to the returned upload gets its answer.
     */
    public Observable<CommUpImgApi> uploadPic(String path, String name, boolean compress, int option, boolean original) {
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", name + ".jpg",
                RequestBody.create(MediaType.parse("image/*"), file));
        // The view hears of the start before the request is made; the listener hears only the
        // result.
        if (view != null) {
            view.onUploadStarted(path);
        }
        // cache runs the request once and replays its answer to every subscriber, so report runs
        // only once per upload.
        Observable<CommUpImgApi> upload = ApiClient.getApiService().uploadCommImage(part).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> report(path, result.isRet(), result.isRet() ? result.getImg_id() : result.getMsg()))
                .doOnError(error -> report(path, false, error.getMessage()))
                .cache();
        // Subscribing here starts the upload whether or not the caller subscribes. The empty error
        // handler keeps RxJava from raising an unhandled error.
        upload.subscribe(result -> { }, error -> { });
        return upload;
    }

    /** The screen's bound upload service, handed in once its connection comes up. */
    public void setUploadBinder(UploadFriendlyFileService.UploadBinder uploadBinder) {
        this.uploadBinder = uploadBinder;
    }

    /** Uploads the picture at once; only the view or listener hears the result. */
    public void upload(String path, String name, boolean compress, int option, boolean original) {
        uploadPic(path, name, compress, option, original);
    }

    public void uploadImage(String path, String name, boolean compress, int option, boolean original) {
        upload(path, name, compress, option, original);
    }

    /**
     * value is the image id when ok, otherwise the error message.
     */
    private void report(String path, boolean ok, String value) {
        if (view != null) {
            if (ok) {
                // the server's id first, then the local path, as the screens read them
                view.onUploadSuccess(value, path);
            } else {
                view.onUploadFailed(path, value);
            }
        }
        if (listener != null) {
            // Reads only the picture's size, without decoding its pixels; a file that cannot be
            // decoded leaves -1x-1.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            listener.uploadResult(ok, path, ok ? bounds.outWidth + "x" + bounds.outHeight : value, ok ? value : null);
        }
    }
}
