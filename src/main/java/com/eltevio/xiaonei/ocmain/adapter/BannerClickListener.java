/*
 * Handles a tap on one banner page. It looks up the banner at its position in the adapter's list
 * and, depending on the banner's link status, opens the association join page with the link as app
 * kind or opens a web view on the link. Any other status does nothing.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltevio.dgc.activity.MoreInfoWebViewActivity;
import com.eltevio.dgc.entity.api.OCBannerApi;
import com.eltevio.xiaonei.ocmain.BeforeJoinRecommendAssociationActivity;

/**
 * Opens a banner's association (link status 1) or web link (link status 2).
 */
class BannerClickListener implements View.OnClickListener {

    final BannerPagerAdapter adapter;
    /**
     * Already reduced modulo the banner count by BannerPagerAdapter, so it indexes the list
     * directly.
     */
    final int position;

    BannerClickListener(BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int linkStatus = adapter.banners.get(position).getLink_status();
        if (linkStatus == 1) {
            Intent intent = new Intent(adapter.context, BeforeJoinRecommendAssociationActivity.class);
            intent.putExtra("shequn_app_kind", adapter.banners.get(position).getLink());
            adapter.context.startActivity(intent);
        } else if (linkStatus == 2) {
            Intent intent;
            intent = new Intent(adapter.context, MoreInfoWebViewActivity.class);
            Bundle bundle = new Bundle();
            // A link that does not start with http gets the http scheme added in front, so a bare
            // host and path still loads; an https link also passes unchanged.
            if (adapter.banners.get(position).getLink().startsWith("http")) {
                bundle.putString("load_url", adapter.banners.get(position).getLink());
            } else {
                bundle.putString("load_url", "http://" + adapter.banners.get(position).getLink());
            }
            // The URL travels inside a Bundle stored under the extra "data", not as a direct
            // extra.
            intent.putExtra("data", bundle);
            adapter.context.startActivity(intent);
        }
    }
}
