package com.eltevio.dgc.mvp.presenter;

import android.content.Context;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.api.CommUpImgApi;
import com.eltevio.dgc.mvp.view.UploadView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads one picture (comm/comm_up_img) and tells its view the picture's id on the server.
 */
public class UploadPicPresenter {
    private final UploadView view;

    public UploadPicPresenter(Context context, UploadView view) {
        this.view = view;
    }

    public void uploadPic(String path, String key, boolean compress, int index, boolean original) {
        view.onUploadStart(path);
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", key + ".jpg",
                RequestBody.create(MediaType.parse("image/*"), file));
        ApiClient.getApi().uploadCommImage(part).compose(RxSchedulers.<CommUpImgApi>ioToMain())
                .subscribe(new ApiSubscriber<CommUpImgApi>() {
                    @Override
                    public void onNext(CommUpImgApi result) {
                        if (result.isRet()) {
                            view.onUploadSuccess(result.getImg_id(), path);
                        } else {
                            view.onUploadFailed(path, result.getMsg());
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.onUploadFailed(path, e.getErrorMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
