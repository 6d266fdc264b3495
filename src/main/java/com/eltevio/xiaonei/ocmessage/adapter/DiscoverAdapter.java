/*
 * Lists discover features. Each row shows an icon and a label chosen by the entity's numeric type,
 * plus an on/off status line. Rows are recycled through a holder kept in the view's tag. Each bind
 * attaches a DiscoverItemClickListener that opens the detail screen for that entity. The entity
 * list is kept by reference, and a null list counts as empty.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.entity.api.DiscoverNewApi;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

public class DiscoverAdapter extends BaseAdapter {
	Context context;
	/**
	 * Assigned by reference in the constructor, so changes the caller makes to this list appear
	 * after notifyDataSetChanged.
	 */
	private ArrayList<DiscoverNewApi.DiscoverNewEntity> entities;

	public DiscoverAdapter(Context context, ArrayList<DiscoverNewApi.DiscoverNewEntity> entities) {
		this.context = context;
		this.entities = entities;
	}

	@Override
	public int getCount() {
		return entities != null ? entities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DiscoverViewHolder holder;
		if (convertView == null) {
			// With a null parent, the inflater does not apply the item root's layout_ attributes
			// against the list.
			convertView = View.inflate(context, R.layout.setting_discover_item, null);
			holder = new DiscoverViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_setting_discover_item_icon);
			holder.title = (TextView) convertView.findViewById(R.id.tv_setting_discover_item_name);
			holder.status = (TextView) convertView.findViewById(R.id.tv_setting_discover_item);
			convertView.setTag(holder);
		} else {
			holder = (DiscoverViewHolder) convertView.getTag();
		}

		DiscoverNewApi.DiscoverNewEntity discoverNewEntity = entities.get(position);
		// Types 1 to 12 each set an icon and a fixed label; for example, type 3 gives the video
		// icon and "短视频". Any other type sets neither.
		switch (discoverNewEntity.getType()) {
		case 1:
			holder.icon.setImageResource(R.drawable.tasks_post_dynamic);
			holder.title.setText("动态");
			break;
		case 2:
			holder.icon.setImageResource(R.drawable.tasks_graphic);
			holder.title.setText("图文");
			break;
		case 3:
			holder.icon.setImageResource(R.drawable.tasks_video);
			holder.title.setText("短视频");
			break;
		case 4:
			holder.icon.setImageResource(R.drawable.tasks_red_envelopes);
			holder.title.setText("红包问答");
			break;
		case 5:
			holder.icon.setImageResource(R.drawable.tasks_fm_audio);
			holder.title.setText("FM音频");
			break;
		case 6:
			holder.icon.setImageResource(R.drawable.tasks_knowledge);
			holder.title.setText("付费知识");
			break;
		case 7:
			holder.icon.setImageResource(R.drawable.tasks_file);
			holder.title.setText("共享文件");
			break;
		case 8:
			holder.icon.setImageResource(R.drawable.tasks_business);
			holder.title.setText("小买卖");
			break;
		case 9:
			holder.icon.setImageResource(R.drawable.tasks_service);
			holder.title.setText("约服务");
			break;
		case 10:
			holder.icon.setImageResource(R.drawable.vip_area);
			holder.title.setText("会员专区");
			break;
		case 11:
			holder.icon.setImageResource(R.drawable.tasks_channel);
			holder.title.setText("分类频道");
			break;
		case 12:
			holder.icon.setImageResource(R.drawable.tasks_more_discoveries);
			holder.title.setText("更多");
			break;
		}

		// Status 1 shows "已开启" in the blue color; any other value shows "未开启" in grey.
		if (discoverNewEntity.getStatus() == 1) {
			holder.status.setText("已开启");
			holder.status.setTextColor(context.getResources().getColor(R.color.oc_blue));
		} else {
			holder.status.setText("未开启");
			holder.status.setTextColor(context.getResources().getColor(R.color.text_content_999999));
		}
		// A new listener is made on each bind, so a recycled row opens the entity it currently
		// shows.
		convertView.setOnClickListener(new DiscoverItemClickListener(this, discoverNewEntity));
		return convertView;
	}

	/**
	 * Holds only view references and no link to the adapter, so it can be static.
	 */
	static class DiscoverViewHolder {
		ImageView icon;
		TextView title;
		TextView status;
	}
}
