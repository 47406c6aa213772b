/*
 * Binds the vehicle services' dynamic status JSON: each @JsonProperty key fills one
 * VehicleAttribute field. ignoreUnknown skips keys this class lacks, and keys absent from the JSON
 * leave their field null. The nested enums are the value types, and some carry small predicates or
 * numeric codes. Lombok's @Data adds accessors, equals and hashCode; the only constructor is the
 * no-argument one Jackson uses. Several JSON names differ from the field CompositeVehicle declares
 * at the same type and position, for example lockStatus beside vehicleLockStatus.
 */
package com.ixtatia.mm.android.vehicle.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The vehicle status as the vehicle services report it: every value with the status it was
 * received with. Distances are kilometers, pressures kilopascal, temperatures degrees Celsius,
 * times of day minutes after midnight and time stamps seconds since 1970.
 */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class DynamicVehicleData {

    /**
     * As with every enum here, Jackson by default matches constants by name, so renaming a
     * constant changes which JSON string it accepts.
     */
    public enum AuxHeat {
        OFF, ON, PREPARED, POST_RUN;

        /** Heating now. */
        public boolean isActive() {
            // PREPARED and POST_RUN give false here; each has its own check below.
            return this == ON;
        }

        public boolean isPrepared() {
            return this == PREPARED;
        }

        public boolean isPostRun() {
            return this == POST_RUN;
        }
    }

    /** value is the selection's number as the vehicle services take it. */
    public enum AuxHeatTimeSelection {
        /**
         * getValue returns 2 for TIME_2_ACTIVE but -1 for UNKNOWN, whose ordinal is 4, so value
         * and ordinal() agree only for the first four constants.
         */
        NO_TIME_ACTIVE(0), TIME_1_ACTIVE(1), TIME_2_ACTIVE(2), TIME_3_ACTIVE(3), UNKNOWN(-1);

        private final int value;

        AuxHeatTimeSelection(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum AuxHeatWarnings { NO_WARNING, LOW_BATTERY, FILL_UP_FUEL, WARNING }

    public enum CarAlarm {
        UNKNOWN, NOT_ARMED, ARMED, ON;

        /** ON: the alarm went off. */
        public boolean isTriggered() {
            return this == ON;
        }
    }

    public enum CarAlarmReason {
        UNKNOWN, DOOR_FRONT_LEFT, DOOR_FRONT_RIGHT, DOOR_REAR_LEFT, DOOR_REAR_RIGHT, ENGINE_HOOD, DECKLID,
        GLOVE_BOX, CENTER_BOX, TOW, INTERIOR, ALARM_SENSOR, SIRENE
    }

    public enum CarAlarmSensorStatus { DISABLED, ENABLED, ACTIVE }

    public enum ChargingError { NONE, CABLE_UNLOCKING_NOT_POSSIBLE, CHANGE_WAY_OF_CHARGING, STATION_ERROR, WAY_OF_CHARGING_TEMPORARILY_NOT_AVAILABLE }

    /**
     * DepartureProfile and DepartureProfileMMABE have parallel constants but are separate types,
     * each typing its own field below.
     */
    public enum DepartureProfile { NONE, SINGLE, WEEKLY }

    public enum DepartureProfileMMABE { NO_DEPARTURE, SINGLE_DEPARTURE, WEEKLY_DEPARTURE }

    public enum DepartureTimeStateMMABE { UNKNOWN, SETTING, VALUE_WITHOUT_DAY, VALUE_WITH_DAY }

    /**
     * Door state combined with lock state: an open, closed or unknown door with unlocked or
     * locked, or an open or closed door with an unknown lock. No constant has both unknown.
     */
    public enum DoorState {
        DOOR_OPEN_AND_DOOR_UNLOCKED, DOOR_OPEN_AND_DOOR_LOCKED, DOOR_CLOSED_AND_DOOR_UNLOCKED, DOOR_CLOSED_AND_DOOR_LOCKED,
        UNKNOWN_DOOR_STATUS_AND_DOOR_UNLOCKED, UNKNOWN_DOOR_STATUS_AND_DOOR_LOCKED,
        DOOR_OPEN_AND_UNKNOWN_DOOR_LOCK_STATUS, DOOR_CLOSED_AND_UNKNOWN_DOOR_LOCK_STATUS
    }

    public enum ElectricChargingStatus { VEHICLE_CHARGING, CHARGE_BREAK, CHARGE_CABLE_UNPLUGGED, CHARGE_FAILURE, END_OF_CHARGE }

    public enum EvRangeAssistStatus { IGNORE, VALID, DRIVE_ON_SOC_VALID, INSTANTCHARGING }

    public enum IgnitionState { LOCK, OFF, ACCESSORY, ON, START }

    public enum PreconditionV2State { NONE, INACTIVE, SET, ACTIVE, ACTIVE_SHOW_MINUTES }

    public enum RemoteEngineStatus { UNKNOWN, OFF, RUNNING_FROM_KEY, RUNNING_FROM_REMOTESTART }

    public enum ShowChargingErrorAndDemand { SHOW_ERROR_AND_DEMAND, SHOW_ONLY_DEMAND, SHOW_ONLY_ERROR }

    public enum TemperaturePointsState { SINGLE, RANGE, SET }

    public enum TirePressureWarningRDK { NO_WARNING, SOFT_WARNING, DEFLATION }

    /**
     * The same eight combinations as DoorState, for the trunk. The last two are declared closed
     * before open, so their ordinals are swapped relative to DoorState.
     */
    public enum TrunkState {
        OPEN_AND_UNLOCKED, OPEN_AND_LOCKED, CLOSED_AND_UNLOCKED, CLOSED_AND_LOCKED,
        UNKNOWN_TRUNK_STATE_AND_UNLOCKED, UNKNOWN_TRUNK_STATE_AND_LOCKED,
        CLOSED_AND_UNKNOWN_TRUNK_LOCK_STATE, OPEN_AND_UNKNOWN_TRUNK_LOCK_STATE
    }

    /**
     * RUNNING, OPENED and the intermediate positions count as neither airing nor closed under the
     * two checks below.
     */
    public enum WindowStatus {
        OPENED, INTERMEDIATE_POSITION, AIRING_POSITION, OTHER_AIRING_POSITION, RUNNING, CLOSED;

        /**
         * Only AIRING_POSITION; OTHER_AIRING_POSITION gives false.
         */
        public boolean isAiring() {
            return this == AIRING_POSITION;
        }

        public boolean isClosed() {
            return this == CLOSED;
        }
    }

    /** Monday first; value is the day's number as the vehicle sends it. */
    public enum Weekday {
        /**
         * MONDAY to SUNDAY have values 0 to 6, equal to their ordinals, while UNKNOWN has value -1
         * and ordinal 7.
         */
        MONDAY(0), TUESDAY(1), WEDNESDAY(2), THURSDAY(3), FRIDAY(4), SATURDAY(5), SUNDAY(6), UNKNOWN(-1);

        /**
         * Public and final, so callers read it directly, without a getter.
         */
        public final int value;

        Weekday(int value) {
            this.value = value;
        }

        /** The day with that number; UNKNOWN for any other number. */
        public static Weekday getByCode(int code) {
            // Linear scan over all eight constants: getByCode(4) returns FRIDAY, getByCode(-1)
            // matches the UNKNOWN constant itself, and 7 falls through to the end.
            for (Weekday weekday : values()) {
                if (weekday.value == code) {
                    return weekday;
                }
            }
            return UNKNOWN;
        }
    }

    public enum SunroofStatus {
        TILT_SLIDE_SUNROOF_CLOSED, TILT_SLIDE_SUNROOF_TILTED, TILT_SLIDE_SUNROOF_OPEN;

        /** Tilted counts as open too. */
        public boolean isOpen() {
            return this != TILT_SLIDE_SUNROOF_CLOSED;
        }

        /**
         * True for TILTED alone, which isOpen also counts as open.
         */
        public boolean isLifted() {
            return this == TILT_SLIDE_SUNROOF_TILTED;
        }

        /**
         * The exact complement of isOpen.
         */
        public boolean isClosed() {
            return this == TILT_SLIDE_SUNROOF_CLOSED;
        }
    }

    public enum SunroofEvent {
        NOT_ACTIVE, RAIN_TILT, RAIN_STROKE;

        public boolean isRainTilt() {
            return this == RAIN_TILT;
        }

        public boolean isRainStroke() {
            return this == RAIN_STROKE;
        }
    }

    public enum RooftopStatus {
        CLOSED_AND_LOCKED, UNLOCKED, OPEN_AND_LOCKED;

        /**
         * Anything but CLOSED_AND_LOCKED counts, so UNLOCKED reports open too.
         */
        public boolean isOpen() {
            return this != CLOSED_AND_LOCKED;
        }
    }

    @JsonProperty("doorsClosed")
    private VehicleAttribute<Boolean> doorsClosed;
    @JsonProperty("doorStateFrontLeft")
    private VehicleAttribute<DoorState> doorStateFrontLeft;
    @JsonProperty("doorStateFrontRight")
    private VehicleAttribute<DoorState> doorStateFrontRight;
    @JsonProperty("doorStateRearLeft")
    private VehicleAttribute<DoorState> doorStateRearLeft;
    @JsonProperty("doorStateRearRight")
    private VehicleAttribute<DoorState> doorStateRearRight;
    @JsonProperty("windowsClosed")
    private VehicleAttribute<WindowStatus> windowsClosed;
    /**
     * JSON keys windowState*, while CompositeVehicle's window fields at this position carry a
     * vehicle prefix.
     */
    @JsonProperty("windowStateFrontLeft")
    private VehicleAttribute<WindowStatus> windowStateFrontLeft;
    @JsonProperty("windowStateFrontRight")
    private VehicleAttribute<WindowStatus> windowStateFrontRight;
    @JsonProperty("windowStateRearLeft")
    private VehicleAttribute<WindowStatus> windowStateRearLeft;
    @JsonProperty("windowStateRearRight")
    private VehicleAttribute<WindowStatus> windowStateRearRight;
    @JsonProperty("fuelLevelPercent")
    private VehicleAttribute<Integer> fuelLevelPercent;
    @JsonProperty("fuelRangeKm")
    private VehicleAttribute<Float> fuelRangeKm;
    @JsonProperty("sunroofStatus")
    private VehicleAttribute<SunroofStatus> sunroofStatus;
    @JsonProperty("sunroofEvent")
    private VehicleAttribute<SunroofEvent> sunroofEvent;
    @JsonProperty("rooftopStatus")
    private VehicleAttribute<RooftopStatus> rooftopStatus;
    /**
     * JSON key auxHeatStatus, typed by AuxHeat; CompositeVehicle's field here is auxHeat.
     */
    @JsonProperty("auxHeatStatus")
    private VehicleAttribute<AuxHeat> auxHeatStatus;
    @JsonProperty("auxHeatRuntime")
    private VehicleAttribute<Integer> auxHeatRuntime;
    /**
     * Plural here and singular, auxHeatWarning, in CompositeVehicle.
     */
    @JsonProperty("auxHeatWarnings")
    private VehicleAttribute<AuxHeatWarnings> auxHeatWarnings;
    @JsonProperty("auxHeatTime1")
    private VehicleAttribute<Integer> auxHeatTime1;
    @JsonProperty("auxHeatTime2")
    private VehicleAttribute<Integer> auxHeatTime2;
    @JsonProperty("auxHeatTime3")
    private VehicleAttribute<Integer> auxHeatTime3;
    @JsonProperty("auxHeatTimeSelection")
    private VehicleAttribute<AuxHeatTimeSelection> auxHeatTimeSelection;
    @JsonProperty("carAlarmStatus")
    private VehicleAttribute<CarAlarm> carAlarmStatus;
    @JsonProperty("carAlarmReason")
    private VehicleAttribute<CarAlarmReason> carAlarmReason;
    @JsonProperty("carAlarmLastTime")
    private VehicleAttribute<Integer> carAlarmLastTime;
    @JsonProperty("interiorProtectionSensorStatus")
    private VehicleAttribute<CarAlarmSensorStatus> interiorProtectionSensorStatus;
    @JsonProperty("towProtectionSensorStatus")
    private VehicleAttribute<CarAlarmSensorStatus> towProtectionSensorStatus;
    @JsonProperty("remoteEngineStatus")
    private VehicleAttribute<RemoteEngineStatus> remoteEngineStatus;
    @JsonProperty("remoteStartEndTime")
    private VehicleAttribute<Long> remoteStartEndTime;
    @JsonProperty("remoteStartTemperature")
    private VehicleAttribute<Float> remoteStartTemperature;
    /**
     * JSON lockStatus; CompositeVehicle's field here is vehicleLockStatus.
     */
    @JsonProperty("lockStatus")
    private VehicleAttribute<Boolean> lockStatus;
    @JsonProperty("lastTirePressureTimestamp")
    private VehicleAttribute<Long> lastTirePressureTimestamp;
    /**
     * The four pressures carry a Kpa suffix in key and field, which CompositeVehicle drops, as in
     * frontLeftTirePressure; a value of 230.0 is 230 kPa.
     */
    @JsonProperty("frontLeftTirePressureKpa")
    private VehicleAttribute<Float> frontLeftTirePressureKpa;
    @JsonProperty("frontRightTirePressureKpa")
    private VehicleAttribute<Float> frontRightTirePressureKpa;
    @JsonProperty("rearLeftTirePressureKpa")
    private VehicleAttribute<Float> rearLeftTirePressureKpa;
    @JsonProperty("rearRightTirePressureKpa")
    private VehicleAttribute<Float> rearRightTirePressureKpa;
    @JsonProperty("tireMarkerFrontLeft")
    private VehicleAttribute<Boolean> tireMarkerFrontLeft;
    @JsonProperty("tireMarkerFrontRight")
    private VehicleAttribute<Boolean> tireMarkerFrontRight;
    @JsonProperty("tireMarkerRearLeft")
    private VehicleAttribute<Boolean> tireMarkerRearLeft;
    @JsonProperty("tireMarkerRearRight")
    private VehicleAttribute<Boolean> tireMarkerRearRight;
    @JsonProperty("parkingBrakeStatus")
    private VehicleAttribute<Boolean> parkingBrakeStatus;
    @JsonProperty("warningCoolantLevelLow")
    private VehicleAttribute<Boolean> warningCoolantLevelLow;
    @JsonProperty("warningLowBattery")
    private VehicleAttribute<Boolean> warningLowBattery;
    @JsonProperty("warningEngineLight")
    private VehicleAttribute<Boolean> warningEngineLight;
    @JsonProperty("warningBrakeFluid")
    private VehicleAttribute<Boolean> warningBrakeFluid;
    @JsonProperty("warningBrakeLineWear")
    private VehicleAttribute<Boolean> warningBrakeLineWear;
    @JsonProperty("warningWashWater")
    private VehicleAttribute<Boolean> warningWashWater;
    @JsonProperty("trunkClosed")
    private VehicleAttribute<Boolean> trunkClosed;
    @JsonProperty("trunkStateRollup")
    private VehicleAttribute<TrunkState> trunkStateRollup;
    @JsonProperty("tankReserveLamp")
    private VehicleAttribute<Boolean> tankReserveLamp;
    @JsonProperty("ignitionState")
    private VehicleAttribute<IgnitionState> ignitionState;
    @JsonProperty("electricRangeKm")
    private VehicleAttribute<Float> electricRangeKm;
    @JsonProperty("electricChargePercent")
    private VehicleAttribute<Integer> electricChargePercent;
    @JsonProperty("electricChargingStatus")
    private VehicleAttribute<ElectricChargingStatus> electricChargingStatus;
    @JsonProperty("hydrogenRangeKm")
    private VehicleAttribute<Float> hydrogenRangeKm;
    @JsonProperty("hydrogenLevelPercent")
    private VehicleAttribute<Integer> hydrogenLevelPercent;
    @JsonProperty("hydrogenElectricOverallRangeKm")
    private VehicleAttribute<Float> hydrogenElectricOverallRangeKm;
    /**
     * Key and field say RangePercent, while CompositeVehicle says
     * hydrogenElectricOverallLevelPercent.
     */
    @JsonProperty("hydrogenElectricOverallRangePercent")
    private VehicleAttribute<Integer> hydrogenElectricOverallRangePercent;
    @JsonProperty("liquidConsumptionStart")
    private VehicleAttribute<Float> liquidConsumptionStart;
    @JsonProperty("liquidConsumptionReset")
    private VehicleAttribute<Float> liquidConsumptionReset;
    @JsonProperty("averageSpeedStart")
    private VehicleAttribute<Float> averageSpeedStart;
    @JsonProperty("averageSpeedReset")
    private VehicleAttribute<Float> averageSpeedReset;
    @JsonProperty("drivenTimeStart")
    private VehicleAttribute<Integer> drivenTimeStart;
    @JsonProperty("drivenTimeReset")
    private VehicleAttribute<Integer> drivenTimeReset;
    @JsonProperty("distanceStart")
    private VehicleAttribute<Float> distanceStart;
    @JsonProperty("distanceReset")
    private VehicleAttribute<Float> distanceReset;
    @JsonProperty("distancePlugInStart")
    private VehicleAttribute<Float> distancePlugInStart;
    @JsonProperty("distancePlugInReset")
    private VehicleAttribute<Float> distancePlugInReset;
    @JsonProperty("drivenTimePlugInStart")
    private VehicleAttribute<Integer> drivenTimePlugInStart;
    @JsonProperty("drivenTimePlugInReset")
    private VehicleAttribute<Integer> drivenTimePlugInReset;
    @JsonProperty("gasConsumptionStart")
    private VehicleAttribute<Float> gasConsumptionStart;
    @JsonProperty("gasConsumptionReset")
    private VehicleAttribute<Float> gasConsumptionReset;
    @JsonProperty("distancePlugInGasStart")
    private VehicleAttribute<Float> distancePlugInGasStart;
    @JsonProperty("distancePlugInGasReset")
    private VehicleAttribute<Float> distancePlugInGasReset;
    @JsonProperty("electricConsumptionStart")
    private VehicleAttribute<Float> electricConsumptionStart;
    @JsonProperty("electricConsumptionReset")
    private VehicleAttribute<Float> electricConsumptionReset;
    @JsonProperty("distanceElectricalStart")
    private VehicleAttribute<Float> distanceElectricalStart;
    @JsonProperty("distanceElectricalReset")
    private VehicleAttribute<Float> distanceElectricalReset;
    @JsonProperty("collisionAlarmHappened")
    private VehicleAttribute<Boolean> collisionAlarmHappened;
    @JsonProperty("collisionAlarmTimestamp")
    private VehicleAttribute<Long> collisionAlarmTimestamp;
    /**
     * precondActive here, preconditionActive in CompositeVehicle, where getPreconditionState reads
     * it.
     */
    @JsonProperty("precondActive")
    private VehicleAttribute<Boolean> precondActive;
    /**
     * departureTime here; CompositeVehicle spells its field departuretime.
     */
    @JsonProperty("departureTime")
    private VehicleAttribute<Integer> departureTime;
    @JsonProperty("departureTimeUtc")
    private VehicleAttribute<Integer> departureTimeUtc;
    @JsonProperty("departureTimeSoc")
    private VehicleAttribute<Integer> departureTimeSoc;
    /**
     * No unit in this name, while CompositeVehicle's maxRangeKm is wrapped as kilometers.
     */
    @JsonProperty("maxRange")
    private VehicleAttribute<Float> maxRange;
    @JsonProperty("departureProfile")
    private VehicleAttribute<DepartureProfile> departureProfile;
    /**
     * Capital D here; CompositeVehicle writes precondAtdeparture.
     */
    @JsonProperty("precondAtDeparture")
    private VehicleAttribute<Boolean> precondAtDeparture;
    @JsonProperty("tirePressureScope")
    private VehicleAttribute<Integer> tirePressureScope;
    @JsonProperty("tireWarningPrw")
    private VehicleAttribute<Boolean> tireWarningPrw;
    @JsonProperty("tireWarningRdk")
    private VehicleAttribute<TirePressureWarningRDK> tireWarningRdk;
    /**
     * Key and field lack the Raw suffix CompositeVehicle adds.
     */
    @JsonProperty("overallRangeLiquidAndElectricKm")
    private VehicleAttribute<Float> overallRangeLiquidAndElectricKm;
    @JsonProperty("overallRangeLiquidAndElectricPercent")
    private VehicleAttribute<Integer> overallRangeLiquidAndElectricPercent;
    /**
     * starterBatteryStatus in JSON, batteryStatus in CompositeVehicle.
     */
    @JsonProperty("starterBatteryStatus")
    private VehicleAttribute<Integer> starterBatteryStatus;
    /**
     * Singular here, tireWarningsRollup in CompositeVehicle.
     */
    @JsonProperty("tireWarningRollup")
    private VehicleAttribute<Boolean> tireWarningRollup;
    @JsonProperty("serviceIntervalDays")
    private VehicleAttribute<Integer> serviceIntervalDays;
    /**
     * No Km suffix here, while CompositeVehicle wraps serviceIntervalDistanceKm as kilometers.
     */
    @JsonProperty("serviceIntervalDistance")
    private VehicleAttribute<Float> serviceIntervalDistance;
    @JsonProperty("odometerKm")
    private VehicleAttribute<Float> odometerKm;
    /**
     * trackingStateHU here, vehicleTrackingStateHU in CompositeVehicle.
     */
    @JsonProperty("trackingStateHU")
    private VehicleAttribute<Boolean> trackingStateHU;
    @JsonProperty("chargingErrorDetails")
    private VehicleAttribute<ChargingError> chargingErrorDetails;
    @JsonProperty("preconditionV2State")
    private VehicleAttribute<PreconditionV2State> preconditionV2State;
    /**
     * preconditionDuration here, precondDuration in CompositeVehicle.
     */
    @JsonProperty("preconditionDuration")
    private VehicleAttribute<Integer> preconditionDuration;
    @JsonProperty("batteryChargingPower")
    private VehicleAttribute<Float> batteryChargingPower;
    @JsonProperty("criticalStateOfSoc")
    private VehicleAttribute<Boolean> criticalStateOfSoc;
    @JsonProperty("criticalStateOfDepartureTimeSoc")
    private VehicleAttribute<Boolean> criticalStateOfDepartureTimeSoc;
    @JsonProperty("aggregatedEndOfChargeTime")
    private VehicleAttribute<Integer> aggregatedEndOfChargeTime;
    @JsonProperty("departureProfileMMABE")
    private VehicleAttribute<DepartureProfileMMABE> departureProfileMMABE;
    @JsonProperty("showChargingErrorAndDemand")
    private VehicleAttribute<ShowChargingErrorAndDemand> showChargingErrorAndDemand;
    @JsonProperty("precondNowError")
    private VehicleAttribute<Integer> precondNowError;
    @JsonProperty("temperaturePointsState")
    private VehicleAttribute<TemperaturePointsState> temperaturePointsState;
    @JsonProperty("minTemperaturePointsValue")
    private VehicleAttribute<Float> minTemperaturePointsValue;
    @JsonProperty("maxTemperaturePointsValue")
    private VehicleAttribute<Float> maxTemperaturePointsValue;
    @JsonProperty("departureTimeStateMMABE")
    private VehicleAttribute<DepartureTimeStateMMABE> departureTimeStateMMABE;
    @JsonProperty("departureTimeWeekday")
    private VehicleAttribute<Weekday> departureTimeWeekday;
    /**
     * Lombok generates getVTime and setVTime for this field.
     */
    @JsonProperty("vTime")
    private VehicleAttribute<Long> vTime;
    @JsonProperty("evRangeAssistDriveOnSoc")
    private VehicleAttribute<Integer> evRangeAssistDriveOnSoc;
    @JsonProperty("evRangeAssistDriveOnTime")
    private VehicleAttribute<Integer> evRangeAssistDriveOnTime;
    @JsonProperty("evRangeAssistStatus")
    private VehicleAttribute<EvRangeAssistStatus> evRangeAssistStatus;
    @JsonProperty("maxSocLowerLimit")
    private VehicleAttribute<Integer> maxSocLowerLimit;
    @JsonProperty("maxSoc")
    private VehicleAttribute<Integer> maxSoc;
    @JsonProperty("departureTimeMode")
    private VehicleAttribute<Integer> departureTimeMode;
    /**
     * Jackson resolves the list element type DepartureWeeklyValue from the field's declared
     * generic type.
     */
    @JsonProperty("departureWeeklySet")
    private VehicleAttribute<List<DepartureWeeklyValue>> departureWeeklySet;
    @JsonProperty("engineHoodClosed")
    private VehicleAttribute<Boolean> engineHoodClosed;
    @JsonProperty("liquidRangeCritical")
    private VehicleAttribute<Boolean> liquidRangeCritical;
    @JsonProperty("liquidRangeSkipIndication")
    private VehicleAttribute<Boolean> liquidRangeSkipIndication;

    /** The same as getEngineHoodClosed. */
    public VehicleAttribute<Boolean> getEngineHoodStatus() {
        // Lombok still generates getEngineHoodClosed, as the names differ. When Jackson writes
        // this class, this getter adds an engineHoodStatus property, which ignoreUnknown skips
        // when it is read back.
        return engineHoodClosed;
    }
}
