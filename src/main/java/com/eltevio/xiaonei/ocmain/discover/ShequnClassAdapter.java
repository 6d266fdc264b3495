/*
 * Binds the community-class header row: a title that opens search, a scan button that opens the
 * scanner, and a grid of types that AssociationTypeAdapter fills from the row's list. The click
 * listeners and the grid adapter all share the context saved in createViewHolder.
 */
package com.eltevio.xiaonei.ocmain.discover;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.dgc.entity.api.ShequnClassApi;
import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;
import com.eltevio.xiaonei.ocmain.adapter.AssociationTypeAdapter;
import com.waychel.tools.widget.XGridView;

import selnotia.zhuanlingqian.R;

public class ShequnClassAdapter extends BaseChannelAdapter<ShequnClassAdapter.ShequnClassHolder, ShequnClassApi> {
    Context context;
    /**
     * Holds only the grid adapter from the latest bind; each bind replaces it.
     */
    private AssociationTypeAdapter adapter;
    @NonNull
    @Override
    protected ShequnClassHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Saved so the grid adapter and the click listeners can use it. createViewHolder must run
        // before bindViewHolder.
        context=parent.getContext();
        return new ShequnClassHolder(inflater.inflate(R.layout.recommend_shequn_class,parent,false));
    }

    @Override
    protected void bindViewHolder(@NonNull ShequnClassHolder holder, @NonNull ShequnClassApi recommendShequnClass) {
        // Listeners are rebuilt on every bind, and they keep only this adapter, not the row's
        // data.
        holder.titleText.setOnClickListener(new SearchClickListener(this));
        holder.scanButton.setOnClickListener(new ScanClickListener(this));
        // A new grid adapter is made from the list of each bound ShequnClassApi, replacing any
        // earlier one on the reused grid.
        adapter=new AssociationTypeAdapter(context,recommendShequnClass.getList());
        holder.typeGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    /**
     * Finds the header's views once, when the row is inflated.
     */
    public class ShequnClassHolder extends RecyclerView.ViewHolder{
        ImageView scanButton;
        TextView titleText;
        RelativeLayout searchLayout;
        XGridView typeGrid;
        View itemView;
        public ShequnClassHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            scanButton=itemView.findViewById(R.id.iv_fragment_ocmain_recommend_scan);
            titleText=itemView.findViewById(R.id.tv_fragment_ocmain_recommend);
            searchLayout=itemView.findViewById(R.id.rl_fragment_ocmain_recommend_search);
            typeGrid=itemView.findViewById(R.id.xgv_fragment_ocmain_recommend_association_type);
        }
    }
}
