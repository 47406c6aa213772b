/*
 * Pairs a sensor-screen listener, which adds a failure callback carrying the interior command and
 * its error, with a presenter that starts, stops, exposes a view model and switches sensors by
 * key.
 */
package com.ixtatia.mm.android.vha.controller;

import com.ixtatia.mm.android.vha.data.command.CarAlarmInteriorCommand;
import com.ixtatia.mm.android.vha.model.CarAlarmSensorsViewModel;

public interface ICarAlarmSensorsContract {
    interface ICarAlarmSensorListener extends IVHABaseListener {
        void onCommandFailed(CarAlarmInteriorCommand command, Throwable error);
    }
    interface ICarAlarmSensorPresenter {
        public void start();
        public void stop();
        public CarAlarmSensorsViewModel getViewModel();
        public void setSensorEnabled(String key, boolean isEnabled);
    }
}
