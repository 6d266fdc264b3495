/*
 * Lists shequn labels with an optional delete mode. When showDelete is true each row shows its
 * delete icon on a gray-rect background; otherwise the icon is hidden and a white-rect background
 * is used. A tap on the icon calls deleteLabel through ShequnLabelClickListener, which sends
 * setShequnTag with the current app id from AppConfig. The result goes to ShequnLabelSubscriber,
 * which posts a "skill_delete" CodeHolder event on success.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.api.ShequnLabelsApi;
import com.eltevio.dgc.util.UserHelper.AppConfig;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

public class ShequnLabelAdapter extends BaseAdapter {

    private ArrayList<ShequnLabelsApi.ShequnLabelEntity> items;
    /**
     * Set only in the constructor and applied to every row on each bind.
     */
    private boolean showDelete;
    Context context;

    public ShequnLabelAdapter(Context context, ArrayList<ShequnLabelsApi.ShequnLabelEntity> items, boolean showDelete){
        this.context = context;
        this.items = items;
        this.showDelete = showDelete;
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
        ShequnLabelHolder holder;
        if (view == null){
            view = View.inflate(context, R.layout.shequn_skill_label_item, null);
            holder = new ShequnLabelHolder();
            holder.nameView = (TextView) view.findViewById(R.id.tv_shequn_skill_label_item_name);
            holder.deleteView = (ImageView) view.findViewById(R.id.iv_shequn_skill_label_item_delete);
            holder.container = (RelativeLayout) view.findViewById(R.id.rl_shequn_skill_label_item);
            view.setTag(holder);
        } else {
            holder = (ShequnLabelHolder) view.getTag();
        }

        ShequnLabelsApi.ShequnLabelEntity entity = items.get(i);
        holder.nameView.setText(entity.getTag_name());
        // Both branches set visibility and background, since a recycled row keeps whatever the
        // previous bind set.
        if (showDelete){
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.container.setBackgroundResource(R.drawable.rl_bg_white_gray_rect);
        } else {
            holder.deleteView.setVisibility(View.GONE);
            holder.container.setBackgroundResource(R.drawable.rl_bg_white_rect);
        }

        // The listener is attached even when the icon is GONE. A gone view receives no touches, so
        // the listener only takes effect in delete mode.
        holder.deleteView.setOnClickListener(new ShequnLabelClickListener(this, entity));
        return view;
    }

    /**
     * Adds AppConfig's current app id as a fourth argument, which the user-tag adapters do not
     * send.
     */
    final void deleteLabel(int type, int mode, String labelId){
        ApiClient.getApiService().setShequnTag(labelId, type, mode, AppConfig.getInstance().getAppId()).compose
                (RxSchedulers.applySchedulers()).subscribe(new ShequnLabelSubscriber(this));
    }


    static class ShequnLabelHolder{
        TextView nameView;
        ImageView deleteView;
        RelativeLayout container;
    }
}
