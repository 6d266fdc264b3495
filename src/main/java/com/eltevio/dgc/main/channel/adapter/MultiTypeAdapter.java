/*
 * Keeps registered classes and their row adapters in two parallel lists, where an item's view type
 * is its class's index; the binder that made a holder also binds it, picked by the holder's view
 * type.
 */
package com.eltevio.dgc.main.channel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are made by the row adapter registered for each item's class.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<?> items;
    private final List<Class<?>> types = new ArrayList<>();
    private final List<BaseChannelAdapter<?, ?>> binders = new ArrayList<>();

    public MultiTypeAdapter(List<?> items) {
        // The list is kept by reference, so changes to it need a notify call to show.
        this.items = items;
    }

    public <T> void register(Class<? extends T> type, BaseChannelAdapter<?, T> binder) {
        types.add(type);
        binders.add(binder);
    }

    @Override
    public int getItemViewType(int position) {
        // Matches the exact class: an unregistered class or a subclass gives -1, which
        // onCreateViewHolder cannot look up; if a class is registered twice the first binder wins.
        return types.indexOf(items.get(position).getClass());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binders.get(viewType).createViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        binders.get(holder.getItemViewType()).bind(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
