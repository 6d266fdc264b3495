package com.eltevio.dgc.adapter;

import android.content.Context;

import com.eltevio.dgc.entity.ItemEntity;

import java.util.List;

/** The share-platform grid under the name the dynamic screens use (see SharePlatformAdapter). */
public class ShareGridAdapter extends SharePlatformAdapter {

    /**
     * The caller's list is kept as is, so its later changes show through.
     */
    public ShareGridAdapter(Context context, List<ItemEntity> items) {
        super(context, items);
    }
}
