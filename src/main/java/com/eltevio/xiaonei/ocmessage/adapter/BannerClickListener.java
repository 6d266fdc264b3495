/*
 * Click handler for one banner page. It keeps that page's position and reads the entry from the
 * adapter's API list only when the tap happens. A non-empty URL wins and goes to the web view
 * activity; otherwise the entry's post_id opens the post viewer.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.eltevio.dgc.activity.MoreInfoWebViewActivity;
import com.eltevio.dgc.entity.MainImgsInfo;

import selnotia.lbbs.LbbsPostViewActivity;

/**
 * A banner picture opens its web address, else its post.
 */
class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    final int index;

    BannerClickListener(BannerPagerAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // index must still lie within the list at tap time, because the lookup happens here and
        // not when the listener is made.
        MainImgsInfo image = adapter.api.getList().get(index);
        Intent intent;
        if (!TextUtils.isEmpty(image.getUrl())) {
            Bundle bundle = new Bundle();
            bundle.putString("load_url", image.getUrl());
            // The web activity gets the address nested in a Bundle, under load_url inside the data
            // extra, not as a top-level extra.
            intent = new Intent(adapter.context, MoreInfoWebViewActivity.class).putExtra("data", bundle);
        } else {
            intent = new Intent(adapter.context, LbbsPostViewActivity.class).putExtra("post_id", image.getPost_id());
        }
        adapter.context.startActivity(intent);
    }
}
