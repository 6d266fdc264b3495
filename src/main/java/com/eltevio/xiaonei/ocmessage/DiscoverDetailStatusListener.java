/*
 * Click handler that flips the detail screen's function status between 1 and 0, then sends the
 * function type and the new status to the server.
 */
package com.eltevio.xiaonei.ocmessage;

import android.view.View;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;

class DiscoverDetailStatusListener implements View.OnClickListener {

    final DiscoverFunctionDetailActivity activity;

    DiscoverDetailStatusListener(DiscoverFunctionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any value other than 1 becomes 1, including 0 or an unexpected number; the local model
        // changes before the request is made.
        if (activity.function.getStatus() == 1) {
            activity.function.setStatus(0);
        } else {
            activity.function.setStatus(1);
        }

        ApiClient.getApiService().setDiscovery(activity.function.getType(), activity.function.getStatus())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new DiscoverDetailStatusSubscriber(this));
    }
}
