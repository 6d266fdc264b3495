/*
 * Presents a fixed list of integers as a practically endless list. getCount reports
 * Integer.MAX_VALUE and every position is mapped back into the list with a modulo, so scrolling
 * keeps cycling through the same values. Each row inflates one layout and shows its value as text
 * through a cached holder.
 */
package com.eltevio.xiaonei.reward.task.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

/**
 * 详情页动态公告
 */
public class LoopingValueAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Integer> values;

    public LoopingValueAdapter(Context context, ArrayList<Integer> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount() {
        // With 3 values, positions 0, 1, 2, 3, 4 map to indices 0, 1, 2, 0, 1, so the list never
        // runs out.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // values must be non-empty: with size 0 the modulo throws ArithmeticException here, in
        // getItemId and in getView.
        return values.get(position % values.size());
    }

    @Override
    public long getItemId(int position) {
        return (position % values.size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LoopingValueViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.reward_tasks_details_dynamic, null);
            holder = new LoopingValueViewHolder();
            holder.primaryText = (TextView) convertView.findViewById(R.id.tv_reward_tasks_details_dynamic_name);
            holder.secondaryText = (TextView) convertView.findViewById(R.id.tv_reward_tasks_details_dynamic_name);
            convertView.setTag(holder);
        } else {
            holder = (LoopingValueViewHolder) convertView.getTag();
        }
        // 每一行要显示的数据
        Integer value = values.get(position % values.size());
        // String concatenation turns the Integer into text, printing "null" for a null element.
        holder.secondaryText.setText(""+value);
        return convertView;
    }

    class LoopingValueViewHolder {
        private TextView primaryText;
        private TextView secondaryText;
    }
}
