package com.eltevio.dgc.adapter;

import android.content.Context;
import android.widget.Toast;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.UserHelper;

/**
 * Sets (set true) or clears one flag bit of a post and tells the result in a toast.
 */
public class PostFlagHelper {

    public static void setPostFlag(final Context context, String postId, boolean set, int flag) {
        String uid = UserHelper.AppConfig.getInstance().getUid();
        (set ? ApiClient.getPostService().setPostFlag(uid, postId, flag) : ApiClient.getPostService().clearPostFlag(uid, postId, flag))
                .compose(RxSchedulers.<ResultApi>applySchedulers())
                .subscribe(new ApiSubscriber<ResultApi>() {
                    @Override
                    public void onNext(ResultApi result) {
                        Toast.makeText(context, result.isRet() ? "操作成功" : result.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        Toast.makeText(context, e.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
