/*
 * Feeds StatusItem rows to a RecyclerView. Each row is inflated from status_list_item into a
 * StatusViewHolder that receives the injected RotateAnimationProvider, and binding passes the item
 * and the stored Activity to the holder. init() fills that field from the application component,
 * so it has to run before the first onCreateViewHolder, or holders get null.
 */
package com.ixtatia.mm.android.status.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.BaseRecyclerListAdapter;
import com.ixtatia.mm.android.status.statusitems.StatusItem;
import com.ixtatia.mm.android.util.RotateAnimationProvider;

import javax.inject.Inject;

public class StatusListScrollAdapter extends BaseRecyclerListAdapter<StatusItem, StatusViewHolder> {
    @Inject
    RotateAnimationProvider rotateAnimationProvider;

    private final Activity activity;

    public StatusListScrollAdapter(Activity activity) {
        this.activity = activity;
        // Stable ids let RecyclerView keep matching rows to items by getItemId when the list
        // changes.
        setHasStableIds(true);
    }

    @Override
    protected void init() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected void bindItem(StatusViewHolder holder, StatusItem item) {
        holder.bind(item, activity);
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the root's layout params resolve.
        View statusListItem = inflater.inflate(R.layout.status_list_item, parent, false);
        return new StatusViewHolder(statusListItem, rotateAnimationProvider);
    }
}
