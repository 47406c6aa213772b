/*
 * Callbacks for the predictive settings screen: PredictiveEQSettingsPresenter pushes holiday,
 * vehicle and car settings, then the two intelligent notification toggles, reports errors, and
 * calls onSettingsReady when loading fails.
 */
package com.ixtatia.mm.android.settings.presenter;

import com.ixtatia.mm.android.settings.json.HolidayModeSettings;
import com.ixtatia.mm.android.settings.json.VehicleSettings;
import com.ixtatia.mm.android.settings.models.CarSettingsViewModel;
import com.ixtatia.mm.android.vha.controller.IVHABaseListener;

public interface IPredictiveEQSettingsListener extends IVHABaseListener {

    void onSettingsReady();

    void showCarSettings(CarSettingsViewModel carSettingsViewModel);

    void showVehicleSettings(VehicleSettings vehicleSettings);

    void showHolidaySettings(HolidayModeSettings holidaySettings);

    void showError(Throwable throwable);

    void setIntelligentPreConditionNotification(boolean on);

    void setIntelligentChargingNotification(boolean on);
}
