/*
 * Declares the starter-battery contract: the view gets a StarterBatteryViewModel on top of the
 * IVHABaseListener callbacks, and the presenter loads data for a given VIN between start and stop.
 */
package com.ixtatia.mm.android.status.presenter;

import com.ixtatia.mm.android.status.model.StarterBatteryViewModel;
import com.ixtatia.mm.android.vha.controller.IVHABaseListener;

public interface IStarterBatteryContract {

    public interface IStarterBatteryListener extends IVHABaseListener {
        public void showStarterBattery(StarterBatteryViewModel starterBatteryViewModel);
    }

    public interface IStarterBatteryPresenter {
        public void loadForVehicle(String vin);

        public void start();

        public void stop();
    }
}
