/*
 * Holds everything the V3 preconditioning screen shows. The preconditioning state and duration
 * come from the vehicle. Departure, temperature, charging, message and command-progress fields are
 * filled through setters. As in the older model, vehicle attributes count only when VALID; the
 * state falls back to NONE and the duration to null. Many setters and getters are second names
 * over one field, such as setMinTemperature writing singleTemperature and getRemainingMinutes
 * reading duration. Changing a field therefore affects both names.
 */
package com.ixtatia.mm.android.vha.data;

import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithTemperature;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;

public class PreconditionCommandViewModelV3 extends RemoteCommandViewModel {

    /**
     * Replaced in fromVehicle by the vehicle's VALID value or null; the same field is read by
     * getDuration and getRemainingMinutes.
     */
    private Integer duration = 0;
    private Boolean startRequested = false;
    private Boolean stopRequested = false;
    private Boolean sendAllowed = true;
    /**
     * Starts false and changes only through setConfirmed.
     */
    private Boolean confirmed = false;

    /**
     * Null until setPreconditionState runs, so isPreconditionActive and isActive need a model
     * built through fromVehicle.
     */
    private DynamicVehicleData.PreconditionV2State preconditionState;
    private CommandInformationType commandType = CommandInformationType.TURN_ON;

    /**
     * Written by both setDepartureEnabled and setPrecondAtDepartureActive.
     */
    private Boolean departureEnabled = false;
    private Boolean messageVisible = true;
    /**
     * Written by both setDepartureVisible and setPrecondAtDepartureEnabled.
     */
    private Boolean departureVisible = false;

    private DepartureTitleType departureTitle = DepartureTitleType.NONE;
    private DepartureValueType departureValue = DepartureValueType.UNKNOWN;

    /**
     * The texts start empty rather than null, so a screen can show them before any setter runs.
     */
    private String departureTimeText = "";
    private String departureDateText = "";

    private DepartureMessageType departureMessage = DepartureMessageType.NONE;

    private Boolean hasAdditionalInfo = false;
    private Boolean showDepartureTime = false;

    /**
     * singleTemperature is also written by setMinTemperature, and rangeTemperature by
     * setMaxTemperature. A range keeps its lower bound in the first field and its upper bound in
     * the second.
     */
    private ValueWithTemperature singleTemperature;
    private ValueWithTemperature rangeTemperature;

    private String remoteId;

    private Boolean ignitionOn = false;
    /**
     * Also written by setInstantCharging.
     */
    private Boolean immediateCharging = false;

    /**
     * Also written by setPreconditionStateText.
     */
    private String messageText = "";

    /**
     * Shared with setTemperatureValueType and getTemperatureValueType.
     */
    private TemperatureValueType temperatureType = TemperatureValueType.UNKNOWN;

    private boolean commandFailed = false;
    private boolean commandInProgress = false;
    private boolean precondAtDepartureInProgress = false;
    private boolean charging = false;
    private boolean temperatureEnabled = false;
    private String temperatureSettingsUrl;
    private boolean departureEditable = true;
    /**
     * Read by getDepartureActive, which does not read departureEnabled.
     */
    private boolean departureProfileSet = false;
    private String departureSettingsUrl;

    public enum DepartureMessageType {
        NONE, EQ_OPTIMIZED_NAVIGATION_ACTIVE, IMMEDIATE_CHARGING_4_CURRENT_PROCESS,
        IMMEDIATE_CHARGING_4_NEXT_PROCESS
    }

    public  enum TemperatureValueType {
        UNKNOWN, SET, SINGLE, RANGE, SPINNING
    }

    public  enum CommandInformationType {
        TURN_ON, TURN_OFF, INVALID_IGNITION_IS_ON, INVALID_ENGINE_HOOD_OPEN
    }

    public enum DepartureValueType {
        UNKNOWN, SET, WITH_DAY, WITHOUT_DAY, SPINNING
    }

    public enum DepartureTitleType {
        NONE, SINGLE, WEEKLY
    }

    /**
     * populate fills the superclass fields first, then state and duration are read from the same
     * vehicle.
     */
    public static PreconditionCommandViewModelV3 fromVehicle(CompositeVehicle compositeVehicle,
                                                             StaticVehicleData staticVehicleData){
        PreconditionCommandViewModelV3 model = new PreconditionCommandViewModelV3();
        populate(model, compositeVehicle, staticVehicleData);
        model.setPreconditionState(compositeVehicle.getPreconditionV2State());
        model.setDuration(compositeVehicle.getPrecondDuration());
        return model;
    }

    /**
     * Same rule as the older model: VALID with 30 gives 30, while any other status or a missing
     * value gives null.
     */
    private void setDuration(VehicleAttribute<Integer> precondDuration) {
        duration = precondDuration != null && precondDuration.getValue() != null &&
                precondDuration.getStatus().equals(VehicleAttribute.VehicleAttributeStatus.VALID)
                ? precondDuration.getValue() : null;
    }

