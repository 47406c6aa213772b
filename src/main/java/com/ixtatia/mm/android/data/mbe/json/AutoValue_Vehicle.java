package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixtatia.mm.android.model.units.ValueWithUnit;

import java.util.Map;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_Vehicle extends Vehicle {

  private final String getUuid;
  private final String getVin;
  private final String getHumanReadableModel;
  private final String getYear;
  private final String getLicense;
  private final Integer getFuelLevelPercent;
  private final ValueWithUnit getFuelRange;
  private final SunroofStatus getSunroofStatus;
  private final RooftopStatus getRooftopStatus;
  private final AuxHeat getAuxiliaryHeater;
  private final Boolean doorsClosed;
  private final Float getFrontLeftTirePressure;
  private final Float getFrontRightTirePressure;
  private final Float getRearLeftTirePressure;
  private final Float getRearRightTirePressure;
  private final Boolean isTireMarkerFrontLeft;
  private final Boolean isTireMarkerFrontRight;
  private final Boolean isTireMarkerRearLeft;
  private final Boolean isTireMarkerRearRight;
  private final Boolean isTireWarningRollup;
  private final ValueWithUnit getOdometer;
  private final Integer getServiceIntervalDays;
  private final ValueWithUnit getServiceIntervalDistance;
  private final Boolean getParkingBrakeStatus;
  private final TripSummary getLatestTrip;
  private final Boolean isWarningCoolantLevelLow;
  private final Boolean isWarningLowBattery;
  private final Boolean isWarningEngineLight;
  private final Boolean isWarningBrakeFluid;
  private final Boolean isWarningBrakeLineWear;
  private final Boolean isWarningWashWater;
  private final Boolean isTrunkClosed;
  private final VehicleAvailability getAvailability;
  private final Map<Vehicle.ServiceType, Boolean> getServices;
  private final Boolean isLocked;
  private final WindowStatus getWindowStatus;
  private final Boolean isTankReserveLamp;
  private final IgnitionState ignitionState;
  private final ValueWithUnit getElectricRangeKm;
  private final Integer getElectricChargePercent;
  private final ElectricChargingStatus getElectricChargingStatus;
  private final Boolean getTrackingStateHU;
  private final ValueWithUnit getLiquidConsumptionStart;
  private final ValueWithUnit getLiquidConsumptionReset;
  private final ValueWithUnit getAverageSpeedStart;
  private final ValueWithUnit getAverageSpeedReset;
  private final Integer getDrivenTimeStart;
  private final Integer getDrivenTimeReset;
  private final ValueWithUnit getDistanceStart;
  private final ValueWithUnit getDistanceReset;

  AutoValue_Vehicle(
      String getUuid,
      String getVin,
      @Nullable String getHumanReadableModel,
      @Nullable String getYear,
      @Nullable String getLicense,
      @Nullable Integer getFuelLevelPercent,
      @Nullable ValueWithUnit getFuelRange,
      @Nullable SunroofStatus getSunroofStatus,
      @Nullable RooftopStatus getRooftopStatus,
      @Nullable AuxHeat getAuxiliaryHeater,
      @Nullable Boolean doorsClosed,
      @Nullable Float getFrontLeftTirePressure,
      @Nullable Float getFrontRightTirePressure,
      @Nullable Float getRearLeftTirePressure,
      @Nullable Float getRearRightTirePressure,
      @Nullable Boolean isTireMarkerFrontLeft,
      @Nullable Boolean isTireMarkerFrontRight,
      @Nullable Boolean isTireMarkerRearLeft,
      @Nullable Boolean isTireMarkerRearRight,
      @Nullable Boolean isTireWarningRollup,
      @Nullable ValueWithUnit getOdometer,
      @Nullable Integer getServiceIntervalDays,
      @Nullable ValueWithUnit getServiceIntervalDistance,
      @Nullable Boolean getParkingBrakeStatus,
      @Nullable TripSummary getLatestTrip,
      @Nullable Boolean isWarningCoolantLevelLow,
      @Nullable Boolean isWarningLowBattery,
      @Nullable Boolean isWarningEngineLight,
      @Nullable Boolean isWarningBrakeFluid,
      @Nullable Boolean isWarningBrakeLineWear,
      @Nullable Boolean isWarningWashWater,
      @Nullable Boolean isTrunkClosed,
      VehicleAvailability getAvailability,
      Map<ServiceType, Boolean> getServices,
      @Nullable Boolean isLocked,
      @Nullable WindowStatus getWindowStatus,
      @Nullable Boolean isTankReserveLamp,
      @Nullable IgnitionState ignitionState,
      @Nullable ValueWithUnit getElectricRangeKm,
      @Nullable Integer getElectricChargePercent,
      @Nullable ElectricChargingStatus getElectricChargingStatus,
      @Nullable Boolean getTrackingStateHU,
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
    this.getHumanReadableModel = getHumanReadableModel;
    this.getYear = getYear;
    this.getLicense = getLicense;
    this.getFuelLevelPercent = getFuelLevelPercent;
    this.getFuelRange = getFuelRange;
    this.getSunroofStatus = getSunroofStatus;
    this.getRooftopStatus = getRooftopStatus;
    this.getAuxiliaryHeater = getAuxiliaryHeater;
    this.doorsClosed = doorsClosed;
    this.getFrontLeftTirePressure = getFrontLeftTirePressure;
    this.getFrontRightTirePressure = getFrontRightTirePressure;
    this.getRearLeftTirePressure = getRearLeftTirePressure;
    this.getRearRightTirePressure = getRearRightTirePressure;
    this.isTireMarkerFrontLeft = isTireMarkerFrontLeft;
    this.isTireMarkerFrontRight = isTireMarkerFrontRight;
    this.isTireMarkerRearLeft = isTireMarkerRearLeft;
    this.isTireMarkerRearRight = isTireMarkerRearRight;
    this.isTireWarningRollup = isTireWarningRollup;
    this.getOdometer = getOdometer;
    this.getServiceIntervalDays = getServiceIntervalDays;
    this.getServiceIntervalDistance = getServiceIntervalDistance;
    this.getParkingBrakeStatus = getParkingBrakeStatus;
    this.getLatestTrip = getLatestTrip;
    this.isWarningCoolantLevelLow = isWarningCoolantLevelLow;
    this.isWarningLowBattery = isWarningLowBattery;
    this.isWarningEngineLight = isWarningEngineLight;
    this.isWarningBrakeFluid = isWarningBrakeFluid;
    this.isWarningBrakeLineWear = isWarningBrakeLineWear;
    this.isWarningWashWater = isWarningWashWater;
    this.isTrunkClosed = isTrunkClosed;
    if (getAvailability == null) {
      throw new NullPointerException("Null getAvailability");
    }
    this.getAvailability = getAvailability;
    if (getServices == null) {
      throw new NullPointerException("Null getServices");
    }
    this.getServices = getServices;
    this.isLocked = isLocked;
    this.getWindowStatus = getWindowStatus;
    this.isTankReserveLamp = isTankReserveLamp;
    this.ignitionState = ignitionState;
    this.getElectricRangeKm = getElectricRangeKm;
    this.getElectricChargePercent = getElectricChargePercent;
    this.getElectricChargingStatus = getElectricChargingStatus;
    this.getTrackingStateHU = getTrackingStateHU;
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
    return this.getUuid;
  }

  @Override
  public String getVin() {
    return this.getVin;
  }

  @Nullable
  @Override
  public String getHumanReadableModel() {
    return this.getHumanReadableModel;
  }

  @Nullable
  @Override
  public String getYear() {
    return this.getYear;
  }

  @Nullable
  @Override
  public String getLicense() {
    return this.getLicense;
  }

  @Nullable
  @Override
  public Integer getFuelLevelPercent() {
    return this.getFuelLevelPercent;
  }

  @Nullable
  @Override
  public ValueWithUnit getFuelRange() {
    return this.getFuelRange;
  }

  @Nullable
  @Override
  public SunroofStatus getSunroofStatus() {
    return this.getSunroofStatus;
  }

  @Nullable
  @Override
  public RooftopStatus getRooftopStatus() {
    return this.getRooftopStatus;
  }

  @Nullable
  @Override
  public AuxHeat getAuxiliaryHeater() {
    return this.getAuxiliaryHeater;
  }

  @Nullable
  @Override
  public Boolean doorsClosed() {
    return this.doorsClosed;
  }

  @Nullable
  @Override
  public Float getFrontLeftTirePressure() {
    return this.getFrontLeftTirePressure;
  }

  @Nullable
  @Override
  public Float getFrontRightTirePressure() {
    return this.getFrontRightTirePressure;
  }

  @Nullable
  @Override
  public Float getRearLeftTirePressure() {
    return this.getRearLeftTirePressure;
  }

  @Nullable
  @Override
  public Float getRearRightTirePressure() {
    return this.getRearRightTirePressure;
  }

  @Nullable
  @Override
  public Boolean isTireMarkerFrontLeft() {
    return this.isTireMarkerFrontLeft;
  }

  @Nullable
  @Override
  public Boolean isTireMarkerFrontRight() {
    return this.isTireMarkerFrontRight;
  }

  @Nullable
  @Override
  public Boolean isTireMarkerRearLeft() {
    return this.isTireMarkerRearLeft;
  }

  @Nullable
  @Override
  public Boolean isTireMarkerRearRight() {
    return this.isTireMarkerRearRight;
  }

  @Nullable
  @Override
  public Boolean isTireWarningRollup() {
    return this.isTireWarningRollup;
  }

  @Nullable
  @Override
  public ValueWithUnit getOdometer() {
    return this.getOdometer;
  }

  @Nullable
  @Override
  public Integer getServiceIntervalDays() {
    return this.getServiceIntervalDays;
  }

  @Nullable
  @Override
  public ValueWithUnit getServiceIntervalDistance() {
    return this.getServiceIntervalDistance;
  }

  @Nullable
  @Override
  public Boolean getParkingBrakeStatus() {
    return this.getParkingBrakeStatus;
  }

  @Nullable
  @Override
  public TripSummary getLatestTrip() {
    return this.getLatestTrip;
  }

  @Nullable
  @Override
  public Boolean isWarningCoolantLevelLow() {
    return this.isWarningCoolantLevelLow;
  }

  @Nullable
  @Override
  public Boolean isWarningLowBattery() {
    return this.isWarningLowBattery;
  }

  @Nullable
  @Override
  public Boolean isWarningEngineLight() {
    return this.isWarningEngineLight;
  }

  @Nullable
  @Override
  public Boolean isWarningBrakeFluid() {
    return this.isWarningBrakeFluid;
  }

  @Nullable
  @Override
  public Boolean isWarningBrakeLineWear() {
    return this.isWarningBrakeLineWear;
  }

  @Nullable
  @Override
  public Boolean isWarningWashWater() {
    return this.isWarningWashWater;
  }

  @Nullable
  @Override
  public Boolean isTrunkClosed() {
    return this.isTrunkClosed;
  }

  @NonNull
  @Override
  public VehicleAvailability getAvailability() {
    return this.getAvailability;
  }

  @NonNull
  @Override
  public Map<ServiceType, Boolean> getServices() {
    return this.getServices;
  }

  @Nullable
  @Override
  public Boolean isLocked() {
    return this.isLocked;
  }

  @Nullable
  @Override
  public WindowStatus getWindowStatus() {
    return this.getWindowStatus;
  }

  @Nullable
  @Override
  public Boolean isTankReserveLamp() {
    return this.isTankReserveLamp;
  }

  @Nullable
  @Override
  public IgnitionState ignitionState() {
    return this.ignitionState;
  }

  @Nullable
  @Override
  public ValueWithUnit getElectricRangeKm() {
    return this.getElectricRangeKm;
  }

  @Nullable
  @Override
  public Integer getElectricChargePercent() {
    return this.getElectricChargePercent;
  }

  @Nullable
  @Override
  public ElectricChargingStatus getElectricChargingStatus() {
    return this.getElectricChargingStatus;
  }

  @Nullable
  @Override
  public Boolean getTrackingStateHU() {
    return this.getTrackingStateHU;
  }

  @Nullable
  @Override
  public ValueWithUnit getLiquidConsumptionStart() {
    return this.getLiquidConsumptionStart;
  }

  @Nullable
  @Override
  public ValueWithUnit getLiquidConsumptionReset() {
    return this.getLiquidConsumptionReset;
  }

  @Nullable
  @Override
  public ValueWithUnit getAverageSpeedStart() {
    return this.getAverageSpeedStart;
  }

  @Nullable
  @Override
  public ValueWithUnit getAverageSpeedReset() {
    return this.getAverageSpeedReset;
  }

  @Nullable
  @Override
  public Integer getDrivenTimeStart() {
    return this.getDrivenTimeStart;
  }

  @Nullable
  @Override
  public Integer getDrivenTimeReset() {
    return this.getDrivenTimeReset;
  }

  @Nullable
  @Override
  public ValueWithUnit getDistanceStart() {
    return this.getDistanceStart;
  }

  @Nullable
  @Override
  public ValueWithUnit getDistanceReset() {
    return this.getDistanceReset;
  }

  @Override
  public String toString() {
    return "Vehicle{"
        + "getUuid=" + getUuid + ", "
        + "getVin=" + getVin + ", "
        + "getHumanReadableModel=" + getHumanReadableModel + ", "
        + "getYear=" + getYear + ", "
        + "getLicense=" + getLicense + ", "
        + "getFuelLevelPercent=" + getFuelLevelPercent + ", "
        + "getFuelRange=" + getFuelRange + ", "
        + "getSunroofStatus=" + getSunroofStatus + ", "
        + "getRooftopStatus=" + getRooftopStatus + ", "
        + "getAuxiliaryHeater=" + getAuxiliaryHeater + ", "
        + "doorsClosed=" + doorsClosed + ", "
        + "getFrontLeftTirePressure=" + getFrontLeftTirePressure + ", "
        + "getFrontRightTirePressure=" + getFrontRightTirePressure + ", "
        + "getRearLeftTirePressure=" + getRearLeftTirePressure + ", "
        + "getRearRightTirePressure=" + getRearRightTirePressure + ", "
        + "isTireMarkerFrontLeft=" + isTireMarkerFrontLeft + ", "
        + "isTireMarkerFrontRight=" + isTireMarkerFrontRight + ", "
        + "isTireMarkerRearLeft=" + isTireMarkerRearLeft + ", "
        + "isTireMarkerRearRight=" + isTireMarkerRearRight + ", "
        + "isTireWarningRollup=" + isTireWarningRollup + ", "
        + "getOdometer=" + getOdometer + ", "
        + "getServiceIntervalDays=" + getServiceIntervalDays + ", "
        + "getServiceIntervalDistance=" + getServiceIntervalDistance + ", "
        + "getParkingBrakeStatus=" + getParkingBrakeStatus + ", "
        + "getLatestTrip=" + getLatestTrip + ", "
        + "isWarningCoolantLevelLow=" + isWarningCoolantLevelLow + ", "
        + "isWarningLowBattery=" + isWarningLowBattery + ", "
        + "isWarningEngineLight=" + isWarningEngineLight + ", "
        + "isWarningBrakeFluid=" + isWarningBrakeFluid + ", "
        + "isWarningBrakeLineWear=" + isWarningBrakeLineWear + ", "
        + "isWarningWashWater=" + isWarningWashWater + ", "
        + "isTrunkClosed=" + isTrunkClosed + ", "
        + "getAvailability=" + getAvailability + ", "
        + "getServices=" + getServices + ", "
        + "isLocked=" + isLocked + ", "
        + "getWindowStatus=" + getWindowStatus + ", "
        + "isTankReserveLamp=" + isTankReserveLamp + ", "
        + "ignitionState=" + ignitionState + ", "
        + "getElectricRangeKm=" + getElectricRangeKm + ", "
        + "getElectricChargePercent=" + getElectricChargePercent + ", "
        + "getElectricChargingStatus=" + getElectricChargingStatus + ", "
        + "getTrackingStateHU=" + getTrackingStateHU + ", "
        + "getLiquidConsumptionStart=" + getLiquidConsumptionStart + ", "
        + "getLiquidConsumptionReset=" + getLiquidConsumptionReset + ", "
        + "getAverageSpeedStart=" + getAverageSpeedStart + ", "
        + "getAverageSpeedReset=" + getAverageSpeedReset + ", "
        + "getDrivenTimeStart=" + getDrivenTimeStart + ", "
        + "getDrivenTimeReset=" + getDrivenTimeReset + ", "
        + "getDistanceStart=" + getDistanceStart + ", "
        + "getDistanceReset=" + getDistanceReset
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Vehicle) {
      Vehicle that = (Vehicle) o;
      return this.getUuid.equals(that.getUuid())
          && this.getVin.equals(that.getVin())
          && (this.getHumanReadableModel == null ? that.getHumanReadableModel() == null : this.getHumanReadableModel.equals(that.getHumanReadableModel()))
          && (this.getYear == null ? that.getYear() == null : this.getYear.equals(that.getYear()))
          && (this.getLicense == null ? that.getLicense() == null : this.getLicense.equals(that.getLicense()))
          && (this.getFuelLevelPercent == null ? that.getFuelLevelPercent() == null : this.getFuelLevelPercent.equals(that.getFuelLevelPercent()))
          && (this.getFuelRange == null ? that.getFuelRange() == null : this.getFuelRange.equals(that.getFuelRange()))
          && (this.getSunroofStatus == null ? that.getSunroofStatus() == null : this.getSunroofStatus.equals(that.getSunroofStatus()))
          && (this.getRooftopStatus == null ? that.getRooftopStatus() == null : this.getRooftopStatus.equals(that.getRooftopStatus()))
          && (this.getAuxiliaryHeater == null ? that.getAuxiliaryHeater() == null : this.getAuxiliaryHeater.equals(that.getAuxiliaryHeater()))
          && (this.doorsClosed == null ? that.doorsClosed() == null : this.doorsClosed.equals(that.doorsClosed()))
          && (this.getFrontLeftTirePressure == null ? that.getFrontLeftTirePressure() == null : this.getFrontLeftTirePressure.equals(that.getFrontLeftTirePressure()))
          && (this.getFrontRightTirePressure == null ? that.getFrontRightTirePressure() == null : this.getFrontRightTirePressure.equals(that.getFrontRightTirePressure()))
          && (this.getRearLeftTirePressure == null ? that.getRearLeftTirePressure() == null : this.getRearLeftTirePressure.equals(that.getRearLeftTirePressure()))
          && (this.getRearRightTirePressure == null ? that.getRearRightTirePressure() == null : this.getRearRightTirePressure.equals(that.getRearRightTirePressure()))
          && (this.isTireMarkerFrontLeft == null ? that.isTireMarkerFrontLeft() == null : this.isTireMarkerFrontLeft.equals(that.isTireMarkerFrontLeft()))
          && (this.isTireMarkerFrontRight == null ? that.isTireMarkerFrontRight() == null : this.isTireMarkerFrontRight.equals(that.isTireMarkerFrontRight()))
          && (this.isTireMarkerRearLeft == null ? that.isTireMarkerRearLeft() == null : this.isTireMarkerRearLeft.equals(that.isTireMarkerRearLeft()))
          && (this.isTireMarkerRearRight == null ? that.isTireMarkerRearRight() == null : this.isTireMarkerRearRight.equals(that.isTireMarkerRearRight()))
          && (this.isTireWarningRollup == null ? that.isTireWarningRollup() == null : this.isTireWarningRollup.equals(that.isTireWarningRollup()))
          && (this.getOdometer == null ? that.getOdometer() == null : this.getOdometer.equals(that.getOdometer()))
          && (this.getServiceIntervalDays == null ? that.getServiceIntervalDays() == null : this.getServiceIntervalDays.equals(that.getServiceIntervalDays()))
          && (this.getServiceIntervalDistance == null ? that.getServiceIntervalDistance() == null : this.getServiceIntervalDistance.equals(that.getServiceIntervalDistance()))
          && (this.getParkingBrakeStatus == null ? that.getParkingBrakeStatus() == null : this.getParkingBrakeStatus.equals(that.getParkingBrakeStatus()))
          && (this.getLatestTrip == null ? that.getLatestTrip() == null : this.getLatestTrip.equals(that.getLatestTrip()))
          && (this.isWarningCoolantLevelLow == null ? that.isWarningCoolantLevelLow() == null : this.isWarningCoolantLevelLow.equals(that.isWarningCoolantLevelLow()))
          && (this.isWarningLowBattery == null ? that.isWarningLowBattery() == null : this.isWarningLowBattery.equals(that.isWarningLowBattery()))
          && (this.isWarningEngineLight == null ? that.isWarningEngineLight() == null : this.isWarningEngineLight.equals(that.isWarningEngineLight()))
          && (this.isWarningBrakeFluid == null ? that.isWarningBrakeFluid() == null : this.isWarningBrakeFluid.equals(that.isWarningBrakeFluid()))
          && (this.isWarningBrakeLineWear == null ? that.isWarningBrakeLineWear() == null : this.isWarningBrakeLineWear.equals(that.isWarningBrakeLineWear()))
          && (this.isWarningWashWater == null ? that.isWarningWashWater() == null : this.isWarningWashWater.equals(that.isWarningWashWater()))
          && (this.isTrunkClosed == null ? that.isTrunkClosed() == null : this.isTrunkClosed.equals(that.isTrunkClosed()))
          && this.getAvailability.equals(that.getAvailability())
          && this.getServices.equals(that.getServices())
          && (this.isLocked == null ? that.isLocked() == null : this.isLocked.equals(that.isLocked()))
          && (this.getWindowStatus == null ? that.getWindowStatus() == null : this.getWindowStatus.equals(that.getWindowStatus()))
          && (this.isTankReserveLamp == null ? that.isTankReserveLamp() == null : this.isTankReserveLamp.equals(that.isTankReserveLamp()))
          && (this.ignitionState == null ? that.ignitionState() == null : this.ignitionState.equals(that.ignitionState()))
          && (this.getElectricRangeKm == null ? that.getElectricRangeKm() == null : this.getElectricRangeKm.equals(that.getElectricRangeKm()))
          && (this.getElectricChargePercent == null ? that.getElectricChargePercent() == null : this.getElectricChargePercent.equals(that.getElectricChargePercent()))
          && (this.getElectricChargingStatus == null ? that.getElectricChargingStatus() == null : this.getElectricChargingStatus.equals(that.getElectricChargingStatus()))
          && (this.getTrackingStateHU == null ? that.getTrackingStateHU() == null : this.getTrackingStateHU.equals(that.getTrackingStateHU()))
          && (this.getLiquidConsumptionStart == null ? that.getLiquidConsumptionStart() == null : this.getLiquidConsumptionStart.equals(that.getLiquidConsumptionStart()))
          && (this.getLiquidConsumptionReset == null ? that.getLiquidConsumptionReset() == null : this.getLiquidConsumptionReset.equals(that.getLiquidConsumptionReset()))
          && (this.getAverageSpeedStart == null ? that.getAverageSpeedStart() == null : this.getAverageSpeedStart.equals(that.getAverageSpeedStart()))
          && (this.getAverageSpeedReset == null ? that.getAverageSpeedReset() == null : this.getAverageSpeedReset.equals(that.getAverageSpeedReset()))
          && (this.getDrivenTimeStart == null ? that.getDrivenTimeStart() == null : this.getDrivenTimeStart.equals(that.getDrivenTimeStart()))
          && (this.getDrivenTimeReset == null ? that.getDrivenTimeReset() == null : this.getDrivenTimeReset.equals(that.getDrivenTimeReset()))
          && (this.getDistanceStart == null ? that.getDistanceStart() == null : this.getDistanceStart.equals(that.getDistanceStart()))
          && (this.getDistanceReset == null ? that.getDistanceReset() == null : this.getDistanceReset.equals(that.getDistanceReset()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.getUuid.hashCode();
    h *= 1000003;
    h ^= this.getVin.hashCode();
    h *= 1000003;
    h ^= (getHumanReadableModel == null) ? 0 : this.getHumanReadableModel.hashCode();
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
    h ^= (getAuxiliaryHeater == null) ? 0 : this.getAuxiliaryHeater.hashCode();
    h *= 1000003;
    h ^= (doorsClosed == null) ? 0 : this.doorsClosed.hashCode();
    h *= 1000003;
    h ^= (getFrontLeftTirePressure == null) ? 0 : this.getFrontLeftTirePressure.hashCode();
    h *= 1000003;
    h ^= (getFrontRightTirePressure == null) ? 0 : this.getFrontRightTirePressure.hashCode();
    h *= 1000003;
    h ^= (getRearLeftTirePressure == null) ? 0 : this.getRearLeftTirePressure.hashCode();
    h *= 1000003;
    h ^= (getRearRightTirePressure == null) ? 0 : this.getRearRightTirePressure.hashCode();
    h *= 1000003;
    h ^= (isTireMarkerFrontLeft == null) ? 0 : this.isTireMarkerFrontLeft.hashCode();
    h *= 1000003;
    h ^= (isTireMarkerFrontRight == null) ? 0 : this.isTireMarkerFrontRight.hashCode();
    h *= 1000003;
    h ^= (isTireMarkerRearLeft == null) ? 0 : this.isTireMarkerRearLeft.hashCode();
    h *= 1000003;
    h ^= (isTireMarkerRearRight == null) ? 0 : this.isTireMarkerRearRight.hashCode();
    h *= 1000003;
    h ^= (isTireWarningRollup == null) ? 0 : this.isTireWarningRollup.hashCode();
    h *= 1000003;
    h ^= (getOdometer == null) ? 0 : this.getOdometer.hashCode();
    h *= 1000003;
    h ^= (getServiceIntervalDays == null) ? 0 : this.getServiceIntervalDays.hashCode();
    h *= 1000003;
    h ^= (getServiceIntervalDistance == null) ? 0 : this.getServiceIntervalDistance.hashCode();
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
    h ^= this.getAvailability.hashCode();
    h *= 1000003;
    h ^= this.getServices.hashCode();
    h *= 1000003;
    h ^= (isLocked == null) ? 0 : this.isLocked.hashCode();
    h *= 1000003;
    h ^= (getWindowStatus == null) ? 0 : this.getWindowStatus.hashCode();
    h *= 1000003;
    h ^= (isTankReserveLamp == null) ? 0 : this.isTankReserveLamp.hashCode();
    h *= 1000003;
    h ^= (ignitionState == null) ? 0 : this.ignitionState.hashCode();
    h *= 1000003;
    h ^= (getElectricRangeKm == null) ? 0 : this.getElectricRangeKm.hashCode();
    h *= 1000003;
    h ^= (getElectricChargePercent == null) ? 0 : this.getElectricChargePercent.hashCode();
    h *= 1000003;
    h ^= (getElectricChargingStatus == null) ? 0 : this.getElectricChargingStatus.hashCode();
    h *= 1000003;
    h ^= (getTrackingStateHU == null) ? 0 : this.getTrackingStateHU.hashCode();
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
