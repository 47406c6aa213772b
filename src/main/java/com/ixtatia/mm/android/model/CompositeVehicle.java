/*
 * Immutable snapshot of one vehicle: identity, model data, live readings, warning flags, signed
 * services and trip statistics. AutoValue generates the AutoValue_CompositeVehicle subclass that
 * stores the values and implements the abstract getters, equals and hashCode, and create is the
 * factory that builds it. Many readings come in pairs of a raw value and a StatusAvailability
 * wrapper. The concrete methods derive answers such as the image name, the service flags and the
 * V-class test from the stored properties.
 */
package com.ixtatia.mm.android.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixtatia.mm.android.data.mbe.json.TripSummary;
import com.ixtatia.mm.android.data.mbe.json.Vehicle;
import com.ixtatia.mm.android.data.mbe.json.VehicleAvailability;
import com.ixtatia.mm.android.model.units.ValueWithUnit;
import com.ixtatia.mm.android.status.StatusAvailability;
import com.ixtatia.mm.android.util.Strings;
import com.google.auto.value.AutoValue;

import java.util.Map;

@AutoValue
public abstract class CompositeVehicle {

    /**
     * Identity fields, both required; CompositeUserMapper matches the selected vehicle against
     * getVin.
     */
    public abstract String getUuid();

    public abstract String getVin();

    @Nullable
    public abstract String getPicture();

    public static CompositeVehicle create(
        final String uuid,
        final String vin,
        @Nullable final String picture,
        final String humanReadableModel,
        @Nullable final String rawModel,
        final String year,
        final String license,
        final Integer fuelLevelPercent,
        final ValueWithUnit fuelRange,
        final Vehicle.SunroofStatus sunroofStatus,
        final Vehicle.RooftopStatus rooftopStatus,
        final Vehicle.AuxHeat auxHeatState,
        final Float frontLeftTirePressure,
        final Float frontRightTirePressure,
        final Float rearLeftTirePressure,
        final Float rearRightTirePressure,
        final boolean tireMarkerFrontLeft,
        final boolean tireMarkerFrontRight,
        final boolean tireMarkerRearLeft,
        final boolean tireMarkerRearRight,
        final Boolean parkingBrakeStatus,
        final TripSummary latestTrip,
        final Boolean warningCoolantLevelLow,
        final Boolean warningLowBattery,
        final Boolean warningEngineLight,
        final Boolean warningBrakeFluid,
        final Boolean warningBrakeLineWear,
        final Boolean warningWashWater,
        final Boolean trunkClosed,
        final Boolean tankReserveLamp,
        final VehicleAvailability vehicleAvailability,
        final Map<Vehicle.ServiceType, Boolean> services,
        @NonNull final StatusAvailability<ValueWithUnit> odometerKmStatus,
        @NonNull final StatusAvailability<Integer> serviceIntervalDaysStatus,
        @NonNull final StatusAvailability<ValueWithUnit> serviceIntervalDistanceStatus,
        @NonNull final StatusAvailability<FeatureState> doorLockStatus,
        @NonNull final StatusAvailability<FeatureState> auxHeatStatus,
        @NonNull final StatusAvailability<TripSummary> tripSummaryStatus,
        @NonNull final StatusAvailability<Boolean> windowsClosed,
        @NonNull final StatusAvailability<Boolean> doorsClosed,
        @NonNull final StatusAvailability<Boolean> tireWarningRollup,
        @NonNull final StatusAvailability<ValueWithUnit> electricRangeAvailability,
        @NonNull final StatusAvailability<Integer> electricChargePercentAvailability,
        @NonNull final StatusAvailability<Boolean> electricChargingStatusAvailability,
        @NonNull final VehicleSettings settings,
        @NonNull final Vehicle.IgnitionState ignitionState,
        final ValueWithUnit electricRangeKm,
        final Integer electricChargePercent,
        final Vehicle.ElectricChargingStatus electricChargingStatus,
        @NonNull final StatusAvailability<Boolean> trackingStateHUStatusAvailability,
        @NonNull final StatusAvailability<ValueWithUnit> liquidConsumptionStartAvailability,
        @NonNull final StatusAvailability<ValueWithUnit> liquidConsumptionResetAvailability,
        @NonNull final StatusAvailability<ValueWithUnit> averageSpeedStartAvailability,
        @NonNull final StatusAvailability<ValueWithUnit> averageSpeedResetAvailability,
        @NonNull final StatusAvailability<Integer> drivenTimeStartAvailability,
        @NonNull final StatusAvailability<Integer> drivenTimeResetAvailability,
        @NonNull final StatusAvailability<ValueWithUnit> distanceStartAvailability,
        @NonNull final StatusAvailability<ValueWithUnit> distanceResetAvailability,
        final ValueWithUnit liquidConsumptionStart,
        final ValueWithUnit liquidConsumptionReset,
        final ValueWithUnit averageSpeedStart,
        final ValueWithUnit averageSpeedReset,
        final Integer drivenTimeStart,
        final Integer drivenTimeReset,
        final ValueWithUnit distanceStart,
        final ValueWithUnit distanceReset
    ) {

        return new AutoValue_CompositeVehicle(uuid, vin, picture, humanReadableModel, rawModel, year, license, fuelLevelPercent, fuelRange,
            sunroofStatus, rooftopStatus, auxHeatState, frontLeftTirePressure, frontRightTirePressure, rearLeftTirePressure, rearRightTirePressure,
            tireMarkerFrontLeft, tireMarkerFrontRight, tireMarkerRearLeft, tireMarkerRearRight, parkingBrakeStatus,
            latestTrip, warningCoolantLevelLow, warningLowBattery, warningEngineLight, warningBrakeFluid, warningBrakeLineWear, warningWashWater,
            trunkClosed, tankReserveLamp, vehicleAvailability, services, odometerKmStatus, serviceIntervalDaysStatus,
            serviceIntervalDistanceStatus, doorLockStatus, auxHeatStatus, tripSummaryStatus, windowsClosed, doorsClosed,
            tireWarningRollup, electricRangeAvailability, electricChargePercentAvailability,
            electricChargingStatusAvailability, settings, ignitionState, electricRangeKm,
            electricChargePercent, electricChargingStatus, trackingStateHUStatusAvailability,
            liquidConsumptionStartAvailability, liquidConsumptionResetAvailability, averageSpeedStartAvailability,
            averageSpeedResetAvailability, drivenTimeStartAvailability, drivenTimeResetAvailability, distanceStartAvailability,
            distanceResetAvailability, liquidConsumptionStart, liquidConsumptionReset, averageSpeedStart, averageSpeedReset,
            drivenTimeStart, drivenTimeReset, distanceStart, distanceReset);
    }
    /**
     * Substring that isVClass looks for inside the raw model.
     */
    public static final String CONVERANT_VCLASS = "4478";

