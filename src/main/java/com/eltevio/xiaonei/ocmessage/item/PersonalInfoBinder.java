/*
 * Binds one entry of a FollowPersonalApi list to the shared single-line TextRowHolder row, showing
 * only its user_name. Layout inflation and the view lookup come from TextRowHolder, so this binder
 * supplies only the text.
 */
package com.eltevio.xiaonei.ocmessage.item;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eltevio.dgc.entity.api.FollowPersonalApi;
import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;

/**
 * A fan's row: the fan's name.
 */
public class PersonalInfoBinder extends BaseChannelAdapter<TextRowHolder, FollowPersonalApi.PersonalInfo> {

    @NonNull
    @Override
    protected TextRowHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TextRowHolder(inflater, parent);
    }

    @Override
    protected void bindViewHolder(@NonNull TextRowHolder holder, @NonNull FollowPersonalApi.PersonalInfo entry) {
        holder.textView.setText(entry.getUser_name());
    }
}
