/*
 * RxJava subscriber that replaces SettingDiscoverActivity's discover entries with the fetched list
 * and redraws the adapter, or toasts the failure message.
 */
package com.eltevio.xiaonei.ocmessage;

import com.eltevio.dgc.entity.api.DiscoverNewApi;

class SettingDiscoverSubscriber extends rx.Subscriber {

    private final SettingDiscoverActivity activity;

    SettingDiscoverSubscriber(SettingDiscoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showToast(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        DiscoverNewApi api = (DiscoverNewApi) o;
        handleDiscoverResult(api);
    }

    public void handleDiscoverResult(DiscoverNewApi api) {
        if (!api.isRet()) {
            activity.showToast(api.getMsg());
        } else {
            // Clearing before addAll makes repeated loads replace the entries instead of appending
            // to them.
            activity.discoverEntries.clear();
            activity.discoverEntries.addAll(api.getList());
            activity.discoverAdapter.notifyDataSetChanged();
        }
    }
}
