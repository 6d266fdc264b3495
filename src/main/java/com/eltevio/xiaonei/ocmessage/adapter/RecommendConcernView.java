/*
 * Renders one list row that holds a horizontal RecyclerView of recommended entries taken from the
 * row's PostsSimpleInfo. Each renderItem call reuses or inflates the row. It then builds a new
 * ChannelDataList and MultiTypeAdapter, registers RecommendConcernAdapter for RecommendEntity
 * items, fills the data from info.getList(), and sets the adapter and a horizontal
 * LinearLayoutManager on the RecyclerView. Instances come from create with a view type or from the
 * shared getInstance object.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.xiaonei.explore.version.posts.ItemRenderer;
import com.eltevio.xiaonei.explore.version.posts.PostsItemBase;
import com.eltevio.dgc.main.channel.adapter.ChannelDataList;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;

import selnotia.zhuanlingqian.R;

import java.util.List;

public class RecommendConcernView extends PostsItemBase implements ItemRenderer {

    /**
     * Kept in the row's tag so a recycled row skips the view lookups.
     */
    static class ConcernViewHolder {
        View root;
        RelativeLayout moreLayout;
        RecyclerView recyclerView;

        public ConcernViewHolder(View root) {
            this.root = root;
            this.moreLayout = (RelativeLayout) root.findViewById(R.id.rl_recommend_concern_more);
            this.recyclerView = (RecyclerView) root.findViewById(R.id.rv_recommend_concern);
        }
    }

    /**
     * Overwritten on every renderItem call, so the shared instance holds the context of whichever
     * caller rendered last.
     */
    private Context context;

    /**
     * The view type goes into the inherited mode field; the no-argument constructor, used for the
     * shared instance, leaves mode unassigned.
     */
    public RecommendConcernView(int viewType) {
        this.mode = viewType;
    }

    public RecommendConcernView() {}

    public static ItemRenderer create(int viewType) {
        return new RecommendConcernView(viewType);
    }

    /**
     * Returns the shared instance created lazily by the holder class.
     *
     * @return the instance
     */
    public static final ItemRenderer getInstance() {
        return ConcernSingletonHolder.instance;
    }

    private static class ConcernSingletonHolder {
        private static final RecommendConcernView instance = new RecommendConcernView();
    }

    @Override
    public View renderItem(int position, View convertView, ViewGroup parent, List<PostsSimpleInfo> dataList, Context context, BaseAdapter adapter) {
        ConcernViewHolder holder;
        this.context = context;
        ChannelDataList data = new ChannelDataList();
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(data);

        PostsSimpleInfo info = dataList.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.recommend_concern_new, parent, false);
            holder = new ConcernViewHolder(convertView);
            holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.rv_recommend_concern);
            holder.moreLayout = (RelativeLayout) convertView.findViewById(R.id.rl_recommend_concern_more);
            convertView.setTag(holder);
        } else {
            holder = (ConcernViewHolder) convertView.getTag();
        }
        // The adapter is new on each call, so this registration happens once per adapter; setting
        // the adapter below replaces the one from the previous bind of a recycled row.
        multiTypeAdapter.register(PostsSimpleInfo.RecommendEntity.class, new RecommendConcernAdapter());
        data.addAll(info.getList());
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        holder.recyclerView.setAdapter(multiTypeAdapter);

        return convertView;
    }
}
