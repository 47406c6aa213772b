/*
 * Custom LinearLayout that implements the estimated-cost listener and inflates its own layout. The
 * presenter's calls either hide the title, list and divider, or fill the list through a new
 * adapter and set the title from the SOC value.
 */
package com.ixtatia.mbevcorekit.estimatedcost;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.view.OscarTextView;
import com.ixtatia.mbevcorekit.view.SmoothScrollLinearLayoutManager;

import java.util.List;

public class EstimatedCostView extends LinearLayout implements IEvCoreEstimatedCostListener {

    private RecyclerView detailsList;
    private View divider;
    private OscarTextView title;
    public EstimatedCostView(Context context) {
        super(context);
        initViews();
    }

    public EstimatedCostView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EstimatedCostView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor runs this. Existing children are removed first so the layout is not
     * inflated twice, and inflating with this as root attaches the layout directly.
     */
    private void initViews() {
        if (null!=getRootView()) {
            removeAllViewsInLayout();
        }
        View v = LinearLayout.inflate(getContext(), R.layout.estimated_cost_layout,this);
        detailsList = v.findViewById(R.id.lv_estimated_cost_details);
        title = v.findViewById(R.id.txv_estimated_cost_title);
        divider = v.findViewById(R.id.ev_estimated_cost_divider);
        detailsList.setLayoutManager(new SmoothScrollLinearLayoutManager(getContext()));
    }

    @Override
    public void hideEstimatedCost() {
        title.setVisibility(View.GONE);
        detailsList.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    @Override
    public void showSoc(String socValue) {
        // The resource string is used as a format pattern, with the SOC value as its argument.
        title.setText(String.format(getResources().getString(R.string.Ev_Emsp_Estimated_Cost), socValue));
    }

    @Override
    public void showCostDetails(List<EstimatedCostTypePrice> priceList) {
        // A new adapter is set on each call, replacing any earlier list, and the section is then
        // made visible.
        EstimtedCostAdapter adapter = new EstimtedCostAdapter(getContext(), priceList);
        detailsList.setAdapter(adapter);
        showContent();
    }

    public void showContent() {
        title.setVisibility(View.VISIBLE);
        detailsList.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
    }
}
