/*
 * Holds the single TextView of item_member_text, which every member-list binder shares. Its static
 * names helper flattens a block of members into the one string that such a row shows.
 */
package com.eltevio.xiaonei.ocmessage.item;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltevio.xiaonei.ocmessage.member.MemberData;

import selnotia.zhuanlingqian.R;

/**
 * A member-list row of one line of text.
 */
public class TextRowHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public TextRowHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false; the RecyclerView adds the row to the parent itself.
        super(inflater.inflate(R.layout.item_member_text, parent, false));
        textView = (TextView) itemView.findViewById(R.id.tv_item_member_text);
    }

    /** The members' names, one a line, after the block's title. */
    public static String names(String title, Iterable<? extends MemberData.Entity> members) {
        // For title 管理员 and members A and B the result is 管理员, A and B on three lines. An empty
        // iterable gives the title alone.
        StringBuilder text = new StringBuilder(title);
        for (MemberData.Entity member : members) {
            text.append('\n').append(member.getUserName());
        }
        return text.toString();
    }
}
