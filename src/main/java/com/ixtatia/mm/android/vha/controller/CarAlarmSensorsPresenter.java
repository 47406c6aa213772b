/*
 * Drives the car alarm sensor screen. start begins stale data monitoring, vehicle observation and
 * a subscription to polling responses, and stop ends monitoring and observation. Each vehicle
 * update, each sensor polling response and each failure rebuilds the view model from the vehicle's
 * two sensor attributes and from the pending commands of the two sensor pollers. setSensorEnabled
 * sends an interior or tow command and marks that sensor pending in the current model until a
 * rebuild replaces it. The sensor listener hears about refreshed data and about failed commands.
 */
package com.ixtatia.mm.android.vha.controller;

import android.content.Context;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;
import com.ixtatia.mm.android.vha.data.VehicleCommandResponseStatus;
import com.ixtatia.mm.android.vha.data.command.CarAlarmInteriorCommand;
import com.ixtatia.mm.android.vha.data.command.CarAlarmTowCommand;
import com.ixtatia.mm.android.vha.model.CarAlarmSensorsViewModel;
import com.ixtatia.mm.android.vha.polling.CarAlarmInteriorSensorCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.CarAlarmTowAwaySensorCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.PollingResponse;
import com.ixtatia.mm.android.vha.polling.VehicleCommandStatePoller;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

/**
 * Switches the interior motion and tow-away protection sensors of the car alarm. The view model
 * shows each sensor's state, whether it is known and whether a switch command is still running.
 */
public class CarAlarmSensorsPresenter extends VHABasePresenter implements ICarAlarmSensorsContract.ICarAlarmSensorPresenter {

    /** The sensor keys the screen passes to {@link #setSensorEnabled(String, boolean)}. */
    public static final String KEY_INTERIOR = "toggleInterior";
    /**
     * Only this key selects the tow command; any other string, including null, sends the interior
     * command.
     */
    public static final String KEY_TOW = "toggleTow";

    @Inject
    IVehicleCommandContract.ICommandManager commandManager;

    @Inject
    StaleDataMonitor staleDataMonitor;

    /**
     * The same listener that is passed to the superclass, kept with its sensor type for
     * onDataUpdated and onCommandFailed.
     */
    private final ICarAlarmSensorsContract.ICarAlarmSensorListener sensorListener;
    /**
     * Null until a vehicle update, polling response or failure rebuilds it, so getViewModel can
     * return null.
     */
    private CarAlarmSensorsViewModel viewModel;

    public CarAlarmSensorsPresenter(ICarAlarmSensorsContract.ICarAlarmSensorListener listener) {
        this(null, listener);
    }

    public CarAlarmSensorsPresenter(Context context, ICarAlarmSensorsContract.ICarAlarmSensorListener listener) {
        super(context, listener);
        this.sensorListener = listener;
    }

