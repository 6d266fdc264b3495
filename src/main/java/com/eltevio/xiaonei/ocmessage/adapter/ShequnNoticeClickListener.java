/*
 * Opens LbbsPostViewActivity for the tapped notice. The notice's post id is passed as the
 * "post_id" extra, and the activity is started from the clicked view's context.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.ShequnNoticeApi;

import selnotia.lbbs.LbbsPostViewActivity;

class ShequnNoticeClickListener implements View.OnClickListener {
    final ShequnNoticeAdapter adapter;
    final ShequnNoticeApi.ShequnNoticeEntity entity;

    ShequnNoticeClickListener(ShequnNoticeAdapter adapter, ShequnNoticeApi.ShequnNoticeEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view supplies the context for both the intent and startActivity.
        Intent intent = new Intent(v.getContext(), LbbsPostViewActivity.class);
        intent.putExtra("post_id", entity.getPost_id());
        v.getContext().startActivity(intent);
    }
}
