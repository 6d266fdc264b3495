/*
 * Shows hot labels and, on a tap, sends the label to the server either as a user tag or as a
 * shequn tag tied to the current app id, depending on addMode. The type given to the constructor
 * goes into each request. The result subscribers read it back to choose which event to post. Both
 * requests pass 1 as their third argument and run on the schedulers from RxSchedulers.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.api.HotLabelApi;
import com.eltevio.dgc.util.UserHelper.AppConfig;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

public class HotLabelAdapter extends BaseAdapter {

    private ArrayList<HotLabelApi.LabelBean> items;
    Context context;
    /**
     * Sent with every request; the subscribers post an event only when it is 1 or 2.
     */
    int type;
    /**
     * When true a tap calls addLabel, otherwise it calls addLabelWithUser.
     */
    boolean addMode;

    public HotLabelAdapter(Context context, ArrayList<HotLabelApi.LabelBean> items, int type, boolean addMode){
        this.context = context;
        this.items = items;
        this.type = type;
        this.addMode = addMode;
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
        HotLabelHolder holder;
        if (view == null){
            view = View.inflate(context, R.layout.hot_label_item, null);
            holder = new HotLabelHolder();
            holder.container = (RelativeLayout) view.findViewById(R.id.rl_hot_label_item);
            holder.nameView = (TextView) view.findViewById(R.id.tv_hot_label_item_name);
            view.setTag(holder);
        } else {
            holder = (HotLabelHolder) view.getTag();
        }

        HotLabelApi.LabelBean bean = items.get(i);
        holder.nameView.setText(bean.getTag_name());
        holder.container.setOnClickListener(new HotLabelClickListener(this, bean));
        return view;
    }

    /**
     * Reports through HotLabelAddSubscriber, which posts a LabelActionEvent on success.
     */
    final void addLabel(String tag_id){
        ApiClient.getApiService().setUserTag(tag_id, type, 1).compose
                (RxSchedulers.applySchedulers()).subscribe(new HotLabelAddSubscriber(this));
    }

    /**
     * Adds the current app id from AppConfig and reports through HotLabelAddResultSubscriber,
     * which posts a CodeHolder instead.
     */
    final void addLabelWithUser(String tag_id){
        ApiClient.getApiService().setShequnTag(tag_id, type, 1, AppConfig.getInstance().getAppId()).compose
                (RxSchedulers.applySchedulers()).subscribe(new HotLabelAddResultSubscriber(this));
    }

    static class HotLabelHolder{
        TextView nameView;
        RelativeLayout container;
    }
}