    @Override
    protected void injectDependencies() {
        // The superclass injection runs first, and then this class's own fields are injected.
        super.injectDependencies();
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void start() {
        staleDataMonitor.startMonitoring("CarAlarmSensorsActivity");
        observeVehicle();
        addSubscription(commandManager.getPollingResponses()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(this::onPollingResponse, Logger::error));
    }

    @Override
    public void stop() {
        staleDataMonitor.stopMonitoring();
        stopObserving();
    }

    @Override
    public CarAlarmSensorsViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void applyVehicleData(CompositeVehicle compositeVehicle, StaticVehicleData staticVehicleData) {
        // The model is rebuilt from the vehicle that is passed in, before the superclass takes the
        // data.
        this.viewModel = buildViewModel(compositeVehicle);
        super.applyVehicleData(compositeVehicle, staticVehicleData);
    }

    private CarAlarmSensorsViewModel buildViewModel(CompositeVehicle vehicle) {
        CarAlarmSensorsViewModel model = new CarAlarmSensorsViewModel();
        if (vehicle == null) {
            return model;
        }
        VehicleAttribute<DynamicVehicleData.CarAlarmSensorStatus> interior = vehicle.getInteriorProtectionSensorStatus();
        VehicleAttribute<DynamicVehicleData.CarAlarmSensorStatus> tow = vehicle.getTowProtectionSensorStatus();
        model.setInteriorSensorValid(isValid(interior));
        model.setInteriorSensorEnabled(isEnabled(interior));
        model.setTowSensorValid(isValid(tow));
        model.setTowSensorEnabled(isEnabled(tow));
        // Each sensor's pending flag comes from its own poller, so a running tow command does not
        // mark the interior sensor pending.
        model.setInteriorSensorPending(isPending(CarAlarmInteriorSensorCommandStatePoller.class, vehicle.getVin()));
        model.setTowSensorPending(isPending(CarAlarmTowAwaySensorCommandStatePoller.class, vehicle.getVin()));
        // A battery status of 2 counts as critical, as on the other remote command screens.
        model.setBatteryStateCritical(vehicle.getBatteryStatus() != null && vehicle.getBatteryStatus().getValidOrDefault(0) == 2);
        return model;
    }

    private static boolean isValid(VehicleAttribute<DynamicVehicleData.CarAlarmSensorStatus> attribute) {
        // Requires a non-null attribute with a non-null value and VALID status. For example, a
        // VALID attribute with a null value is not valid.
        return attribute != null && attribute.getValue() != null
                && attribute.getStatus() == VehicleAttribute.VehicleAttributeStatus.VALID;
    }

    private static boolean isEnabled(VehicleAttribute<DynamicVehicleData.CarAlarmSensorStatus> attribute) {
        // Any value other than DISABLED counts as enabled, provided the attribute is valid.
        return isValid(attribute) && attribute.getValue() != DynamicVehicleData.CarAlarmSensorStatus.DISABLED;
    }

    private boolean isPending(Class pollerClass, String vin) {
        VehicleCommandStatePoller poller = commandManager.getPoller(pollerClass);
        return poller != null && poller.getPendingCommand(vin) != null;
    }

    /**
     * Sends the switch command for the sensor ({@link #KEY_INTERIOR} or {@link #KEY_TOW}); a
     * refused command goes to the listener.
     */
    @Override
    public void setSensorEnabled(String key, boolean isEnabled) {
        // Without a vehicle there is no VIN, so nothing is sent and the model stays unchanged.
        if (compositeVehicle == null) {
            return;
        }
        // A CarAlarmTowCommand can be held in a CarAlarmInteriorCommand variable, so the tow
        // command is a subtype. onPollingResponse relies on this to accept both commands.
        final CarAlarmInteriorCommand command = KEY_TOW.equals(key)
                ? new CarAlarmTowCommand(isEnabled)
                : new CarAlarmInteriorCommand(isEnabled);
        command.setVin(compositeVehicle.getVin());
        if (staticVehicleData != null) {
            command.setLicense(staticVehicleData.getLicensePlate());
            command.setModel(staticVehicleData.getModel());
        }
        // The pending flag goes on the current model at once. The next rebuild takes pending from
        // the poller instead.
        if (viewModel != null) {
            if (KEY_TOW.equals(key)) {
                viewModel.setTowSensorPending(true);
            } else {
                viewModel.setInteriorSensorPending(true);
            }
        }
        addSubscription(commandManager.executeCommand(command)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(response -> {
                    // A FAILED response is reported at once. Any other status leaves the outcome
                    // to the polling stream.
                    if (response != null && response.getStatus() == VehicleCommandResponseStatus.FAILED) {
                        onCommandFailed(command, new IllegalStateException("Command refused"));
                    }
                }, error -> onCommandFailed(command, error)));
    }

    private void onPollingResponse(PollingResponse response) {
        if (response == null || !(response.getCommand() instanceof CarAlarmInteriorCommand)) {
            return;
        }
        if (!response.isSuccessful()) {
            // The response status goes into the error message, and the vehicle data is left
            // untouched.
            onCommandFailed((CarAlarmInteriorCommand) response.getCommand(), new IllegalStateException("Command " + response.getStatus()));
            return;
        }
        // The response data is merged into the vehicle before the rebuild, so the model shows the
        // new sensor state.
        if (compositeVehicle != null && response.getCommandResponse() != null && response.getCommandResponse().getData() != null) {
            compositeVehicle.updateDynamicVehicleData(response.getCommandResponse().getData());
        }
        this.viewModel = buildViewModel(compositeVehicle);
        if (sensorListener != null) {
            sensorListener.onDataUpdated();
        }
    }

    private void onCommandFailed(CarAlarmInteriorCommand command, Throwable error) {
        // The rebuild drops the pending flag that setSensorEnabled set, unless the poller still
        // holds the command.
        this.viewModel = buildViewModel(compositeVehicle);
        if (sensorListener != null) {
            sensorListener.onCommandFailed(command, error);
        }
    }
}
