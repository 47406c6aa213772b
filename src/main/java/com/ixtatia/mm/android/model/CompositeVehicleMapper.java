/*
 * Combines a vehicle's raw status data, the user's settings, optional command states, context
 * media and model info into one CompositeVehicle. merge reads each field's availability flag from
 * the vehicle's VehicleAvailability and pairs it with the raw value. getStatusAvailability turns
 * most pairs into a StatusAvailability. Door lock and auxiliary heater go through getFeatureStatus
 * and getValidStatusAvailability, which also weigh a pending command state. Tire markers go
 * through tireMarkerIsWarning and become plain booleans. The mapper has no fields, so one instance
 * can serve any number of merge calls.
 */
package com.ixtatia.mm.android.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixtatia.mm.android.data.context.json.VehicleContext;
import com.ixtatia.mm.android.data.mbe.json.Settings;
import com.ixtatia.mm.android.data.mbe.json.TripSummary;
import com.ixtatia.mm.android.data.mbe.json.User;
import com.ixtatia.mm.android.data.mbe.json.Vehicle;
import com.ixtatia.mm.android.data.mbe.json.VehicleAvailability;
import com.ixtatia.mm.android.data.mbe.json.VehicleConverant;
import com.ixtatia.mm.android.model.units.ValueWithUnit;
import com.ixtatia.mm.android.status.StatusAvailability;
import com.ixtatia.mm.android.util.BooleanFunction;
import com.ixtatia.mm.android.util.Function;
import com.ixtatia.mm.android.util.Iterables;
import com.ixtatia.mm.android.util.Options;
import com.ixtatia.mm.android.vha.data.VhaFeatureState;

import java.util.HashMap;

import javax.inject.Inject;

public class CompositeVehicleMapper {

    @Inject
    public CompositeVehicleMapper() {
    }

