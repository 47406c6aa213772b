/*
 * An immutable vehicle status snapshot built from JSON by Jackson. The annotated factory create
 * receives each JSON property and wraps the distance, consumption and speed numbers into
 * ValueWithUnit objects with fixed metric units. It then passes everything by position to the
 * AutoValue-generated AutoValue_Vehicle subclass, which backs the abstract getters. The nested
 * enums model the status fields, and several of them add a predicate that reduces a status to
 * open/on/warning. The two CanBeKnown methods look at the availability sub-object to decide
 * whether the lock and auxiliary heater states can be reported.
 */
package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixtatia.mm.android.model.units.ConsumptionUnit;
import com.ixtatia.mm.android.model.units.DistanceUnit;
import com.ixtatia.mm.android.model.units.SpeedUnit;
import com.ixtatia.mm.android.model.units.ValueWithUnit;
import com.ixtatia.mm.android.util.BooleanFunction;
import com.ixtatia.mm.android.util.Options;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.auto.value.AutoValue;

import java.util.Map;

/**
 * JSON fields that have no matching creator parameter are skipped instead of failing
 * deserialization, so new server fields do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@AutoValue
public abstract class Vehicle {
    /**
     * Jackson maps these constants by name, so renaming a constant changes which JSON string it
     * accepts; the same holds for the other enums without a creator.
     */
    public enum ElectricChargingStatus {
        VEHICLE_CHARGING,
        END_OF_CHARGE,
        CHARGE_BREAK,
        CHARGE_CABLE_UNPLUGGED,
        CHARGE_FAILURE
    }

    public enum IgnitionState {
        LOCK,
        OFF,
        ACCESSORY,
        UNKNOWN,
        ON,
        START
    }

    public enum SunroofStatus {
        TILT_SLIDE_SUNROOF_CLOSED,
        TILT_SLIDE_SUNROOF_OPEN,
        LIFTING_SUNROOF_OPEN,
        TILT_SLIDE_SUNROOF_RUNNING,
        TILT_SLIDE_SUNROOF_ANTI_BOOMING_POSITION,
        SLIDING_SUNROOF_INTERMEDIATE_POSITION,
        LIFTING_SUNROOF_INTERMEDIATE_POSITION;

        /**
         * Every state except fully closed counts as open, so TILT_SLIDE_SUNROOF_RUNNING and both
         * intermediate positions report true.
         */
        public boolean isOpen() {
            return !TILT_SLIDE_SUNROOF_CLOSED.equals(this);
        }
    }

    public enum RooftopStatus {
        UNLOCKED,
        OPEN_AND_LOCKED,
        CLOSED_AND_LOCKED;

        /**
         * Both UNLOCKED and OPEN_AND_LOCKED give true; only CLOSED_AND_LOCKED is free of warning.
         */
        public boolean isWarning() {
            return !CLOSED_AND_LOCKED.equals(this);
        }
    }

    public enum WindowStatus {
        INTERMEDIATE_POSITION,
        OPENED,
        CLOSED;

        /**
         * INTERMEDIATE_POSITION counts as a warning just like OPENED, so a window that is only
         * partly open is still flagged.
         */
        public boolean isWarning() {
            return !CLOSED.equals(this);
        }
    }

    public enum AuxHeat {
        INACTIVE,
        HEATING,
        VENTING;

        /**
         * VENTING counts as on as well as HEATING, so only INACTIVE gives false.
         */
        public boolean isOn() { return !INACTIVE.equals(this); }
    }

    /**
     * Each constant carries the service code string used in the JSON services map; mbeCode writes
     * it and fromValue reads it back.
     */
    public enum ServiceType {
        REMOTE_CHARGING_CONTROL("REMOTE_CHARGING_CONTROL"),
        VEHICLE_TRACKER("VEHICLE_TRACKER"),
        REMOTE_STATUS("REMOTE_STATUS"),
        VEHICLE_FINDER("VEHICLE_FINDER"),
        REMOTE_AUX_HEAT("REMOTE_AUX_HEAT"),
        REMOTE_DOOR_CONTROL("REMOTE_DOOR_CONTROL"),
        LIVE_TRAFFIC("LIVE_TRAFFIC"),
        CONCIERGE("CONCIERGE"),
        PARKING("PARKING"),
        // Fallback for service codes that are unknown or not used.
        UNUSED_SETTING("");

        /**
         * The JSON code string for this constant, fixed at construction and compared in fromValue.
         */
        private final String mbeCode;

        ServiceType(String mbeCode) {
            this.mbeCode = mbeCode;
        }

        /**
         * Jackson writes the constant as this code string instead of its enum name.
         */
        @JsonValue
        public String mbeCode() {
            return mbeCode;
        }

        /**
         * Scans all constants in declaration order and returns the first whose code equals v; a
         * code such as "NEW_SERVICE" matches nothing and yields UNUSED_SETTING. A null v also
         * yields UNUSED_SETTING, because String.equals(null) is false.
         */
        @JsonCreator
        public static ServiceType fromValue(String v) {
            for (ServiceType type : values()) {
                if (type.mbeCode.equals(v)) {
                    return type;
                }
            }
            return UNUSED_SETTING;
        }
    }

    /**
     * JSON names differ from parameter names in places: "model" feeds humanReadableModel,
     * "parkingBrakeStatus" feeds parkingBrakeEngaged, and "trackingStateHU" feeds
     * trackingOfFunction. The NonNull marks are not checked here. The generated constructor
     * rejects a null uuid, vin, availabilities or services, because those getters are not marked
     * Nullable.
     */
    @JsonCreator
    public static Vehicle create(@NonNull @JsonProperty("uuid") String uuid,
                                 @NonNull @JsonProperty("vin") String vin,
                                 @JsonProperty("model") String humanReadableModel,
                                 @JsonProperty("year") String year,
                                 @JsonProperty("license") String license,
                                 @JsonProperty("fuelLevelPercent") Integer fuelLevelPercent,
                                 @JsonProperty("fuelRangeKm") Integer fuelRangeKm,
                                 @JsonProperty("sunroofStatus") SunroofStatus sunroofStatus,
                                 @JsonProperty("rooftopStatus") RooftopStatus rooftopStatus,
                                 @JsonProperty("auxiliaryHeater") AuxHeat auxHeat,
                                 @JsonProperty("doorsClosed") Boolean doorsClosed,
                                 @JsonProperty("frontLeftTirePressure") Float frontLeftTirePressure,
                                 @JsonProperty("frontRightTirePressure") Float frontRightTirePressure,
                                 @JsonProperty("rearLeftTirePressure") Float rearLeftTirePressure,
                                 @JsonProperty("rearRightTirePressure") Float rearRightTirePressure,
                                 @JsonProperty("tireMarkerFrontLeft") Boolean tireMarkerFrontLeft,
                                 @JsonProperty("tireMarkerFrontRight") Boolean tireMarkerFrontRight,
                                 @JsonProperty("tireMarkerRearLeft") Boolean tireMarkerRearLeft,
                                 @JsonProperty("tireMarkerRearRight") Boolean tireMarkerRearRight,
                                 @JsonProperty("tireWarningRollup") Boolean tireWarningRollup,
                                 @JsonProperty("odometerKm") Integer odometerKm,
                                 @JsonProperty("serviceIntervalDays") Integer serviceIntervalDays,
                                 @JsonProperty("serviceIntervalDistance") Integer serviceIntervalDistanceKm,
                                 @JsonProperty("parkingBrakeStatus") Boolean parkingBrakeEngaged,
                                 @JsonProperty("latestTrip") TripSummary latestTrip,
                                 @JsonProperty("warningCoolantLevelLow") Boolean warningCoolantLevelLow,
                                 @JsonProperty("warningLowBattery") Boolean warningLowBattery,
                                 @JsonProperty("warningEngineLight") Boolean warningEngineLight,
                                 @JsonProperty("warningBrakeFluid") Boolean warningBrakeFluid,
                                 @JsonProperty("warningBrakeLineWear") Boolean warningBrakeLineWear,
                                 @JsonProperty("warningWashWater") Boolean warningWashWater,
                                 @JsonProperty("trunkClosed") Boolean trunkClosed,
                                 @NonNull @JsonProperty("availabilities") VehicleAvailability vehicleAvailability,
                                 @NonNull @JsonProperty("services") Map<ServiceType, Boolean> services,
                                 @JsonProperty("locked") Boolean locked,
                                 @JsonProperty("windowsClosed") WindowStatus windowStatus,
                                 @JsonProperty("tankReserveLamp") Boolean tankReserveLamp,
                                 @JsonProperty("ignitionState") IgnitionState ignitionState,
                                 @JsonProperty("electricRangeKm") Float electricRangeKm,
                                 @JsonProperty("electricChargePercent") Integer electricChargePercent,
                                 @JsonProperty("electricChargingStatus") ElectricChargingStatus electricChargingStatus,
                                 @JsonProperty("trackingStateHU") Boolean trackingOfFunction,
                                 @JsonProperty("liquidConsumptionStart") Float liquidConsumptionStart,
                                 @JsonProperty("liquidConsumptionReset") Float liquidConsumptionReset,
                                 @JsonProperty("averageSpeedStart") Float averageSpeedStart,
                                 @JsonProperty("averageSpeedReset") Float averageSpeedReset,
                                 @JsonProperty("drivenTimeStart") Integer drivenTimeStart,
                                 @JsonProperty("drivenTimeReset") Integer drivenTimeReset,
                                 @JsonProperty("distanceStart") Float distanceStart,
                                 @JsonProperty("distanceReset") Float distanceReset) {

        // The trip fields below are boxed, so an absent JSON value arrives as null and stays null.
        ValueWithUnit liquidConsumptionStartValue = ValueWithUnit.createNullable(liquidConsumptionStart, ConsumptionUnit.LITERS_PER_KM);
        // Consumption values are always tagged as litres per kilometre. The JSON value is not
        // converted, only labelled.
        ValueWithUnit liquidConsumptionResetValue = ValueWithUnit.createNullable(liquidConsumptionReset, ConsumptionUnit.LITERS_PER_KM);
        ValueWithUnit averageSpeedStartValue = ValueWithUnit.createNullable(averageSpeedStart, SpeedUnit.KM_PER_HOUR);
        ValueWithUnit averageSpeedResetValue = ValueWithUnit.createNullable(averageSpeedReset, SpeedUnit.KM_PER_HOUR);
        ValueWithUnit distanceStartValue = ValueWithUnit.createNullable(distanceStart, DistanceUnit.KILOMETERS);
        ValueWithUnit distanceResetValue = ValueWithUnit.createNullable(distanceReset, DistanceUnit.KILOMETERS);
        // The arguments are positional and must follow the declaration order of the abstract
        // getters below. Swapping two arguments of the same type, such as the four tire pressures,
        // would still compile but would mislabel the values. fuelRangeKm, odometerKm,
        // serviceIntervalDistanceKm and electricRangeKm are wrapped here through
        // DistanceUnit.KILOMETERS.createNullable, so their getters return ValueWithUnit rather
        // than raw numbers.
        return new AutoValue_Vehicle(uuid, vin, humanReadableModel, year, license, fuelLevelPercent,
                DistanceUnit.KILOMETERS.createNullable(fuelRangeKm), sunroofStatus, rooftopStatus,
                auxHeat, doorsClosed, frontLeftTirePressure,
                frontRightTirePressure, rearLeftTirePressure, rearRightTirePressure, tireMarkerFrontLeft,
                tireMarkerFrontRight, tireMarkerRearLeft, tireMarkerRearRight, tireWarningRollup,
                DistanceUnit.KILOMETERS.createNullable(odometerKm), serviceIntervalDays, DistanceUnit.KILOMETERS.createNullable(serviceIntervalDistanceKm),
                parkingBrakeEngaged, latestTrip, warningCoolantLevelLow,
                warningLowBattery, warningEngineLight, warningBrakeFluid, warningBrakeLineWear,
                warningWashWater, trunkClosed, vehicleAvailability, services, locked, windowStatus,
                tankReserveLamp, ignitionState, DistanceUnit.KILOMETERS.createNullable(electricRangeKm), electricChargePercent, electricChargingStatus,
                trackingOfFunction, liquidConsumptionStartValue, liquidConsumptionResetValue, averageSpeedStartValue, averageSpeedResetValue, drivenTimeStart,
                drivenTimeReset, distanceStartValue, distanceResetValue);
    }

    /**
     * Not marked Nullable, so the AutoValue constructor refuses null here; the same applies to
     * getVin.
     */
    public abstract String getUuid();

    public abstract String getVin();

    /**
     * A human readable model name, to be shown to the user.
     */
    @Nullable
    public abstract String getHumanReadableModel();

    /**
     * The vehicle's year. This field may be null.
     */
    @Nullable
    public abstract String getYear();

    @Nullable
    public abstract String getLicense();

    @Nullable
    public abstract Integer getFuelLevelPercent();

    /**
     * Built from the JSON "fuelRangeKm" value, labelled in kilometres.
     */
    @Nullable
    public abstract ValueWithUnit getFuelRange();

    @Nullable
    public abstract SunroofStatus getSunroofStatus();

    @Nullable
    public abstract RooftopStatus getRooftopStatus();

    @Nullable
    public abstract AuxHeat getAuxiliaryHeater();

    /**
     * Tri-state: null means the JSON did not report door state, which is not the same as false.
     */
    @Nullable
    public abstract Boolean doorsClosed();

    @Nullable
    public abstract Float getFrontLeftTirePressure();

    @Nullable
    public abstract Float getFrontRightTirePressure();

    @Nullable
    public abstract Float getRearLeftTirePressure();

    @Nullable
    public abstract Float getRearRightTirePressure();

    @Nullable
    public abstract Boolean isTireMarkerFrontLeft();

    @Nullable
    public abstract Boolean isTireMarkerFrontRight();

    @Nullable
    public abstract Boolean isTireMarkerRearLeft();

    @Nullable
    public abstract Boolean isTireMarkerRearRight();

    @Nullable
    public abstract Boolean isTireWarningRollup();

    /**
     * Built from "odometerKm", labelled in kilometres.
     */
    @Nullable
    public abstract ValueWithUnit getOdometer();

    @Nullable
    public abstract Integer getServiceIntervalDays();

    /**
     * Built from the JSON "serviceIntervalDistance" value, labelled in kilometres.
     */
    @Nullable
    public abstract ValueWithUnit getServiceIntervalDistance();

    /**
     * Read from the JSON "parkingBrakeStatus" value, which create receives as parkingBrakeEngaged.
     */
    @Nullable
    public abstract Boolean getParkingBrakeStatus();

    @Nullable
    public abstract TripSummary getLatestTrip();

    @Nullable
    public abstract Boolean isWarningCoolantLevelLow();

    @Nullable
    public abstract Boolean isWarningLowBattery();

    @Nullable
    public abstract Boolean isWarningEngineLight();

    @Nullable
    public abstract Boolean isWarningBrakeFluid();

    @Nullable
    public abstract Boolean isWarningBrakeLineWear();

    @Nullable
    public abstract Boolean isWarningWashWater();

    @Nullable
    public abstract Boolean isTrunkClosed();

    /**
     * The AutoValue constructor guarantees this is never null, so the CanBeKnown methods below
     * always receive an object here.
     */
    @NonNull
    public abstract VehicleAvailability getAvailability();

    /**
     * Keys were resolved through ServiceType.fromValue, so any unrecognised service code appears
     * under UNUSED_SETTING.
     */
    @NonNull
    public abstract Map<ServiceType, Boolean> getServices();

    @Nullable
    public abstract Boolean isLocked();

    /**
     * Read from the JSON "windowsClosed" value, which is an enum status rather than a boolean.
     */
    @Nullable
    public abstract WindowStatus getWindowStatus();

    @Nullable
    public abstract Boolean isTankReserveLamp();

    @Nullable
    public abstract IgnitionState ignitionState();

    /**
     * Built from "electricRangeKm" and already wrapped with its kilometre unit.
     */
    @Nullable
    public abstract ValueWithUnit getElectricRangeKm();

    @Nullable
    public abstract Integer getElectricChargePercent();

    @Nullable
    public abstract ElectricChargingStatus getElectricChargingStatus();

    /**
     * Read from the JSON "trackingStateHU" value, which create receives as trackingOfFunction.
     */
    @Nullable
    public abstract Boolean getTrackingStateHU();

    /**
     * Labelled in litres per kilometre; the Reset variant below uses the same unit.
     */
    @Nullable
    public abstract ValueWithUnit getLiquidConsumptionStart();

    @Nullable
    public abstract ValueWithUnit getLiquidConsumptionReset();

    /**
     * Labelled in kilometres per hour; the Reset variant below uses the same unit.
     */
    @Nullable
    public abstract ValueWithUnit getAverageSpeedStart();

    @Nullable
    public abstract ValueWithUnit getAverageSpeedReset();

    /**
     * Null when the JSON value is absent. The same holds for getDrivenTimeReset.
     */
    @Nullable
    public abstract Integer getDrivenTimeStart();

    @Nullable
    public abstract Integer getDrivenTimeReset();

    /**
     * Labelled in kilometres, like getDistanceReset.
     */
    @Nullable
    public abstract ValueWithUnit getDistanceStart();

    @Nullable
    public abstract ValueWithUnit getDistanceReset();

    /**
     * Tri-state. It is null when no window status was sent, true only for CLOSED, and false for
     * OPENED or INTERMEDIATE_POSITION. When present, it is the inverse of WindowStatus.isWarning.
     */
    @Nullable
    public Boolean allWindowsClosed() {
        return this.getWindowStatus() == null ? null : this.getWindowStatus() == WindowStatus.CLOSED;
    }

    /**
     * The inner function gives true only when the availability's locked entry equals VALID. Any
     * other Availability value gives false, and false is also the fallback handed to
     * Options.orSome, so callers get a plain boolean.
     */
    public boolean doorLockStateCanBeKnown() {
        return Options.orSome(Options.bind(getAvailability(), new BooleanFunction<VehicleAvailability>(){
                    @Nullable
                    @Override
                    public Boolean call(VehicleAvailability vehicleAvailability) {
                        return Options.bind(vehicleAvailability.getLocked(), new BooleanFunction<VehicleAvailability.Availability>(){
                            @Nullable
                            @Override
                            public Boolean call(VehicleAvailability.Availability locked) {
                                // The comparison is VALID against the locked entry; a change in
                                // the set of Availability values would not alter this check.
                                return locked.equals(VehicleAvailability.Availability.VALID);
                            }
                        });
                    }
                }), false
         );
    }

    /**
     * Mirrors doorLockStateCanBeKnown, but checks the auxiliary heater entry of the availability
     * instead of the lock entry.
     */
    public boolean auxHeatStateCanBeKnown() {
        return Options.orSome(Options.bind(getAvailability(), new BooleanFunction<VehicleAvailability>(){
                    @Nullable
                    @Override
                    public Boolean call(VehicleAvailability vehicleAvailability) {
                        return Options.bind(vehicleAvailability.getAuxiliaryHeater(), new BooleanFunction<VehicleAvailability.Availability>(){
                            @Nullable
                            @Override
                            public Boolean call(VehicleAvailability.Availability auxiliaryHeater) {
                                // Only VALID gives true; any other availability of the heater
                                // reading makes its state unknown to callers.
                                return auxiliaryHeater.equals(VehicleAvailability.Availability.VALID);
                            }
                        });
                    }
                }), false
        );
    }
}
