package com.ixtatia.mm.android.status.charging.presenter;

/**
 * Implementers must supply every callback, since none has a default body.
 */
public interface IBatteryChargingListener {
    void onViewModelUpdated(BatteryChargingViewModel viewModel);

    void onDisplayDataChanged();

    void onRefreshRequested();

    void onChargingStarted();

    void onChargingStopped();

    void onTimerTick();

    void onSettingsChanged();

    void onNetworkError();

    void onAlertShown();

    void onPageShown();

    void onDataLoaded();
}
