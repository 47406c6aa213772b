package com.ixtatia.mm.android.settings.presenter;

/**
 * View for editing a plate. showSaveError follows a failed save.
 */
public interface IEditCarLicensePlateListener {
    void showLicensePlate(final String licensePlate);
    void showSaveError(boolean noConnection);
}