    /**
     * Builds the result in three steps. First come the status fields from the availability block.
     * Next come the picture, settings and model from the optional inputs. Last, one create call
     * also passes many raw vehicle values through unchanged. vehicle and user are dereferenced
     * without checks, so both must be non-null. doorState and auxHeatState only refine lock and
     * heater status when the vehicle reports those flags VALID.
     */
    public CompositeVehicle merge(Vehicle vehicle,
                                  User user,
                                  @Nullable VhaFeatureState doorState,
                                  @Nullable VhaFeatureState auxHeatState,
                                  @Nullable VehicleContext context,
                                  @Nullable VehicleConverant converant) {

        // Every status starts as invalid, so a vehicle without an availability block yields
        // all-invalid statuses rather than nulls.
        StatusAvailability<ValueWithUnit> odometerStatus = StatusAvailability.invalid();
        StatusAvailability<Integer> serviceIntervalDaysStatus = StatusAvailability.invalid();
        StatusAvailability<ValueWithUnit> serviceIntervalDistanceStatus = StatusAvailability.invalid();
        StatusAvailability<TripSummary> tripSummaryStatus = StatusAvailability.invalid();
        StatusAvailability<Boolean> windowsClosed = StatusAvailability.invalid();
        StatusAvailability<Boolean> doorsClosed = StatusAvailability.invalid();
        StatusAvailability<CompositeVehicle.FeatureState> doorLockStatus = StatusAvailability.invalid();
        StatusAvailability<CompositeVehicle.FeatureState> auxHeatStatus = StatusAvailability.invalid();
        StatusAvailability<Boolean> tireWarningRollup = StatusAvailability.invalid();
        StatusAvailability<ValueWithUnit> electricRangeKm = StatusAvailability.invalid();
        StatusAvailability<Integer> electricChargePercent = StatusAvailability.invalid();
        StatusAvailability<Boolean> electricChargingStatus = StatusAvailability.invalid();
        StatusAvailability<Boolean> trackingStateHUStatus = StatusAvailability.invalid();
        StatusAvailability<ValueWithUnit> liquidConsumptionStartStatus = StatusAvailability.invalid();
        StatusAvailability<ValueWithUnit> liquidConsumptionResetStatus = StatusAvailability.invalid();
        StatusAvailability<ValueWithUnit> averageSpeedStartStatus = StatusAvailability.invalid();
        StatusAvailability<ValueWithUnit> averageSpeedResetStatus = StatusAvailability.invalid();
        StatusAvailability<Integer> drivenTimeStartStatus = StatusAvailability.invalid();
        StatusAvailability<Integer> drivenTimeResetStatus = StatusAvailability.invalid();
        StatusAvailability<ValueWithUnit> distanceStartStatus = StatusAvailability.invalid();
        StatusAvailability<ValueWithUnit> distanceResetStatus = StatusAvailability.invalid();
        // Tire markers default to no warning, which is also the result whenever the availability
        // block is missing.
        boolean isTireMarkerFrontLeft = false;
        boolean isTireMarkerFrontRight = false;
        boolean isTireMarkerRearLeft = false;
        boolean isTireMarkerRearRight = false;

        VehicleAvailability vehicleAvailability = vehicle.getAvailability();
        if (vehicleAvailability != null) {
            // Each call pairs an availability flag with its matching raw value. The flag decides
            // the status, and the value only matters when the flag is VALID.
            odometerStatus = getStatusAvailability(vehicleAvailability.getOdometerKm(), vehicle.getOdometer());
            serviceIntervalDaysStatus = getStatusAvailability(vehicleAvailability.getServiceIntervalDays(), vehicle.getServiceIntervalDays());
            serviceIntervalDistanceStatus = getStatusAvailability(vehicleAvailability.getServiceIntervalDistance(), vehicle.getServiceIntervalDistance());
            tripSummaryStatus = getStatusAvailability(vehicleAvailability.getLatestTrip(), vehicle.getLatestTrip());
            windowsClosed = getStatusAvailability(vehicleAvailability.getWindowsStatus(), vehicle.allWindowsClosed());
            doorsClosed = getStatusAvailability(vehicleAvailability.getDoorsClosed(), vehicle.doorsClosed());
            // A marker counts as a warning only when its flag is VALID and the raw value is true.
            // For example, INVALID with true gives false, and so does VALID with null.
            isTireMarkerFrontLeft = tireMarkerIsWarning(vehicleAvailability.getTireMarkerFrontLeft(), vehicle.isTireMarkerFrontLeft());
            isTireMarkerFrontRight = tireMarkerIsWarning(vehicleAvailability.getTireMarkerFrontRight(), vehicle.isTireMarkerFrontRight());
            isTireMarkerRearLeft = tireMarkerIsWarning(vehicleAvailability.getTireMarkerRearLeft(), vehicle.isTireMarkerRearLeft());
            isTireMarkerRearRight = tireMarkerIsWarning(vehicleAvailability.getTireMarkerRearRight(), vehicle.isTireMarkerRearRight());

            // Door lock combines the reported lock flag and locked value with any in-flight lock
            // command held in doorState.
            doorLockStatus = getFeatureStatus(vehicleAvailability.getLocked(), vehicle.isLocked(), doorState);

            // isActivated stays null when the vehicle has no auxiliary heater object. A null
            // activation turns even a VALID heater flag into an invalid status.
            Boolean isActivated = null;
            Vehicle.AuxHeat auxHeat = vehicle.getAuxiliaryHeater();
            if (auxHeat != null) {
                isActivated = auxHeat.isOn();
            }
            auxHeatStatus = getFeatureStatus(vehicleAvailability.getAuxiliaryHeater(), isActivated, auxHeatState);
            tireWarningRollup = getStatusAvailability(vehicleAvailability.getTireWarningRollup(), vehicle.isTireWarningRollup());
            electricRangeKm = getStatusAvailability(vehicleAvailability.getElectricRangeKm(), vehicle.getElectricRangeKm());
            electricChargePercent = getStatusAvailability(vehicleAvailability.getElectricChargePercent(), vehicle.getElectricChargePercent());

            // Reduces the charging enum to a Boolean. It is null when the vehicle sends no
            // charging status, true only for VEHICLE_CHARGING, and false for any other value.
            Boolean isCharging = vehicle.getElectricChargingStatus() == null ? null :
                    Vehicle.ElectricChargingStatus.VEHICLE_CHARGING == vehicle.getElectricChargingStatus();
            electricChargingStatus = getStatusAvailability(vehicleAvailability.getElectricChargingStatus(), isCharging);

            trackingStateHUStatus = getStatusAvailability(vehicleAvailability.getTrackingStateHU(), vehicle.getTrackingStateHU());

            // The trip statistics come in start and reset pairs, and each is checked against its
            // own availability flag.
            liquidConsumptionStartStatus = getStatusAvailability(vehicleAvailability.getLiquidConsumptionStartStatus(), vehicle.getLiquidConsumptionStart());
            liquidConsumptionResetStatus = getStatusAvailability(vehicleAvailability.getLiquidConsumptionResetStatus(), vehicle.getLiquidConsumptionReset());
            averageSpeedStartStatus = getStatusAvailability(vehicleAvailability.getAverageSpeedStartStatus(), vehicle.getAverageSpeedStart());
            averageSpeedResetStatus = getStatusAvailability(vehicleAvailability.getAverageSpeedResetStatus(), vehicle.getAverageSpeedReset());
            drivenTimeStartStatus = getStatusAvailability(vehicleAvailability.getDrivenTimeStartStatus(), vehicle.getDrivenTimeStart());
            drivenTimeResetStatus = getStatusAvailability(vehicleAvailability.getDrivenTimeResetStatus(), vehicle.getDrivenTimeReset());
            distanceStartStatus = getStatusAvailability(vehicleAvailability.getDistanceStartStatus(), vehicle.getDistanceStart());
            distanceResetStatus = getStatusAvailability(vehicleAvailability.getDistanceResetStatus(), vehicle.getDistanceReset());
        }

        // Without a vehicle context the picture stays null.
        String picture = null;
        if (context != null) {
            picture = context.mediaUrl();
        }

        // Picks the first entry in the user's vehicle settings whose vin equals this vehicle's
        // VIN. A new VehicleSettings built from the VIN is passed as the Options.orSome default
        // for when no entry matches.
        Settings.VehicleSettings vehicleSettings = Options.orSome(Iterables.findFirst(user.settings().vehicleSettings, new BooleanFunction<Settings.VehicleSettings>() {
            @Nullable
            @Override
            public Boolean call(@Nullable Settings.VehicleSettings vehicleSettings) {
                // The predicate calls equals on the vehicle's VIN and reads vin from each entry.
                // It therefore needs a non-null vehicle VIN and non-null list entries, but
                // tolerates an entry whose vin is null.
                return vehicle.getVin().equals(vehicleSettings.vin);
            }
        }), new Settings.VehicleSettings(vehicle.getVin()));

        // rawModel comes from the optional converant through Options.bind. The vehicle's
        // human-readable model is passed separately.
        String rawModel = Options.bind(converant, new Function<String, VehicleConverant>() {
            @Nullable
            @Override
            public String call(@NonNull VehicleConverant vehicleConverant) {
                return vehicleConverant.getModel();
            }
        });

        // Arguments are positional and must follow create's parameter order exactly. Many
        // neighbours share a type, such as the start and reset ValueWithUnit statuses, so a swap
        // would still compile. Services and ignition state are passed through Options.orSome with
        // an empty HashMap and UNKNOWN as defaults.
        return CompositeVehicle.create(
                vehicle.getUuid(),
                vehicle.getVin(),
                picture,
                vehicle.getHumanReadableModel(),
                rawModel,
                vehicle.getYear(),
                vehicle.getLicense(),
                vehicle.getFuelLevelPercent(),
                vehicle.getFuelRange(),
                vehicle.getSunroofStatus(),
                vehicle.getRooftopStatus(),
                vehicle.getAuxiliaryHeater(),
                vehicle.getFrontLeftTirePressure(),
                vehicle.getFrontRightTirePressure(),
                vehicle.getRearLeftTirePressure(),
                vehicle.getRearRightTirePressure(),
                isTireMarkerFrontLeft,
                isTireMarkerFrontRight,
                isTireMarkerRearLeft,
                isTireMarkerRearRight,
                vehicle.getParkingBrakeStatus(),
                vehicle.getLatestTrip(),
                vehicle.isWarningCoolantLevelLow(),
                vehicle.isWarningLowBattery(),
                vehicle.isWarningEngineLight(),
                vehicle.isWarningBrakeFluid(),
                vehicle.isWarningBrakeLineWear(),
                vehicle.isWarningWashWater(),
                vehicle.isTrunkClosed(),
                vehicle.isTankReserveLamp(),
                vehicle.getAvailability(),
                Options.orSome(vehicle.getServices(), new HashMap<>()),
                odometerStatus,
                serviceIntervalDaysStatus,
                serviceIntervalDistanceStatus,
                doorLockStatus,
                auxHeatStatus,
                tripSummaryStatus,
                windowsClosed,
                doorsClosed,
                tireWarningRollup,
                electricRangeKm,
                electricChargePercent,
                electricChargingStatus,
                VehicleSettings.create(vehicleSettings.notifyOnUnlocked, vehicleSettings.lastMileNavigation),
                Options.orSome(vehicle.ignitionState(), Vehicle.IgnitionState.UNKNOWN),
                vehicle.getElectricRangeKm(),
                vehicle.getElectricChargePercent(),
                vehicle.getElectricChargingStatus(),
                trackingStateHUStatus,
                liquidConsumptionStartStatus,
                liquidConsumptionResetStatus,
                averageSpeedStartStatus,
                averageSpeedResetStatus,
                drivenTimeStartStatus,
                drivenTimeResetStatus,
                distanceStartStatus,
                distanceResetStatus,
                vehicle.getLiquidConsumptionStart(),
                vehicle.getLiquidConsumptionReset(),
                vehicle.getAverageSpeedStart(),
                vehicle.getAverageSpeedReset(),
                vehicle.getDrivenTimeStart(),
                vehicle.getDrivenTimeReset(),
                vehicle.getDistanceStart(),
                vehicle.getDistanceReset()
        );
    }

