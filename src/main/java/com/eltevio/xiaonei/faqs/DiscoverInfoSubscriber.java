/*
 * Handles the discover-list response for CommunityFAQsActivity. A failed response shows the
 * server's message. A successful one is scanned for entries of type 4, each of which is stored on
 * the activity and opened in DiscoverFunctionDetailActivity. Request errors show their display
 * message.
 */
package com.eltevio.xiaonei.faqs;

import android.content.Intent;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.DiscoverNewApi;
import com.eltevio.xiaonei.ocmessage.DiscoverFunctionDetailActivity;

/**
 * Opens the settings of the questions' discover entry (type 4).
 */
class DiscoverInfoSubscriber extends ApiSubscriber<DiscoverNewApi> {
    final CommunityFAQsActivity activity;

    DiscoverInfoSubscriber(CommunityFAQsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(DiscoverNewApi api) {
        if (!api.isRet()) {
            activity.showToast(api.getMsg());
            return;
        }
        for (DiscoverNewApi.DiscoverNewEntity entity : api.getList()) {
            // Every match opens its own screen and overwrites discoverEntity, so with two type 4
            // entries two screens start and the second one stays stored.
            if (entity.getType() == 4) {
                activity.discoverEntity = entity;
                activity.startActivity(new Intent(activity, DiscoverFunctionDetailActivity.class).putExtra("Discover_function", entity));
            }
        }
    }

    @Override
    protected void onError(ApiException e) {
        activity.showToast(e.getDisplayMessage());
    }

    @Override
    public void onCompleted() {
    }
}
