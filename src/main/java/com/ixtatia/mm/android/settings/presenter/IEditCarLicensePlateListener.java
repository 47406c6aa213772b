package com.ixtatia.mm.android.settings.presenter;

/**
 * View for editing a plate. showLoading(false) can also follow a failed save.
 */
public interface IEditCarLicensePlateListener {
    void showLicensePlate(final String licensePlate);
    void showLoading(boolean isLoading);
}
