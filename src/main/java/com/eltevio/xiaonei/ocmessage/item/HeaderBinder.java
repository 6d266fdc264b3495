package com.eltevio.xiaonei.ocmessage.item;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;
import com.eltevio.xiaonei.ocmessage.memberlist.HeaderHolder;

/**
 * The certified members block: "认证成员" and their names.
 */
public class HeaderBinder extends BaseChannelAdapter<TextRowHolder, HeaderHolder> {

    @NonNull
    @Override
    protected TextRowHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TextRowHolder(inflater, parent);
    }

    @Override
    protected void bindViewHolder(@NonNull TextRowHolder holder, @NonNull HeaderHolder entry) {
        holder.textView.setText(TextRowHolder.names("认证成员", entry.getItems()));
    }
}
