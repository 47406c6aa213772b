/*
 * Holds an order together with the tracker items built from its stages, so both travel as one
 * value. Both references are set once in the constructor and handed out unchanged.
 */
package com.ixtatia.mm.android.dashboard.model;

import com.ixtatia.mm.android.productiontracker.model.OrderContent;
import com.ixtatia.mm.android.status.statusitems.ProductionTrackerItem;

import java.util.List;

/**
 * An order with the production tracker items built from its stages.
 */
public class OrderContentProductionTrackerItemsPair {
    private final OrderContent orderContent;
    private final List<ProductionTrackerItem> trackerItems;

    /**
     * Neither argument is checked for null.
     */
    public OrderContentProductionTrackerItemsPair(OrderContent orderContent, List<ProductionTrackerItem> trackerItems) {
        this.orderContent = orderContent;
        this.trackerItems = trackerItems;
    }

    public OrderContent getOrderContent() {
        return orderContent;
    }

    public List<ProductionTrackerItem> getTrackerItems() {
        return trackerItems;
    }
}
