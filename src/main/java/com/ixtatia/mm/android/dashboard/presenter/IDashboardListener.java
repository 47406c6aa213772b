/*
 * Callbacks a dashboard view implements to receive its vehicle image area and visibility, a status
 * message, the loading state and an empty state.
 */
package com.ixtatia.mm.android.dashboard.presenter;

import com.ixtatia.mm.android.dashboard.model.VehicleImageAreaViewModel;

public interface IDashboardListener {
    void showVehicleImageArea(VehicleImageAreaViewModel vehicleImageAreaViewModel);
    void setVehicleAreaVisible(boolean vehicleAreaVisible);
    void showStatusMessage(String statusMessage);
    void setLoadingVisible(boolean loadingVisible);

    void showEmptyState();
}
