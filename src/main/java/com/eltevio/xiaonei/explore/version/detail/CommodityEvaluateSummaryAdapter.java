/*
 * Binds a single comment-summary row from a string of the form "count,rating". The count is shown
 * as is, and the rating, read as a score out of five, is shown as a whole-number percentage.
 */
package com.eltevio.xiaonei.explore.version.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;

import selnotia.zhuanlingqian.R;

import java.text.DecimalFormat;

public class CommodityEvaluateSummaryAdapter extends BaseChannelAdapter {

    private Context context;

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        // The data object must be a String, or the cast throws ClassCastException.
        bindEvaluate((EvaluateViewHolder) holder, (String) data);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater,parent);
    }

    @NonNull
    protected EvaluateViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        context = parent.getContext();
        return new EvaluateViewHolder(inflater.inflate(R.layout.explore_commodity_evaluate, parent, false));
    }

    protected void bindEvaluate(@NonNull EvaluateViewHolder holder, @NonNull String data) {
        // Fewer than two comma-separated fields throws ArrayIndexOutOfBoundsException, and a
        // non-numeric second field throws NumberFormatException.
        String[] evaluate = data.split(",");
        // The pattern "#" prints no decimal places, rounding half-even by DecimalFormat's default.
        DecimalFormat df = new DecimalFormat("#");
        holder.countView.setText("评论("+evaluate[0] + ")");
        // For example "23,4.2" gives "评论(23)" and 4.2 / 5 * 100 = 84, which prints as "好评度84%".
        holder.reputationView.setText("好评度" + df.format(Float.parseFloat(evaluate[1])/5  * 100)+"%");

    }

    public class EvaluateViewHolder extends RecyclerView.ViewHolder {

        private TextView countView,reputationView;

        public EvaluateViewHolder(View itemView) {
            super(itemView);

            countView = (TextView)itemView.findViewById(R.id.tv_explore_commodity_evaluate);
            reputationView = (TextView)itemView.findViewById(R.id.tv_explore_commodity_reputation);
        }

    }

}
