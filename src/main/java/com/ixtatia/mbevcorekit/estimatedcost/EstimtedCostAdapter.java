/*
 * RecyclerView adapter that shows one row per estimated-cost entry. It puts each entry's type text
 * and price text into two text views cached by ViewHolder.
 */
package com.ixtatia.mbevcorekit.estimatedcost;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.view.OscarTextView;

import java.util.List;

public class EstimtedCostAdapter extends RecyclerView.Adapter<EstimtedCostAdapter.ViewHolder> {

    private final Context context;
    private final List<EstimatedCostTypePrice> prices;

    public EstimtedCostAdapter(Context context, List<EstimatedCostTypePrice> priceList) {
        this.context = context;
        this.prices = priceList;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // With entries from EstimatedCostPresenter, the type view carries the combined 'type:
        // price' text and the price view gets an empty string.
        holder.typeView.setText(prices.get(position).getType());
        holder.priceView.setText(prices.get(position).getPrice());
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached, because RecyclerView
        // adds the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.estimated_cost_detail_list_layout, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        OscarTextView typeView;
        OscarTextView priceView;
        ViewHolder(View v) {
            super(v);
            typeView = v.findViewById(R.id.txv_estimated_cost_type);
            priceView = v.findViewById(R.id.txv_estimated_cost_price);
        }
    }
}
