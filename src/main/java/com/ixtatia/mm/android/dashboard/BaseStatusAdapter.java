package com.ixtatia.mm.android.dashboard;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of status items: subclasses create the holders and bind one item to a holder. An item's
 * id is its hash code, so items that stay equal keep their row.
 */
public abstract class BaseStatusAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    private final List<T> items = new ArrayList<>();

    public void setItems(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        T item = items.get(position);
        return item == null ? RecyclerView.NO_ID : item.hashCode();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindStatusViewHolder(holder, items.get(position));
    }

    protected abstract void bindStatusViewHolder(VH holder, T item);
}
