package com.eltevio.xiaonei.ocmain.adapter;

import android.content.Context;

import com.eltevio.dgc.entity.api.ShequnClassApi;

import java.util.ArrayList;

/**
 * The community classes to choose from, as a spinner shows them.
 */
public class ShequnClassAdapter extends AssociationTypeAdapter {

    /**
     * Adds nothing to AssociationTypeAdapter but the item type it is built with.
     */
    public ShequnClassAdapter(Context context, ArrayList<ShequnClassApi.ShequnClass> items) {
        super(context, items);
    }
}
