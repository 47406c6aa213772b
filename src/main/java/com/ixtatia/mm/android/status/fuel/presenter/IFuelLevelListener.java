package com.ixtatia.mm.android.status.fuel.presenter;

/**
 * Callbacks from FuelLevelPresenter to the fuel page.
 */
public interface IFuelLevelListener {

    void onDataUpdated();

    void onBackButtonPressed();

    /** Loading the fuel data failed; the page keeps what it shows. */
    default void onDataLoadError() {
    }
}
