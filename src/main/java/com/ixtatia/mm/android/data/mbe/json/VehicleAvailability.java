/*
 * Maps a JSON object of per-reading availability flags, such as doors, tires, fuel or trip
 * counters, onto an immutable AutoValue instance with one Availability per reading. Jackson calls
 * create, which replaces a null value for most keys with SERVICE_NOT_SIGNED. Six keys are passed
 * on as given: odometerKm, locked, serviceIntervalDays, serviceIntervalDistance, auxiliaryHeater
 * and latestTrip, so their getters may return null. The static condense merges any number of flags
 * into one result by a fixed precedence and reads only its arguments, never instance state. The
 * generated AutoValue_VehicleAvailability class implements the getters.
 */
package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import java.util.Arrays;
import java.util.List;

/**
 * AutoValue generates the concrete subclass, with fields, equals, hashCode and toString, from the
 * abstract getters. ignoreUnknown lets the JSON carry extra keys, which are dropped instead of
 * making Jackson fail.
 */
@AutoValue
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class VehicleAvailability {

    /**
     * Jackson builds instances through this factory and matches each parameter to the JSON key
     * named in its JsonProperty. With Jackson's default settings, a key missing from the payload
     * arrives as null, so most parameters get a default below. The Nullable mark on
     * lockedAvailability matters because that value is passed on unchanged.
     */
    @JsonCreator
    public static VehicleAvailability create(
            @JsonProperty("odometerKm") Availability odometerAvailability,
            @JsonProperty("fuelLevelPercent") Availability fuelLevelPercentAvailability,
            @Nullable
            @JsonProperty("locked") Availability lockedAvailability,
            @JsonProperty("doorsClosed") Availability doorAvailability,
            @JsonProperty("fuelLidClosed") Availability fuelLidAvailability,
            @JsonProperty("trunkClosed") Availability trunkAvailability,
            @JsonProperty("rooftopStatus") Availability rooftopAvailability,
            @JsonProperty("sunroofStatus") Availability sunroofAvailability,
            @JsonProperty("frontLeftTirePressure") Availability frontLeftTirePressureAvailability,
            @JsonProperty("frontRightTirePressure") Availability frontRightTirePressureAvailability,
            @JsonProperty("rearLeftTirePressure") Availability rearLeftTirePressureAvailability,
            @JsonProperty("rearRightTirePressure") Availability rearRightTirePressureAvailability,
            @JsonProperty("warningBrakeFluid") Availability brakeFluidAvailability,
            @JsonProperty("warningBrakeLineWear") Availability brakeLineWearAvailability,
            @JsonProperty("warningCoolantLevelLow") Availability lowCoolantIndicatorAvailability,
            @JsonProperty("warningLowBattery") Availability lowBatteryIndicatorAvailability,
            @JsonProperty("warningWashWater") Availability lowWasherFluidIndicatorAvailability,
            @JsonProperty("serviceIntervalDays") Availability serviceIntervalDaysAvailability,
            @JsonProperty("serviceIntervalDistance") Availability serviceIntervalDistanceAvailability,
            @JsonProperty("parkingBrakeStatus") Availability parkingBrakeAvailability,
            @JsonProperty("fuelRangeKm") Availability fuelRangeAvailability,
            @JsonProperty("tireMarkerFrontLeft") Availability tireMarkerFrontLeftAvailability,
            @JsonProperty("tireMarkerFrontRight") Availability tireMarkerFrontRightAvailability,
            @JsonProperty("tireMarkerRearLeft") Availability tireMarkerRearLeftAvailability,
            @JsonProperty("tireMarkerRearRight") Availability tireMarkerRearRightAvailability,
            @JsonProperty("tireWarningRollup") Availability tireWarningRollupAvailability,
            @JsonProperty("auxiliaryHeater") Availability auxHeaterAvailability,
            @JsonProperty("windowsClosed") Availability windowsStatusAvailability,
            @JsonProperty("latestTrip") Availability latestTripAvailability,
            @JsonProperty("tankReserveLamp") Availability tankReserveLampAvailability,
            @JsonProperty("electricRangeKm") Availability electricRangeAvailability,
            @JsonProperty("electricChargePercent") Availability electricChargePercentAvailability,
            @JsonProperty("electricChargingStatus") Availability chargingStatusAvailability,
            @JsonProperty("trackingStateHU") Availability trackingStateAvailability,
            @JsonProperty("tailgateClosed") Availability tailgateAvailability,
            @JsonProperty("liquidConsumptionStart") Availability liquidConsumptionStartAvailability,
            @JsonProperty("liquidConsumptionReset") Availability liquidConsumptionResetAvailability,
            @JsonProperty("averageSpeedStart") Availability averageSpeedStartAvailability,
            @JsonProperty("averageSpeedReset") Availability averageSpeedResetAvailability,
            @JsonProperty("drivenTimeStart") Availability drivenTimeStartAvailability,
            @JsonProperty("drivenTimeReset") Availability drivenTimeResetAvailability,
            @JsonProperty("distanceStart") Availability distanceStartAvailability,
            @JsonProperty("distanceReset") Availability distanceResetAvailability) {
        // Each of these lines turns a null flag into SERVICE_NOT_SIGNED, so the matching NonNull
        // getter holds. For example, a payload without "doorsClosed" yields getDoorsClosed() ==
        // SERVICE_NOT_SIGNED, and condense then returns SERVICE_NOT_SIGNED for any group that
        // contains it. A non-null value, including NOT_PRESENT, is kept as is.
        Availability fuelLevelPercent = (fuelLevelPercentAvailability == null) ? Availability.SERVICE_NOT_SIGNED : fuelLevelPercentAvailability;
        Availability doorAvailabilityCr = (doorAvailability == null) ? Availability.SERVICE_NOT_SIGNED : doorAvailability;
        Availability fuelLidAvailabilityCr = (fuelLidAvailability == null) ? Availability.SERVICE_NOT_SIGNED : fuelLidAvailability;
        Availability trunkAvailabilityCr = (trunkAvailability == null) ? Availability.SERVICE_NOT_SIGNED : trunkAvailability;
        // The tailgate value is computed here, out of parameter order, but only its position in
        // the constructor call below decides which getter receives it.
        Availability tailgateClosedCr = (tailgateAvailability == null) ? Availability.SERVICE_NOT_SIGNED : tailgateAvailability;
        Availability rooftopAvailabilityCr = (rooftopAvailability == null) ? Availability.SERVICE_NOT_SIGNED : rooftopAvailability;
        Availability sunroofAvailabilityCr = (sunroofAvailability == null) ? Availability.SERVICE_NOT_SIGNED : sunroofAvailability;
        Availability frontLeftTirePressureAvailabilityCr = (frontLeftTirePressureAvailability == null) ? Availability.SERVICE_NOT_SIGNED : frontLeftTirePressureAvailability;
        Availability frontRightTirePressureAvailabilityCr = (frontRightTirePressureAvailability == null) ? Availability.SERVICE_NOT_SIGNED : frontRightTirePressureAvailability;
        Availability rearLeftTirePressureAvailabilityCr = (rearLeftTirePressureAvailability == null) ? Availability.SERVICE_NOT_SIGNED : rearLeftTirePressureAvailability;
        Availability rearRightTirePressureAvailabilityCr = (rearRightTirePressureAvailability == null) ? Availability.SERVICE_NOT_SIGNED : rearRightTirePressureAvailability;
        Availability brakeFluidAvailabilityCr = (brakeFluidAvailability == null) ? Availability.SERVICE_NOT_SIGNED : brakeFluidAvailability;
        Availability brakeLineWearAvailabilityCr = (brakeLineWearAvailability == null) ? Availability.SERVICE_NOT_SIGNED : brakeLineWearAvailability;
        Availability lowCoolantIndicatorAvailabilityCr = (lowCoolantIndicatorAvailability == null) ? Availability.SERVICE_NOT_SIGNED : lowCoolantIndicatorAvailability;
        Availability lowBatteryIndicatorAvailabilityCr = (lowBatteryIndicatorAvailability == null) ? Availability.SERVICE_NOT_SIGNED : lowBatteryIndicatorAvailability;
        Availability lowWasherFluidIndicatorAvailabilityCr = (lowWasherFluidIndicatorAvailability == null) ? Availability.SERVICE_NOT_SIGNED : lowWasherFluidIndicatorAvailability;
        Availability parkingBrakeAvailabilityCr = (parkingBrakeAvailability == null) ? Availability.SERVICE_NOT_SIGNED : parkingBrakeAvailability;
        Availability fuelRangeAvailabilityCr = (fuelRangeAvailability == null) ? Availability.SERVICE_NOT_SIGNED : fuelRangeAvailability;
        Availability tireMarkerFrontLeftAvailabilityCr = (tireMarkerFrontLeftAvailability == null) ? Availability.SERVICE_NOT_SIGNED : tireMarkerFrontLeftAvailability;
        Availability tireMarkerFrontRightAvailabilityCr = (tireMarkerFrontRightAvailability == null) ? Availability.SERVICE_NOT_SIGNED : tireMarkerFrontRightAvailability;
        Availability tireMarkerRearLeftAvailabilityCr = (tireMarkerRearLeftAvailability == null) ? Availability.SERVICE_NOT_SIGNED : tireMarkerRearLeftAvailability;
        Availability tireMarkerRearRightAvailabilityCr = (tireMarkerRearRightAvailability == null) ? Availability.SERVICE_NOT_SIGNED : tireMarkerRearRightAvailability;
        Availability tireWarningRollupAvailabilityCr = (tireWarningRollupAvailability == null) ? Availability.SERVICE_NOT_SIGNED : tireWarningRollupAvailability;
        Availability windowsStatusAvailabilityCr = (windowsStatusAvailability == null) ? Availability.SERVICE_NOT_SIGNED : windowsStatusAvailability;
        Availability tankReserveLampAvailabilityCr = (tankReserveLampAvailability == null) ? Availability.SERVICE_NOT_SIGNED : tankReserveLampAvailability;
        Availability electricRangeAvailabilityCr = (electricRangeAvailability == null) ? Availability.SERVICE_NOT_SIGNED : electricRangeAvailability;
        Availability electricChargePercentAvailabilityCr = (electricChargePercentAvailability == null) ? Availability.SERVICE_NOT_SIGNED : electricChargePercentAvailability;
        Availability chargingStatusAvailabilityCr = (chargingStatusAvailability == null) ? Availability.SERVICE_NOT_SIGNED : chargingStatusAvailability;
        Availability trackingStateAvailabilityCr = (trackingStateAvailability == null) ? Availability.SERVICE_NOT_SIGNED : trackingStateAvailability;
        Availability liquidConsumptionStartAvailabilityCr = (liquidConsumptionStartAvailability == null) ? Availability.SERVICE_NOT_SIGNED : liquidConsumptionStartAvailability;
        Availability liquidConsumptionResetAvailabilityCr = (liquidConsumptionResetAvailability == null) ? Availability.SERVICE_NOT_SIGNED : liquidConsumptionResetAvailability;
        Availability averageSpeedStartAvailabilityCr = (averageSpeedStartAvailability == null) ? Availability.SERVICE_NOT_SIGNED : averageSpeedStartAvailability;
        Availability averageSpeedResetAvailabilityCr = (averageSpeedResetAvailability == null) ? Availability.SERVICE_NOT_SIGNED : averageSpeedResetAvailability;
        Availability drivenTimeStartAvailabilityCr = (drivenTimeStartAvailability == null) ? Availability.SERVICE_NOT_SIGNED : drivenTimeStartAvailability;
        Availability drivenTimeResetAvailabilityCr = (drivenTimeResetAvailability == null) ? Availability.SERVICE_NOT_SIGNED : drivenTimeResetAvailability;
        Availability distanceStartAvailabilityCr = (distanceStartAvailability == null) ? Availability.SERVICE_NOT_SIGNED : distanceStartAvailability;
        Availability distanceResetAvailabilityCr = (distanceResetAvailability == null) ? Availability.SERVICE_NOT_SIGNED : distanceResetAvailability;
        // AutoValue's constructor takes the properties in the order the abstract getters are
        // declared, so every argument must sit in its getter's slot. Swapping two Availability
        // arguments still compiles but silently mixes up readings. The six raw parameters go
        // through unchanged and can be null; the generated constructor accepts that only because
        // their getters are marked Nullable, and it throws NullPointerException for a null NonNull
        // property.
        return new AutoValue_VehicleAvailability(odometerAvailability, fuelLevelPercent, lockedAvailability,
                doorAvailabilityCr, fuelLidAvailabilityCr, trunkAvailabilityCr, rooftopAvailabilityCr, sunroofAvailabilityCr,
                frontLeftTirePressureAvailabilityCr, frontRightTirePressureAvailabilityCr, rearLeftTirePressureAvailabilityCr,
                rearRightTirePressureAvailabilityCr, brakeFluidAvailabilityCr, brakeLineWearAvailabilityCr,
                lowCoolantIndicatorAvailabilityCr, lowBatteryIndicatorAvailabilityCr, lowWasherFluidIndicatorAvailabilityCr,
                serviceIntervalDaysAvailability, serviceIntervalDistanceAvailability,
                parkingBrakeAvailabilityCr, fuelRangeAvailabilityCr, tireMarkerFrontLeftAvailabilityCr,
                tireMarkerFrontRightAvailabilityCr, tireMarkerRearLeftAvailabilityCr, tireMarkerRearRightAvailabilityCr,
                tireWarningRollupAvailabilityCr, auxHeaterAvailability, windowsStatusAvailabilityCr, latestTripAvailability,
                tankReserveLampAvailabilityCr, electricRangeAvailabilityCr, electricChargePercentAvailabilityCr,
                chargingStatusAvailabilityCr, trackingStateAvailabilityCr, tailgateClosedCr,
                liquidConsumptionStartAvailabilityCr, liquidConsumptionResetAvailabilityCr,
                averageSpeedStartAvailabilityCr, averageSpeedResetAvailabilityCr, drivenTimeStartAvailabilityCr, drivenTimeResetAvailabilityCr,
                distanceStartAvailabilityCr, distanceResetAvailabilityCr);
    }

    /**
     * Takes all availabilities and condenses them according to the following rules:
     * <p>
     * 1. If one or more are labelled {@link Availability#SERVICE_NOT_SIGNED}, return {@link Availability#SERVICE_NOT_SIGNED}
     * 2. If one or more are labelled {@link Availability#INVALID}, return {@link Availability#INVALID}
     * 3. If all availabilities are labelled {@link Availability#NOT_PRESENT}, return {@link Availability#NOT_PRESENT}
     * 4. Else, return {@link Availability#VALID}
     *
     * @param availabilities An array of the {@link Availability}s to process
     * @return A condensed or consensus Availability according to the above rules
     */
    public static Availability condense(Availability... availabilities) {
        // Arrays.asList wraps the varargs array so that contains can be used on it. An empty call
        // gives an empty list, and a null array reference makes it throw NullPointerException.
        List<Availability> availabilityList = Arrays.asList(availabilities);
        // The checks run in precedence order, so SERVICE_NOT_SIGNED beats INVALID. condense(VALID,
        // INVALID, SERVICE_NOT_SIGNED) returns SERVICE_NOT_SIGNED; condense(VALID, NOT_PRESENT,
        // INVALID) returns INVALID; condense(NOT_PRESENT, NOT_PRESENT) returns NOT_PRESENT;
        // condense(NOT_PRESENT, VALID) returns VALID. With no arguments, the first two checks fail
        // and containsOnly is vacuously true, so the result is NOT_PRESENT. A null element matches
        // no test, so condense(NOT_PRESENT, null) falls through to VALID.
        return availabilityList.contains(Availability.SERVICE_NOT_SIGNED) ? Availability.SERVICE_NOT_SIGNED
                : (availabilityList.contains(Availability.INVALID) ? Availability.INVALID
                : (containsOnly(availabilityList, Availability.NOT_PRESENT) ? Availability.NOT_PRESENT
                : Availability.VALID));
    }

    /**
     * Returns true when every element is identical to expected, and also for an empty list,
     * because the loop then never runs. condense relies on this to map no arguments to
     * NOT_PRESENT.
     */
    private static boolean containsOnly(List<Availability> list, Availability expected) {
        for (Availability availability : list) {
            // Identity comparison is exact for enum constants. A null element differs from every
            // constant and ends the scan with false.
            if (!(availability == expected)) {
                return false;
            }
        }
        return true;
    }

    /**
     * condense decides by explicit checks, so reordering these constants does not change its
     * results. By default Jackson maps JSON strings to constants by name, so renaming a constant
     * would stop it matching payloads that use the old spelling.
     */
    public enum Availability {
        VALID, INVALID, NOT_PRESENT, SERVICE_NOT_SIGNED;
    }

    /**
     * Nullable because create passes odometerAvailability through without a default, so a missing
     * "odometerKm" key leaves this null.
     */
    @Nullable
    public abstract Availability getOdometerKm();

    /**
     * Never null when built by create, which turns a missing "fuelLevelPercent" into
     * SERVICE_NOT_SIGNED. The same holds for the other NonNull getters below.
     */
    @NonNull
    public abstract Availability getFuelLevelPercent();

    /**
     * Passed through unchanged from the "locked" key, so it is null when the key is absent. A null
     * passed to condense counts toward VALID unless another argument is SERVICE_NOT_SIGNED or
     * INVALID.
     */
    @Nullable
    public abstract Availability getLocked();

    @NonNull
    public abstract Availability getDoorsClosed();

    @NonNull
    public abstract Availability getFuelLidClosed();

    @NonNull
    public abstract Availability getTrunkClosed();

    @NonNull
    public abstract Availability getRooftopStatus();

    @NonNull
    public abstract Availability getSunroofStatus();

    @NonNull
    public abstract Availability getFrontLeftTirePressure();

    @NonNull
    public abstract Availability getFrontRightTirePressure();

    @NonNull
    public abstract Availability getRearLeftTirePressure();

    @NonNull
    public abstract Availability getRearRightTirePressure();

    @NonNull
    public abstract Availability getWarningBrakeFluid();

    @NonNull
    public abstract Availability getWarningBrakeLineWear();

    @NonNull
    public abstract Availability getWarningCoolantLevelLow();

    @NonNull
    public abstract Availability getWarningLowBattery();

    @NonNull
    public abstract Availability getWarningWashWater();

    /**
     * Both service interval values skip the null default in create, like the odometer value, so
     * either may be null.
     */
    @Nullable
    public abstract Availability getServiceIntervalDays();

    @Nullable
    public abstract Availability getServiceIntervalDistance();

    @NonNull
    public abstract Availability getParkingBrakeStatus();

    @NonNull
    public abstract Availability getFuelRangeKm();

    @NonNull
    public abstract Availability getTireMarkerFrontLeft();

    @NonNull
    public abstract Availability getTireMarkerFrontRight();

    @NonNull
    public abstract Availability getTireMarkerRearLeft();

    @NonNull
    public abstract Availability getTireMarkerRearRight();

    @NonNull
    public abstract Availability getTireWarningRollup();

    /**
     * Also taken raw by create, so it is null when "auxiliaryHeater" is absent.
     */
    @Nullable
    public abstract Availability getAuxiliaryHeater();

    @NonNull
    public abstract Availability getWindowsStatus();

    /**
     * Taken raw by create, so it is null when "latestTrip" is absent.
     */
    @Nullable
    public abstract Availability getLatestTrip();

    /**
     * Although marked Nullable, this value and the later Nullable getters down to
     * getDistanceResetStatus are never null for instances built by create, because create defaults
     * each of them to SERVICE_NOT_SIGNED.
     */
    @Nullable
    public abstract Availability getTankReserveLamp();

    @Nullable
    public abstract Availability getElectricRangeKm();

    @Nullable
    public abstract Availability getElectricChargePercent();

    @Nullable
    public abstract Availability getElectricChargingStatus();

    @Nullable
    public abstract Availability getTrackingStateHU();

    /**
     * Filled from the "tailgateClosed" key. Its constructor slot lies between the tracking state
     * and the consumption values, matching where this getter is declared.
     */
    @NonNull
    public abstract Availability getTailgateClosed();

    /**
     * The Start and Reset getters map keys such as "liquidConsumptionStart" and
     * "liquidConsumptionReset". The getter names add a Status suffix that the JSON keys lack.
     */
    @Nullable
    public abstract Availability getLiquidConsumptionStartStatus();

    @Nullable
    public abstract Availability getLiquidConsumptionResetStatus();

    @Nullable
    public abstract Availability getAverageSpeedStartStatus();

    @Nullable
    public abstract Availability getAverageSpeedResetStatus();

    @Nullable
    public abstract Availability getDrivenTimeStartStatus();

    @Nullable
    public abstract Availability getDrivenTimeResetStatus();

    @Nullable
    public abstract Availability getDistanceStartStatus();

    @Nullable
    public abstract Availability getDistanceResetStatus();

}
