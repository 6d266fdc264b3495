/*
 * Click handler that opens LbbsPostViewActivity for one notice, passing its post id under the
 * "post_id" extra and launching from the clicked view's own Context.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.OCShequnNoticeApi;

import selnotia.lbbs.LbbsPostViewActivity;

class NoticeClickListener implements View.OnClickListener {
    final NoticeAdapter owner;
    final OCShequnNoticeApi.ShequnNoticeEntity notice;

    NoticeClickListener(NoticeAdapter owner, OCShequnNoticeApi.ShequnNoticeEntity notice) {
        this.owner = owner;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), LbbsPostViewActivity.class);
        // The id is read at click time, so it reflects the entity as it is then.
        intent.putExtra("post_id", notice.getPost_id());
        v.getContext().startActivity(intent);
    }
}