    /**
     * Falls back to NONE rather than null, so the state checks always have a value to compare.
     */
    private void setPreconditionState(VehicleAttribute<DynamicVehicleData.PreconditionV2State> precondState) {
        preconditionState = precondState != null && precondState.getValue() != null &&
                precondState.getStatus().equals(VehicleAttribute.VehicleAttributeStatus.VALID)
                ? precondState.getValue() : DynamicVehicleData.PreconditionV2State.NONE;
    }

    public Boolean getConfirmed() {
        return confirmed;
    }

    public CommandInformationType getCommandType() {
        return commandType;
    }

    public Boolean getMessageVisible() {
        return messageVisible;
    }

    public DepartureMessageType getDepartureMessage() {
        return departureMessage;
    }

    public DepartureTitleType getDepartureTitle() {
        return departureTitle;
    }

    public String getDepartureTimeText() {
        return departureTimeText;
    }

    public void setSingleTemperature(ValueWithTemperature singleTemperature) {
        this.singleTemperature = singleTemperature;
    }

    /**
     * Only the state is refreshed from new data; duration and all presenter-set fields keep their
     * values.
     */
    @Override
    public void updateFromData(DynamicVehicleData dynamicVehicleData) {
        super.updateFromData(dynamicVehicleData);
        setPreconditionState(dynamicVehicleData.getPreconditionV2State());
    }

    public void setDepartureMessage(DepartureMessageType departureMessage) {
        this.departureMessage = departureMessage;
    }

    public void setDepartureTitle(DepartureTitleType departureTitle) {
        this.departureTitle = departureTitle;
    }

    public void setDepartureValue(DepartureValueType departureValue) {
        this.departureValue = departureValue;
    }

    public void setTemperatureType(TemperatureValueType temperatureType) {
        this.temperatureType = temperatureType;
    }

    public void setConfirmed(Boolean confirmed) {
        this.confirmed = confirmed;
    }

    /**
     * Sets the flag and its reason together so the shown reason always belongs to the current
     * flag; setCommandInformation calls this method.
     */
    public void setSendAllowedAndType(boolean sendAllowed,
                                      CommandInformationType commandInformationType) {
        this.sendAllowed = sendAllowed;
        this.commandType = commandInformationType;
    }

    public DepartureValueType getDepartureValue() {
        return departureValue;
    }

    public void setRangeTemperature(ValueWithTemperature rangeTemperature) {
        this.rangeTemperature = rangeTemperature;
    }

