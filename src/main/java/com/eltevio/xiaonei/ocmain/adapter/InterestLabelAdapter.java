/*
 * Lists interest labels, each row with a name and a delete icon. Tapping the icon calls
 * deleteLabel through InterestLabelClickListener, which sends a setUserTag request for that tag
 * id. The result goes to InterestLabelDeleteSubscriber, which toasts the server message and posts
 * a "delete" LabelActionEvent on success. The adapter never removes the item from its own list.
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

public class InterestLabelAdapter extends BaseAdapter {

    private ArrayList<LabelsApi.InterestLabelEntity> items;
    /**
     * Package-visible so the subscriber can show toasts with it.
     */
    Context context;

    public InterestLabelAdapter(Context context, ArrayList<LabelsApi.InterestLabelEntity> items){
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
        InterestLabelHolder holder;
        if (view == null){
            view = View.inflate(context, R.layout.interest_labels_item, null);
            holder = new InterestLabelHolder();
            holder.nameView = (TextView) view.findViewById(R.id.tv_interest_label_item_name);
            holder.deleteView = (ImageView) view.findViewById(R.id.iv_interest_labels_item_delete);
            view.setTag(holder);
        } else {
            holder = (InterestLabelHolder) view.getTag();
        }

        LabelsApi.InterestLabelEntity entity = items.get(i);
        holder.nameView.setText(entity.getTag_name());
        // Only the delete icon is clickable, and its listener is replaced on every bind so a
        // recycled row deletes the label it now shows.
        holder.deleteView.setOnClickListener(new InterestLabelClickListener(this, entity));
        return view;
    }

    /**
     * type and mode are passed through unchanged; the click listener supplies 1 and 2.
     */
    final void deleteLabel(int type, int mode, String labelId){
        ApiClient.getApiService().setUserTag(labelId, type, mode).compose
                (RxSchedulers.applySchedulers()).subscribe(new InterestLabelDeleteSubscriber(this));
    }

    static class InterestLabelHolder{
        TextView nameView;
        ImageView deleteView;
    }
}
