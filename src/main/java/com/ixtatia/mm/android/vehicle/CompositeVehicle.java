/*
 * Holds one vehicle's status as VehicleAttribute fields, each a value with its status, plus the
 * plain vehicle id and last trip; Lombok's @Data adds accessors, equals and hashCode over all
 * fields. Hand-written getters wrap raw float attributes into unit-tagged values (kilometers,
 * km/h, and liters, kWh or kilograms per 100 km). Other getters derive booleans for drive type,
 * charging status and preconditioning. Where a hand-written getter takes the name Lombok would
 * use, as with getOdometerKm or getDistanceStart, Lombok generates none, so callers get the
 * wrapped value. updateDynamicVehicleData maps newer DynamicVehicleData into a temporary instance
 * and copies its non-null fields over this one by reflection.
 */
package com.ixtatia.mm.android.vehicle;

import com.ixtatia.mm.android.common.data.units.ConsumptionCoUnit;
import com.ixtatia.mm.android.common.data.units.ConsumptionEvUnit;
import com.ixtatia.mm.android.common.data.units.ConsumptionGasUnit;
import com.ixtatia.mm.android.common.data.units.DistanceUnit;
import com.ixtatia.mm.android.common.data.units.SpeedUnit;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithConsumptionCo;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithConsumptionEv;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithConsumptionGas;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithDistance;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithSpeed;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.status.LastJourney;
import com.ixtatia.mm.android.vehicle.json.DepartureWeeklyValue;
import com.ixtatia.mm.android.vehicle.json.AggregatedVehicleData;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleDataRoot;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The selected vehicle's status as the app shows it: the values of the dynamic vehicle data
 * (CompositeVehicleMapper fills them in the order of the fields below) with the ranges as
 * distances in kilometers, and what follows from them.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CompositeVehicle {

    /** The state of a switchable vehicle function while a command changes it. */
    public enum FeatureState { ACTIVATED, ACTIVATING, DEACTIVATED, DEACTIVATING, SET }

    /**
     * Returned only by getPreconditionState, which ranks ON above SET.
     */
    public enum PreconditionState { OFF, ON, SET }

    /**
     * Not a VehicleAttribute: this plain id is handed to CompositeVehicleMapper and returned by
     * getVehicleImage. updateDynamicVehicleData never overwrites it, and isOrderedVehicle looks
     * for a marker inside it.
     */
    private String vin;
    private VehicleAttribute<Boolean> doorsClosed;
    private VehicleAttribute<DynamicVehicleData.DoorState> doorStateFrontLeft;
    private VehicleAttribute<DynamicVehicleData.DoorState> doorStateFrontRight;
    private VehicleAttribute<DynamicVehicleData.DoorState> doorStateRearLeft;
    private VehicleAttribute<DynamicVehicleData.DoorState> doorStateRearRight;
    private VehicleAttribute<DynamicVehicleData.WindowStatus> windowsClosed;
    private VehicleAttribute<DynamicVehicleData.WindowStatus> vehicleWindowStateFrontLeft;
    private VehicleAttribute<DynamicVehicleData.WindowStatus> vehicleWindowStateFrontRight;
    private VehicleAttribute<DynamicVehicleData.WindowStatus> vehicleWindowStateRearLeft;
    private VehicleAttribute<DynamicVehicleData.WindowStatus> vehicleWindowStateRearRight;
    private VehicleAttribute<Integer> fuelLevelPercent;
    private VehicleAttribute<Float> fuelRangeKm;
    private VehicleAttribute<DynamicVehicleData.SunroofStatus> sunroofStatus;
    private VehicleAttribute<DynamicVehicleData.SunroofEvent> sunroofEvent;
    private VehicleAttribute<DynamicVehicleData.RooftopStatus> rooftopStatus;
    private VehicleAttribute<DynamicVehicleData.AuxHeat> auxHeat;
    private VehicleAttribute<Integer> auxHeatRuntime;
    private VehicleAttribute<DynamicVehicleData.AuxHeatWarnings> auxHeatWarning;
    private VehicleAttribute<Integer> auxHeatTime1;
    private VehicleAttribute<Integer> auxHeatTime2;
    private VehicleAttribute<Integer> auxHeatTime3;
    private VehicleAttribute<DynamicVehicleData.AuxHeatTimeSelection> auxHeatTimeSelection;
    private VehicleAttribute<DynamicVehicleData.CarAlarm> carAlarmStatus;
    private VehicleAttribute<DynamicVehicleData.CarAlarmReason> carAlarmReason;
    private VehicleAttribute<Integer> carAlarmLastTime;
    private VehicleAttribute<DynamicVehicleData.CarAlarmSensorStatus> interiorProtectionSensorStatus;
    private VehicleAttribute<DynamicVehicleData.CarAlarmSensorStatus> towProtectionSensorStatus;
    private VehicleAttribute<DynamicVehicleData.WindowStatus> vehicleWindowsClosed;
    private VehicleAttribute<DynamicVehicleData.RemoteEngineStatus> remoteEngineStatus;
    private VehicleAttribute<Long> remoteStartEndTime;
    private VehicleAttribute<Float> remoteStartTemperature;
    private VehicleAttribute<Boolean> vehicleLockStatus;
    private VehicleAttribute<Long> lastTirePressureTimestamp;
    private VehicleAttribute<Float> frontLeftTirePressure;
    private VehicleAttribute<Float> frontRightTirePressure;
    private VehicleAttribute<Float> rearLeftTirePressure;
    private VehicleAttribute<Float> rearRightTirePressure;
    private VehicleAttribute<Boolean> tireMarkerFrontLeft;
    private VehicleAttribute<Boolean> tireMarkerFrontRight;
    private VehicleAttribute<Boolean> tireMarkerRearLeft;
    private VehicleAttribute<Boolean> tireMarkerRearRight;
    private VehicleAttribute<Boolean> parkingBrakeStatus;
    /**
     * A plain object, not a VehicleAttribute; hasVehicleLastTrip only tests it for null.
     */
    private LastJourney lastJourney;
    private VehicleAttribute<Boolean> warningCoolantLevelLow;
    private VehicleAttribute<Boolean> warningLowBattery;
    private VehicleAttribute<Boolean> warningEngineLight;
    private VehicleAttribute<Boolean> warningBrakeFluid;
    private VehicleAttribute<Boolean> warningBrakeLineWear;
    private VehicleAttribute<Boolean> warningWashWater;
    private VehicleAttribute<Boolean> trunkClosed;
    private VehicleAttribute<DynamicVehicleData.TrunkState> trunkStateRollup;
    private VehicleAttribute<Boolean> tankReserveLamp;
    private VehicleAttribute<DynamicVehicleData.IgnitionState> ignitionState;
    private VehicleAttribute<Float> electricRangeKm;
    private VehicleAttribute<Integer> electricChargePercent;
    private VehicleAttribute<DynamicVehicleData.ElectricChargingStatus> electricChargingStatus;
    private VehicleAttribute<Float> hydrogenRangeKm;
    private VehicleAttribute<Integer> hydrogenLevelPercent;
    private VehicleAttribute<Float> hydrogenElectricOverallRangeKm;
    private VehicleAttribute<Integer> hydrogenElectricOverallLevelPercent;
    private VehicleAttribute<Float> liquidConsumptionStart;
    private VehicleAttribute<Float> liquidConsumptionReset;
    private VehicleAttribute<Float> averageSpeedStart;
    private VehicleAttribute<Float> averageSpeedReset;
    private VehicleAttribute<Integer> drivenTimeStart;
    private VehicleAttribute<Integer> drivenTimeReset;
    private VehicleAttribute<Float> distanceStart;
    private VehicleAttribute<Float> distanceReset;
    private VehicleAttribute<Float> distancePlugInStart;
    private VehicleAttribute<Float> distancePlugInReset;
    private VehicleAttribute<Integer> drivenTimePlugInStart;
    private VehicleAttribute<Integer> drivenTimePlugInReset;
    private VehicleAttribute<Float> gasConsumptionStart;
    private VehicleAttribute<Float> gasConsumptionReset;
    private VehicleAttribute<Float> distancePlugInGasStart;
    private VehicleAttribute<Float> distancePlugInGasReset;
    private VehicleAttribute<Float> electricConsumptionStart;
    private VehicleAttribute<Float> electricConsumptionReset;
    private VehicleAttribute<Float> distanceElectricalStart;
    private VehicleAttribute<Float> distanceElectricalReset;
    private VehicleAttribute<Boolean> collisionAlarmHappened;
    private VehicleAttribute<Long> collisionAlarmTimestamp;
    private VehicleAttribute<Boolean> preconditionActive;
    /**
     * Spelled with a lowercase t, so Lombok's accessors are getDeparturetime and setDeparturetime.
     */
    private VehicleAttribute<Integer> departuretime;
    private VehicleAttribute<Integer> departureTimeUtc;
    private VehicleAttribute<Integer> departureTimeSoc;
    private VehicleAttribute<Float> maxRangeKm;
    private VehicleAttribute<DynamicVehicleData.DepartureProfile> departureProfile;
    private VehicleAttribute<Boolean> precondAtdeparture;
    private VehicleAttribute<Integer> tirePressureScope;
    private VehicleAttribute<Boolean> tireWarningPrw;
    private VehicleAttribute<DynamicVehicleData.TirePressureWarningRDK> tireWarningRdk;
    /**
     * Raw attribute behind getOverallRangeLiquidAndElectricKm; Lombok still generates
     * getOverallRangeLiquidAndElectricKmRaw for it.
     */
    private VehicleAttribute<Float> overallRangeLiquidAndElectricKmRaw;
    private VehicleAttribute<Integer> overallRangeLiquidAndElectricPercent;
    private VehicleAttribute<Integer> batteryStatus;
    private VehicleAttribute<Boolean> tireWarningsRollup;
    private VehicleAttribute<Integer> serviceIntervalDays;
    private VehicleAttribute<Float> serviceIntervalDistanceKm;
    private VehicleAttribute<Float> odometerKm;
    private VehicleAttribute<Boolean> vehicleTrackingStateHU;
    private VehicleAttribute<DynamicVehicleData.ChargingError> chargingErrorDetails;
    private VehicleAttribute<DynamicVehicleData.PreconditionV2State> preconditionV2State;
    private VehicleAttribute<Integer> precondDuration;
    private VehicleAttribute<Float> batteryChargingPower;
    private VehicleAttribute<Boolean> criticalStateOfSoc;
    private VehicleAttribute<Boolean> criticalStateOfDepartureTimeSoc;
    private VehicleAttribute<Integer> aggregatedEndOfChargeTime;
    private VehicleAttribute<DynamicVehicleData.DepartureProfileMMABE> departureProfileMMABE;
    private VehicleAttribute<Integer> stateOfChargePercent;
    private VehicleAttribute<DynamicVehicleData.ShowChargingErrorAndDemand> showChargingErrorAndDemand;
    private VehicleAttribute<Integer> precondNowError;
    private VehicleAttribute<DynamicVehicleData.TemperaturePointsState> temperaturePointsState;
    private VehicleAttribute<Float> minTemperaturePointsValue;
    private VehicleAttribute<Float> maxTemperaturePointsValue;
    private VehicleAttribute<DynamicVehicleData.DepartureTimeStateMMABE> departureTimeStateMMABE;
    private VehicleAttribute<DynamicVehicleData.Weekday> departureTimeWeekday;
    /**
     * Lombok exposes it as getVTime; getVehicleStatus returns the same object under another name.
     */
    private VehicleAttribute<Long> vTime;
    private VehicleAttribute<Integer> evRangeAssistDriveOnSoc;
    private VehicleAttribute<Integer> evRangeAssistDriveOnTime;
    private VehicleAttribute<DynamicVehicleData.EvRangeAssistStatus> evRangeAssistStatus;
    private VehicleAttribute<Integer> maxSocLowerLimit;
    /**
     * Its status matters besides its value: PENDING_CHANGE makes getMaxSocLimitPending report
     * true.
     */
    private VehicleAttribute<Integer> maxSoc;
    private VehicleAttribute<Integer> departureTimeMode;
    private VehicleAttribute<List<DepartureWeeklyValue>> departureWeeklySet;
    private VehicleAttribute<Boolean> engineHoodClosed;
    private VehicleAttribute<Boolean> liquidRangeCritical;
    private VehicleAttribute<Boolean> liquidRangeSkipIndication;

    /**
     * Shared by all distance getters. A null attribute stays null, so an absent value is never
     * turned into an empty one. Otherwise value and status are passed on unchanged and tagged as
     * kilometers, with no conversion: a fuelRangeKm of 420.0 with status VALID yields 420.0 km,
     * VALID.
     */
    private static ValueWithDistance km(VehicleAttribute<Float> attribute) {
        if (attribute == null) {
            return null;
        }
        return new ValueWithDistance(attribute.getValue(), attribute.getStatus(), DistanceUnit.KILOMETERS);
    }

    /**
     * The name differs from the field's, so Lombok still generates getFuelRangeKm for the raw
     * attribute. The same holds for the other range getters down to getServiceIntervalDistance.
     */
    public ValueWithDistance getFuelRange() {
        return km(fuelRangeKm);
    }

    public ValueWithDistance getElectricRange() {
        return km(electricRangeKm);
    }

    public ValueWithDistance getHydrogenRange() {
        return km(hydrogenRangeKm);
    }

    public ValueWithDistance getHydrogenElectricOverallRange() {
        return km(hydrogenElectricOverallRangeKm);
    }

    public ValueWithDistance getOverallRangeLiquidAndElectricKm() {
        return km(overallRangeLiquidAndElectricKmRaw);
    }

    public ValueWithDistance getMaxRange() {
        return km(maxRangeKm);
    }

    public ValueWithDistance getServiceIntervalDistance() {
        return km(serviceIntervalDistanceKm);
    }

    /**
     * Same name as the field's Lombok getter, so Lombok generates no raw getter and callers always
     * receive the kilometer wrapper.
     */
    public ValueWithDistance getOdometerKm() {
        return km(odometerKm);
    }

    // The trip values, in the units the vehicle reports them in.

    public ValueWithDistance getDistanceStart() {
        // This getter and the trip getters below share their names with their fields, so they
        // replace Lombok's getters as getOdometerKm does. The drivenTime, plug-in and electrical
        // distance fields keep plain Lombok getters.
        return km(distanceStart);
    }

    public ValueWithDistance getDistanceReset() {
        return km(distanceReset);
    }

    /**
     * Same null rule as km, tagging the value as kilometers per hour: an averageSpeedStart of 48.5
     * yields 48.5 km/h.
     */
    private static ValueWithSpeed kmh(VehicleAttribute<Float> attribute) {
        return attribute == null ? null : new ValueWithSpeed(attribute.getValue(), attribute.getStatus(), SpeedUnit.KILOMETERS_PER_HOUR);
    }

    public ValueWithSpeed getAverageSpeedStart() {
        return kmh(averageSpeedStart);
    }

    public ValueWithSpeed getAverageSpeedReset() {
        return kmh(averageSpeedReset);
    }

    /**
     * Tags liquid consumption as liters per 100 km; null in gives null out.
     */
    private static ValueWithConsumptionCo liquid(VehicleAttribute<Float> attribute) {
        return attribute == null ? null : new ValueWithConsumptionCo(attribute.getValue(), attribute.getStatus(), ConsumptionCoUnit.LITERS_PER_100KM);
    }

    public ValueWithConsumptionCo getLiquidConsumptionStart() {
        return liquid(liquidConsumptionStart);
    }

    public ValueWithConsumptionCo getLiquidConsumptionReset() {
        return liquid(liquidConsumptionReset);
    }

    /**
     * Tags electric consumption as kWh per 100 km; null in gives null out.
     */
    private static ValueWithConsumptionEv electric(VehicleAttribute<Float> attribute) {
        return attribute == null ? null : new ValueWithConsumptionEv(attribute.getValue(), attribute.getStatus(), ConsumptionEvUnit.KWH_PER_100KM);
    }

    public ValueWithConsumptionEv getElectricConsumptionStart() {
        return electric(electricConsumptionStart);
    }

    public ValueWithConsumptionEv getElectricConsumptionReset() {
        return electric(electricConsumptionReset);
    }

    /**
     * Tags gas consumption as kilograms per 100 km; null in gives null out.
     */
    private static ValueWithConsumptionGas gas(VehicleAttribute<Float> attribute) {
        return attribute == null ? null : new ValueWithConsumptionGas(attribute.getValue(), attribute.getStatus(), ConsumptionGasUnit.KG_PER_100KM);
    }

    public ValueWithConsumptionGas getGasConsumptionStart() {
        return gas(gasConsumptionStart);
    }

    public ValueWithConsumptionGas getGasConsumptionReset() {
        return gas(gasConsumptionReset);
    }

    /**
     * Whether a new max SoC waits to be taken by the vehicle: the max SoC was reported with the
     * PENDING_CHANGE status. Null while no max SoC is known.
     */
    public VehicleAttribute<Boolean> getMaxSocLimitPending() {
        // Checked first, because a missing attribute has no status to read.
        if (maxSoc == null) {
            return null;
        }
        // The result is always VALID whatever maxSoc's own status; here the constructor takes the
        // status before the value. Its value only says whether maxSoc's status is PENDING_CHANGE:
        // a maxSoc of 80 that is pending gives VALID/true, and the same 80 with any other status
        // gives VALID/false.
        return new VehicleAttribute<>(VehicleAttribute.VehicleAttributeStatus.VALID,
                maxSoc.getStatus() == VehicleAttribute.VehicleAttributeStatus.PENDING_CHANGE);
    }

    /** The tire pressures that were reported, front left to rear right. */
    public List<VehicleAttribute<Float>> getRelevantTirePressureAttributes() {
        List<VehicleAttribute<Float>> attributes = new ArrayList<>();
        // The array fixes the order front left, front right, rear left, rear right. The list keeps
        // that order but not the positions: with rear left missing, the third entry is the rear
        // right pressure.
        for (VehicleAttribute<Float> attribute : new VehicleAttribute[]{frontLeftTirePressure, frontRightTirePressure, rearLeftTirePressure, rearRightTirePressure}) {
            // Any other status, invalid ones included, keeps the attribute; a null or
            // NOT_AVAILABLE one drops out. An empty list means no pressure was reported.
            if (attribute != null && attribute.getStatus() != VehicleAttribute.VehicleAttributeStatus.NOT_AVAILABLE) {
                attributes.add(attribute);
            }
        }
        return attributes;
    }

    public boolean hasVehicleLastTrip() {
        return lastJourney != null;
    }

    private boolean isChargingStatus(DynamicVehicleData.ElectricChargingStatus status) {
        // Compares only the value, so the attribute's status plays no part. A null attribute or a
        // null value gives false.
        return electricChargingStatus != null && electricChargingStatus.getValue() == status;
    }

    public boolean isVehicleCharging() {
        return isChargingStatus(DynamicVehicleData.ElectricChargingStatus.VEHICLE_CHARGING);
    }

    public boolean isChargeBreak() {
        return isChargingStatus(DynamicVehicleData.ElectricChargingStatus.CHARGE_BREAK);
    }

    public boolean isChargeCableUnplugged() {
        return isChargingStatus(DynamicVehicleData.ElectricChargingStatus.CHARGE_CABLE_UNPLUGGED);
    }

    public boolean isChargeFailure() {
        return isChargingStatus(DynamicVehicleData.ElectricChargingStatus.CHARGE_FAILURE);
    }

    public boolean isEndOfCharge() {
        return isChargingStatus(DynamicVehicleData.ElectricChargingStatus.END_OF_CHARGE);
    }

    private static boolean reported(VehicleAttribute<?> attribute) {
        // Any status other than NOT_AVAILABLE counts, so an attribute with an invalid status still
        // marks its range as reported.
        return attribute != null && attribute.getStatus() != VehicleAttribute.VehicleAttributeStatus.NOT_AVAILABLE;
    }

    /** An electric range and no fuel or hydrogen range. */
    public boolean isElectricVehicle() {
        // Excludes the other two kinds: with fuel and electric ranges reported, this is false and
        // isPluginHybridVehicle is true.
        return reported(electricRangeKm) && !reported(fuelRangeKm) && !reported(hydrogenRangeKm);
    }

    /** A fuel and an electric range. */
    public boolean isPluginHybridVehicle() {
        // Not exclusive with isHydrogenElectricHybridVehicle: fuel, hydrogen and electric ranges
        // all reported make both true.
        return reported(electricRangeKm) && reported(fuelRangeKm);
    }

    /** A hydrogen and an electric range. */
    public boolean isHydrogenElectricHybridVehicle() {
        return reported(hydrogenRangeKm) && reported(electricRangeKm);
    }

    /** Ordered vehicles are stored under an id that marks them, not a VIN. */
    public boolean isOrderedVehicle() {
        // Case-sensitive substring test anywhere in the id; a null vin gives false.
        return vin != null && vin.contains("ORDEREDVEHICLE");
    }

    public boolean isLiquidRangeCritical() {
        // True only when the attribute exists, its value is TRUE and isValid holds.
        // Boolean.TRUE.equals keeps a null value from throwing.
        return liquidRangeCritical != null && Boolean.TRUE.equals(liquidRangeCritical.getValue()) && liquidRangeCritical.isValid();
    }

    public boolean isLiquidRangeSkipIndication() {
        // The same three conditions as isLiquidRangeCritical, applied to its own attribute.
        return liquidRangeSkipIndication != null && Boolean.TRUE.equals(liquidRangeSkipIndication.getValue()) && liquidRangeSkipIndication.isValid();
    }

    /** The status the vehicle last reported, as its time stamp; null until dynamic data brought one. */
    public VehicleAttribute<Long> getVehicleStatus() {
        // The same object Lombok's getVTime returns.
        return vTime;
    }

    /** ON while preconditioning runs, SET while it is set for the departure time, else OFF. */
    public PreconditionState getPreconditionState() {
        // Only values are read, never statuses. Active preconditioning wins even when
        // precondAtdeparture is also true.
        if (preconditionActive != null && Boolean.TRUE.equals(preconditionActive.getValue())) {
            return PreconditionState.ON;
        }
        if (precondAtdeparture != null && Boolean.TRUE.equals(precondAtdeparture.getValue())) {
            return PreconditionState.SET;
        }
        return PreconditionState.OFF;
    }

    /** The vehicle's id, by which the image service loads its car image. */
    public String getVehicleImage() {
        // Returns vin unchanged, null included.
        return vin;
    }

    /**
     * Takes the values of newer dynamic data (e.g. a command's answer) that are present; the values
     * the data lack stay as they are.
     */
    public void updateDynamicVehicleData(DynamicVehicleData data) {
        // The dynamic data is wrapped with an empty AggregatedVehicleData so the mapper gets a
        // complete root, and the current vin is passed on. The resulting instance serves only as
        // the source of the copy below.
        CompositeVehicle update = new CompositeVehicleMapper().map(vin, new DynamicVehicleDataRoot(data, new AggregatedVehicleData()));
        // Walks this class's own declared fields, so a field added to CompositeVehicle takes part
        // in the merge without further code.
        for (Field field : CompositeVehicle.class.getDeclaredFields()) {
            // vin is skipped so an update cannot change which vehicle this is; static fields hold
            // no per-vehicle state.
            if (Modifier.isStatic(field.getModifiers()) || field.getName().equals("vin")) {
                continue;
            }
            try {
                // Needed because every instance field here is private.
                field.setAccessible(true);
                Object value = field.get(update);
                // Only non-null values are copied, so an update can never clear a field back to
                // null; fields the mapped instance leaves null keep their current value.
                if (value != null) {
                    field.set(this, value);
                }
            } catch (IllegalAccessException e) {
                // Not expected after setAccessible, so it is rethrown unchecked instead of being
                // swallowed.
                throw new IllegalStateException(e);
            }
        }
    }
}
