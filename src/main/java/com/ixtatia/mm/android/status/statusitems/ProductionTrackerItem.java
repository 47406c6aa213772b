package com.ixtatia.mm.android.status.statusitems;

import com.ixtatia.mm.android.productiontracker.model.ProductionState;

/**
 * One step of the production tracker strip: the stage's label, its number ("-" for the connector
 * between two stages) and its state.
 */
public class ProductionTrackerItem {

    private final String subtitle;
    private final String number;
    private final ProductionState.Status productionState;

    public ProductionTrackerItem(String subtitle, String number, ProductionState.Status productionState) {
        this.subtitle = subtitle;
        this.number = number;
        this.productionState = productionState;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getNumber() {
        return number;
    }

    public ProductionState.Status getProductionState() {
        return productionState;
    }
}
