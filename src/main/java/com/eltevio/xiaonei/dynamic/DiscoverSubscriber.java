/*
 * Handles the discover-list response for the community screen. A failed result or a stream error
 * shows an error message. A successful one scans the list for entries of type 1; each such entry
 * is remembered on the activity and opens DiscoverFunctionDetailActivity with the entry passed as
 * the Discover_function extra.
 */
package com.eltevio.xiaonei.dynamic;

import android.content.Intent;

import com.eltevio.dgc.entity.api.DiscoverNewApi;
import com.eltevio.xiaonei.ocmessage.DiscoverFunctionDetailActivity;

import java.util.List;

import rx.Subscriber;

class DiscoverSubscriber extends Subscriber<DiscoverNewApi> {
    final CommunityDynamicActivity activity;

    DiscoverSubscriber(CommunityDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(final DiscoverNewApi discoverNewApi) {
        handleResult(discoverNewApi);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        activity.showError(throwable.getMessage());
    }

    public void handleResult(final DiscoverNewApi discoverNewApi) {
        if (!discoverNewApi.isRet()) {
            activity.showError(discoverNewApi.getMsg());
        } else {
            List<DiscoverNewApi.DiscoverNewEntity> list = discoverNewApi.getList();
            // Each type-1 entry starts its own detail screen, and discoverEntity ends up holding
            // the last one found; a list with no type-1 entries opens nothing.
            for (DiscoverNewApi.DiscoverNewEntity entity : list) {
                if (entity.getType() == 1) {
                    activity.discoverEntity = entity;
                    Intent intent = new Intent(activity.getActivityContext(), DiscoverFunctionDetailActivity.class);
                    intent.putExtra("Discover_function", entity);
                    activity.startActivity(intent);
                }
            }
        }
    }
}
