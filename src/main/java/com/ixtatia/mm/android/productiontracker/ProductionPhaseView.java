/*
 * Draws a horizontal row with one inflated item per production stage. Finished stages get a check
 * icon and open stages get a gray marker. setPhases rebuilds the whole row on every call and
 * numbers stages from 1, highlighting the one whose number equals the given current index.
 */
package com.ixtatia.mm.android.productiontracker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.productiontracker.model.ProductionStagePage;
import com.ixtatia.mm.android.productiontracker.model.ProductionState;

import java.util.List;

public class ProductionPhaseView extends LinearLayout {
    public ProductionPhaseView(Context context) {
        super(context);

        init();
    }

    public ProductionPhaseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ProductionPhaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Only an OPEN status recolors the marker; every other status, including null, leaves the item
     * layout's default background.
     */
    private void updateStatusMarker(ProductionStagePage productionState, View phaseView) {
        if (productionState.getProductionState().getStatus() != null &&
                productionState.getProductionState().getStatus() == ProductionState.Status.OPEN) {

            View marker = phaseView.findViewById(R.id.production_phase_item_marker);
            marker.setBackgroundResource(R.color.secondaryGray50);
        }
    }

    /**
     * Highlighting can only switch the color to yellow. A non-highlighted item keeps the color
     * from the item layout, since every item is newly inflated.
     */
    private void setPhaseNumber(@Nullable String phaseNumber, boolean isHighlighted, View phaseView) {
        TextView phaseNumberView = (TextView) phaseView.findViewById(R.id.production_phase_item_number);

        // set text to " " if no phase number is passed
        phaseNumberView.setText(phaseNumber == null ?" " : phaseNumber);

        if (isHighlighted) {
            phaseNumberView.setTextColor(getResources().getColor(R.color.mainYellow));
        }
    }

    /**
     * Makes the check icon visible and, for the current stage, swaps in the yellow variant.
     */
    private void setReadyIcon(boolean isHighlighted, View phaseView) {
        ImageView readyIcon = (ImageView) phaseView.findViewById(R.id.production_phase_item_ready);
        readyIcon.setVisibility(View.VISIBLE);

        if (isHighlighted) {
            readyIcon.setImageResource(R.drawable.icon_check_timeline_yellow);
        }
    }

    public void setPhases(int currentPhaseIndex, List<ProductionStagePage> states) {
        // Clears the previous items so that repeated calls replace the row instead of appending to
        // it.
        removeAllViews();
        int phaseIndex = 1;
        for (ProductionStagePage productionState : states) {
            // Inflating with this view as root attaches the new item, so the code fetches it back
            // as the last child.
            inflate(getContext(), R.layout.view_production_phase_item, this);
            View phasesItemView = getChildAt(getChildCount() - 1);

            // currentPhaseIndex is 1-based. With three states and currentPhaseIndex 2, only the
            // second item is highlighted; with 0, none is.
            boolean isActive = currentPhaseIndex == phaseIndex;
            // a finished phase shows the ready icon instead of its number
            if (productionState.getProductionState().getStatus() != null &&
                    productionState.getProductionState().getStatus() == ProductionState.Status.FINISHED) {

                setPhaseNumber(null, false, phasesItemView);
                setReadyIcon(isActive, phasesItemView);
            } else {
                // Non-finished stages, including those with a null status, show their 1-based
                // position as text.
                setPhaseNumber(phaseIndex + "", isActive, phasesItemView);
                updateStatusMarker(productionState, phasesItemView);
            }
            // Advances for every state, finished or not, so the number shown always matches the
            // list position.
            phaseIndex++;
        }
    }
}
