/*
 * Lists skill labels with a name and a delete icon on each row. A tap on the icon calls
 * deleteLabel through SkillLabelClickListener, which sends setUserTag with type 2 and mode 2 for
 * that tag id. SkillLabelSubscriber then toasts the server message and, on success, posts a
 * "delete" LabelActionEvent. The request leaves the adapter's own list unchanged.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.api.LabelsApi;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

public class SkillLabelAdapter extends BaseAdapter {

    private ArrayList<LabelsApi.SkillLabelEntity> items;
    /**
     * Package-visible so SkillLabelSubscriber can toast with it.
     */
    Context context;

    public SkillLabelAdapter(Context context, ArrayList<LabelsApi.SkillLabelEntity> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SkillLabelHolder holder;
        if (view == null){
            view = View.inflate(context, R.layout.skill_label_item, null);
            holder = new SkillLabelHolder();
            holder.nameView = (TextView) view.findViewById(R.id.tv_skill_label_item_name);
            holder.deleteView = (ImageView) view.findViewById(R.id.iv_skill_labels_item_delete);
            view.setTag(holder);
        } else {
            holder = (SkillLabelHolder) view.getTag();
        }

        LabelsApi.SkillLabelEntity entity = items.get(i);
        holder.nameView.setText(entity.getTag_name());
        // A new listener on every bind keeps a recycled row's icon tied to the label it now shows.
        holder.deleteView.setOnClickListener(new SkillLabelClickListener(this, entity));
        return view;
    }

    /**
     * Uses the same user-tag endpoint as InterestLabelAdapter; only the type passed by the click
     * listener differs, 2 here versus 1 there.
     */
    final void deleteLabel(int type, int mode, String labelId){
        ApiClient.getApiService().setUserTag(labelId, type, mode).compose
                (RxSchedulers.applySchedulers()).subscribe(new SkillLabelSubscriber(this));
    }

    static class SkillLabelHolder{
        TextView nameView;
        ImageView deleteView;
    }
}
