/*
 * Turns a VIN and an optional parsed vehicle-data response into a CompositeVehicle. map chooses
 * the path: without a response it returns a vehicle carrying only the VIN. Otherwise it reads
 * every field from the response's dynamic part, plus the latest trip from its aggregated part, and
 * passes them positionally to one large CompositeVehicle constructor. The class keeps no state, so
 * one instance can serve any number of calls.
 */
package com.ixtatia.mm.android.vehicle;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.vehicle.json.AggregatedVehicleData;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleDataRoot;

import javax.inject.Inject;

public class CompositeVehicleMapper {

    @Inject
    public CompositeVehicleMapper() {}

    /**
     * Fallback when no response exists: every field other than the VIN keeps CompositeVehicle's
     * no-arg defaults. The VIN itself may be null, since map passes it through unchecked.
     */
    private CompositeVehicle createVehicleFromVin(String vin) {
        CompositeVehicle vehicle = new CompositeVehicle();
        vehicle.setVin(vin);
        return vehicle;
    }

    /**
     * Suppresses the inspection about possibly null values. Both data objects are dereferenced
     * directly, so if either part of the root is null, the first getter call on it throws
     * NullPointerException; there is no fallback to createVehicleFromVin.
     */
    @SuppressWarnings("ConstantConditions")
    private CompositeVehicle createVehicle(String vin, DynamicVehicleData dynamicVehicleData, AggregatedVehicleData aggregatedVehicleData) {
        // The arguments are positional, so their order must match the constructor's parameter
        // order exactly. Adding or removing a field means editing both places together.
        // Neighbouring values of the same type, such as the four door states or the four tire
        // pressures, still compile if swapped but land in the wrong property. Only getLatestTrip
        // comes from the aggregated data; every other value comes from the dynamic data.
        return new CompositeVehicle(vin, dynamicVehicleData.getDoorsClosed(), dynamicVehicleData.getDoorStateFrontLeft(),
                dynamicVehicleData.getDoorStateFrontRight(), dynamicVehicleData.getDoorStateRearLeft(),
                dynamicVehicleData.getDoorStateRearRight(), dynamicVehicleData.getWindowsClosed(), dynamicVehicleData.getWindowStateFrontLeft(),
                dynamicVehicleData.getWindowStateFrontRight(), dynamicVehicleData.getWindowStateRearLeft(),
                dynamicVehicleData.getWindowStateRearRight(), dynamicVehicleData.getFuelLevelPercent(), dynamicVehicleData.getFuelRangeKm(),
                dynamicVehicleData.getSunroofStatus(), dynamicVehicleData.getSunroofEvent(), dynamicVehicleData.getRooftopStatus(),
                dynamicVehicleData.getAuxHeatStatus(), dynamicVehicleData.getAuxHeatRuntime(), dynamicVehicleData.getAuxHeatWarnings(),
                dynamicVehicleData.getAuxHeatTime1(), dynamicVehicleData.getAuxHeatTime2(), dynamicVehicleData.getAuxHeatTime3(),
                dynamicVehicleData.getAuxHeatTimeSelection(), dynamicVehicleData.getCarAlarmStatus(), dynamicVehicleData.getCarAlarmReason(),
                dynamicVehicleData.getCarAlarmLastTime(), dynamicVehicleData.getInteriorProtectionSensorStatus(),
                dynamicVehicleData.getTowProtectionSensorStatus(), dynamicVehicleData.getWindowsClosed(), dynamicVehicleData.getRemoteEngineStatus(),
                dynamicVehicleData.getRemoteStartEndTime(), dynamicVehicleData.getRemoteStartTemperature(), dynamicVehicleData.getLockStatus(),
                dynamicVehicleData.getLastTirePressureTimestamp(), dynamicVehicleData.getFrontLeftTirePressureKpa(),
                dynamicVehicleData.getFrontRightTirePressureKpa(), dynamicVehicleData.getRearLeftTirePressureKpa(),
                dynamicVehicleData.getRearRightTirePressureKpa(), dynamicVehicleData.getTireMarkerFrontLeft(),
                dynamicVehicleData.getTireMarkerFrontRight(), dynamicVehicleData.getTireMarkerRearLeft(),
                dynamicVehicleData.getTireMarkerRearRight(), dynamicVehicleData.getParkingBrakeStatus(),
                aggregatedVehicleData.getLatestTrip(), dynamicVehicleData.getWarningCoolantLevelLow(),
                dynamicVehicleData.getWarningLowBattery(), dynamicVehicleData.getWarningEngineLight(),
                dynamicVehicleData.getWarningBrakeFluid(), dynamicVehicleData.getWarningBrakeLineWear(),
                dynamicVehicleData.getWarningWashWater(), dynamicVehicleData.getTrunkClosed(), dynamicVehicleData.getTrunkStateRollup(),
                dynamicVehicleData.getTankReserveLamp(), dynamicVehicleData.getIgnitionState(), dynamicVehicleData.getElectricRangeKm(),
                dynamicVehicleData.getElectricChargePercent(), dynamicVehicleData.getElectricChargingStatus(),
                dynamicVehicleData.getHydrogenRangeKm(), dynamicVehicleData.getHydrogenLevelPercent(),
                dynamicVehicleData.getHydrogenElectricOverallRangeKm(), dynamicVehicleData.getHydrogenElectricOverallRangePercent(),
                dynamicVehicleData.getLiquidConsumptionStart(), dynamicVehicleData.getLiquidConsumptionReset(),
                dynamicVehicleData.getAverageSpeedStart(), dynamicVehicleData.getAverageSpeedReset(), dynamicVehicleData.getDrivenTimeStart(),
                dynamicVehicleData.getDrivenTimeReset(), dynamicVehicleData.getDistanceStart(), dynamicVehicleData.getDistanceReset(),
                dynamicVehicleData.getDistancePlugInStart(), dynamicVehicleData.getDistancePlugInReset(),
                dynamicVehicleData.getDrivenTimePlugInStart(), dynamicVehicleData.getDrivenTimePlugInReset(),
                dynamicVehicleData.getGasConsumptionStart(), dynamicVehicleData.getGasConsumptionReset(),
                dynamicVehicleData.getDistancePlugInGasStart(), dynamicVehicleData.getDistancePlugInGasReset(),
                dynamicVehicleData.getElectricConsumptionStart(), dynamicVehicleData.getElectricConsumptionReset(),
                dynamicVehicleData.getDistanceElectricalStart(), dynamicVehicleData.getDistanceElectricalReset(),
                dynamicVehicleData.getCollisionAlarmHappened(), dynamicVehicleData.getCollisionAlarmTimestamp(),
                dynamicVehicleData.getPrecondActive(), dynamicVehicleData.getDepartureTime(),
                dynamicVehicleData.getDepartureTimeUtc(), dynamicVehicleData.getDepartureTimeSoc(),
                dynamicVehicleData.getMaxRange(), dynamicVehicleData.getDepartureProfile(),
                dynamicVehicleData.getPrecondAtDeparture(), dynamicVehicleData.getTirePressureScope(),
                dynamicVehicleData.getTireWarningPrw(), dynamicVehicleData.getTireWarningRdk(),
                dynamicVehicleData.getOverallRangeLiquidAndElectricKm(), dynamicVehicleData.getOverallRangeLiquidAndElectricPercent(),
                dynamicVehicleData.getStarterBatteryStatus(), dynamicVehicleData.getTireWarningRollup(),
                dynamicVehicleData.getServiceIntervalDays(), dynamicVehicleData.getServiceIntervalDistance(),
                dynamicVehicleData.getOdometerKm(), dynamicVehicleData.getTrackingStateHU(),
                dynamicVehicleData.getChargingErrorDetails(), dynamicVehicleData.getPreconditionV2State(),
                dynamicVehicleData.getPreconditionDuration(), dynamicVehicleData.getBatteryChargingPower(),
                dynamicVehicleData.getCriticalStateOfSoc(), dynamicVehicleData.getCriticalStateOfDepartureTimeSoc(),
                dynamicVehicleData.getAggregatedEndOfChargeTime(), dynamicVehicleData.getDepartureProfileMMABE(),
                dynamicVehicleData.getElectricChargePercent(), dynamicVehicleData.getShowChargingErrorAndDemand(),
                dynamicVehicleData.getPrecondNowError(), dynamicVehicleData.getTemperaturePointsState(),
                dynamicVehicleData.getMinTemperaturePointsValue(), dynamicVehicleData.getMaxTemperaturePointsValue(),
                dynamicVehicleData.getDepartureTimeStateMMABE(), dynamicVehicleData.getDepartureTimeWeekday(),
                dynamicVehicleData.getVTime(), dynamicVehicleData.getEvRangeAssistDriveOnSoc(),
                dynamicVehicleData.getEvRangeAssistDriveOnTime(), dynamicVehicleData.getEvRangeAssistStatus(),
                dynamicVehicleData.getMaxSocLowerLimit(), dynamicVehicleData.getMaxSoc(), dynamicVehicleData.getDepartureTimeMode(), dynamicVehicleData.getDepartureWeeklySet(),
                dynamicVehicleData.getEngineHoodClosed(), dynamicVehicleData.getLiquidRangeCritical(), dynamicVehicleData.getLiquidRangeSkipIndication());
    }


    /**
     * Only root decides the path; vin is never checked. For example, map("X", null) yields a
     * vehicle with only the VIN set, while map(null, root) builds the full vehicle with a null
     * VIN.
     */
    public CompositeVehicle map(@Nullable String vin, @Nullable DynamicVehicleDataRoot root) {
        if (root == null) {
            return createVehicleFromVin(vin);
        } else {
            // The root's two parts are passed on separately, and neither is checked for null
            // before use.
            return createVehicle(vin, root.getDynamicVehicleData(), root.getAggregatedVehicleData());
        }
    }
}
