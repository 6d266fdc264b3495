/*
 * Backs a list of association types in which each row shows a ShequnClass name. Every bind gives
 * the row layout a fresh AssociationClickListener, so a tap opens the class screen for that row's
 * entry. The listener starts the activity from the context given to the constructor. Rows use the
 * view-holder pattern, caching their child views in the row's tag.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.dgc.entity.api.ShequnClassApi;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

public class AssociationTypeAdapter extends BaseAdapter {

    private ArrayList<ShequnClassApi.ShequnClass> items;
    /**
     * Package-visible so AssociationClickListener can start activities from it.
     */
    Context context;

    public AssociationTypeAdapter(Context context, ArrayList<ShequnClassApi.ShequnClass> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view never calls getItem or getView for it.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AssociationTypeHolder associationTypeHolder;
        if (view == null){
            view = View.inflate(context, R.layout.association_type_item, null);
            associationTypeHolder = new AssociationTypeHolder();
            associationTypeHolder.layout = (LinearLayout) view.findViewById(R.id.ll_association_type_item);
            associationTypeHolder.nameView = (TextView) view.findViewById(R.id.tv_association_type_item_name);
            view.setTag(associationTypeHolder);
        } else {
            associationTypeHolder = (AssociationTypeHolder) view.getTag();
        }

        ShequnClassApi.ShequnClass association = items.get(i);
        associationTypeHolder.nameView.setText(association.getClass_name());
        // A recycled row would still carry the listener of its earlier item, so setting a new one
        // on each bind keeps the tap tied to position i.
        associationTypeHolder.layout.setOnClickListener(new AssociationClickListener(this, association));
        return view;
    }


    static  class AssociationTypeHolder {
        LinearLayout layout;
        TextView nameView;
    }
}
