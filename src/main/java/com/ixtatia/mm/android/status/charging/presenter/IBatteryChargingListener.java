/*
 * Eleven void callbacks: one delivers a BatteryChargingViewModel, and the other ten take no
 * arguments and each shows or hides a particular charging error or demand message.
 */
package com.ixtatia.mm.android.status.charging.presenter;

public interface IBatteryChargingListener {
    void onViewModelUpdated(BatteryChargingViewModel viewModel);

    void showOnlyChargingError();

    void showChargingStationError();

    void showOnlyChargingDemand();

    void hideChargingErrors();

    void showCableUnlockingError();

    void showChargingErrorAndDemand();

    void showChargingErrors();

    void showWayOfChargingUnavailableError();

    void hideChargingErrorViews();

    void showChangeWayOfChargingError();
}
