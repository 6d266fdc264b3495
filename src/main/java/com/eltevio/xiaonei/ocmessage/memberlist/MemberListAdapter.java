/*
 * Binds one ordinary member per row, unlike the admin and certified blocks, which fold every name
 * into a single row. It reuses TextRowHolder's single-line layout and sets only the member's user
 * name.
 */
package com.eltevio.xiaonei.ocmessage.memberlist;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;
import com.eltevio.xiaonei.ocmessage.item.TextRowHolder;
import com.eltevio.xiaonei.ocmessage.member.MemberData;

/**
 * The row of an ordinary member: the name.
 */
public class MemberListAdapter extends BaseChannelAdapter<TextRowHolder, MemberData.MemberEntity> {

    @NonNull
    @Override
    protected TextRowHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TextRowHolder(inflater, parent);
    }

    @Override
    protected void bindViewHolder(@NonNull TextRowHolder holder, @NonNull MemberData.MemberEntity entry) {
        // Only the user name is shown; the member's other profile fields stay unused here.
        holder.textView.setText(entry.getUserName());
    }
}
