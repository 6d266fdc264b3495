/*
 * Renders a row holding a horizontal list of recommended accounts. Each call wraps the post's
 * RecommendEntity list in a new ChannelDataList and MultiTypeAdapter and registers
 * RecommendConcernAdapter for that entity type. It then sets a new horizontal LinearLayoutManager
 * and that adapter on the row's RecyclerView.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.eltevio.dgc.main.channel.adapter.ChannelDataList;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.xiaonei.ocmessage.adapter.RecommendConcernAdapter;

import selnotia.zhuanlingqian.R;

import java.util.List;

public class RecommendConcernRenderer extends PostsItemBase implements ItemRenderer {

	public RecommendConcernRenderer(int mode) {
		this.mode = mode;
	}
	public RecommendConcernRenderer(){}
	/**
	 * Overwritten with the caller's context on every render, then used for inflation and the
	 * layout manager.
	 */
	private Context context4;

	public static ItemRenderer newInstance(int mode) {
		return new RecommendConcernRenderer(mode);
	}

	public static final ItemRenderer getInstance() {
		return InstanceHolder.INSTANCE;
	}

	@Override
	public View renderItem(int position, View contentView, ViewGroup parent, List<PostsSimpleInfo> list, Context context, BaseAdapter adapter) {
		this.context4 = context;
		// A fresh list and adapter are built on each call, so a recycled row never keeps the
		// entities of the post it showed before.
		ChannelDataList temp = new ChannelDataList();
		MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(temp);
		PostsSimpleInfo data = list.get(position);
		ViewHolder holder;
		if (contentView == null) {
			contentView = LayoutInflater.from(this.context4).inflate(R.layout.recommend_concern_new, parent, false);
			holder = new ViewHolder(contentView);
			holder.recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_recommend_concern);
			holder.moreLayout = (RelativeLayout) contentView.findViewById(R.id.rl_recommend_concern_more);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		// Registration comes before setAdapter, so the RecyclerView receives an adapter that
		// already knows how to show RecommendEntity items.
		multiTypeAdapter.register(PostsSimpleInfo.RecommendEntity.class, new RecommendConcernAdapter());
		List<PostsSimpleInfo.RecommendEntity> recommendEntities = data.getList();
		temp.addAll(recommendEntities);
		holder.recyclerView.setLayoutManager(new LinearLayoutManager(context4, LinearLayoutManager.HORIZONTAL, false));
		holder.recyclerView.setAdapter(multiTypeAdapter);

		return contentView;
	}

	/**
	 * Caches the row's root view, RecyclerView and "more" layout, found once in the constructor.
	 */
	static class ViewHolder {
		public ViewHolder(View v) {
			view = v;
			moreLayout = (RelativeLayout) v.findViewById(R.id.rl_recommend_concern_more);
			recyclerView = (RecyclerView) v.findViewById(R.id.rv_recommend_concern);
		}

		View view;
		RecyclerView recyclerView;
		RelativeLayout moreLayout;
	}

	private static class InstanceHolder {
		private static final RecommendConcernRenderer INSTANCE = new RecommendConcernRenderer();
	}
}
