/*
 * Handles a top or cancel-top response for the detail activity. With topType 1, success shows the
 * top toast and sets topFlag to 1; any other topType shows the cancel toast and sets topFlag to 0.
 * Errors and failed responses show their message.
 */
package com.eltevio.xiaonei.shortvideos;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.event.PostsRefreshEvent;
import com.eltevio.dgc.fragment.hot.HotPostsFragment;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;

class TopPostSubscriber extends ApiSubscriber {
    final ShortVideoDetailActivity activity;
    final int topType;

    TopPostSubscriber(ShortVideoDetailActivity activity, int topType) {
        this.activity = activity;
        this.topType = topType;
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
            if (topType == 1) {
                activity.showToast(activity.getString(R.string.xn_top_success_toast));
                activity.topFlag = 1;
            } else {
                activity.showToast(activity.getString(R.string.xn_cancel_top_success_toast));
                activity.topFlag = 0;
            }
            // After either success a PostsRefreshEvent carrying HotPostsFragment's class name is
            // posted on the default EventBus; failures post nothing.
            EventBus.getDefault().post(new PostsRefreshEvent(HotPostsFragment.class.getName()));
        } else {
            Toast.makeText(activity.context, "" + resultApi.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