    /**
     * The null checks come before tireMarkerValue is unboxed, so a missing value yields false
     * instead of a NullPointerException.
     */
    private boolean tireMarkerIsWarning(VehicleAvailability.Availability tireMarkerAvailability, Boolean tireMarkerValue) {
        return tireMarkerAvailability != null
                && tireMarkerValue != null
                && tireMarkerAvailability == VehicleAvailability.Availability.VALID
                && tireMarkerValue;
    }

    /**
     * Maps an availability flag and a raw value to a StatusAvailability. A null flag, or VALID
     * with a null value, gives invalid. INVALID, NOT_PRESENT and SERVICE_NOT_SIGNED map to
     * invalid, notPresent and notSigned. Example: VALID with 30 service interval days gives
     * valid(30).
     */
    private <T> StatusAvailability<T> getStatusAvailability(VehicleAvailability.Availability statusAvailability, T value) {
        StatusAvailability<T> availability;

        // The null check must precede the switch, because switching on a null enum throws
        // NullPointerException.
        if (statusAvailability == null) {
            availability = StatusAvailability.invalid();
        } else {
            switch (statusAvailability) {
                case VALID:
                    // A VALID flag without a value has nothing to show, so it degrades to invalid.
                    availability = value != null ? StatusAvailability.valid(value) : StatusAvailability.<T>invalid();
                    break;
                case INVALID:
                    availability = StatusAvailability.invalid();
                    break;
                case NOT_PRESENT:
                    availability = StatusAvailability.notPresent();
                    break;
                case SERVICE_NOT_SIGNED:
                    availability = StatusAvailability.notSigned();
                    break;
                // Any other constant of the availability enum throws UnsupportedOperationException
                // instead of being mapped silently.
                default:
                    throw new UnsupportedOperationException();
            }
        }

        return availability;
    }