    public void setMessageVisible(Boolean messageVisible) {
        this.messageVisible = messageVisible;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDepartureVisible(Boolean departureVisible) {
        this.departureVisible = departureVisible;
    }

    public Boolean getDepartureEnabled() {
        return departureEnabled;
    }

    public void setDepartureEnabled(Boolean departureEnabled) {
        this.departureEnabled = departureEnabled;
    }

    /**
     * True only for ACTIVE and ACTIVE_SHOW_MINUTES.
     */
    public Boolean isPreconditionActive() {
        return preconditionState.equals(DynamicVehicleData.PreconditionV2State.ACTIVE) ||
                preconditionState.equals(DynamicVehicleData.PreconditionV2State.ACTIVE_SHOW_MINUTES);
    }

    public void setStopRequested(Boolean stopRequested) {
        this.stopRequested = stopRequested;
    }

    public Boolean getStopRequested() {
        return stopRequested;
    }

    public void setImmediateCharging(Boolean immediateCharging) {
        this.immediateCharging = immediateCharging;
    }

    public Boolean getDepartureVisible() {
        return departureVisible;
    }

    public void setIgnitionOn(Boolean ignitionOn) {
        this.ignitionOn = ignitionOn;
    }

    public Boolean getIgnitionOn() {
        return ignitionOn;
    }

    public void setStartRequested(Boolean startRequested) {
        this.startRequested = startRequested;
    }

    public Boolean getShowDepartureTime() {
        return showDepartureTime;
    }

    public void setHasAdditionalInfo(Boolean hasAdditionalInfo) {
        this.hasAdditionalInfo = hasAdditionalInfo;
    }

    public Boolean getImmediateCharging() {
        return immediateCharging;
    }

    public void setShowDepartureTime(Boolean showDepartureTime) {
        this.showDepartureTime = showDepartureTime;
    }

    public Boolean getStartRequested() {
        return startRequested;
    }

    public DynamicVehicleData.PreconditionV2State getPreconditionState() {
        return preconditionState;
    }

    public Boolean getHasAdditionalInfo() {
        return hasAdditionalInfo;
    }

    public void setDepartureDateText(String departureDateText) {
        this.departureDateText = departureDateText;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setDepartureTimeText(String departureTimeText) {
        this.departureTimeText = departureTimeText;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public ValueWithTemperature getSingleTemperature() {
        return singleTemperature;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public ValueWithTemperature getRangeTemperature() {
        return rangeTemperature;
    }

    public TemperatureValueType getTemperatureType() {
        return temperatureType;
    }
    public Boolean getSendAllowed() {
        return sendAllowed;
    }

    // The names PreconditionPresenterV3 sets and reads the values under.

    public void setCommandFailed(boolean commandFailed) {
        this.commandFailed = commandFailed;
    }

    public boolean isCommandFailed() {
        return commandFailed;
    }

    public void setCommandInProgress(boolean commandInProgress) {
        this.commandInProgress = commandInProgress;
    }

    public boolean isCommandInProgress() {
        return commandInProgress;
    }

    /** The at-departure switch waits for its command. */
    public void setPrecondAtDepartureInProgress(boolean precondAtDepartureInProgress) {
        this.precondAtDepartureInProgress = precondAtDepartureInProgress;
    }

    public boolean isPrecondAtDepartureInProgress() {
        return precondAtDepartureInProgress;
    }

    /** Whether the command may be sent, and the reason shown for it. */
    public void setCommandInformation(boolean sendAllowed, CommandInformationType commandInformationType) {
        // Same effect as setSendAllowedAndType.
        setSendAllowedAndType(sendAllowed, commandInformationType);
    }

    /** The single temperature, or the lower one of a range. */
    public void setMinTemperature(ValueWithTemperature minTemperature) {
        setSingleTemperature(minTemperature);
    }

    /** The upper temperature of a range. */
    public void setMaxTemperature(ValueWithTemperature maxTemperature) {
        setRangeTemperature(maxTemperature);
    }

    /**
     * Alias for getPreconditionState.
     */
    public DynamicVehicleData.PreconditionV2State getPrecondState() {
        return getPreconditionState();
    }

    /**
     * Alias for isPreconditionActive.
     */
    public Boolean isActive() {
        return isPreconditionActive();
    }

    /** The minutes the preconditioning still runs; null when unknown. */
    public Integer getRemainingMinutes() {
        // Returns the same field as getDuration, so it is null when the vehicle's duration was not
        // VALID.
        return duration;
    }

    public void setTemperatureValueType(TemperatureValueType temperatureValueType) {
        setTemperatureType(temperatureValueType);
    }

    public TemperatureValueType getTemperatureValueType() {
        return getTemperatureType();
    }

    public void setTemperatureEnabled(boolean temperatureEnabled) {
        this.temperatureEnabled = temperatureEnabled;
    }

    public boolean isTemperatureEnabled() {
        return temperatureEnabled;
    }

    public void setTemperatureSettingsUrl(String temperatureSettingsUrl) {
        this.temperatureSettingsUrl = temperatureSettingsUrl;
    }

    public String getTemperatureSettingsUrl() {
        return temperatureSettingsUrl;
    }

    /** The text telling the precondition state. */
    public void setPreconditionStateText(String preconditionStateText) {
        setMessageText(preconditionStateText);
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    public boolean isCharging() {
        return charging;
    }

    public void setInstantCharging(boolean instantCharging) {
        setImmediateCharging(instantCharging);
    }

    public void setDepartureEditable(boolean departureEditable) {
        this.departureEditable = departureEditable;
    }

    public boolean isDepartureEditable() {
        return departureEditable;
    }

    /** A departure time is set on the vehicle (its profile is not NO_DEPARTURE). */
    public void setDepartureProfileSet(boolean departureProfileSet) {
        this.departureProfileSet = departureProfileSet;
    }

    /** Precondition at departure can be offered: a departure time is set. */
    public boolean getDepartureActive() {
        // Reads departureProfileSet, not departureEnabled. Whether a departure time is set and
        // whether precondition at departure is on are kept apart.
        return departureProfileSet;
    }

    public void setDepartureTitleType(DepartureTitleType departureTitleType) {
        setDepartureTitle(departureTitleType);
    }

    public void setDepartureTimeValueType(DepartureValueType departureValueType) {
        setDepartureValue(departureValueType);
    }

    public DepartureValueType getDepartureTimeValueType() {
        return getDepartureValue();
    }

    public void setDepartureMessageType(DepartureMessageType departureMessageType) {
        setDepartureMessage(departureMessageType);
    }

    public void setDepartureSettingsUrl(String departureSettingsUrl) {
        this.departureSettingsUrl = departureSettingsUrl;
    }

    public String getDepartureSettingsUrl() {
        return departureSettingsUrl;
    }

    /** The at-departure row is shown. */
    public void setPrecondAtDepartureEnabled(boolean precondAtDepartureEnabled) {
        // Writes departureVisible, the field getDepartureVisible reads.
        setDepartureVisible(precondAtDepartureEnabled);
    }

    /** Precondition at departure is switched on in the vehicle. */
    public void setPrecondAtDepartureActive(boolean precondAtDepartureActive) {
        // Writes departureEnabled, the field getDepartureEnabled reads.
        setDepartureEnabled(precondAtDepartureActive);
    }

}
