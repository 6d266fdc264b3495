/*
 * Adapter for the group's transaction list. It keeps its own list, which setItems replaces and
 * addItems extends. Each row shows a remark, a signed amount, and a day and a time split from one
 * formatted date. A month header appears on the first row and on every row whose month differs
 * from the row above. Entries from one month therefore sit under a single header only when the
 * list is in time order.
 */
package com.eltevio.xiaonei.participation.in.profit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltevio.dgc.entity.api.ShequnProfitLiushuiApi.ShequnProfitLiushuiEntity;
import com.eltevio.dgc.widget.ShapeImageView;

import selnotia.util.TimeUtils;
import selnotia.zhuanlingqian.R;

import java.util.ArrayList;
import java.util.List;

public class LiuShuiAdapter extends BaseAdapter {

    private Context context;
    /**
     * The adapter owns this list: callers' lists are copied into it with addAll, so later changes
     * to those lists do not show here.
     */
    private ArrayList<ShequnProfitLiushuiEntity> items;

    public LiuShuiAdapter(Context context){
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Replaces all rows, and null clears the list. notifyDataSetChanged runs in both cases, so the
     * list view redraws.
     */
    public void setItems(List<ShequnProfitLiushuiEntity> items){
        this.items.clear();
        if (items!=null){
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows. Null adds nothing but still triggers a redraw.
     */
    public void addItems(List<ShequnProfitLiushuiEntity> items){
        if (items!=null){
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items!=null?items.size():0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView){
            convertView = View.inflate(context, R.layout.association_liu_shui_item, null);
            viewHolder = new ViewHolder();

            viewHolder.monthView = (TextView) convertView.findViewById(R.id.tv_association_liu_shui_month);
            viewHolder.moneyView = (TextView) convertView.findViewById(R.id.tv_association_liu_shui_money);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_association_liu_shui_title);
            viewHolder.iconView = (ShapeImageView) convertView.findViewById(R.id.siv_association_liu_shui_item);
            viewHolder.dayView = (TextView) convertView.findViewById(R.id.tv_association_liu_shui_item_day);
            viewHolder.timeView= (TextView) convertView.findViewById(R.id.tv_association_liu_shui_item_time);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ShequnProfitLiushuiEntity liushuiEntity = items.get(position);
        // create_time_i is in seconds; TimeUtils is given milliseconds, hence every *1000 below.
        long curTime =  liushuiEntity.getCreate_time_i();

        //如果当前item是第一个就展示月份
        if (position == 0){
            String timeText = "";
            timeText += TimeUtils.formatMonth(curTime*1000);
            viewHolder.monthView.setVisibility(View.VISIBLE);
            viewHolder.monthView.setText(timeText+"");
        }else {

            // Headers compare formatted month text, not timestamps. Items from 31 March and 1
            // April differ, so the April row shows a header; of two April items in a row, the
            // second gets none.
            ShequnProfitLiushuiEntity liushuiEntity1 = items.get(position-1);
            long preTime  = liushuiEntity1.getCreate_time_i();
            String curTimeText = TimeUtils.formatMonth(curTime*1000);
            String preTimeText = TimeUtils.formatMonth(preTime*1000);

            if (curTimeText.equals(preTimeText)){
                // Visibility is set in every branch because a recycled view may still show the
                // header state of the row it held before.
                viewHolder.monthView.setVisibility(View.GONE);
            }else {
                String timeText = "";
                timeText += TimeUtils.formatMonth(curTime*1000);
                viewHolder.monthView.setText(timeText);
                viewHolder.monthView.setVisibility(View.VISIBLE);
            }
        }

        viewHolder.titleView.setText(liushuiEntity.getRemark());

        // Type 15 is shown with a minus sign and every other type with a plus. getMoney() is
        // printed as returned, with no formatting.
        if (liushuiEntity.getType() == 15){
            viewHolder.moneyView.setText("-" + liushuiEntity.getMoney() + "元");
        }else{
            viewHolder.moneyView.setText("+" + liushuiEntity.getMoney() + "元");
        }


        //日期格式化
        String dateStrWithoutYear = TimeUtils.formatDayTime(liushuiEntity.getCreate_time_i()*1000);
        // The first two characters of the formatted text go to the day view and the rest to the
        // time view, so the format must start with a two-character part. A text shorter than two
        // characters makes substring throw.
        if (dateStrWithoutYear != null && !dateStrWithoutYear.isEmpty()) {
            viewHolder.dayView.setText("" + dateStrWithoutYear.substring(0, 2));
            viewHolder.timeView.setText("" + dateStrWithoutYear.substring(2, dateStrWithoutYear.length()));
        }

        return convertView;
    }

    class ViewHolder{
        TextView monthView;//月份
        TextView moneyView;//流水金额
        TextView titleView;//流水项目
        ShapeImageView iconView;
        TextView dayView;//日 周
        TextView timeView;//时间 点
    }
}
