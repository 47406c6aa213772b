/*
 * Feeds a predictive settings screen from aggregated settings: holiday mode settings from the user
 * settings, vehicle settings, car settings, then the two intelligent notification toggles. The
 * clima hooks required by BaseSettingsPresenter have empty bodies here, and load failure and error
 * handling match NotificationSettingsPresenter.
 */
package com.ixtatia.mm.android.settings.presenter;

import android.content.Context;

import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.settings.json.VehicleSettings;
import com.ixtatia.mm.android.settings.models.AggregatedSettingsModel;

public class PredictiveEQSettingsPresenter extends BaseSettingsPresenter {

    private final IPredictiveEQSettingsListener listener;

    public PredictiveEQSettingsPresenter(Context context, IPredictiveEQSettingsListener listener) {
        super(context, listener);
        this.listener = listener;
    }

    /**
     * getUserSettings() must return non-null, since its holiday settings are read before anything
     * else is sent.
     */
    @Override
    protected void showSettings(AggregatedSettingsModel aggregatedSettingsModel) {
        listener.showHolidaySettings(aggregatedSettingsModel.getUserSettings().getHolidayModeSettings());
        listener.showVehicleSettings(aggregatedSettingsModel.getVehicleSettings());
        listener.showCarSettings(aggregatedSettingsModel.getCarSettingsViewModel());
        updateIntelligentSettings(aggregatedSettingsModel.getVehicleSettings());
    }

    /**
     * Sets both toggles from vehicleSettings with no feature enablement check, unlike
     * NotificationSettingsPresenter.
     */
    public void updateIntelligentSettings(VehicleSettings vehicleSettings) {
        listener.setIntelligentPreConditionNotification(vehicleSettings.isNotifyOnIntelligentPreCondition());
        listener.setIntelligentChargingNotification(vehicleSettings.isNotifyOnIntelligentCharging());
    }

    @Override
    protected void showClimaControlStatus(Enablement climaControlStatus) {
    }

    @Override
    protected void onClimaControlActivated() {
    }

    @Override
    protected void onClimaControlInvisible() {
    }

    @Override
    protected void onClimaControl19bActivated() {
    }

    @Override
    protected void onLoadFailed() {
        listener.onSettingsReady();
    }

    /**
     * Handled errors reach showError; unhandled ones cause reloadSettings(true).
     */
    @Override
    protected void onSettingsLoadError(Throwable throwable,
                                       boolean isErrorHandled) {
        if (isErrorHandled) {
            listener.showError(throwable);
        } else {
            reloadSettings(true);
        }
    }
}
