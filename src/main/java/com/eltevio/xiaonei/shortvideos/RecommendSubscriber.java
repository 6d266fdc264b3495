/*
 * Handles a recommend toggle response for the detail activity. With recommend true, success shows
 * the cancel text and clears isRecommended; with recommend false, success shows the recommend text
 * and sets it. Errors and failed responses show their message in a toast.
 */
package com.eltevio.xiaonei.shortvideos;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.zhuanlingqian.R;

class RecommendSubscriber extends ApiSubscriber {
    final ShortVideoDetailActivity activity;
    final boolean recommend;

    RecommendSubscriber(ShortVideoDetailActivity activity, boolean recommend) {
        this.activity = activity;
        this.recommend = recommend;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(Object result) {
        handleResult((ResultApi) result);
    }

    @Override
    protected void onError(ApiException e) {
        Toast.makeText(activity.context, e.getErrorMsg(), Toast.LENGTH_SHORT).show();
    }

    public void handleResult(ResultApi resultApi) {
        if (resultApi.isRet()) {
            if (recommend) {
                activity.showToast(activity.getString(R.string.xn_cancel_recommendation));
                activity.isRecommended = false;
            } else {
                activity.showToast(activity.getString(R.string.xn_success_recommend));
                activity.isRecommended = true;
            }
        } else
            Toast.makeText(activity.context, "" + resultApi.getMsg(), Toast.LENGTH_SHORT).show();
    }
}
