/*
 * Shows the name and QR image of the community page passed under community_info; if nothing is
 * passed, the views stay as the layout has them.
 */
package com.eltevio.dgc.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.CommunityPageApi;
import com.eltevio.dgc.util.ImageLoader;

import selnotia.zhuanlingqian.R;

/**
 * The community's QR code, large, for the community page it is handed in "community_info".
 */
public class CommunityQRActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_community_qr);
        CommunityPageApi info = (CommunityPageApi) getIntent().getSerializableExtra("community_info");
        if (info != null) {
            ((TextView) findViewById(R.id.tv_community_qr_name)).setText(info.getApp_name());
            // The QR address comes whole from the page object, so no address is built here.
            ImageLoader.load(this, info.getQrcode_url(), (ImageView) findViewById(R.id.iv_community_qr));
        }
    }
}
