/*
 * Handles a tap on a discover row. It starts DiscoverFunctionDetailActivity from the adapter's
 * context and passes the bound entity as the "Discover_function" extra.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.DiscoverNewApi;
import com.eltevio.xiaonei.ocmessage.DiscoverFunctionDetailActivity;

class DiscoverItemClickListener implements View.OnClickListener {
    final DiscoverAdapter adapter;
    final DiscoverNewApi.DiscoverNewEntity entity;

    DiscoverItemClickListener(DiscoverAdapter adapter, DiscoverNewApi.DiscoverNewEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, DiscoverFunctionDetailActivity.class);
        // The entity is sent whole as an intent extra, so its class must be Serializable or
        // Parcelable for this putExtra call to compile.
        intent.putExtra("Discover_function", entity);
        adapter.context.startActivity(intent);
    }
}
