/*
 * Renders plain text rows in a channel list. The base adapter creates a holder through
 * createViewHolder and then passes each item to bindViewHolder, which casts it to TaskHeader and
 * writes its text into the row's single TextView.
 */
package com.eltevio.xiaonei.occoin.task;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;

import selnotia.zhuanlingqian.R;

public class NormalTaskListAdapter extends BaseChannelAdapter {
    private Context context;

    public class NormalTaskViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView textView;

        public NormalTaskViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            textView = (TextView) itemView.findViewById(R.id.tv_tasks_normal);
        }
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object data) {
        // Both casts assume the base adapter only routes holders made by createViewHolder and
        // TaskHeader items here; any other pairing throws ClassCastException.
        bindNormalTask((NormalTaskViewHolder) viewHolder, (TaskHeader) data);
    }

    @NonNull
    protected NormalTaskViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        context = parent.getContext();
        // attachToRoot is false, so the RecyclerView adds the row to the parent rather than the
        // inflater.
        return new NormalTaskViewHolder(inflater.inflate(R.layout.tasks_normal, parent, false));
    }

    protected void bindNormalTask(@NonNull NormalTaskViewHolder holder, @NonNull TaskHeader task) {
        holder.textView.setText(task.getText());
    }
}
