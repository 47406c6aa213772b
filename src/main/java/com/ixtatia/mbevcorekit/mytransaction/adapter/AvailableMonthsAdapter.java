/*
 * Adapter for a list of month entries mixed with padding entries. Each entry's item type chooses
 * the view type: 2 inflates a month cell, and any other type gets a padding cell with nothing
 * bound to it. A single selected position decides which cell gets the highlighted style. A tap
 * reports the position stored as that cell's tag to the click listener.
 */
package com.ixtatia.mbevcorekit.mytransaction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.mytransaction.controller.IEvCoreItemClickListener;
import com.ixtatia.mbevcorekit.mytransaction.model.AvailableMonthsDetail;
import com.ixtatia.mbevcorekit.view.OscarTextView;

import java.util.ArrayList;
import java.util.List;

public class AvailableMonthsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor copies the given list into this one, so later changes to the caller's list
     * are not seen; the given list must not be null, because addAll throws on null.
     */
    List<AvailableMonthsDetail> items = new ArrayList<>();
    IEvCoreItemClickListener clickListener;
    /**
     * Starts at 0, so the first entry is styled as selected until another position is set.
     */
    private int selectedPosition;

    public AvailableMonthsAdapter(List<AvailableMonthsDetail> items, IEvCoreItemClickListener clickListener) {
        this.items.clear();
        this.items.addAll(items);
        this.clickListener = clickListener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row, because both the old and the new selected rows need restyling.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Both the padding type and unmatched types get a padding cell in onCreateViewHolder,
        // which only checks for 2.
        switch (items.get(position).getItemType()) {
            case AVAILABLEITEM:
                return 2;

            case AVAILABLEPADDING:
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only month cells are bound; the instanceof check guards against a holder of the other
        // class.
        if (getItemViewType(position) == 2 && holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The position at bind time is stored as the tag and read back in onClick.
            itemViewHolder.monthLayout.setTag(position);
            // The selected cell shows month and year in white; the other cells show only the
            // month, in gray.
            if (position == selectedPosition) {
                itemViewHolder.monthTextView.setVisibility(View.VISIBLE);
                itemViewHolder.yearTextView.setVisibility(View.VISIBLE);
                itemViewHolder.yearTextView.setTextColor(itemViewHolder.yearTextView.getContext().getResources().getColor(R.color.white));
                itemViewHolder.monthTextView.setTextColor(itemViewHolder.yearTextView.getContext().getResources().getColor(R.color.white));
            } else {

                itemViewHolder.monthTextView.setVisibility(View.VISIBLE);
                itemViewHolder.yearTextView.setVisibility(View.GONE);
                itemViewHolder.monthTextView.setTextColor(itemViewHolder.yearTextView.getContext().getResources().getColor(R.color.secondaryGray50));
            }


            // The month view shows the entry's start-time text and the year view its end-time
            // text.
            itemViewHolder.monthTextView.setText(items.get(position).getStartTime());
            itemViewHolder.yearTextView.setText(items.get(position).getEndTime());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (2 == viewType) {
            // Inflated with attachToRoot set to false, because RecyclerView adds the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ev_core_available_adapter_item, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_padding, parent, false);
            return new PaddingItemViewHolder(view);
        }
    }

    static class PaddingItemViewHolder extends RecyclerView.ViewHolder {
        public PaddingItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OscarTextView monthTextView, yearTextView;
        LinearLayout monthLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            monthTextView = itemView.findViewById(R.id.month_tv);
            yearTextView = itemView.findViewById(R.id.year_tv);
            monthLayout = itemView.findViewById(R.id.month_mail_layout);
            monthLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // onBindViewHolder sets the tag to an Integer position; a view that has not been bound
            // has no tag and reports nothing.
            if (view.getTag() != null) {
                Integer tag = (Integer) view.getTag();
                if (clickListener != null) {
                    clickListener.onItemClick(tag);
                }
            }
        }
    }

}
