/*
 * Consumes the discover list result for NewFmShowActivity. A refused reply or a stream error is
 * shown as a toast; otherwise the list is scanned for entries of type 5.
 */
package com.eltevio.xiaonei.fm;

import android.content.Intent;

import com.eltevio.dgc.entity.api.DiscoverNewApi;
import com.eltevio.xiaonei.ocmessage.DiscoverFunctionDetailActivity;

import rx.Subscriber;

class DiscoverSubscriber extends Subscriber<DiscoverNewApi> {
    final NewFmShowActivity activity;

    DiscoverSubscriber(NewFmShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(DiscoverNewApi api) {
        handleDiscoverResult(api);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showToast(e.getMessage());
    }

    public void handleDiscoverResult(DiscoverNewApi api) {
        if (!api.isRet()) {
            activity.showToast(api.getMsg());
            return;
        }

        // Every entry of type 5 is stored in activity.discoverEntity and opens
        // DiscoverFunctionDetailActivity with that entry as the "Discover_function" extra. With
        // several matches, one screen starts per match and the last match stays in the field; with
        // none, nothing happens.
        for (DiscoverNewApi.DiscoverNewEntity entity : api.getList()) {
            if (entity.getType() == 5) {
                activity.discoverEntity = entity;
                Intent it = new Intent(activity.getContext(), DiscoverFunctionDetailActivity.class);
                it.putExtra("Discover_function", entity);
                activity.startActivity(it);
            }
        }
    }
}
