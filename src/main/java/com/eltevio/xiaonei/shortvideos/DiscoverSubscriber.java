/*
 * Handles the discover list loaded for ShortVideosActivity. Each entry of type 3 is stored on the
 * activity and opens DiscoverFunctionDetailActivity with that entry as the extra. A failed result
 * or a stream error only shows a toast.
 */
package com.eltevio.xiaonei.shortvideos;

import android.content.Intent;

import com.eltevio.dgc.entity.api.DiscoverNewApi;
import com.eltevio.xiaonei.ocmessage.DiscoverFunctionDetailActivity;

import rx.Subscriber;

class DiscoverSubscriber extends Subscriber {

    final ShortVideosActivity activity;

    DiscoverSubscriber(ShortVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleDiscoverResult((DiscoverNewApi) o);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showToast(e.getMessage());
    }

    public void handleDiscoverResult(DiscoverNewApi discoverGroupsApi) {
        if (!discoverGroupsApi.isRet()) {
            activity.showToast(discoverGroupsApi.getMsg());
        } else {
            // Every matching entry starts its own detail screen. If several match, discoverEntity
            // keeps the last one.
            for (DiscoverNewApi.DiscoverNewEntity result : discoverGroupsApi.getList()) {
                int type = result.getType();
                if (type == 3) {
                    activity.discoverEntity = result;
                    Intent intent = new Intent(activity.getContext(), DiscoverFunctionDetailActivity.class);
                    intent.putExtra("Discover_function", result);
                    activity.startActivity(intent);
                }
            }

        }
    }
}
