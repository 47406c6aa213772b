/*
 * A horizontal RecyclerView that lists dashboard status items through an inner adapter and a
 * horizontal LinearLayoutManager, with setStatusItems handing each new list to the adapter. With
 * one to three items, the adapter gives each item its measured natural width, spaces the items as
 * if three equal slots filled the width, and pads the list so the row is centred. With more items
 * it falls back to the fixed side padding from applyItemPadding, and the scroll bar is enabled.
 */
package com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.BaseRecyclerListAdapter;
import com.ixtatia.mm.android.status.DashboardItemViewHolder;
import com.ixtatia.mm.android.status.statusitems.StatusItem;
import com.ixtatia.mm.android.util.RotateAnimationProvider;

import java.util.List;

public class DashboardVehicleStatusArea extends RecyclerView {

    private Activity activity;
    private DashboardStatusScrollerAdapter adapter;

    public DashboardVehicleStatusArea(Context context) {
        super(context);
        // The context must be an Activity, because it is passed to every view holder on bind and
        // to the layout manager.
        this.activity = (Activity) context;
        init();
    }

    public DashboardVehicleStatusArea(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity) context;
        init();
    }

    public DashboardVehicleStatusArea(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.activity = (Activity) context;
        init();
    }

    /**
     * The layout manager reads activity when it is built, so each constructor assigns activity
     * before calling init.
     */
    private void init() {
        setScrollbarFadingEnabled(false);
        setLayoutManager(new DashboardLayoutManager());

        adapter = new DashboardStatusScrollerAdapter();
        setAdapter(adapter);
        applyItemPadding();
    }

    /**
     * Only start and end padding are set: top becomes zero and the current bottom padding is kept.
     */
    private void applyItemPadding() {
        int padding = getResources().getDimensionPixelSize(R.dimen.dashboard_status_item_container_relative_padding);
        setPaddingRelative(padding, 0, padding, getPaddingBottom());
    }

    public void setStatusItems(List<StatusItem> itemList) {
        adapter.setItems(itemList);
    }

    class DashboardStatusScrollerAdapter extends BaseRecyclerListAdapter<StatusItem, DashboardItemViewHolder> {

        /**
         * -1 matches no real count, so the first onCreateViewHolder always measures; parentWidth,
         * parentPaddingBottom, measuredItemWidth and itemSpacing are recomputed only when the
         * count differs from this value.
         */
        private int lastItemCount = -1;
        private float parentWidth;
        private int parentPaddingBottom;
        private float measuredItemWidth = -1;
        private int itemSpacing;
        private final int margin = getResources().getDimensionPixelSize(R.dimen.margin_m);
        private final int itemPadding = getResources().getDimensionPixelSize(R.dimen.dashboard_status_item_container_relative_padding);

        private RotateAnimationProvider rotateAnimationProvider;

        DashboardStatusScrollerAdapter() {
            super();
            setHasStableIds(true);
            rotateAnimationProvider = new RotateAnimationProvider();

            // The scroll bar is enabled only above three items; this runs on onChanged, so it
            // follows full data-set change notifications.
            registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    int itemCount = getItemCount();
                    setHorizontalScrollBarEnabled(itemCount > 3);
                }
            });
        }

        @Override
        public void onBindViewHolder(DashboardItemViewHolder holder, int position, List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);

            // Example: parentWidth 1080, itemPadding 60 and a measured width of 200 give
            // itemSpacing ((1080-60)/3-200)/2 = 70; with two items the padding is
            // (1080-(400+280))/2 = 200 per side, and 200+70+200+70+70+200+70+200 fills all 1080
            // pixels.
            if(getItemCount() <= 3 && getItemCount() >= 1) {
                int padding = (int) ((parentWidth - (getItemCount() * measuredItemWidth + getItemCount() * 2 * itemSpacing)) / 2);
                setPadding(padding, 0, padding, parentPaddingBottom);
            } else {
                applyItemPadding();
            }
        }

        @Override
        protected void bindItem(DashboardItemViewHolder holder, StatusItem item) {
            holder.bind(item, activity);
        }

        /**
         * Ids come from the hash of the item's class name, so two items of the same class get the
         * same id.
         */
        @Override
        public long getItemId(int position) {
            return getItems().get(position).getClass().getCanonicalName().hashCode();
        }

        /**
         * Types 1, 2 and 3 stand for those counts and 0 for more than three, so holders created
         * for one spacing are not reused after the count changes; for example, going from 2 to 5
         * items switches type 2 to 0.
         */
        @Override
        public int getItemViewType(int position) {
            return getItemCount() > 3 ? 0 : getItemCount();
        }

        @Override
        public DashboardItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_item, parent, false);

            int currentCount = getItemCount();
            // Only the first holder created after a count change measures; later holders for the
            // same count reuse the stored width and spacing. getWidth returns zero if the list has
            // not been laid out yet.
            if(lastItemCount != currentCount) {
                lastItemCount = currentCount;
                parentWidth = getWidth();
                parentPaddingBottom = getPaddingBottom();

                if(lastItemCount <= 3 && lastItemCount >= 1) {
                    // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the item's
                    // natural content width.
                    view.measure(0, 0);
                    measuredItemWidth = view.getMeasuredWidth();
                    itemSpacing = (int) (((parentWidth - itemPadding) / 3 - measuredItemWidth) / 2);
                }
            }

            if(getItemCount() <= 3 && getItemCount() >= 1) {
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams((int) measuredItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(itemSpacing, margin, itemSpacing, margin);
                view.setLayoutParams(layoutParams);
            }

            return new DashboardItemViewHolder(view, rotateAnimationProvider);
        }

    }

    class DashboardLayoutManager extends LinearLayoutManager {

        DashboardLayoutManager() {
            super(activity, HORIZONTAL, false);
        }

        /**
         * Returning true lets RecyclerView run predictive item animations when items are added or
         * removed.
         */
        @Override
        public boolean supportsPredictiveItemAnimations() {
            return true;
        }
    }
}
