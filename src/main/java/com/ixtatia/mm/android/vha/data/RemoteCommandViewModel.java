/*
 * Holds one vehicle's state for remote commands. populate copies live attributes from a
 * CompositeVehicle, and identity data plus rule strings from StaticVehicleData; updateFromData
 * later replaces part of the live attributes with newer DynamicVehicleData. The is…Matching and
 * isFuelLevelBelowRule checks compare each live attribute with its rule string, using a fixed
 * default where the reading is not valid. Lombok's @Data generates the getters and setters these
 * methods call, so populate has to run before the checks can compare against real rule values.
 */
package com.ixtatia.mm.android.vha.data;

import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData;
import com.ixtatia.mm.android.repositories.bff.model.VehicleRules;
import com.ixtatia.mm.android.util.VehicleUtil;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;

import lombok.Data;

/**
 * Lombok names the accessors of the boolean isVClass as isVClass and setVClass, and populate calls
 * setVClass.
 */
@Data
public class RemoteCommandViewModel {
    private boolean hasPin;
    private boolean isVClass;
    private String vin;
    private String license;
    private String model;
    private String baumuster;
    private String imageUrl;
    /** Why the vehicle refused the last command, null while none was refused. */
    private Integer failureReason;
    /**
     * Rule strings copied from VehicleRules by populate; on a fresh instance they stay null when
     * the static data has no rules.
     */
    private String vehicleLocked;
    private String vehicleFuelRangeRule;
    private String vehicleDoorsClosed;
    private String vehicleWindowsClosed;
    private String vehicleEngineHoodClosed;
    private String armedVehicleAlarm;
    private String vehicleParkPosition;
    private String vehicleElectricChargingStatus;

    /**
     * Live readings wrapped in VehicleAttribute; the checks read them only through
     * getValidOrDefault with a per-check default.
     */
    private VehicleAttribute<DynamicVehicleData.ElectricChargingStatus> electricChargingStatus;
    private VehicleAttribute<DynamicVehicleData.WindowStatus> windowsClosed;
    private VehicleAttribute<DynamicVehicleData.CarAlarm> carAlarmStatus;
    private VehicleAttribute<Boolean> vehicleLockStatus;
    private VehicleAttribute<Boolean> doorsClosed;
    private VehicleAttribute<Boolean> preconditionActive;
    private VehicleAttribute<Boolean> engineHoodStatus;
    private VehicleAttribute<Boolean> parkingBrakeStatus;
    private VehicleAttribute<DynamicVehicleData.PreconditionV2State> preconditionV2State;
    private VehicleAttribute<Integer> preconditionDuration;

    /**
     * Kept as the bare heater value rather than an attribute; populate and updateFromData both
     * unwrap it before storing.
     */
    private DynamicVehicleData.AuxHeat auxHeat;
    private VehicleAttribute<Integer> auxHeatRuntime;
    private VehicleAttribute<DynamicVehicleData.AuxHeatWarnings> auxHeatWarning;
    private VehicleAttribute<Integer> auxHeatTime1;
    private VehicleAttribute<Integer> auxHeatTime2;
    private VehicleAttribute<Integer> auxHeatTime3;
    private VehicleAttribute<DynamicVehicleData.AuxHeatTimeSelection> auxHeatTimeSelection;
    private VehicleAttribute<Integer> starterBatteryStatus;

    private VehicleAttribute<Integer> fuelLevelPercentage;

    private VehicleAttribute<DynamicVehicleData.TrunkState> trunkStateRollup;
    private VehicleAttribute<DynamicVehicleData.DoorState> doorStateFrontLeft;
    private VehicleAttribute<DynamicVehicleData.DoorState> doorStateFrontRight;
    private VehicleAttribute<DynamicVehicleData.DoorState> doorStateRearLeft;
    private VehicleAttribute<DynamicVehicleData.DoorState> doorStateRearRight;

    /**
     * Neither argument may be null, because populate dereferences both right away.
     */
    public static RemoteCommandViewModel fromVehicle(
            CompositeVehicle compositeVehicle,
            StaticVehicleData staticVehicleData) {

        RemoteCommandViewModel remoteCommandViewModel = new RemoteCommandViewModel();
        return populate(remoteCommandViewModel, compositeVehicle, staticVehicleData);
    }

