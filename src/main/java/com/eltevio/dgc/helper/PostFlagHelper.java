/*
 * Picks the set or clear call by the boolean, sends it with the signed-in user's uid, and reports
 * the outcome of either call through the same toast handling.
 */
package com.eltevio.dgc.helper;

import android.content.Context;
import android.widget.Toast;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.UserHelper.AppConfig;

import selnotia.zhuanlingqian.R;

/**
 * Sets or clears one flag bit of a post (1 recommend, 2 essence, 4 top, 0x40 hot) and tells the
 * result.
 */
public class PostFlagHelper {

    /**
     * For example setFlag(ctx, id, true, 4) calls setPostFlag(uid, id, 4), and false with the same
     * flag calls clearPostFlag instead.
     */
    public static void setFlag(Context context, String postId, boolean set, int flag) {
        String uid = AppConfig.getInstance().getUid();
        (set ? ApiClient.getPostService().setPostFlag(uid, postId, flag) : ApiClient.getPostService().clearPostFlag(uid, postId, flag))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<ResultApi>() {
                    @Override
                    public void onNext(ResultApi result) {
                        // Only a toast reports the result: the stock success text, or the server's
                        // message on refusal; nothing is returned to the caller.
                        Toast.makeText(context, result.isRet() ? context.getString(R.string.xn_successful_operation) : "" + result.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        Toast.makeText(context, "" + e.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
