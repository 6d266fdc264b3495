package com.eltevio.dgc.main.channel.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * The rows of one item type in a MultiTypeAdapter: makes the row's holder and binds an item.
 */
public abstract class BaseChannelAdapter<H extends RecyclerView.ViewHolder, T> {

    @NonNull
    protected abstract H createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    /**
     * Optional: a row type that needs no data can leave this empty.
     */
    protected void bindViewHolder(@NonNull H holder, @NonNull T entity) {
    }

    /**
     * Unchecked casts. The caller must pass a holder made by this adapter and an item of the class
     * it was registered for.
     */
    @SuppressWarnings("unchecked")
    void bind(RecyclerView.ViewHolder holder, Object entity) {
        bindViewHolder((H) holder, (T) entity);
    }
}