    @Nullable
    public abstract String getHumanReadableModel();

    @Nullable
    public abstract String getYear();

    @Nullable
    public abstract String getRawModel();

    @Nullable
    public abstract String getLicense();

    /**
     * The title is just the human-readable model, so it is null whenever that is.
     */
    public String getVehicleTitle() {
        return getHumanReadableModel();
    }

    @Nullable
    public abstract Integer getFuelLevelPercent();

    @Nullable
    public abstract ValueWithUnit getFuelRange();

    @Nullable
    public abstract Vehicle.SunroofStatus getSunroofStatus();

    @Nullable
    public abstract Vehicle.RooftopStatus getRooftopStatus();

    @Nullable
    public abstract Vehicle.AuxHeat getAuxHeat();

    @Nullable
    public abstract Float getFrontLeftTirePressure();

    @Nullable
    public abstract Float getFrontRightTirePressure();

    @Nullable
    public abstract Float getRearLeftTirePressure();

    @Nullable
    public abstract Float getRearRightTirePressure();

    /**
     * Primitive booleans, so unlike the boxed tire pressures above they can never be null.
     */
    public abstract boolean isTireMarkerFrontLeft();

    public abstract boolean isTireMarkerFrontRight();

    public abstract boolean isTireMarkerRearLeft();

    public abstract boolean isTireMarkerRearRight();

    @Nullable
    public abstract Boolean getParkingBrakeStatus();

    /**
     * Boxed Boolean, so callers must handle null separately from false before unboxing.
     */
    @Nullable
    public abstract Boolean isTrunkClosed();

    @Nullable
    public abstract TripSummary getLatestTrip();

    /**
     * Warning flags are boxed and nullable; an unboxing test such as if (isWarningEngineLight())
     * throws when the value was not supplied.
     */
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
    public abstract Boolean isTankReserveLamp();

    /**
     * Keyed by service type; the signed-service helpers unbox values looked up here, so each
     * queried type needs a non-null entry or the call throws NullPointerException.
     */
    public abstract Map<Vehicle.ServiceType, Boolean> services();

    @NonNull
    public abstract VehicleAvailability getAvailability();

    // Image name is the first four characters of the raw model followed by the attribute
    @Nullable
    public String getImageName(@NonNull String state) {
        String rawModel = getRawModel();
        // Returns null when there is no raw model or it has fewer than four characters; otherwise,
        // for example, raw model "ABCDEF" with state "_open" gives "ABCD_open".
        return rawModel == null || rawModel.length() < 4 ? null : rawModel.substring(0, 4) + state;
    }

    /**
     * Each of these wrappers is required and paired with a reading: odometer, service interval in
     * days and distance, door lock, auxiliary heat, trip summary, windows, doors and tire warning.
     */
    @NonNull
    public abstract StatusAvailability<ValueWithUnit> odometerStatus();

    @NonNull
    public abstract StatusAvailability<Integer> serviceIntervalDaysStatus();

    @NonNull
    public abstract StatusAvailability<ValueWithUnit> serviceIntervalDistanceStatus();

    @NonNull
    public abstract StatusAvailability<FeatureState> doorLockStatus();

    @NonNull
    public abstract StatusAvailability<FeatureState> auxHeatStatus();

