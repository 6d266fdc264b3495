/*
 * Opens MoreInfoWebViewActivity on a fixed site when its popup entry is tapped, then dismisses the
 * popup.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.eltevio.dgc.activity.MoreInfoWebViewActivity;

/**
 * 网址直达 点击事件
 */

class WebSiteClickListener implements View.OnClickListener {
    final RecommendFragment host;
    final PopupWindow popup;

    WebSiteClickListener(RecommendFragment host, PopupWindow popup) {
        this.host = host;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        //网址直达
        Intent mIntent = new Intent(host.getHostContext(), MoreInfoWebViewActivity.class);
        Bundle bundles = new Bundle();
        bundles.putString("load_url", "http://www.vendor.example");
        // The address travels under load_url inside a Bundle stored as the "data" extra, not as a
        // top-level Intent extra, so the receiving screen must read it from that Bundle.
        mIntent.putExtra("data", bundles);
        host.startActivity(mIntent);
        popup.dismiss();
    }
}
