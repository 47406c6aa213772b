/*
 * Keeps the adapter's items in its own list, so setItems copies the given entries and a null list
 * empties the adapter; every bind goes through the subclass's bindItem.
 */
package com.ixtatia.mm.android.dashboard;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerListAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    private List<T> items = new ArrayList<>();

    protected abstract void bindItem(V vh, T item);

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * init runs inside this constructor, before any subclass field initializers, so an override
     * must not rely on those fields.
     */
    protected BaseRecyclerListAdapter() {
        init();
    }

    protected void init() { }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull V vh, int i) {
        bindItem(vh, getItems().get(i));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull V vh) {
        // The item is bound again each time its view is attached, using the holder's current
        // adapter position.
        bindItem(vh, getItems().get(vh.getAdapterPosition()));
        super.onViewAttachedToWindow(vh);
    }
}
