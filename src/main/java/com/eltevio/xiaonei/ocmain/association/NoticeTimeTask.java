/*
 * Delayed action, scheduled on the main-thread worker 600 ms after the fragment builds its header,
 * that decides which header rows show. The office row is shown only for one uid on the "open"
 * flavor, and it opens a separate activity. The chat row is shown only when the user is logged in,
 * "change_successful" is set and the fragment has a token. In that case it also fetches
 * announcements into the database through OfficeNoticeCallback. Running on the main thread lets it
 * change views directly.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.view.View;
import android.widget.RelativeLayout;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.util.config.AppConfig;
import com.waychel.tools.log.Logger;

import rx.functions.Action0;

class NoticeTimeTask implements Action0 {
    final ShequnNoticeFragment fragment;
    final RelativeLayout ocOfficeLayout;

    NoticeTimeTask(ShequnNoticeFragment shequnNoticeFragment, RelativeLayout relativeLayout) {
        this.fragment = shequnNoticeFragment;
        this.ocOfficeLayout = relativeLayout;
    }

    @Override
    public void call() {
        Logger.debug("sudid==" + AppConfig.getInstance().getUid());
        if ("10002".equals(AppConfig.getInstance().getUid()) && "open".equals(AppConfig.getInstance().getFlavor())) {
            this.ocOfficeLayout.setVisibility(View.VISIBLE);
            this.ocOfficeLayout.setOnClickListener(new BossClickListener(this));
        } else {
            this.ocOfficeLayout.setVisibility(View.GONE);
        }
        // All three conditions must hold; the token check here is what lets OfficeNoticeCallback
        // and the click listener use fragment.token.
        if (AppConfig.getInstance().isLogin() && AppConfig.getInstance().getBoolean("change_successful") && this.fragment.token != null) {
            ApiClient.getApiService().getOcAnnounceList("").compose(RxSchedulers.applySchedulers()).subscribe(new OfficeNoticeCallback(this));
            this.fragment.shequnLayout.setVisibility(View.VISIBLE);
            this.fragment.shequnLayout.setOnClickListener(new OfficeChatClickListener(this));
            // The early return skips the hide below, so a row that was just shown stays visible.
            return;
        }
        this.fragment.shequnLayout.setVisibility(View.GONE);
    }
}