    /**
     * Uses the same flag mapping as getStatusAvailability, except that a VALID flag hands off to
     * getValidStatusAvailability to combine activation and command state. Both methods are
     * protected, so a subclass can override either step.
     */
    @NonNull
    protected StatusAvailability<CompositeVehicle.FeatureState> getFeatureStatus
            (@Nullable VehicleAvailability.Availability featureAvailability,
             @Nullable Boolean isActivated,
             @Nullable VhaFeatureState commandState) {
        StatusAvailability<CompositeVehicle.FeatureState> featureStatus;

        if (featureAvailability == null) {
            featureStatus = StatusAvailability.invalid();
        } else {
            switch (featureAvailability) {
                case VALID:
                    featureStatus = getValidStatusAvailability(isActivated, commandState);
                    break;
                case INVALID:
                    featureStatus = StatusAvailability.invalid();
                    break;
                case NOT_PRESENT:
                    featureStatus = StatusAvailability.notPresent();
                    break;
                case SERVICE_NOT_SIGNED:
                    featureStatus = StatusAvailability.notSigned();
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
        }
        return featureStatus;
    }

    /**
     * Activation must be known first: a null isActivated gives invalid even when a command is
     * pending. With no command state, or a STABLE one, the reported activation picks ACTIVATED or
     * DEACTIVATED. ACTIVATING and DEACTIVATING override the reported activation. Example: a heater
     * reported off while commandState is ACTIVATING gives valid(ACTIVATING).
     */
    @NonNull
    protected StatusAvailability<CompositeVehicle.FeatureState> getValidStatusAvailability(@Nullable Boolean isActivated, @Nullable VhaFeatureState commandState) {
        StatusAvailability<CompositeVehicle.FeatureState> availabilityStatus;

        if (isActivated == null) {
            availabilityStatus = StatusAvailability.invalid();
        } else if (commandState == null) {
            // If the command state was not set use the activation state
            availabilityStatus = StatusAvailability.valid(isActivated ?
                    CompositeVehicle.FeatureState.ACTIVATED
                    : CompositeVehicle.FeatureState.DEACTIVATED);
        } else {
            switch (commandState) {
                case STABLE:
                    availabilityStatus = StatusAvailability.valid(isActivated ?
                            CompositeVehicle.FeatureState.ACTIVATED
                            : CompositeVehicle.FeatureState.DEACTIVATED);
                    break;
                case ACTIVATING:
                    availabilityStatus = StatusAvailability.valid(CompositeVehicle.FeatureState.ACTIVATING);
                    break;
                case DEACTIVATING:
                    availabilityStatus = StatusAvailability.valid(CompositeVehicle.FeatureState.DEACTIVATING);
                    break;
                // Any other command state throws UnsupportedOperationException.
                default:
                    throw new UnsupportedOperationException();
            }
        }
        return availabilityStatus;
    }

}
