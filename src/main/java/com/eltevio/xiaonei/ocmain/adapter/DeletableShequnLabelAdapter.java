package com.eltevio.xiaonei.ocmain.adapter;

import android.content.Context;

import com.eltevio.dgc.entity.api.ShequnLabelsApi;

import java.util.ArrayList;

/**
 * The labels a community has chosen, each with its delete icon.
 */
public class DeletableShequnLabelAdapter extends ShequnLabelAdapter {

    public DeletableShequnLabelAdapter(Context context, ArrayList<ShequnLabelsApi.ShequnLabelEntity> items) {
        // Passing true is the only difference from a plain ShequnLabelAdapter.
        super(context, items, true);
    }
}
