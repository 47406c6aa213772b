/*
 * Shows the starter battery state of the selected vehicle. VHABasePresenter delivers vehicle data
 * to applyVehicleData, which drops data for any VIN other than the selected one; otherwise
 * updateModel builds a StarterBatteryViewModel from a StarterBatteryStatus and hands it to the
 * listener. start() subscribes to updates and starts stale-data monitoring, and stop() ends both.
 * loadForVehicle only rewrites the selected-VIN preference, which later subscriptions read.
 */
package com.ixtatia.mm.android.vha.controller;

import android.content.Context;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.model.StarterBatteryViewModel;
import com.ixtatia.mm.android.status.presenter.IStarterBatteryContract;
import com.ixtatia.mm.android.status.statusitems.StarterBatteryStatus;
import com.ixtatia.mm.android.status.statusitems.StatusItem;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;

import javax.inject.Inject;

public class StarterBatteryPresenter extends VHABasePresenter implements IStarterBatteryContract.IStarterBatteryPresenter {

    @Inject
    StaleDataMonitor staleDataMonitor;
    /**
     * Same type as the base's appPreferences, and filled from the same provider.
     */
    @Inject
    AppPreferences preferences;

    public StarterBatteryPresenter(Context context, IVHABaseListener listener) {
        super(context, listener);
    }


    /**
     * The warning is set only when the battery attribute is valid, the status is not UNKNOWN and
     * the raw value equals 2; for example, a valid value of 1 gives no warning. The listener must
     * implement IStarterBatteryListener, or the cast throws ClassCastException.
     */
    private void updateModel(CompositeVehicle compositeVehicle) {
        StarterBatteryStatus starterBatteryStatus = new StarterBatteryStatus(compositeVehicle);
        final StarterBatteryViewModel viewModel = new StarterBatteryViewModel();
        viewModel.setFooterText(starterBatteryStatus.getFooterText());
        viewModel.setBatteryIconResId(starterBatteryStatus.getBatteryIconResId());
        // With no battery attribute, the status and warning keep the model's defaults, and only
        // the footer and icon are filled.
        if (compositeVehicle.getBatteryStatus() != null) {
            if (compositeVehicle.getBatteryStatus().getValue() != null) {
                viewModel.setBatteryStatus(compositeVehicle.getBatteryStatus().getValue());
            }
            viewModel.setBatteryWarning(compositeVehicle.getBatteryStatus().isValid() && starterBatteryStatus.getStatus() != StatusItem.Status.UNKNOWN && compositeVehicle.getBatteryStatus().getValue() == 2);
        }
        ((IStarterBatteryContract.IStarterBatteryListener) listener).showStarterBattery(viewModel);
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected void applyVehicleData(CompositeVehicle compositeVehicle, StaticVehicleData staticVehicleData) {
        // The vehicle VIN must be non-null, because equals is called on it.
        if (!compositeVehicle.getVin().equals(preferences.getSelectedVin())) {
            return;
        }

        updateModel(compositeVehicle);
    }


    /**
     * A null or empty VIN is ignored, and the comparison ignores case, so "abc" against a selected
     * "ABC" writes nothing. Running subscriptions keep the VIN they read, so this should be called
     * before start() to affect the stream.
     */
    @Override
    public void loadForVehicle(String vin){

        if (!Strings.isNullOrEmpty(vin) && !preferences.getSelectedVin().equalsIgnoreCase(vin)){
                preferences.setSelectedVin(vin);
        }
    }

    @Override
    public void start() {
        // Observing starts before monitoring, and stop() undoes them in reverse order.
        observeVehicle();
        // Uses a fixed monitor key rather than the class name.
        staleDataMonitor.startMonitoring("StarterBatteryActivity");
    }

    @Override
    public void stop() {
        staleDataMonitor.stopMonitoring();
        stopObserving();
    }
}
