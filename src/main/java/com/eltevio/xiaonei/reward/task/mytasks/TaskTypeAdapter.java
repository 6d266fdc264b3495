/*
 * Shows the status filter row of the claimed-tasks screen through BaseChannelAdapter. Creating a
 * holder inflates a radio group with five buttons and four text labels. Binding attaches a
 * TaskTypeCheckListener to the group, so checking a button posts a status-change event rather than
 * calling this adapter. The bound String item does not change what is displayed.
 */
package com.eltevio.xiaonei.reward.task.mytasks;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;

import selnotia.zhuanlingqian.R;

public class TaskTypeAdapter extends BaseChannelAdapter {
    private Context context;

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Items must be Strings and holders TypeViewHolder, or the casts throw ClassCastException.
        bindType((TypeViewHolder) holder, (String)item);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected TypeViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Captured from the parent on each holder creation, as in MyTasksAdapter.
        context = parent.getContext();
        return new TypeViewHolder(inflater.inflate(R.layout.my_get_reward_tasks_type, parent, false));
    }

    protected void bindType(@NonNull TypeViewHolder holder, @NonNull String typeStr) {
        // Rebinding installs a fresh listener, replacing the earlier one on the same group, so one
        // check posts one event.
        holder.statusGroup.setOnCheckedChangeListener(new TaskTypeCheckListener(this));


    }

    /**
     * Finds the status radio group, the all, unfinished, awaiting-review, completed and expired
     * buttons, and the four matching text labels once per inflated row.
     */
    public class TypeViewHolder extends RecyclerView.ViewHolder {
        private RadioGroup statusGroup;
        private RadioButton noCompleteButton;
        private RadioButton noVerifyButton;
        private RadioButton completeButton;
        private RadioButton overdueButton;
        private RadioButton allButton;
        private TextView noCompleteText;
        private TextView noVerifyText;
        private TextView completeText;
        private TextView overdueText;

        public TypeViewHolder(View itemView) {
            super(itemView);
            noCompleteText = (TextView) itemView.findViewById(R.id.tv_my_get_reward_tasks_no_complete);
            noVerifyText = (TextView) itemView.findViewById(R.id.tv_my_get_reward_tasks_no_verify);
            completeText = (TextView) itemView.findViewById(R.id.tv_my_get_reward_tasks_complete);
            overdueText = (TextView) itemView.findViewById(R.id.tv_my_get_reward_tasks_overdue);

            statusGroup = (RadioGroup) itemView.findViewById(R.id.rg_my_get_reward_tasks);
            noCompleteButton = (RadioButton) itemView.findViewById(R.id.rb_my_get_reward_tasks_no_complete);
            noVerifyButton = (RadioButton) itemView.findViewById(R.id.rb_my_get_reward_tasks_no_verify);
            completeButton = (RadioButton) itemView.findViewById(R.id.rb_my_get_reward_tasks_complete);
            overdueButton = (RadioButton) itemView.findViewById(R.id.rb_my_get_reward_tasks_overdue);
            allButton = (RadioButton) itemView.findViewById(R.id.rb_my_get_reward_tasks_all);
        }
    }
}
