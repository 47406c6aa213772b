/*
 * Callback notified with the CompactVehicle chosen when a vehicle is selected.
 */
package com.ixtatia.mm.android.dashboard.listener;

import com.ixtatia.mm.android.repositories.bff.model.CompactVehicle;

public interface IVehicleSelectionListener {
    void onVehicleSelected(CompactVehicle vehicle);
}
