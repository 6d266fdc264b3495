/*
 * Applies the server's answer to a request that changes a discover function's on/off status. It
 * reads and writes that status on the activity reached through the listener it was built with. On
 * success the status icon and the permission layout follow the current status, and a refresh event
 * is posted on the default EventBus. On failure the message is toasted and the status is flipped
 * back.
 */
package com.eltevio.xiaonei.ocmessage;

import android.view.View;

import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.event.SettingDiscoverEvent;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class DiscoverDetailStatusSubscriber extends Subscriber {
    final DiscoverDetailStatusListener listener;

    DiscoverDetailStatusSubscriber(DiscoverDetailStatusListener discoverDetailStatusListener) {
        this.listener = discoverDetailStatusListener;
    }

    public void onCompleted() {
    }

    /**
     * A transport error only shows its message and leaves the local status as it is, unlike a
     * rejected reply.
     */
    public void onError(Throwable e) {
        this.listener.activity.showToast(e.getMessage());
    }

    public void onNext(Object t) {
        handleSettingResult((ResultApi) t);
    }

    public void handleSettingResult(ResultApi resultApi) {
        if (resultApi.isRet()) {
            // Status 1 counts as open and shows the permission layout; any other value counts as
            // closed and hides it.
            if (this.listener.activity.function.getStatus() == 1) {
                this.listener.activity.statusIcon.setImageResource(R.drawable.open_icon);
                this.listener.activity.permissionLayout.setVisibility(View.VISIBLE);
            } else {
                this.listener.activity.statusIcon.setImageResource(R.drawable.close_icon);
                this.listener.activity.permissionLayout.setVisibility(View.GONE);
            }
            this.listener.activity.showToast(resultApi.msg);
            // Posted only after a successful change, carrying the tag "refresh".
            EventBus.getDefault().post(new SettingDiscoverEvent("refresh"));
            return;
        }
        this.listener.activity.showToast(resultApi.msg);
        // The server rejected the change, so flip the local status back.
        if (this.listener.activity.function.getStatus() == 1) {
            this.listener.activity.function.setStatus(0);
        } else {
            this.listener.activity.function.setStatus(1);
        }
    }
}
