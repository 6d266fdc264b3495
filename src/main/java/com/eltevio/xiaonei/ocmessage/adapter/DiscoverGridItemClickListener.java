/*
 * Turns a tap on a discover cell into an activity launch, choosing the target class from the
 * entity's type and starting it from the adapter's context. Types 2, 3, 5, 6, 7, 8 and 9 also
 * attach a NavigationType under "extra_data". Each carries type 4, vip 0, a display name and a
 * comma-separated n_value string that the target screen receives as written. Types 1, 4, 10, 11
 * and 12 start their activity with no extras. The adapter and entity are fixed at construction, so
 * each bind in DiscoverGridAdapter supplies a new listener.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.SingularityDetailActivity;
import com.eltevio.dgc.entity.api.AppNavigationApi;
import com.eltevio.dgc.entity.api.DiscoverNewApi;
import com.eltevio.xiaonei.activity.CommunityBBSActivity;
import com.eltevio.xiaonei.activity.VipAreaActivity;
import com.eltevio.xiaonei.dynamic.CommunityDynamicActivity;
import com.eltevio.xiaonei.faqs.CommunityFAQsActivity;
import com.eltevio.xiaonei.fm.NewFmShowActivity;
import com.eltevio.xiaonei.occoin.DiscoverNewActivity;
import com.eltevio.xiaonei.shortvideos.ShortVideosActivity;

/**
 * discover item
 */
class DiscoverGridItemClickListener implements View.OnClickListener {
    /**
     * The entity of the cell this listener was created for; its type alone decides the target.
     */
    final DiscoverNewApi.DiscoverNewEntity entity;
    /**
     * Supplies the context used to start the chosen activity.
     */
    final DiscoverGridAdapter adapter;//所属适配器

    DiscoverGridItemClickListener(DiscoverGridAdapter baseAdapter,DiscoverNewApi.DiscoverNewEntity entity) {
        adapter=baseAdapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // Starts empty and gets its target class and any extras inside the matching case.
        Intent i = new Intent();
        // Declared once and assigned only in the cases that pass navigation data.
        AppNavigationApi.NavigationType navigationType;
        // An unmatched type leaves the intent with no target class, so the click then starts
        // nothing.
        switch (entity.getType()) {
            case 1:
                i.setClass(adapter.context, CommunityDynamicActivity.class);
                break;
            case 2:
                // Types 2, 6, 7, 8 and 9 all open SingularityDetailActivity. Only the n_name and
                // n_value in the extra tell that screen which content set to show.
                i.setClass(adapter.context, SingularityDetailActivity.class);
                navigationType = new AppNavigationApi.NavigationType();
                navigationType.n_name = "图文";
                navigationType.type = 4;
                navigationType.vip = 0;
                // The trailing comma is part of the string and is passed on unchanged.
                navigationType.n_value = "2,0,8,";
                // putExtra with an object compiles only if NavigationType is Serializable or
                // Parcelable. The receiving activity must read it back under the same "extra_data"
                // key.
                i.putExtra("extra_data", navigationType);
                break;
            case 3:
                navigationType = new AppNavigationApi.NavigationType();
                navigationType.n_name = "短视频";
                navigationType.type = 4;
                navigationType.vip = 0;
                navigationType.n_value = "32768";
                i.putExtra("extra_data", navigationType);
                // Calling setClass after putExtra is harmless, because both only set fields on the
                // same Intent before startActivity.
                i.setClass(adapter.context, ShortVideosActivity.class);
                break;
            case 4:
                i.setClass(adapter.context, CommunityFAQsActivity.class);
                break;
            case 5:
                // The FM screen gets the same NavigationType shape as the detail screens, with its
                // own n_value.
                i.setClass(adapter.context, NewFmShowActivity.class);
                navigationType = new AppNavigationApi.NavigationType();
                navigationType.n_name = "FM音频";
                navigationType.type = 4;
                navigationType.vip = 0;
                navigationType.n_value = "4";
                i.putExtra("extra_data", navigationType);
                break;
            case 6:
                i.setClass(adapter.context, SingularityDetailActivity.class);
                navigationType = new AppNavigationApi.NavigationType();
                navigationType.n_name = "付费知识";
                navigationType.type = 4;
                navigationType.vip = 0;
                navigationType.n_value = "64,32";
                i.putExtra("extra_data", navigationType);
                break;
            case 7:
                i.setClass(adapter.context, SingularityDetailActivity.class);
                navigationType = new AppNavigationApi.NavigationType();
                navigationType.n_name = "付费文件";
                navigationType.type = 4;
                navigationType.vip = 0;
                navigationType.n_value = "8192,1024";
                i.putExtra("extra_data", navigationType);
                break;
            case 8:
                i.setClass(adapter.context, SingularityDetailActivity.class);
                navigationType = new AppNavigationApi.NavigationType();
                navigationType.n_name = "小买卖";
                navigationType.type = 4;
                navigationType.vip = 0;
                navigationType.n_value = "512,16384";
                i.putExtra("extra_data", navigationType);
                break;
            case 9:
                i.setClass(adapter.context, SingularityDetailActivity.class);
                navigationType = new AppNavigationApi.NavigationType();
                navigationType.n_name = "约服务";
                navigationType.type = 4;
                navigationType.vip = 0;
                navigationType.n_value = "256";
                i.putExtra("extra_data", navigationType);
                break;
            case 10:
                // Types 10, 11 and 12 each open a dedicated activity that needs no navigation
                // extra.
                i.setClass(adapter.context, VipAreaActivity.class);
                break;
            case 11:
                i.setClass(adapter.context, CommunityBBSActivity.class);
                break;
            case 12:
                i.setClass(adapter.context, DiscoverNewActivity.class);
                break;
            default:
                return;
        }
        // Launches from the adapter's stored context rather than the tapped view's context.
        adapter.context.startActivity(i);
    }
}
