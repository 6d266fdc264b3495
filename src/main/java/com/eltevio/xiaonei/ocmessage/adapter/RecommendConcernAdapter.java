/*
 * Supplies BaseChannelAdapter with holder creation and binding for recommended-to-follow users.
 * createViewHolder inflates one row layout per holder. bindViewHolder sets the entity's user name
 * and loads its avatar from a URL built from the comm_cut_img_url resource and the entity's tx_id.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;
import com.eltevio.dgc.util.ImageLoader;

import selnotia.zhuanlingqian.R;

/**
 * One user of the "recommended to follow" strip: avatar and name.
 */
public class RecommendConcernAdapter extends BaseChannelAdapter<RecommendConcernAdapter.Holder, PostsSimpleInfo.RecommendEntity> {

    @NonNull
    @Override
    protected Holder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing true
        // would give the row a parent twice.
        return new Holder(inflater.inflate(R.layout.item_recommend_concern_user, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull Holder holder, @NonNull PostsSimpleInfo.RecommendEntity entity) {
        holder.nameView.setText(entity.getUser_name());
        // The context comes from the row view, so the adapter keeps no context field of its own.
        ImageLoader.load(holder.itemView.getContext(), ImageUrlBuilder.build(holder.itemView.getContext(), R.string.comm_cut_img_url, entity.getTx_id()), holder.avatarView);
    }

    /**
     * Caches the avatar and name views, looked up once per inflated row, so rebinding a recycled
     * row skips findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatarView;
        final TextView nameView;

        Holder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_recommend_concern_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_recommend_concern_name);
        }
    }
}
