/*
 * Shows the selectable tags of a publish form and marks a row checked when its name is in
 * selectedTags. The selection lives here, and TagCheckListener edits it on each tap, so a recycled
 * row shows the state of the tag it now holds.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.entity.api.ShequnLabelsApi;
import com.eltevio.xiaonei.explore.version.view.CheckableLinearLayout;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

/**
 * 探索APP 发布商品 标签
 */
public class TagAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ShequnLabelsApi.ShequnLabelEntity> labels;
    private FragmentManager fragmentManager;
    /**
     * Names of the checked tags, shared with TagCheckListener. Matching is by name, so two labels
     * with the same name are checked and unchecked together.
     */
    ArrayList<String> selectedTags;

    public TagAdapter(Context context, FragmentManager fragmentManager, ArrayList<ShequnLabelsApi.ShequnLabelEntity> labels) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.labels = labels;
        selectedTags = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return labels != null ? labels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        TagViewHolder viewHolder;
        if (convertView == null) {
            view = View.inflate(context, R.layout.explore_publish_commodity_tag, null);
            viewHolder = new TagViewHolder();
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_explore_publish_commodity_tag_name);
            viewHolder.deleteView = (ImageView) view.findViewById(R.id.iv_explore_publish_commodity_tag_delete);
            viewHolder.checkableView = (CheckableLinearLayout) view.findViewById(R.id.cll_explore_publish_commodity_tag);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (TagViewHolder) view.getTag();
        }
        final ShequnLabelsApi.ShequnLabelEntity tag = labels.get(position);
        viewHolder.nameView.setText(tag.getTag_name());
        // The checked state comes from selectedTags on every bind, not from the view, which may
        // still hold another tag's state after recycling.
        viewHolder.checkableView.setChecked(selectedTags.contains(tag.getTag_name()));

        // Fresh listeners on each bind tie the click to this row's holder and label.
        viewHolder.checkableView.setOnClickListener(new TagCheckListener(this, viewHolder, tag));
        viewHolder.deleteView.setOnClickListener(new TagDeleteListener(this));
        return view;
    }

    class TagViewHolder {
        TextView nameView;
        ImageView deleteView;
        CheckableLinearLayout checkableView;
    }
}
