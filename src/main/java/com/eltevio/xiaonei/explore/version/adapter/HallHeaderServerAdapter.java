/*
 * Supplies rows for a list of community labels, one text item per label. Rows are recycled through
 * a holder kept in the view tag. Each bind attaches a new HeaderItemClickListener, so a tap sends
 * the label the row shows now, not one from an earlier use of the row.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.dgc.entity.api.ShequnLabelsApi;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

public class HallHeaderServerAdapter extends BaseAdapter {

    private ArrayList<ShequnLabelsApi.ShequnLabelEntity> labels;
    private Context context;

    public HallHeaderServerAdapter(Context context, ArrayList<ShequnLabelsApi.ShequnLabelEntity> labels) {
        this.context = context;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return labels != null ? labels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Expects a non-null list and a position below getCount.
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeaderItemHolder holder;
        // Only a fresh row inflates the layout and looks up its child views. A recycled row takes
        // the holder it stored in its tag.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.explore_hall_header_server,null);
            holder = new HeaderItemHolder();
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_explore_hall_header_server_item);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_explore_hall_header_server_item_name);
            convertView.setTag(holder);
        }else{
            holder = (HeaderItemHolder) convertView.getTag();
        }

        ShequnLabelsApi.ShequnLabelEntity label = labels.get(position);
        holder.nameView.setText(label.getTag_name());
        // The listener is replaced on every bind because rows are reused for other positions.
        holder.itemLayout.setOnClickListener(new HeaderItemClickListener(this,label));

        return convertView;
    }

    class HeaderItemHolder{
        LinearLayout itemLayout;
        TextView nameView;
    }
}
