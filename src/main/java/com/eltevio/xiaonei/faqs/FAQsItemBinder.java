/*
 * Binds each FAQsInfo into a one-line text row and makes the row open FAQsDetailActivity for that
 * question.
 */
package com.eltevio.xiaonei.faqs;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eltevio.dgc.entity.api.FAQsInfo;
import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;
import com.eltevio.xiaonei.ocmessage.item.TextRowHolder;

/**
 * A question's row: the asker and the question; it opens the question.
 */
public class FAQsItemBinder extends BaseChannelAdapter<TextRowHolder, FAQsInfo> {

    @NonNull
    @Override
    protected TextRowHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TextRowHolder(inflater, parent);
    }

    @Override
    protected void bindViewHolder(@NonNull TextRowHolder holder, @NonNull FAQsInfo faq) {
        // Asker and question are joined with a full-width colon, e.g. user_name "a" and content
        // "b" give "a：b"; a null field prints as "null".
        holder.textView.setText(faq.user_name + "：" + faq.content);
        // The id goes under "extra_data", the key FAQsDetailActivity reads, so both sides must
        // change together.
        holder.itemView.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(v.getContext(), FAQsDetailActivity.class).putExtra("extra_data", faq.qa_id)));
    }
}
