/*
 * Draws the row that heads the ordinary members as a single line, using the shared TextRowHolder
 * layout.
 */
package com.eltevio.xiaonei.ocmessage.item;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;
import com.eltevio.xiaonei.ocmessage.memberlist.MemberCountItem;

/**
 * The line that heads the ordinary members: "成员" and their number.
 */
public class MemberCountBinder extends BaseChannelAdapter<TextRowHolder, MemberCountItem> {

    @NonNull
    @Override
    protected TextRowHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TextRowHolder(inflater, parent);
    }

    @Override
    protected void bindViewHolder(@NonNull TextRowHolder holder, @NonNull MemberCountItem entry) {
        // The count is a String and is concatenated as it is: "12" gives 成员(12), and a null count
        // gives 成员(null).
        holder.textView.setText("成员(" + entry.getCount() + ")");
    }
}
