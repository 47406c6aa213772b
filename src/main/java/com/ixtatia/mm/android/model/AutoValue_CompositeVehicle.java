package com.ixtatia.mm.android.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixtatia.mm.android.data.mbe.json.TripSummary;
import com.ixtatia.mm.android.data.mbe.json.Vehicle.AuxHeat;
import com.ixtatia.mm.android.data.mbe.json.Vehicle.ElectricChargingStatus;
import com.ixtatia.mm.android.data.mbe.json.Vehicle.IgnitionState;
import com.ixtatia.mm.android.data.mbe.json.Vehicle.RooftopStatus;
import com.ixtatia.mm.android.data.mbe.json.Vehicle.ServiceType;
import com.ixtatia.mm.android.data.mbe.json.Vehicle.SunroofStatus;
import com.ixtatia.mm.android.data.mbe.json.VehicleAvailability;
import com.ixtatia.mm.android.model.units.ValueWithUnit;
import com.ixtatia.mm.android.status.StatusAvailability;

import java.util.Map;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
 final class AutoValue_CompositeVehicle extends CompositeVehicle {

  private final String getUuid;
  private final String getVin;
  private final String getPicture;
  private final String getHumanReadableModel;
  private final String getRawModel;
  private final String getYear;
  private final String getLicense;
  private final Integer getFuelLevelPercent;
  private final ValueWithUnit getFuelRange;
  private final SunroofStatus getSunroofStatus;
  private final RooftopStatus getRooftopStatus;
  private final AuxHeat getAuxHeat;
  private final Float getFrontLeftTirePressure;
  private final Float getFrontRightTirePressure;
  private final Float getRearLeftTirePressure;
  private final Float getRearRightTirePressure;
  private final boolean isTireMarkerFrontLeft;
  private final boolean isTireMarkerFrontRight;
  private final boolean isTireMarkerRearLeft;
  private final boolean isTireMarkerRearRight;
  private final Boolean getParkingBrakeStatus;
  private final TripSummary getLatestTrip;
  private final Boolean isWarningCoolantLevelLow;
  private final Boolean isWarningLowBattery;
  private final Boolean isWarningEngineLight;
  private final Boolean isWarningBrakeFluid;
  private final Boolean isWarningBrakeLineWear;
  private final Boolean isWarningWashWater;
  private final Boolean isTrunkClosed;
  private final Boolean isTankReserveLamp;
  private final VehicleAvailability getAvailability;
  private final Map<ServiceType, Boolean> services;
  private final StatusAvailability<ValueWithUnit> odometerStatus;
  private final StatusAvailability<Integer> serviceIntervalDaysStatus;
  private final StatusAvailability<ValueWithUnit> serviceIntervalDistanceStatus;
  private final StatusAvailability<CompositeVehicle.FeatureState> doorLockStatus;
  private final StatusAvailability<CompositeVehicle.FeatureState> auxHeatStatus;
  private final StatusAvailability<TripSummary> tripSummaryStatus;
  private final StatusAvailability<Boolean> windowsClosed;
  private final StatusAvailability<Boolean> doorsClosed;
  private final StatusAvailability<Boolean> getTireWarningRollup;
  private final StatusAvailability<ValueWithUnit> getElectricRangeAvailability;
  private final StatusAvailability<Integer> getElectricChargePercentAvailability;
  private final StatusAvailability<Boolean> getElectricChargingStatusAvailability;
  private final VehicleSettings settings;
  private final IgnitionState ignitionState;
  private final ValueWithUnit getElectricRangeKm;
  private final Integer getElectricChargePercent;
  private final ElectricChargingStatus getElectricChargingStatus;
  private final StatusAvailability<Boolean> getTrackingStateHUStatusAvailability;
  private final StatusAvailability<ValueWithUnit> getLiquidConsumptionStartAvailability;
  private final StatusAvailability<ValueWithUnit> getLiquidConsumptionResetAvailability;
  private final StatusAvailability<ValueWithUnit> getAverageSpeedStartAvailability;
  private final StatusAvailability<ValueWithUnit> getAverageSpeedResetAvailability;
  private final StatusAvailability<Integer> getDrivenTimeStartAvailability;
  private final StatusAvailability<Integer> getDrivenTimeResetAvailability;
  private final StatusAvailability<ValueWithUnit> getDistanceStartAvailability;
  private final StatusAvailability<ValueWithUnit> getDistanceResetAvailability;
  private final ValueWithUnit getLiquidConsumptionStart;
  private final ValueWithUnit getLiquidConsumptionReset;
  private final ValueWithUnit getAverageSpeedStart;
  private final ValueWithUnit getAverageSpeedReset;
  private final Integer getDrivenTimeStart;
  private final Integer getDrivenTimeReset;
  private final ValueWithUnit getDistanceStart;
  private final ValueWithUnit getDistanceReset;

  AutoValue_CompositeVehicle(
      String getUuid,
      String getVin,
      @Nullable String getPicture,
      @Nullable String getHumanReadableModel,
      @Nullable String getRawModel,
      @Nullable String getYear,
      @Nullable String getLicense,
      @Nullable Integer getFuelLevelPercent,
      @Nullable ValueWithUnit getFuelRange,
      @Nullable SunroofStatus getSunroofStatus,
      @Nullable RooftopStatus getRooftopStatus,
      @Nullable AuxHeat getAuxHeat,
      @Nullable Float getFrontLeftTirePressure,
      @Nullable Float getFrontRightTirePressure,
      @Nullable Float getRearLeftTirePressure,
      @Nullable Float getRearRightTirePressure,
      boolean isTireMarkerFrontLeft,
      boolean isTireMarkerFrontRight,
      boolean isTireMarkerRearLeft,
      boolean isTireMarkerRearRight,
      @Nullable Boolean getParkingBrakeStatus,
      @Nullable TripSummary getLatestTrip,
      @Nullable Boolean isWarningCoolantLevelLow,
      @Nullable Boolean isWarningLowBattery,
      @Nullable Boolean isWarningEngineLight,
      @Nullable Boolean isWarningBrakeFluid,
      @Nullable Boolean isWarningBrakeLineWear,
      @Nullable Boolean isWarningWashWater,
      @Nullable Boolean isTrunkClosed,
      @Nullable Boolean isTankReserveLamp,
      VehicleAvailability getAvailability,
      Map<ServiceType, Boolean> services,
      StatusAvailability<ValueWithUnit> odometerStatus,
      StatusAvailability<Integer> serviceIntervalDaysStatus,
      StatusAvailability<ValueWithUnit> serviceIntervalDistanceStatus,
      StatusAvailability<CompositeVehicle.FeatureState> doorLockStatus,
      StatusAvailability<CompositeVehicle.FeatureState> auxHeatStatus,
      StatusAvailability<TripSummary> tripSummaryStatus,
      StatusAvailability<Boolean> windowsClosed,
      StatusAvailability<Boolean> doorsClosed,
      StatusAvailability<Boolean> getTireWarningRollup,
      StatusAvailability<ValueWithUnit> getElectricRangeAvailability,
      StatusAvailability<Integer> getElectricChargePercentAvailability,
      StatusAvailability<Boolean> getElectricChargingStatusAvailability,
      VehicleSettings settings,
      IgnitionState ignitionState,
      @Nullable ValueWithUnit getElectricRangeKm,
      @Nullable Integer getElectricChargePercent,
      @Nullable ElectricChargingStatus getElectricChargingStatus,
      StatusAvailability<Boolean> getTrackingStateHUStatusAvailability,
      @Nullable StatusAvailability<ValueWithUnit> getLiquidConsumptionStartAvailability,
      @Nullable StatusAvailability<ValueWithUnit> getLiquidConsumptionResetAvailability,
      @Nullable StatusAvailability<ValueWithUnit> getAverageSpeedStartAvailability,
      @Nullable StatusAvailability<ValueWithUnit> getAverageSpeedResetAvailability,
      @Nullable StatusAvailability<Integer> getDrivenTimeStartAvailability,
      @Nullable StatusAvailability<Integer> getDrivenTimeResetAvailability,
      @Nullable StatusAvailability<ValueWithUnit> getDistanceStartAvailability,
      @Nullable StatusAvailability<ValueWithUnit> getDistanceResetAvailability,
      @Nullable ValueWithUnit getLiquidConsumptionStart,
      @Nullable ValueWithUnit getLiquidConsumptionReset,
      @Nullable ValueWithUnit getAverageSpeedStart,
      @Nullable ValueWithUnit getAverageSpeedReset,
      @Nullable Integer getDrivenTimeStart,
      @Nullable Integer getDrivenTimeReset,
      @Nullable ValueWithUnit getDistanceStart,
      @Nullable ValueWithUnit getDistanceReset) {
    if (getUuid == null) {
      throw new NullPointerException("Null getUuid");
    }
    this.getUuid = getUuid;
    if (getVin == null) {
      throw new NullPointerException("Null getVin");
    }
    this.getVin = getVin;
    this.getPicture = getPicture;
    this.getHumanReadableModel = getHumanReadableModel;
    this.getRawModel = getRawModel;
    this.getYear = getYear;
    this.getLicense = getLicense;
    this.getFuelLevelPercent = getFuelLevelPercent;
    this.getFuelRange = getFuelRange;
    this.getSunroofStatus = getSunroofStatus;
    this.getRooftopStatus = getRooftopStatus;
    this.getAuxHeat = getAuxHeat;
    this.getFrontLeftTirePressure = getFrontLeftTirePressure;
    this.getFrontRightTirePressure = getFrontRightTirePressure;
    this.getRearLeftTirePressure = getRearLeftTirePressure;
    this.getRearRightTirePressure = getRearRightTirePressure;
    this.isTireMarkerFrontLeft = isTireMarkerFrontLeft;
    this.isTireMarkerFrontRight = isTireMarkerFrontRight;
    this.isTireMarkerRearLeft = isTireMarkerRearLeft;
    this.isTireMarkerRearRight = isTireMarkerRearRight;
    this.getParkingBrakeStatus = getParkingBrakeStatus;
    this.getLatestTrip = getLatestTrip;
    this.isWarningCoolantLevelLow = isWarningCoolantLevelLow;
    this.isWarningLowBattery = isWarningLowBattery;
    this.isWarningEngineLight = isWarningEngineLight;
    this.isWarningBrakeFluid = isWarningBrakeFluid;
    this.isWarningBrakeLineWear = isWarningBrakeLineWear;
    this.isWarningWashWater = isWarningWashWater;
    this.isTrunkClosed = isTrunkClosed;
    this.isTankReserveLamp = isTankReserveLamp;
    if (getAvailability == null) {
      throw new NullPointerException("Null getAvailability");
    }
    this.getAvailability = getAvailability;
    if (services == null) {
      throw new NullPointerException("Null services");
    }
    this.services = services;
    if (odometerStatus == null) {
      throw new NullPointerException("Null odometerStatus");
    }
    this.odometerStatus = odometerStatus;
    if (serviceIntervalDaysStatus == null) {
      throw new NullPointerException("Null serviceIntervalDaysStatus");
    }
    this.serviceIntervalDaysStatus = serviceIntervalDaysStatus;
    if (serviceIntervalDistanceStatus == null) {
      throw new NullPointerException("Null serviceIntervalDistanceStatus");
    }
    this.serviceIntervalDistanceStatus = serviceIntervalDistanceStatus;
    if (doorLockStatus == null) {
      throw new NullPointerException("Null doorLockStatus");
    }
    this.doorLockStatus = doorLockStatus;
    if (auxHeatStatus == null) {
      throw new NullPointerException("Null auxHeatStatus");
    }
    this.auxHeatStatus = auxHeatStatus;
    if (tripSummaryStatus == null) {
      throw new NullPointerException("Null tripSummaryStatus");
    }
    this.tripSummaryStatus = tripSummaryStatus;
    if (windowsClosed == null) {
      throw new NullPointerException("Null windowsClosed");
    }
    this.windowsClosed = windowsClosed;
    if (doorsClosed == null) {
      throw new NullPointerException("Null doorsClosed");
    }
    this.doorsClosed = doorsClosed;
    if (getTireWarningRollup == null) {
      throw new NullPointerException("Null getTireWarningRollup");
    }
    this.getTireWarningRollup = getTireWarningRollup;
    if (getElectricRangeAvailability == null) {
      throw new NullPointerException("Null getElectricRangeAvailability");
    }
    this.getElectricRangeAvailability = getElectricRangeAvailability;
    if (getElectricChargePercentAvailability == null) {
      throw new NullPointerException("Null getElectricChargePercentAvailability");
    }
    this.getElectricChargePercentAvailability = getElectricChargePercentAvailability;
    if (getElectricChargingStatusAvailability == null) {
      throw new NullPointerException("Null getElectricChargingStatusAvailability");
    }
    this.getElectricChargingStatusAvailability = getElectricChargingStatusAvailability;
    if (settings == null) {
      throw new NullPointerException("Null settings");
    }
    this.settings = settings;
    if (ignitionState == null) {
      throw new NullPointerException("Null ignitionState");
    }
    this.ignitionState = ignitionState;
    this.getElectricRangeKm = getElectricRangeKm;
    this.getElectricChargePercent = getElectricChargePercent;
    this.getElectricChargingStatus = getElectricChargingStatus;
    if (getTrackingStateHUStatusAvailability == null) {
      throw new NullPointerException("Null getTrackingStateHUStatusAvailability");
    }
    this.getTrackingStateHUStatusAvailability = getTrackingStateHUStatusAvailability;
    this.getLiquidConsumptionStartAvailability = getLiquidConsumptionStartAvailability;
    this.getLiquidConsumptionResetAvailability = getLiquidConsumptionResetAvailability;
    this.getAverageSpeedStartAvailability = getAverageSpeedStartAvailability;
    this.getAverageSpeedResetAvailability = getAverageSpeedResetAvailability;
    this.getDrivenTimeStartAvailability = getDrivenTimeStartAvailability;
    this.getDrivenTimeResetAvailability = getDrivenTimeResetAvailability;
    this.getDistanceStartAvailability = getDistanceStartAvailability;
    this.getDistanceResetAvailability = getDistanceResetAvailability;
    this.getLiquidConsumptionStart = getLiquidConsumptionStart;
    this.getLiquidConsumptionReset = getLiquidConsumptionReset;
    this.getAverageSpeedStart = getAverageSpeedStart;
    this.getAverageSpeedReset = getAverageSpeedReset;
    this.getDrivenTimeStart = getDrivenTimeStart;
    this.getDrivenTimeReset = getDrivenTimeReset;
    this.getDistanceStart = getDistanceStart;
    this.getDistanceReset = getDistanceReset;
  }

  @Override
  public String getUuid() {
    return getUuid;
  }

  @Override
  public String getVin() {
    return getVin;
  }

  @Nullable
  @Override
  public String getPicture() {
    return getPicture;
  }

  @Nullable
  @Override
  public String getHumanReadableModel() {
    return getHumanReadableModel;
  }

  @Nullable
  @Override
  public String getRawModel() {
    return getRawModel;
  }

  @Nullable
  @Override
  public String getYear() {
    return getYear;
  }

  @Nullable
  @Override
  public String getLicense() {
    return getLicense;
  }

  @Nullable
  @Override
  public Integer getFuelLevelPercent() {
    return getFuelLevelPercent;
  }

  @Nullable
  @Override
  public ValueWithUnit getFuelRange() {
    return getFuelRange;
  }

  @Nullable
  @Override
  public SunroofStatus getSunroofStatus() {
    return getSunroofStatus;
  }

  @Nullable
  @Override
  public RooftopStatus getRooftopStatus() {
    return getRooftopStatus;
  }

  @Nullable
  @Override
  public AuxHeat getAuxHeat() {
    return getAuxHeat;
  }

  @Nullable
  @Override
  public Float getFrontLeftTirePressure() {
    return getFrontLeftTirePressure;
  }

  @Nullable
  @Override
  public Float getFrontRightTirePressure() {
    return getFrontRightTirePressure;
  }

  @Nullable
  @Override
  public Float getRearLeftTirePressure() {
    return getRearLeftTirePressure;
  }

  @Nullable
  @Override
  public Float getRearRightTirePressure() {
    return getRearRightTirePressure;
  }

  @Override
  public boolean isTireMarkerFrontLeft() {
    return isTireMarkerFrontLeft;
  }

  @Override
  public boolean isTireMarkerFrontRight() {
    return isTireMarkerFrontRight;
  }

  @Override
  public boolean isTireMarkerRearLeft() {
    return isTireMarkerRearLeft;
  }

  @Override
  public boolean isTireMarkerRearRight() {
    return isTireMarkerRearRight;
  }

  @Nullable
  @Override
  public Boolean getParkingBrakeStatus() {
    return getParkingBrakeStatus;
  }

  @Nullable
  @Override
  public TripSummary getLatestTrip() {
    return getLatestTrip;
  }

  @Nullable
  @Override
  public Boolean isWarningCoolantLevelLow() {
    return isWarningCoolantLevelLow;
  }

  @Nullable
  @Override
  public Boolean isWarningLowBattery() {
    return isWarningLowBattery;
  }

  @Nullable
  @Override
  public Boolean isWarningEngineLight() {
    return isWarningEngineLight;
  }

  @Nullable
  @Override
  public Boolean isWarningBrakeFluid() {
    return isWarningBrakeFluid;
  }

  @Nullable
  @Override
  public Boolean isWarningBrakeLineWear() {
    return isWarningBrakeLineWear;
  }

  @Nullable
  @Override
  public Boolean isWarningWashWater() {
    return isWarningWashWater;
  }

  @Nullable
  @Override
  public Boolean isTrunkClosed() {
    return isTrunkClosed;
  }

  @Nullable
  @Override
  public Boolean isTankReserveLamp() {
    return isTankReserveLamp;
  }

  @NonNull
  @Override
  public VehicleAvailability getAvailability() {
    return getAvailability;
  }

  @Override
  public Map<ServiceType, Boolean> services() {
    return services;
  }

  @NonNull
  @Override
  public StatusAvailability<ValueWithUnit> odometerStatus() {
    return odometerStatus;
  }

  @NonNull
  @Override
  public StatusAvailability<Integer> serviceIntervalDaysStatus() {
    return serviceIntervalDaysStatus;
  }

  @NonNull
  @Override
  public StatusAvailability<ValueWithUnit> serviceIntervalDistanceStatus() {
    return serviceIntervalDistanceStatus;
  }

  @NonNull
  @Override
  public StatusAvailability<CompositeVehicle.FeatureState> doorLockStatus() {
    return doorLockStatus;
  }

  @NonNull
  @Override
  public StatusAvailability<CompositeVehicle.FeatureState> auxHeatStatus() {
    return auxHeatStatus;
  }

  @NonNull
  @Override
  public StatusAvailability<TripSummary> tripSummaryStatus() {
    return tripSummaryStatus;
  }

  @NonNull
  @Override
  public StatusAvailability<Boolean> windowsClosed() {
    return windowsClosed;
  }

  @NonNull
  @Override
  public StatusAvailability<Boolean> doorsClosed() {
    return doorsClosed;
  }

  @NonNull
  @Override
  public StatusAvailability<Boolean> getTireWarningRollup() {
    return getTireWarningRollup;
  }

  @NonNull
  @Override
  public StatusAvailability<ValueWithUnit> getElectricRangeAvailability() {
    return getElectricRangeAvailability;
  }

  @NonNull
  @Override
  public StatusAvailability<Integer> getElectricChargePercentAvailability() {
    return getElectricChargePercentAvailability;
  }

  @NonNull
  @Override
  public StatusAvailability<Boolean> getElectricChargingStatusAvailability() {
    return getElectricChargingStatusAvailability;
  }

  @NonNull
  @Override
  public VehicleSettings settings() {
    return settings;
  }

  @NonNull
  @Override
  public IgnitionState ignitionState() {
    return ignitionState;
  }

  @Nullable
  @Override
  public ValueWithUnit getElectricRangeKm() {
    return getElectricRangeKm;
  }

  @Nullable
  @Override
  public Integer getElectricChargePercent() {
    return getElectricChargePercent;
  }

  @Nullable
  @Override
  public ElectricChargingStatus getElectricChargingStatus() {
    return getElectricChargingStatus;
  }

  @NonNull
  @Override
  public StatusAvailability<Boolean> getTrackingStateHUStatusAvailability() {
    return getTrackingStateHUStatusAvailability;
  }

  @Nullable
  @Override
  public StatusAvailability<ValueWithUnit> getLiquidConsumptionStartAvailability() {
    return getLiquidConsumptionStartAvailability;
  }

  @Nullable
  @Override
  public StatusAvailability<ValueWithUnit> getLiquidConsumptionResetAvailability() {
    return getLiquidConsumptionResetAvailability;
  }

  @Nullable
  @Override
  public StatusAvailability<ValueWithUnit> getAverageSpeedStartAvailability() {
    return getAverageSpeedStartAvailability;
  }

  @Nullable
  @Override
  public StatusAvailability<ValueWithUnit> getAverageSpeedResetAvailability() {
    return getAverageSpeedResetAvailability;
  }

  @Nullable
  @Override
  public StatusAvailability<Integer> getDrivenTimeStartAvailability() {
    return getDrivenTimeStartAvailability;
  }

  @Nullable
  @Override
  public StatusAvailability<Integer> getDrivenTimeResetAvailability() {
    return getDrivenTimeResetAvailability;
  }

  @Nullable
  @Override
  public StatusAvailability<ValueWithUnit> getDistanceStartAvailability() {
    return getDistanceStartAvailability;
  }

  @Nullable
  @Override
  public StatusAvailability<ValueWithUnit> getDistanceResetAvailability() {
    return getDistanceResetAvailability;
  }

  @Nullable
  @Override
  public ValueWithUnit getLiquidConsumptionStart() {
    return getLiquidConsumptionStart;
  }

  @Nullable
  @Override
  public ValueWithUnit getLiquidConsumptionReset() {
    return getLiquidConsumptionReset;
  }

  @Nullable
  @Override
  public ValueWithUnit getAverageSpeedStart() {
    return getAverageSpeedStart;
  }

  @Nullable
  @Override
  public ValueWithUnit getAverageSpeedReset() {
    return getAverageSpeedReset;
  }

  @Nullable
  @Override
  public Integer getDrivenTimeStart() {
    return getDrivenTimeStart;
  }

  @Nullable
  @Override
  public Integer getDrivenTimeReset() {
    return getDrivenTimeReset;
  }

  @Nullable
  @Override
  public ValueWithUnit getDistanceStart() {
    return getDistanceStart;
  }

  @Nullable
  @Override
  public ValueWithUnit getDistanceReset() {
    return getDistanceReset;
  }

  @Override
  public String toString() {
    return "CompositeVehicle{"
        + "getUuid=" + getUuid
        + ", getVin=" + getVin
        + ", getPicture=" + getPicture
        + ", getHumanReadableModel=" + getHumanReadableModel
        + ", getRawModel=" + getRawModel
        + ", getYear=" + getYear
        + ", getLicense=" + getLicense
        + ", getFuelLevelPercent=" + getFuelLevelPercent
        + ", getFuelRange=" + getFuelRange
        + ", getSunroofStatus=" + getSunroofStatus
        + ", getRooftopStatus=" + getRooftopStatus
        + ", getAuxHeat=" + getAuxHeat
        + ", getFrontLeftTirePressure=" + getFrontLeftTirePressure
        + ", getFrontRightTirePressure=" + getFrontRightTirePressure
        + ", getRearLeftTirePressure=" + getRearLeftTirePressure
        + ", getRearRightTirePressure=" + getRearRightTirePressure
        + ", isTireMarkerFrontLeft=" + isTireMarkerFrontLeft
        + ", isTireMarkerFrontRight=" + isTireMarkerFrontRight
        + ", isTireMarkerRearLeft=" + isTireMarkerRearLeft
        + ", isTireMarkerRearRight=" + isTireMarkerRearRight
        + ", getParkingBrakeStatus=" + getParkingBrakeStatus
        + ", getLatestTrip=" + getLatestTrip
        + ", isWarningCoolantLevelLow=" + isWarningCoolantLevelLow
        + ", isWarningLowBattery=" + isWarningLowBattery
        + ", isWarningEngineLight=" + isWarningEngineLight
        + ", isWarningBrakeFluid=" + isWarningBrakeFluid
        + ", isWarningBrakeLineWear=" + isWarningBrakeLineWear
        + ", isWarningWashWater=" + isWarningWashWater
        + ", isTrunkClosed=" + isTrunkClosed
        + ", isTankReserveLamp=" + isTankReserveLamp
        + ", getAvailability=" + getAvailability
        + ", services=" + services
        + ", odometerStatus=" + odometerStatus
        + ", serviceIntervalDaysStatus=" + serviceIntervalDaysStatus
        + ", serviceIntervalDistanceStatus=" + serviceIntervalDistanceStatus
        + ", doorLockStatus=" + doorLockStatus
        + ", auxHeatStatus=" + auxHeatStatus
        + ", tripSummaryStatus=" + tripSummaryStatus
        + ", windowsClosed=" + windowsClosed
        + ", doorsClosed=" + doorsClosed
        + ", getTireWarningRollup=" + getTireWarningRollup
        + ", getElectricRangeAvailability=" + getElectricRangeAvailability
        + ", getElectricChargePercentAvailability=" + getElectricChargePercentAvailability
        + ", getElectricChargingStatusAvailability=" + getElectricChargingStatusAvailability
        + ", settings=" + settings
        + ", ignitionState=" + ignitionState
        + ", getElectricRangeKm=" + getElectricRangeKm
        + ", getElectricChargePercent=" + getElectricChargePercent
        + ", getElectricChargingStatus=" + getElectricChargingStatus
        + ", getTrackingStateHUStatusAvailability=" + getTrackingStateHUStatusAvailability
        + ", getLiquidConsumptionStartAvailability=" + getLiquidConsumptionStartAvailability
        + ", getLiquidConsumptionResetAvailability=" + getLiquidConsumptionResetAvailability
        + ", getAverageSpeedStartAvailability=" + getAverageSpeedStartAvailability
        + ", getAverageSpeedResetAvailability=" + getAverageSpeedResetAvailability
        + ", getDrivenTimeStartAvailability=" + getDrivenTimeStartAvailability
        + ", getDrivenTimeResetAvailability=" + getDrivenTimeResetAvailability
        + ", getDistanceStartAvailability=" + getDistanceStartAvailability
        + ", getDistanceResetAvailability=" + getDistanceResetAvailability
        + ", getLiquidConsumptionStart=" + getLiquidConsumptionStart
        + ", getLiquidConsumptionReset=" + getLiquidConsumptionReset
        + ", getAverageSpeedStart=" + getAverageSpeedStart
        + ", getAverageSpeedReset=" + getAverageSpeedReset
        + ", getDrivenTimeStart=" + getDrivenTimeStart
        + ", getDrivenTimeReset=" + getDrivenTimeReset
        + ", getDistanceStart=" + getDistanceStart
        + ", getDistanceReset=" + getDistanceReset
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CompositeVehicle) {
      CompositeVehicle that = (CompositeVehicle) o;
      return (this.getUuid.equals(that.getUuid()))
           && (this.getVin.equals(that.getVin()))
           && ((this.getPicture == null) ? (that.getPicture() == null) : this.getPicture.equals(that.getPicture()))
           && ((this.getHumanReadableModel == null) ? (that.getHumanReadableModel() == null) : this.getHumanReadableModel.equals(that.getHumanReadableModel()))
           && ((this.getRawModel == null) ? (that.getRawModel() == null) : this.getRawModel.equals(that.getRawModel()))
           && ((this.getYear == null) ? (that.getYear() == null) : this.getYear.equals(that.getYear()))
           && ((this.getLicense == null) ? (that.getLicense() == null) : this.getLicense.equals(that.getLicense()))
           && ((this.getFuelLevelPercent == null) ? (that.getFuelLevelPercent() == null) : this.getFuelLevelPercent.equals(that.getFuelLevelPercent()))
           && ((this.getFuelRange == null) ? (that.getFuelRange() == null) : this.getFuelRange.equals(that.getFuelRange()))
           && ((this.getSunroofStatus == null) ? (that.getSunroofStatus() == null) : this.getSunroofStatus.equals(that.getSunroofStatus()))
           && ((this.getRooftopStatus == null) ? (that.getRooftopStatus() == null) : this.getRooftopStatus.equals(that.getRooftopStatus()))
           && ((this.getAuxHeat == null) ? (that.getAuxHeat() == null) : this.getAuxHeat.equals(that.getAuxHeat()))
           && ((this.getFrontLeftTirePressure == null) ? (that.getFrontLeftTirePressure() == null) : this.getFrontLeftTirePressure.equals(that.getFrontLeftTirePressure()))
           && ((this.getFrontRightTirePressure == null) ? (that.getFrontRightTirePressure() == null) : this.getFrontRightTirePressure.equals(that.getFrontRightTirePressure()))
           && ((this.getRearLeftTirePressure == null) ? (that.getRearLeftTirePressure() == null) : this.getRearLeftTirePressure.equals(that.getRearLeftTirePressure()))
           && ((this.getRearRightTirePressure == null) ? (that.getRearRightTirePressure() == null) : this.getRearRightTirePressure.equals(that.getRearRightTirePressure()))
           && (this.isTireMarkerFrontLeft == that.isTireMarkerFrontLeft())
           && (this.isTireMarkerFrontRight == that.isTireMarkerFrontRight())
           && (this.isTireMarkerRearLeft == that.isTireMarkerRearLeft())
           && (this.isTireMarkerRearRight == that.isTireMarkerRearRight())
           && ((this.getParkingBrakeStatus == null) ? (that.getParkingBrakeStatus() == null) : this.getParkingBrakeStatus.equals(that.getParkingBrakeStatus()))
           && ((this.getLatestTrip == null) ? (that.getLatestTrip() == null) : this.getLatestTrip.equals(that.getLatestTrip()))
           && ((this.isWarningCoolantLevelLow == null) ? (that.isWarningCoolantLevelLow() == null) : this.isWarningCoolantLevelLow.equals(that.isWarningCoolantLevelLow()))
           && ((this.isWarningLowBattery == null) ? (that.isWarningLowBattery() == null) : this.isWarningLowBattery.equals(that.isWarningLowBattery()))
           && ((this.isWarningEngineLight == null) ? (that.isWarningEngineLight() == null) : this.isWarningEngineLight.equals(that.isWarningEngineLight()))
           && ((this.isWarningBrakeFluid == null) ? (that.isWarningBrakeFluid() == null) : this.isWarningBrakeFluid.equals(that.isWarningBrakeFluid()))
           && ((this.isWarningBrakeLineWear == null) ? (that.isWarningBrakeLineWear() == null) : this.isWarningBrakeLineWear.equals(that.isWarningBrakeLineWear()))
           && ((this.isWarningWashWater == null) ? (that.isWarningWashWater() == null) : this.isWarningWashWater.equals(that.isWarningWashWater()))
           && ((this.isTrunkClosed == null) ? (that.isTrunkClosed() == null) : this.isTrunkClosed.equals(that.isTrunkClosed()))
           && ((this.isTankReserveLamp == null) ? (that.isTankReserveLamp() == null) : this.isTankReserveLamp.equals(that.isTankReserveLamp()))
           && (this.getAvailability.equals(that.getAvailability()))
           && (this.services.equals(that.services()))
           && (this.odometerStatus.equals(that.odometerStatus()))
           && (this.serviceIntervalDaysStatus.equals(that.serviceIntervalDaysStatus()))
           && (this.serviceIntervalDistanceStatus.equals(that.serviceIntervalDistanceStatus()))
           && (this.doorLockStatus.equals(that.doorLockStatus()))
           && (this.auxHeatStatus.equals(that.auxHeatStatus()))
           && (this.tripSummaryStatus.equals(that.tripSummaryStatus()))
           && (this.windowsClosed.equals(that.windowsClosed()))
           && (this.doorsClosed.equals(that.doorsClosed()))
           && (this.getTireWarningRollup.equals(that.getTireWarningRollup()))
           && (this.getElectricRangeAvailability.equals(that.getElectricRangeAvailability()))
           && (this.getElectricChargePercentAvailability.equals(that.getElectricChargePercentAvailability()))
           && (this.getElectricChargingStatusAvailability.equals(that.getElectricChargingStatusAvailability()))
           && (this.settings.equals(that.settings()))
           && (this.ignitionState.equals(that.ignitionState()))
           && ((this.getElectricRangeKm == null) ? (that.getElectricRangeKm() == null) : this.getElectricRangeKm.equals(that.getElectricRangeKm()))
           && ((this.getElectricChargePercent == null) ? (that.getElectricChargePercent() == null) : this.getElectricChargePercent.equals(that.getElectricChargePercent()))
           && ((this.getElectricChargingStatus == null) ? (that.getElectricChargingStatus() == null) : this.getElectricChargingStatus.equals(that.getElectricChargingStatus()))
           && (this.getTrackingStateHUStatusAvailability.equals(that.getTrackingStateHUStatusAvailability()))
           && ((this.getLiquidConsumptionStartAvailability == null) ? (that.getLiquidConsumptionStartAvailability() == null) : this.getLiquidConsumptionStartAvailability.equals(that.getLiquidConsumptionStartAvailability()))
           && ((this.getLiquidConsumptionResetAvailability == null) ? (that.getLiquidConsumptionResetAvailability() == null) : this.getLiquidConsumptionResetAvailability.equals(that.getLiquidConsumptionResetAvailability()))
           && ((this.getAverageSpeedStartAvailability == null) ? (that.getAverageSpeedStartAvailability() == null) : this.getAverageSpeedStartAvailability.equals(that.getAverageSpeedStartAvailability()))
           && ((this.getAverageSpeedResetAvailability == null) ? (that.getAverageSpeedResetAvailability() == null) : this.getAverageSpeedResetAvailability.equals(that.getAverageSpeedResetAvailability()))
           && ((this.getDrivenTimeStartAvailability == null) ? (that.getDrivenTimeStartAvailability() == null) : this.getDrivenTimeStartAvailability.equals(that.getDrivenTimeStartAvailability()))
           && ((this.getDrivenTimeResetAvailability == null) ? (that.getDrivenTimeResetAvailability() == null) : this.getDrivenTimeResetAvailability.equals(that.getDrivenTimeResetAvailability()))
           && ((this.getDistanceStartAvailability == null) ? (that.getDistanceStartAvailability() == null) : this.getDistanceStartAvailability.equals(that.getDistanceStartAvailability()))
           && ((this.getDistanceResetAvailability == null) ? (that.getDistanceResetAvailability() == null) : this.getDistanceResetAvailability.equals(that.getDistanceResetAvailability()))
           && ((this.getLiquidConsumptionStart == null) ? (that.getLiquidConsumptionStart() == null) : this.getLiquidConsumptionStart.equals(that.getLiquidConsumptionStart()))
           && ((this.getLiquidConsumptionReset == null) ? (that.getLiquidConsumptionReset() == null) : this.getLiquidConsumptionReset.equals(that.getLiquidConsumptionReset()))
           && ((this.getAverageSpeedStart == null) ? (that.getAverageSpeedStart() == null) : this.getAverageSpeedStart.equals(that.getAverageSpeedStart()))
           && ((this.getAverageSpeedReset == null) ? (that.getAverageSpeedReset() == null) : this.getAverageSpeedReset.equals(that.getAverageSpeedReset()))
           && ((this.getDrivenTimeStart == null) ? (that.getDrivenTimeStart() == null) : this.getDrivenTimeStart.equals(that.getDrivenTimeStart()))
           && ((this.getDrivenTimeReset == null) ? (that.getDrivenTimeReset() == null) : this.getDrivenTimeReset.equals(that.getDrivenTimeReset()))
           && ((this.getDistanceStart == null) ? (that.getDistanceStart() == null) : this.getDistanceStart.equals(that.getDistanceStart()))
           && ((this.getDistanceReset == null) ? (that.getDistanceReset() == null) : this.getDistanceReset.equals(that.getDistanceReset()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= getUuid.hashCode();
    h *= 1000003;
    h ^= getVin.hashCode();
    h *= 1000003;
    h ^= (getPicture == null) ? 0 : this.getPicture.hashCode();
    h *= 1000003;
    h ^= (getHumanReadableModel == null) ? 0 : this.getHumanReadableModel.hashCode();
    h *= 1000003;
    h ^= (getRawModel == null) ? 0 : this.getRawModel.hashCode();
    h *= 1000003;
    h ^= (getYear == null) ? 0 : this.getYear.hashCode();
    h *= 1000003;
    h ^= (getLicense == null) ? 0 : this.getLicense.hashCode();
    h *= 1000003;
    h ^= (getFuelLevelPercent == null) ? 0 : this.getFuelLevelPercent.hashCode();
    h *= 1000003;
    h ^= (getFuelRange == null) ? 0 : this.getFuelRange.hashCode();
    h *= 1000003;
    h ^= (getSunroofStatus == null) ? 0 : this.getSunroofStatus.hashCode();
    h *= 1000003;
    h ^= (getRooftopStatus == null) ? 0 : this.getRooftopStatus.hashCode();
    h *= 1000003;
    h ^= (getAuxHeat == null) ? 0 : this.getAuxHeat.hashCode();
    h *= 1000003;
    h ^= (getFrontLeftTirePressure == null) ? 0 : this.getFrontLeftTirePressure.hashCode();
    h *= 1000003;
    h ^= (getFrontRightTirePressure == null) ? 0 : this.getFrontRightTirePressure.hashCode();
    h *= 1000003;
    h ^= (getRearLeftTirePressure == null) ? 0 : this.getRearLeftTirePressure.hashCode();
    h *= 1000003;
    h ^= (getRearRightTirePressure == null) ? 0 : this.getRearRightTirePressure.hashCode();
    h *= 1000003;
    h ^= isTireMarkerFrontLeft ? 1231 : 1237;
    h *= 1000003;
    h ^= isTireMarkerFrontRight ? 1231 : 1237;
    h *= 1000003;
    h ^= isTireMarkerRearLeft ? 1231 : 1237;
    h *= 1000003;
    h ^= isTireMarkerRearRight ? 1231 : 1237;
    h *= 1000003;
    h ^= (getParkingBrakeStatus == null) ? 0 : this.getParkingBrakeStatus.hashCode();
    h *= 1000003;
    h ^= (getLatestTrip == null) ? 0 : this.getLatestTrip.hashCode();
    h *= 1000003;
    h ^= (isWarningCoolantLevelLow == null) ? 0 : this.isWarningCoolantLevelLow.hashCode();
    h *= 1000003;
    h ^= (isWarningLowBattery == null) ? 0 : this.isWarningLowBattery.hashCode();
    h *= 1000003;
    h ^= (isWarningEngineLight == null) ? 0 : this.isWarningEngineLight.hashCode();
    h *= 1000003;
    h ^= (isWarningBrakeFluid == null) ? 0 : this.isWarningBrakeFluid.hashCode();
    h *= 1000003;
    h ^= (isWarningBrakeLineWear == null) ? 0 : this.isWarningBrakeLineWear.hashCode();
    h *= 1000003;
    h ^= (isWarningWashWater == null) ? 0 : this.isWarningWashWater.hashCode();
    h *= 1000003;
    h ^= (isTrunkClosed == null) ? 0 : this.isTrunkClosed.hashCode();
    h *= 1000003;
    h ^= (isTankReserveLamp == null) ? 0 : this.isTankReserveLamp.hashCode();
    h *= 1000003;
    h ^= getAvailability.hashCode();
    h *= 1000003;
    h ^= services.hashCode();
    h *= 1000003;
    h ^= odometerStatus.hashCode();
    h *= 1000003;
    h ^= serviceIntervalDaysStatus.hashCode();
    h *= 1000003;
    h ^= serviceIntervalDistanceStatus.hashCode();
    h *= 1000003;
    h ^= doorLockStatus.hashCode();
    h *= 1000003;
    h ^= auxHeatStatus.hashCode();
    h *= 1000003;
    h ^= tripSummaryStatus.hashCode();
    h *= 1000003;
    h ^= windowsClosed.hashCode();
    h *= 1000003;
    h ^= doorsClosed.hashCode();
    h *= 1000003;
    h ^= getTireWarningRollup.hashCode();
    h *= 1000003;
    h ^= getElectricRangeAvailability.hashCode();
    h *= 1000003;
    h ^= getElectricChargePercentAvailability.hashCode();
    h *= 1000003;
    h ^= getElectricChargingStatusAvailability.hashCode();
    h *= 1000003;
    h ^= settings.hashCode();
    h *= 1000003;
    h ^= ignitionState.hashCode();
    h *= 1000003;
    h ^= (getElectricRangeKm == null) ? 0 : this.getElectricRangeKm.hashCode();
    h *= 1000003;
    h ^= (getElectricChargePercent == null) ? 0 : this.getElectricChargePercent.hashCode();
    h *= 1000003;
    h ^= (getElectricChargingStatus == null) ? 0 : this.getElectricChargingStatus.hashCode();
    h *= 1000003;
    h ^= getTrackingStateHUStatusAvailability.hashCode();
    h *= 1000003;
    h ^= (getLiquidConsumptionStartAvailability == null) ? 0 : this.getLiquidConsumptionStartAvailability.hashCode();
    h *= 1000003;
    h ^= (getLiquidConsumptionResetAvailability == null) ? 0 : this.getLiquidConsumptionResetAvailability.hashCode();
    h *= 1000003;
    h ^= (getAverageSpeedStartAvailability == null) ? 0 : this.getAverageSpeedStartAvailability.hashCode();
    h *= 1000003;
    h ^= (getAverageSpeedResetAvailability == null) ? 0 : this.getAverageSpeedResetAvailability.hashCode();
    h *= 1000003;
    h ^= (getDrivenTimeStartAvailability == null) ? 0 : this.getDrivenTimeStartAvailability.hashCode();
    h *= 1000003;
    h ^= (getDrivenTimeResetAvailability == null) ? 0 : this.getDrivenTimeResetAvailability.hashCode();
    h *= 1000003;
    h ^= (getDistanceStartAvailability == null) ? 0 : this.getDistanceStartAvailability.hashCode();
    h *= 1000003;
    h ^= (getDistanceResetAvailability == null) ? 0 : this.getDistanceResetAvailability.hashCode();
    h *= 1000003;
    h ^= (getLiquidConsumptionStart == null) ? 0 : this.getLiquidConsumptionStart.hashCode();
    h *= 1000003;
    h ^= (getLiquidConsumptionReset == null) ? 0 : this.getLiquidConsumptionReset.hashCode();
    h *= 1000003;
    h ^= (getAverageSpeedStart == null) ? 0 : this.getAverageSpeedStart.hashCode();
    h *= 1000003;
    h ^= (getAverageSpeedReset == null) ? 0 : this.getAverageSpeedReset.hashCode();
    h *= 1000003;
    h ^= (getDrivenTimeStart == null) ? 0 : this.getDrivenTimeStart.hashCode();
    h *= 1000003;
    h ^= (getDrivenTimeReset == null) ? 0 : this.getDrivenTimeReset.hashCode();
    h *= 1000003;
    h ^= (getDistanceStart == null) ? 0 : this.getDistanceStart.hashCode();
    h *= 1000003;
    h ^= (getDistanceReset == null) ? 0 : this.getDistanceReset.hashCode();
    return h;
  }

}
