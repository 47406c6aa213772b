/*
 * View state for the remote engine start screen. fromVehicle copies engine status, start end time
 * and start temperature from the vehicle, and updateFromData refreshes only the first two. A
 * missing engine status or end time is replaced by an INVALID placeholder, so those getters never
 * return null, while start temperature is stored as given. The flag fields start null or false and
 * are set from outside. The boolean getters read them through Boolean.TRUE.equals, so null counts
 * as false. The rule getters map onto the superclass's matching checks, several of them inverted.
 */
package com.ixtatia.mm.android.vha.data;

import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;

public class RemoteEngineCommandViewModel extends RemoteCommandViewModel {

    private Boolean remoteControlActive = false;

    /**
     * These flags start null rather than false; the Boolean getters return that null as is.
     */
    private Boolean engineActive;

    private Boolean startPending;
    private Boolean stopPending;
    private Boolean commandSent;

    private VehicleAttribute<DynamicVehicleData.RemoteEngineStatus> engineStatus;
    private VehicleAttribute<Long> startEndTime;
    private VehicleAttribute<Float> startTemperature;

    public static RemoteEngineCommandViewModel fromVehicle(CompositeVehicle compositeVehicle,
                                                           StaticVehicleData staticVehicleData){
        RemoteEngineCommandViewModel model = new RemoteEngineCommandViewModel();
        // populate fills the superclass fields, including the rule checks the getters further down
        // rely on.
        populate(model, compositeVehicle, staticVehicleData);
        model.setEngineStatus(compositeVehicle.getRemoteEngineStatus());
        model.setStartEndTime(compositeVehicle.getRemoteStartEndTime());
        model.setStartTemperature(compositeVehicle.getRemoteStartTemperature());
        return model;
    }

    /**
     * A null attribute becomes INVALID with UNKNOWN, so callers can read the status without a null
     * check.
     */
    private void setEngineStatus(VehicleAttribute<DynamicVehicleData.RemoteEngineStatus> remoteEngineStatus) {
        if (remoteEngineStatus == null) {
            engineStatus = new VehicleAttribute<>(
                    VehicleAttribute.VehicleAttributeStatus.INVALID,
                    DynamicVehicleData.RemoteEngineStatus.UNKNOWN);
        } else {
            engineStatus = remoteEngineStatus;
        }
    }

    /**
     * A null attribute becomes INVALID with 0L, so getStartEndTime and getRemoteStartEndTime never
     * return null.
     */
    private void setStartEndTime(VehicleAttribute<Long> startDuration) {
        if (startDuration == null) {
            startEndTime = new VehicleAttribute<>(VehicleAttribute.VehicleAttributeStatus.INVALID, 0L);
        } else {
            startEndTime = startDuration;
        }
    }

    public VehicleAttribute<DynamicVehicleData.RemoteEngineStatus> getEngineStatus() {
        return engineStatus;
    }

    public Boolean getRemoteControlActive() {
        return remoteControlActive;
    }

    public Boolean getEngineActive() {
        return engineActive;
    }

    public VehicleAttribute<Long> getStartEndTime() {
        return startEndTime;
    }

    public VehicleAttribute<Float> getStartTemperature() {
        return startTemperature;
    }

    public Boolean getStopPending() {
        return stopPending;
    }

    @Override
    public void updateFromData(DynamicVehicleData dynamicVehicleData) {
        // startTemperature is not refreshed here; it keeps the value from fromVehicle or the last
        // setStartTemperature.
        super.updateFromData(dynamicVehicleData);
        setEngineStatus(dynamicVehicleData.getRemoteEngineStatus());
        setStartEndTime(dynamicVehicleData.getRemoteStartEndTime());
    }

    public void setCommandSent(Boolean commandSent) {
        this.commandSent = commandSent;
    }

    public Boolean getStartPending() {
        return startPending;
    }

    public void setRemoteControlActive(Boolean remoteControlActive) {
        this.remoteControlActive = remoteControlActive;
    }

    public void setEngineActive(Boolean engineActive) {
        this.engineActive = engineActive;
    }

    public void setStopPending(Boolean stopPending) {
        this.stopPending = stopPending;
    }

    public void setStartPending(Boolean startPending) {
        this.startPending = startPending;
    }

    public void setStartTemperature(VehicleAttribute<Float> startTemperature) {
        this.startTemperature = startTemperature;
    }

    public Boolean getCommandSent() {
        return commandSent;
    }

    /** The engine state changes after a command: the screen waits for the vehicle. */
    public boolean getPolling() {
        // Reads engineActive.
        return Boolean.TRUE.equals(engineActive);
    }

    /** The engine runs, so the command is a stop. */
    public boolean getRunning() {
        // Reads stopPending.
        return Boolean.TRUE.equals(stopPending);
    }

    /** Only the command page is shown, without the rules note. */
    public boolean getSinglePage() {
        // Reads startPending.
        return Boolean.TRUE.equals(startPending);
    }

    /** The last command could not reach the vehicle. */
    public boolean getHasNetworkError() {
        // Reads remoteControlActive.
        return Boolean.TRUE.equals(remoteControlActive);
    }

    public String getRemoteEngineImageLink() {
        // Same value as the superclass's getImageUrl.
        return getImageUrl();
    }

    /**
     * Returns the same attribute as getStartEndTime.
     */
    public VehicleAttribute<Long> getRemoteStartEndTime() {
        return startEndTime;
    }

    /** The rules a remote start needs, as the screen lists them. */
    public boolean isDoorsClosed() {
        return isDoorsClosedMatching();
    }

    public boolean isLocked() {
        return isVehicleLockMatching();
    }

    public boolean isWindowsClosed() {
        return isWindowsClosedMatching();
    }

    public boolean isHoodClosed() {
        return isEngineHoodStatusMatching();
    }

    /**
     * Inverted: true when the superclass's car alarm check does not match.
     */
    public boolean isAlarmActive() {
        return !isCarAlarmMatching();
    }

    public boolean isFuelLow() {
        // Uses the superclass's fuel rule directly, not inverted.
        return isFuelLevelBelowRule();
    }

    public boolean isParkingRuleActive() {
        // Inverted: true when the parking brake check does not match.
        return !isParkingBrakeMatching();
    }

    public boolean isChargeCableConnected() {
        // Inverted: true when the electric charging check does not match.
        return !isElectricChargingMatching();
    }
}