    /**
     * Fills the given instance in place and returns that same instance. If the static data has no
     * rules, any rule strings already on the instance are kept, not cleared.
     */
    static RemoteCommandViewModel populate(
            final RemoteCommandViewModel viewModel,
            final CompositeVehicle compositeVehicle,
            final StaticVehicleData staticVehicleData) {

        // The VIN comes from the composite vehicle; the other identity values come from the static
        // data.
        viewModel.setVin(compositeVehicle.getVin()); viewModel.setImageUrl(staticVehicleData.getImageUrl());
        viewModel.setLicense(staticVehicleData.getLicensePlate());
        viewModel.setModel(staticVehicleData.getModel());
        viewModel.setBaumuster(staticVehicleData.getBaumuster());
        // Recomputed from the same model code stored on the line above, so the two values always
        // agree after populate.
        viewModel.setVClass(VehicleUtil.isVClass(staticVehicleData.getBaumuster()));
        viewModel.setVehicleLockStatus(compositeVehicle.getVehicleLockStatus());
        viewModel.setPreconditionActive(compositeVehicle.getPreconditionActive());
        // Becomes null when the composite vehicle has no heater attribute; every other field keeps
        // its wrapper.
        viewModel.setAuxHeat(compositeVehicle.getAuxHeat() != null ? compositeVehicle.getAuxHeat().getValue() : null);
        viewModel.setAuxHeatRuntime(compositeVehicle.getAuxHeatRuntime());
        viewModel.setAuxHeatTime1(compositeVehicle.getAuxHeatTime1());
        viewModel.setAuxHeatTime2(compositeVehicle.getAuxHeatTime2());
        viewModel.setAuxHeatTime3(compositeVehicle.getAuxHeatTime3());
        viewModel.setAuxHeatTimeSelection(compositeVehicle.getAuxHeatTimeSelection());
        viewModel.setAuxHeatWarning(compositeVehicle.getAuxHeatWarning());
        // The composite vehicle's battery status lands in starterBatteryStatus, the same field
        // that updateFromData refreshes from the starter battery reading.
        viewModel.setStarterBatteryStatus(compositeVehicle.getBatteryStatus());
        viewModel.setPreconditionV2State(compositeVehicle.getPreconditionV2State());
        viewModel.setPreconditionDuration(compositeVehicle.getPrecondDuration());
        viewModel.setTrunkStateRollup(compositeVehicle.getTrunkStateRollup());
        viewModel.setDoorStateFrontLeft(compositeVehicle.getDoorStateFrontLeft());
        viewModel.setDoorStateFrontRight(compositeVehicle.getDoorStateFrontRight());
        viewModel.setDoorStateRearLeft(compositeVehicle.getDoorStateRearLeft());
        viewModel.setDoorStateRearRight(compositeVehicle.getDoorStateRearRight());
        viewModel.setFuelLevelPercentage(compositeVehicle.getFuelLevelPercent());
        viewModel.setDoorsClosed(compositeVehicle.getDoorsClosed());
        viewModel.setWindowsClosed(compositeVehicle.getWindowsClosed());
        viewModel.setParkingBrakeStatus(compositeVehicle.getParkingBrakeStatus());
        viewModel.setCarAlarmStatus(compositeVehicle.getCarAlarmStatus());
        viewModel.setElectricChargingStatus(compositeVehicle.getElectricChargingStatus());
        viewModel.setEngineHoodStatus(compositeVehicle.getEngineHoodClosed());

        VehicleRules vehicleRules = staticVehicleData.getVehicleRules();

        if (vehicleRules != null) {
            viewModel.setVehicleLocked(vehicleRules.getDoorLocked());
            viewModel.setVehicleFuelRangeRule(vehicleRules.getFuelRange());
            viewModel.setVehicleDoorsClosed(vehicleRules.getDoorsClosed());
            viewModel.setVehicleWindowsClosed(vehicleRules.getWindowsClosed());
            viewModel.setVehicleEngineHoodClosed(vehicleRules.getEngineHoodStatus());
            viewModel.setArmedVehicleAlarm(vehicleRules.getCarAlarmStatus());
            viewModel.setVehicleParkPosition(vehicleRules.getParkingStatus());
            viewModel.setVehicleElectricChargingStatus(vehicleRules.getChargingStatus());
        }

        return viewModel;
    }

    // The checks below compare the live vehicle status against the corresponding vehicle rule value.
    public boolean isEngineHoodStatusMatching(){
        // Boolean.parseBoolean is true only for "true" in any case, so a null rule requires the
        // hood to read false; an invalid reading counts as true and matches rule "true".
        return engineHoodStatus.getValidOrDefault(true) == Boolean.parseBoolean(vehicleEngineHoodClosed);
    }

