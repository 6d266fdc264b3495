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
    @SuppressWarnings("unchecked")
    protected H createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return (H) createViewHolder(inflater, parent);
    }

    protected void bindEntry(@NonNull H holder, @NonNull T entity) {
        bindViewHolder(holder, entity);
    }

    /** The same two hooks under the names other rows write them with. */
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        throw new UnsupportedOperationException("createHolder");
    }

    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        onBindViewHolder(holder, entity);
    }

    /** The two hooks again under a third pair of names. */
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object entity) {
    }

    @SuppressWarnings("unchecked")
    void bind(RecyclerView.ViewHolder holder, Object entity) {
        bindEntry((H) holder, (T) entity);
    }
}
