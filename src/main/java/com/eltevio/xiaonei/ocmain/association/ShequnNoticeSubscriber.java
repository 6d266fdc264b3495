/*
 * Receives one notice response for ShequnNoticeFragment and updates its views. It shows the newest
 * notice's title and time when there are unread notices, and hides the notice views when there are
 * none. Successful responses are saved as JSON under the fragment's cache key. Failed responses
 * and request errors go to the fragment's showError, except for one fixed message, which only
 * hides the notice views.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.view.View;

import com.google.gson.Gson;
import com.eltevio.dgc.entity.api.ShequnNoticeApi;
import com.eltevio.dgc.util.config.AppConfig;
import selnotia.util.TimeUtils;

class ShequnNoticeSubscriber extends rx.Subscriber {

    final ShequnNoticeFragment owner;

    ShequnNoticeSubscriber(ShequnNoticeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Object o) {
        // The Subscriber is raw, so each emitted item has to be cast to the notice response type.
        ShequnNoticeApi api = (ShequnNoticeApi) o;
        this.handleNotice(api);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        owner.showError(e.getMessage());
    }

    public void handleNotice(ShequnNoticeApi shequnNoticeApi) {
        if (!shequnNoticeApi.isRet()) {
            // The one fixed message checked here counts as an empty state, so the views are hidden
            // and no error is shown.
            if ("没有数据".equals(shequnNoticeApi.msg)) {
                owner.officeNewView.setVisibility(View.GONE);
                owner.officeTimeView.setVisibility(View.GONE);
            } else {
                owner.showError(shequnNoticeApi.msg);
            }

            // Failed responses return before the cache write, so the last good cached data stays
            // in place.
            return;
        }

        if (shequnNoticeApi.getUnread_num() == 0) {
            owner.officeNewView.setVisibility(View.GONE);
            owner.officeTimeView.setVisibility(View.GONE);
        } else {
            owner.officeNewView.setVisibility(View.VISIBLE);
            owner.officeTimeView.setVisibility(View.VISIBLE);
            // A non-zero unread count assumes the list has at least one item; item 0 supplies both
            // the title and the time.
            owner.officeMsgView.setText(shequnNoticeApi.getList().get(0).getTitle());
            // The long factor forces long arithmetic, since seconds times 1000 leaves the int
            // range: 1,500,000,000 s becomes 1,500,000,000,000 ms.
            owner.officeTimeView.setText(TimeUtils.formatTime(shequnNoticeApi.getList().get(0).getCreate_time_i() * (long) 1000));
        }
        // The cache is written on every successful response, including those with no unread
        // notices.
        Gson gson = new Gson();
        String noticeStr = gson.toJson(shequnNoticeApi);
        AppConfig.getInstance().putString(ShequnNoticeFragment.NOTICE_CACHE_KEY, noticeStr);
    }
}
