/*
 * List adapter that shows one row per bonus order, with its total hero money and formatted
 * creation time. Each row gets a BonusOrderClickListener that opens that order's detail. Rows
 * reuse inflated views through a ViewHolder kept in the view's tag.
 */
package com.eltevio.xiaonei.participation.in.profit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltevio.dgc.entity.api.MemberProfitApi.BonusOrderEntity;

import selnotia.util.TimeUtils;
import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

/**
 * Description : 群成员分红
 */
public class BonusOrderAdapter extends BaseAdapter {

    /**
     * Package-visible so BonusOrderClickListener can start the detail activity with it.
     */
    Context context;
    /**
     * The list passed in is kept by reference, not copied; a null list shows no rows.
     */
    private ArrayList<BonusOrderEntity> bonusOrders;

    public BonusOrderAdapter(Context context, ArrayList<BonusOrderEntity> bonusOrders) {
        this.context = context;
        this.bonusOrders = bonusOrders;
    }

    @Override
    public int getCount() {
        return (bonusOrders!= null)? bonusOrders.size():0;
    }

    @Override
    public Object getItem(int position) {
        return bonusOrders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Inflation and findViewById run only for a fresh view; a recycled view brings its holder
        // back from getTag().
        if(null == convertView){
            convertView = View.inflate(context, R.layout.number_profit_list_item,null);
            viewHolder = new ViewHolder();

            viewHolder.timeView = (TextView)convertView.findViewById(R.id.tv_number_profit_list_item_time);
            viewHolder.moneyView = (TextView) convertView.findViewById(R.id.tv_number_profit_list_item_money);

            convertView.setTag(viewHolder);
        } else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BonusOrderEntity bonusOrderEntity = bonusOrders.get(position);
        viewHolder.moneyView.setText("分红"+bonusOrderEntity.getSum_hero_money()+"元");
        viewHolder.timeView.setText(TimeUtils.formatDate(bonusOrderEntity.getCreate_time_i()));
        // A new listener is set on every bind. A recycled row therefore opens the order now at its
        // position, not the one it showed before.
        convertView.setOnClickListener(new BonusOrderClickListener(this, bonusOrderEntity));

        return convertView;
    }

    class ViewHolder{
        TextView timeView;
        TextView moneyView;
    }
}
