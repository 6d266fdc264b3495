/*
 * Row adapter on BaseChannelAdapter that inflates recommend_shequn_normal for each
 * RecommendNormalItem and keeps a holder for the row's text view.
 */
package com.eltevio.xiaonei.ocmain.discover;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;

import selnotia.zhuanlingqian.R;

public class RecommendNormalAdapter extends BaseChannelAdapter<RecommendNormalAdapter.RecommendNormalHolder, RecommendNormalItem>{
    private Context context;

    @NonNull
    @Override
    protected RecommendNormalHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Saved from the parent each time a holder is created.
        context=parent.getContext();
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        return new RecommendNormalHolder(inflater.inflate(R.layout.recommend_shequn_normal,parent,false));
    }

    @Override
    protected void bindViewHolder(@NonNull RecommendNormalHolder holder, @NonNull RecommendNormalItem recommendNormalItem) {

    }

    /**
     * Caches the inflated root and its text view, so binding needs no repeated view lookups.
     */
    public class RecommendNormalHolder extends RecyclerView.ViewHolder{
        TextView text;
        View itemView;
        public RecommendNormalHolder(View itemView){
            super (itemView);
            this.itemView=itemView;
            text=itemView.findViewById(R.id.tv_recommend_shequn_normal);
        }
    }
}
