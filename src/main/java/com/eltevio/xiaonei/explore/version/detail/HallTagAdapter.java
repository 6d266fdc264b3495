/*
 * Shows one label per cell in the horizontal label grid that HallHeaderAdapter builds when there
 * are more than 8 labels. Each cell displays the tag name. Tapping a cell hands its label to
 * TagClickListener, which posts it on EventBus to filter commodities. As with the other adapters
 * here, the context is cached at inflate time.
 */
package com.eltevio.xiaonei.explore.version.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.dgc.entity.api.ShequnLabelsApi;
import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;

import selnotia.zhuanlingqian.R;

public class HallTagAdapter extends BaseChannelAdapter {

    private Context context;

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        // The cast assumes only ShequnLabelEntity items are registered to this adapter, as
        // HallHeaderAdapter does.
        bindTag((TagHolder) holder, (ShequnLabelsApi.ShequnLabelEntity) data);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected TagHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        this.context = parent.getContext();
        View itemView = inflater.inflate(R.layout.explore_hall_header_server_more, parent, false);

        return new TagHolder(itemView);
    }

    protected void bindTag(@NonNull TagHolder holder, @NonNull ShequnLabelsApi.ShequnLabelEntity data) {
        holder.nameView.setText(data.getTag_name());
        // The listener is bound on each call, so a recycled cell posts the label it now shows.
        holder.container.setOnClickListener(new TagClickListener(this, data));
    }

    public class TagHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;

        private TextView nameView;

        public TagHolder(View itemView) {
            super(itemView);

            container = (LinearLayout) itemView.findViewById(R.id.ll_explore_hall_header_server_item);
            nameView = (TextView) itemView.findViewById(R.id.tv_explore_hall_header_server_item_name);
        }
    }
}
