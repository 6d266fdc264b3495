/*
 * Shows one grid cell per discover entity, with an icon and a label chosen from the entity's
 * numeric type. getView inflates discover_new_item only when no recycled view is passed in, and
 * keeps the two child views in a ViewHolder stored as the view's tag. It then binds the cell and
 * attaches a new DiscoverGridItemClickListener holding this adapter and the entity, so a tap opens
 * the screen for the same type. The constructor stores the caller's list by reference and reads it
 * on each call.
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

import com.waychel.tools.log.Logger;

import java.util.ArrayList;

/**
 * 发现页功能列表适配器
 *
 */
public class DiscoverGridAdapter extends BaseAdapter {

    /**
     * Used to inflate cells and, through the click listener, to start activities. It is
     * package-private so DiscoverGridItemClickListener in the same package can read it.
     */
    Context context;
    private ArrayList<DiscoverNewApi.DiscoverNewEntity> entities;

    public DiscoverGridAdapter(Context context, ArrayList<DiscoverNewApi.DiscoverNewEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells instead of a crash. getItem and getView do not check for
        // null, because the widget only asks for positions below this count.
        return entities != null ? entities.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return entities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift whenever entities are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Logs the whole list size on every cell bind, not the position being bound.
        Logger.debug("发现页功能==" + entities.size());
        ViewHolder holder;
        DiscoverNewApi.DiscoverNewEntity entity;
        // A null view means no recycled cell is available, so inflation and the findViewById
        // lookups happen only here. Later binds reuse the cached holder.
        if (view == null) {
            view = View.inflate(context, R.layout.discover_new_item, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.iv_discover_new_item_icon);
            holder.name = (TextView) view.findViewById(R.id.tv_discover_new_item_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        entity = entities.get(i);
        // Types 1 to 12 must match the cases in DiscoverGridItemClickListener. Any other type sets
        // nothing, so a recycled view keeps the previous row's icon and label.
        switch (entity.getType()) {
            case 1:
                holder.icon.setImageResource(R.drawable.tasks_post_dynamic);
                holder.name.setText("动态");
                break;
            case 2:
                holder.icon.setImageResource(R.drawable.tasks_graphic);
                holder.name.setText("图文");
                break;
            case 3:
                holder.icon.setImageResource(R.drawable.tasks_video);
                holder.name.setText("短视频");
                break;
            case 4:
                holder.icon.setImageResource(R.drawable.tasks_red_envelopes);
                holder.name.setText("红包问答");
                break;
            case 5:
                holder.icon.setImageResource(R.drawable.tasks_fm_audio);
                holder.name.setText("FM音频");
                break;
            case 6:
                holder.icon.setImageResource(R.drawable.tasks_knowledge);
                holder.name.setText("付费知识");
                break;
            case 7:
                holder.icon.setImageResource(R.drawable.tasks_file);
                holder.name.setText("共享文件");
                break;
            case 8:
                holder.icon.setImageResource(R.drawable.tasks_business);
                holder.name.setText("小买卖");
                break;
            case 9:
                holder.icon.setImageResource(R.drawable.tasks_service);
                holder.name.setText("约服务");
                break;
            case 10:
                holder.icon.setImageResource(R.drawable.vip_area);
                holder.name.setText("会员专区");
                break;
            case 11:
                holder.icon.setImageResource(R.drawable.tasks_channel);
                holder.name.setText("分类频道");
                break;
            case 12:
                holder.icon.setImageResource(R.drawable.tasks_more_discoveries);
                holder.name.setText("更多");
                break;
        }
        // A new listener is set on every bind and replaces the one left from the recycled cell's
        // previous entity. Without it, a reused cell would open the old entity's screen.
        view.setOnClickListener(new DiscoverGridItemClickListener(this, entity));
        return view;
    }

    /**
     * Caches the two child views so rebinding a recycled cell skips the findViewById lookups.
     */
    static class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
