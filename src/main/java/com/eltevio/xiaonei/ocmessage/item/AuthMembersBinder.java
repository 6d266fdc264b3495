/*
 * Draws the whole certified-members block as one text row, using the shared TextRowHolder layout.
 * TextRowHolder.names joins the title 认证成员 and each member's user name with line breaks, so the
 * block needs one holder however many members it has.
 */
package com.eltevio.xiaonei.ocmessage.item;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;
import com.eltevio.xiaonei.ocmessage.memberlist.AuthMembersItem;

/**
 * The certified members block: "认证成员" and their names.
 */
public class AuthMembersBinder extends BaseChannelAdapter<TextRowHolder, AuthMembersItem> {

    @NonNull
    @Override
    protected TextRowHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TextRowHolder(inflater, parent);
    }

    @Override
    protected void bindViewHolder(@NonNull TextRowHolder holder, @NonNull AuthMembersItem entry) {
        // getItems must not be null; an empty list leaves just the title.
        holder.textView.setText(TextRowHolder.names("认证成员", entry.getItems()));
    }
}
