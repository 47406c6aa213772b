/*
 * View state for a preconditioning command screen, built from a vehicle snapshot by fromVehicle
 * and refreshed by updateFromData. Vehicle attributes count only when their status is VALID;
 * otherwise the state falls back to NONE and the duration to null. The request flags, send
 * permission and command type are set from outside and combined by isPending and
 * isCommandAvailable.
 */
package com.ixtatia.mm.android.vha.data;

import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;

public class PreconditionCommandViewModel extends RemoteCommandViewModel {

    /**
     * The 0 here is replaced in fromVehicle, so a model built that way holds either the vehicle's
     * VALID value or null.
     */
    private Integer duration = 0;
    private Boolean startRequested = false;
    private Boolean stopRequested = false;
    private Boolean sendAllowed = true;

    /**
     * Stays null until setPreconditionState runs, so isPreconditionActive needs a model built
     * through fromVehicle.
     */
    private DynamicVehicleData.PreconditionV2State preconditionState;
    private CommandInformationType commandType = CommandInformationType.TURN_ON;

    public  enum CommandInformationType {
        TURN_ON, TURN_OFF, INVALID_IGNITION_IS_ON
    }

    /**
     * populate fills the shared superclass fields first, then the preconditioning state and
     * duration are read from the same vehicle.
     */
    public static PreconditionCommandViewModel fromVehicle(CompositeVehicle compositeVehicle, StaticVehicleData staticVehicleData){
        PreconditionCommandViewModel model = new PreconditionCommandViewModel();
        populate(model, compositeVehicle, staticVehicleData);
        model.setPreconditionState(compositeVehicle.getPreconditionV2State());
        model.setDuration(compositeVehicle.getPrecondDuration());
        return model;
    }

    /**
     * Takes the value only if the attribute, its value and a VALID status are all present. For
     * example, VALID with 20 gives 20, while INVALID with 20 gives null.
     */
    private void setDuration(VehicleAttribute<Integer> precondDuration) {
        duration = precondDuration != null && precondDuration.getValue() != null &&
                precondDuration.getStatus().equals(VehicleAttribute.VehicleAttributeStatus.VALID)
                ? precondDuration.getValue() : null;
    }

    /**
     * Uses the same VALID rule but falls back to NONE instead of null, so the equals checks in
     * isPreconditionActive always have a state to compare.
     */
    private void setPreconditionState(VehicleAttribute<DynamicVehicleData.PreconditionV2State> precondState) {
        preconditionState = precondState != null && precondState.getValue() != null &&
                precondState.getStatus().equals(VehicleAttribute.VehicleAttributeStatus.VALID)
                ? precondState.getValue() : DynamicVehicleData.PreconditionV2State.NONE;
    }

    public Boolean getStopRequested() {
        return stopRequested;
    }

    public CommandInformationType getCommandType() {
        return commandType;
    }

    public Integer getDuration() {
        return duration;
    }

    /**
     * True only for ACTIVE and ACTIVE_SHOW_MINUTES; NONE and every other state give false.
     */
    public Boolean isPreconditionActive() {
        return preconditionState.equals(DynamicVehicleData.PreconditionV2State.ACTIVE) ||
                preconditionState.equals(DynamicVehicleData.PreconditionV2State.ACTIVE_SHOW_MINUTES);
    }

    public Boolean getStartRequested() {
        return startRequested;
    }

    public DynamicVehicleData.PreconditionV2State getPreconditionState() {
        return preconditionState;
    }

    @Override
    public void updateFromData(DynamicVehicleData dynamicVehicleData) {
        super.updateFromData(dynamicVehicleData);
        setPreconditionState(dynamicVehicleData.getPreconditionV2State());
    }

    public void setCommandType(CommandInformationType commandType) {
        this.commandType = commandType;
    }

    public void setStopRequested(Boolean stopRequested) {
        this.stopRequested = stopRequested;
    }

    public Boolean getSendAllowed() {
        return sendAllowed;
    }

    public void setStartRequested(Boolean startRequested) {
        this.startRequested = startRequested;
    }

    public void setSendAllowed(Boolean sendAllowed) {
        this.sendAllowed = sendAllowed;
    }

    /** A start or stop was asked for and the vehicle has not reported the result yet. */
    public boolean isPending() {
        // Boolean.TRUE.equals treats a null flag, possible through the setters, as false.
        return Boolean.TRUE.equals(startRequested) || Boolean.TRUE.equals(stopRequested);
    }

    /** The command can be sent now (the ignition is off). */
    public boolean isCommandAvailable() {
        return Boolean.TRUE.equals(sendAllowed);
    }

    /** The vehicle refused the last command. */
    public boolean hasError() {
        // Depends entirely on the superclass's getFailureReason being non-null.
        return getFailureReason() != null;
    }
}
