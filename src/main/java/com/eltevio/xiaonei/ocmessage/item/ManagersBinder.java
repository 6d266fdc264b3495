/*
 * Draws the whole admins block as one text row, using the shared TextRowHolder layout.
 * TextRowHolder.names puts the title 管理员 and then each ManageEntity's user name on its own line.
 */
package com.eltevio.xiaonei.ocmessage.item;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;
import com.eltevio.xiaonei.ocmessage.memberlist.ManagersItem;

/**
 * The admins block: "管理员" and their names.
 */
public class ManagersBinder extends BaseChannelAdapter<TextRowHolder, ManagersItem> {

    @NonNull
    @Override
    protected TextRowHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TextRowHolder(inflater, parent);
    }

    @Override
    protected void bindViewHolder(@NonNull TextRowHolder holder, @NonNull ManagersItem entry) {
        // getItems must not be null; with no admins the row shows only the title.
        holder.textView.setText(TextRowHolder.names("管理员", entry.getItems()));
    }
}