    public boolean isFuelLevelBelowRule(){
        // An invalid fuel reading counts as 0, so it is below any positive rule: rule "20" with
        // level 15 gives true, and with no valid level also true. A rule that is null or not a
        // whole number, as happens when the rules were absent, gives false.
        try {
            // The comparison is strict: level 20 with rule "20" gives false. A rule with spaces
            // such as " 20" fails to parse and also gives false.
            return fuelLevelPercentage.getValidOrDefault(0) < Integer.parseInt(getVehicleFuelRangeRule());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public boolean isCarAlarmMatching(){
        // equalsIgnoreCase(null) is false, so without an alarm rule this always returns false. An
        // invalid reading is compared as the text of UNKNOWN.
        return carAlarmStatus.getValidOrDefault(DynamicVehicleData.CarAlarm.UNKNOWN).toString().equalsIgnoreCase(armedVehicleAlarm);
    }

    public boolean isElectricChargingMatching(){
        // An invalid reading is compared as END_OF_CHARGE, so a rule naming that status in any
        // case matches when no valid status is present.
        return electricChargingStatus.getValidOrDefault(DynamicVehicleData.ElectricChargingStatus.END_OF_CHARGE).toString().equalsIgnoreCase(vehicleElectricChargingStatus);
    }

    public boolean isDoorsClosedMatching(){
        // An invalid reading counts as true. For example, rule "true" with no valid data gives
        // true, while a null rule only matches a valid false.
        return doorsClosed.getValidOrDefault(true) == Boolean.parseBoolean(vehicleDoorsClosed);
    }

    public boolean isWindowsClosedMatching(){
        // An invalid reading is compared as CLOSED's text, so a rule equal to that text ignoring
        // case matches missing data.
        return windowsClosed.getValidOrDefault(DynamicVehicleData.WindowStatus.CLOSED).toString().equalsIgnoreCase(vehicleWindowsClosed);
    }

    public boolean isVehicleLockMatching(){
        // An invalid reading counts as false. With a null rule, parseBoolean also gives false, so
        // false == false and the check returns true.
        return vehicleLockStatus.getValidOrDefault(false) == Boolean.parseBoolean(vehicleLocked);
    }

    public boolean isParkingBrakeMatching(){
        // Uses the same pattern as the lock check: an invalid reading and a null park rule both
        // give false, so they match.
        return parkingBrakeStatus.getValidOrDefault(false) == Boolean.parseBoolean(vehicleParkPosition);
    }

    /**
     * Refreshes only the heater, lock, precondition, battery, trunk, per-door and hood values.
     * Fuel level, doors closed, windows, parking brake, alarm and charging status keep the values
     * set by populate.
     */
    public void updateFromData(DynamicVehicleData dynamicValue) {
        setEngineHoodStatus(dynamicValue.getEngineHoodStatus());
        // Stores only the heater value, matching how populate keeps auxHeat.
        setAuxHeat(dynamicValue.getAuxHeatStatus().getValue());
        setAuxHeatRuntime(dynamicValue.getAuxHeatRuntime());
        setAuxHeatWarning(dynamicValue.getAuxHeatWarnings());
        setAuxHeatTime1(dynamicValue.getAuxHeatTime1());
        setAuxHeatTime2(dynamicValue.getAuxHeatTime2());
        setAuxHeatTime3(dynamicValue.getAuxHeatTime3());
        setAuxHeatTimeSelection(dynamicValue.getAuxHeatTimeSelection());
        // This lock reading is what isVehicleLockMatching compares against the lock rule.
        setVehicleLockStatus(dynamicValue.getLockStatus());
        setPreconditionActive(dynamicValue.getPrecondActive());
        setPreconditionV2State(dynamicValue.getPreconditionV2State());
        setStarterBatteryStatus(dynamicValue.getStarterBatteryStatus());
        setPreconditionDuration(dynamicValue.getPreconditionDuration());
        setTrunkStateRollup(dynamicValue.getTrunkStateRollup());
        setDoorStateFrontLeft(dynamicValue.getDoorStateFrontLeft());
        setDoorStateFrontRight(dynamicValue.getDoorStateFrontRight());
        setDoorStateRearLeft(dynamicValue.getDoorStateRearLeft());
        setDoorStateRearRight(dynamicValue.getDoorStateRearRight());
    }

    /** The heater's state, as the auxiliary heating screen reads it. */
    public DynamicVehicleData.AuxHeat getAuxHeatState() {
        // Returns the same field as the Lombok getter getAuxHeat.
        return auxHeat;
    }

    public VehicleAttribute<DynamicVehicleData.AuxHeatWarnings> getAuxHeatWarnings() {
        // Returns the same field as the Lombok getter getAuxHeatWarning.
        return auxHeatWarning;
    }

    public String getVehicleId() {
        // Returns the VIN set by populate, or null before populate has run.
        return vin;
    }

    /** Takes the new dynamic data of the vehicle. */
    public void setVehicleData(DynamicVehicleData dynamicValue) {
        // Delegates to updateFromData, so the same partial refresh applies.
        updateFromData(dynamicValue);
    }

    /** The heater values the auxiliary heating status tile shows. */
    public AuxHeatValues getAuxHeatValues() {
        // Builds a new snapshot on each call. Later setter calls replace this view model's fields
        // but not the references held in a snapshot already returned.
        return new AuxHeatValues(auxHeat, auxHeatRuntime, auxHeatWarning);
    }

    /** The heater's state, remaining runtime and warning. */
    @lombok.Value
    public static class AuxHeatValues {
        DynamicVehicleData.AuxHeat auxHeat;
        VehicleAttribute<Integer> auxHeatRuntime;
        VehicleAttribute<DynamicVehicleData.AuxHeatWarnings> auxHeatWarnings;
    }
}