    @NonNull
    public abstract StatusAvailability<TripSummary> tripSummaryStatus();

    @NonNull
    public abstract StatusAvailability<Boolean> windowsClosed();

    @NonNull
    public abstract StatusAvailability<Boolean> doorsClosed();

    @NonNull
    public abstract StatusAvailability<Boolean> getTireWarningRollup();

    @NonNull
    public abstract StatusAvailability<ValueWithUnit> getElectricRangeAvailability();

    @NonNull
    public abstract StatusAvailability<Integer> getElectricChargePercentAvailability();

    @NonNull
    public abstract StatusAvailability<Boolean> getElectricChargingStatusAvailability();

    @NonNull
    public abstract VehicleSettings settings();

    /**
     * Unboxes the map value, so a missing VEHICLE_FINDER entry throws instead of returning false;
     * the next three methods behave the same for their keys.
     */
    public boolean isVehicleFinderSigned() {
        return services().get(Vehicle.ServiceType.VEHICLE_FINDER);
    }

    public boolean isLiveTrafficSigned() {
        return services().get(Vehicle.ServiceType.LIVE_TRAFFIC);
    }

    public boolean isVehicleTrackerSigned() {
        return services().get(Vehicle.ServiceType.VEHICLE_TRACKER);
    }

    public boolean isParkingServiceSigned() {
        return services().get(Vehicle.ServiceType.PARKING);
    }

    /**
     * Checks for null or empty first so contains is never called on null; for example raw model
     * "A4478B" matches, while null or "" gives false.
     */
    public boolean isVClass() {
        return !Strings.isNullOrEmpty(getRawModel()) && getRawModel().contains(CONVERANT_VCLASS);
    }

    @NonNull
    public abstract Vehicle.IgnitionState ignitionState();

    /**
     * The electric readings themselves may be null, though their availability wrappers above are
     * required.
     */
    @Nullable
    public abstract ValueWithUnit getElectricRangeKm();

    @Nullable
    public abstract Integer getElectricChargePercent();

    @Nullable
    public abstract Vehicle.ElectricChargingStatus getElectricChargingStatus();

    @NonNull
    public abstract StatusAvailability<Boolean> getTrackingStateHUStatusAvailability();

    /**
     * True when at least one of remote status, remote door control, vehicle tracker or vehicle
     * finder is not signed; the || chain stops at the first unsigned one, so later lookups are
     * skipped, and each lookup it reaches unboxes, so a missing key among those throws.
     */
    public boolean hasImportantUnsignedServices() {
        return !isRemoteServicesSigned() || !isRemoteDoorControlSigned() || !isVehicleTrackerSigned() || !isVehicleFinderSigned();
    }

    /**
     * Returns the boxed map value; the negation in hasImportantUnsignedServices unboxes it.
     */
    private Boolean isRemoteServicesSigned() {
        return services().get(Vehicle.ServiceType.REMOTE_STATUS);
    }

    private Boolean isRemoteDoorControlSigned() {
        return services().get(Vehicle.ServiceType.REMOTE_DOOR_CONTROL);
    }

    /**
     * Each trip statistic (liquid consumption, average speed, driven time, distance) comes in a
     * since-start and a since-reset form, each as a raw value plus a matching availability
     * wrapper, all nullable on the getter side.
     */
    @Nullable
    public abstract ValueWithUnit getLiquidConsumptionStart();

    @Nullable
    public abstract StatusAvailability<ValueWithUnit> getLiquidConsumptionStartAvailability();

    @Nullable
    public abstract ValueWithUnit getLiquidConsumptionReset();

    @Nullable
    public abstract StatusAvailability<ValueWithUnit> getLiquidConsumptionResetAvailability();

    @Nullable
    public abstract ValueWithUnit getAverageSpeedStart();

    @Nullable
    public abstract StatusAvailability<ValueWithUnit> getAverageSpeedStartAvailability();

    @Nullable
    public abstract ValueWithUnit getAverageSpeedReset();

    @Nullable
    public abstract StatusAvailability<ValueWithUnit> getAverageSpeedResetAvailability();

    @Nullable
    public abstract Integer getDrivenTimeStart();

    @Nullable
    public abstract StatusAvailability<Integer> getDrivenTimeStartAvailability();

    @Nullable
    public abstract Integer getDrivenTimeReset();

    @Nullable
    public abstract StatusAvailability<Integer> getDrivenTimeResetAvailability();

    @Nullable
    public abstract ValueWithUnit getDistanceStart();

    @Nullable
    public abstract StatusAvailability<ValueWithUnit> getDistanceStartAvailability();

    @Nullable
    public abstract ValueWithUnit getDistanceReset();

    @Nullable
    public abstract StatusAvailability<ValueWithUnit> getDistanceResetAvailability();

    /**
     * Value type of doorLockStatus and auxHeatStatus: two settled states plus the ACTIVATING and
     * DEACTIVATING transitions between them.
     */
    public enum FeatureState {
        ACTIVATED,
        DEACTIVATED,
        ACTIVATING,
        DEACTIVATING
    }
}
