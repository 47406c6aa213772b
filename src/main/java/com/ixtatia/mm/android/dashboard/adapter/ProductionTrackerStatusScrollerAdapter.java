/*
 * Feeds production tracker status items into a RecyclerView through the base list adapter, which
 * hands binding to the view holder along with the host activity. Tapping an item opens the
 * production leaf screen for the order content last set, together with the tapped position, so
 * setOrderContent should run before the user can tap.
 */
package com.ixtatia.mm.android.dashboard.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.BaseRecyclerListAdapter;
import com.ixtatia.mm.android.productiontracker.ProductionLeafActivity;
import com.ixtatia.mm.android.productiontracker.model.OrderContent;
import com.ixtatia.mm.android.status.ProductionTrackerItemViewHolder;
import com.ixtatia.mm.android.status.statusitems.ProductionTrackerItem;

public class ProductionTrackerStatusScrollerAdapter extends BaseRecyclerListAdapter<ProductionTrackerItem, ProductionTrackerItemViewHolder> {

    private final Activity activity;
    private OrderContent orderContent;

    public ProductionTrackerStatusScrollerAdapter(Activity activity) {
        this.activity = activity;
        // Stable IDs let the RecyclerView match items across data changes by getItemId instead of
        // by position alone.
        setHasStableIds(true);
    }

    public void setOrderContent(OrderContent orderContent) {
        this.orderContent = orderContent;
    }

    @Override
    protected void bindItem(ProductionTrackerItemViewHolder viewHolder, ProductionTrackerItem statusItem) {
        viewHolder.bindItem(statusItem, activity);
    }

    @Override
    public long getItemId(int position) {
        // The ID comes from the item's class name, so items of different classes get distinct IDs
        // but two items of the same class share one.
        return getItems().get(position).getClass().getCanonicalName().hashCode();
    }

    @Override
    public ProductionTrackerItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ProductionTrackerItemViewHolder(layoutInflater.inflate(R.layout.production_tracker_status_item, parent, false), position -> {
            // The orderContent field is read when the tap happens, not when the holder is created,
            // so a later setOrderContent call also reaches holders that already exist.
            ProductionLeafActivity.start(activity, orderContent, position);
        });
    }
}
