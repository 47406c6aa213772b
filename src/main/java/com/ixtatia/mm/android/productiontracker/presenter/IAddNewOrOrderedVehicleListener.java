/*
 * Callback contract for adding a vehicle: it reports a VIN on success, a Throwable on failure, and
 * progress flags whenever they change.
 */
package com.ixtatia.mm.android.productiontracker.presenter;

public interface IAddNewOrOrderedVehicleListener {
    void onSuccess(String vin);
    void onError(Throwable e);
    void onStateChanged(boolean isInProgress, boolean isDone);
}
