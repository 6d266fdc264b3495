/*
 * Handles a tap on one ad page. A non-empty url opens MoreInfoWebViewActivity; otherwise the ad's
 * post id goes to PostOpener. With neither, a short toast is shown.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.eltevio.dgc.activity.MoreInfoWebViewActivity;
import com.eltevio.dgc.entity.MainImgsInfo;
import com.eltevio.dgc.util.PostOpener;

class AdClickListener implements View.OnClickListener {

    final AdPagerAdapter adapter;

    /**
     * Index into adapter.ads after the pager's modulo has been applied, so it names a real list
     * entry rather than a raw pager position.
     */
    final int position;

    AdClickListener(AdPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String url = adapter.ads.get(position).getUrl();
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(adapter.context, MoreInfoWebViewActivity.class);
            // The url goes into a Bundle under "load_url", and that Bundle under the "data" extra,
            // so the receiver reads it two levels deep.
            Bundle bundle = new Bundle();
            bundle.putString("load_url", url);
            intent.putExtra("data", bundle);
            adapter.context.startActivity(intent);
        } else {
            String postId = adapter.ads.get(position).getPost_id();
            if (!TextUtils.isEmpty(postId)) {
                PostOpener.open(adapter.context,url,postId);
            } else {
                Toast.makeText(adapter.context, "post_id\u9519\u8bef\uff01", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
