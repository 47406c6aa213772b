package com.ixtatia.mm.android.dashboard.presenter;

import com.ixtatia.mm.android.productiontracker.model.OrderContent;
import com.ixtatia.mm.android.status.statusitems.ProductionTrackerItem;

import java.util.List;

/**
 * The production tracker dashboard of an ordered vehicle: the presenter loads the order and its
 * production stages for a VIN (an order number); the view shows them or the failure.
 */
public interface IDashboardProductionTrackerContract {

    interface IDashboardProductionTrackerListener {
        void onProductionDataLoaded(OrderContent orderContent, List<ProductionTrackerItem> statusItems);

        void onError(Throwable e);
    }

    interface IDashboardProductionTrackerPresenter {
        void loadProductionData(String vin);
    }
}
