package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_VehicleAvailability extends VehicleAvailability {

  private final VehicleAvailability.Availability odometerKm;

  private final VehicleAvailability.Availability fuelLevelPercent;

  private final VehicleAvailability.Availability locked;

  private final VehicleAvailability.Availability doorsClosed;

  private final VehicleAvailability.Availability fuelLidClosed;

  private final VehicleAvailability.Availability trunkClosed;

  private final VehicleAvailability.Availability rooftopStatus;

  private final VehicleAvailability.Availability sunroofStatus;

  private final VehicleAvailability.Availability frontLeftTirePressure;

  private final VehicleAvailability.Availability frontRightTirePressure;

  private final VehicleAvailability.Availability rearLeftTirePressure;

  private final VehicleAvailability.Availability rearRightTirePressure;

  private final VehicleAvailability.Availability warningBrakeFluid;

  private final VehicleAvailability.Availability warningBrakeLineWear;

  private final VehicleAvailability.Availability warningCoolantLevelLow;

  private final VehicleAvailability.Availability warningLowBattery;

  private final VehicleAvailability.Availability warningWashWater;

  private final VehicleAvailability.Availability serviceIntervalDays;

  private final VehicleAvailability.Availability serviceIntervalDistance;

  private final VehicleAvailability.Availability parkingBrakeStatus;

  private final VehicleAvailability.Availability fuelRangeKm;

  private final VehicleAvailability.Availability tireMarkerFrontLeft;

  private final VehicleAvailability.Availability tireMarkerFrontRight;

  private final VehicleAvailability.Availability tireMarkerRearLeft;

  private final VehicleAvailability.Availability tireMarkerRearRight;

  private final VehicleAvailability.Availability tireWarningRollup;

  private final VehicleAvailability.Availability auxiliaryHeater;

  private final VehicleAvailability.Availability windowsStatus;

  private final VehicleAvailability.Availability latestTrip;

  private final VehicleAvailability.Availability tankReserveLamp;

  private final VehicleAvailability.Availability electricRangeKm;

  private final VehicleAvailability.Availability electricChargePercent;

  private final VehicleAvailability.Availability electricChargingStatus;

  private final VehicleAvailability.Availability trackingStateHU;

  private final VehicleAvailability.Availability tailgateClosed;

  private final VehicleAvailability.Availability liquidConsumptionStartStatus;

  private final VehicleAvailability.Availability liquidConsumptionResetStatus;

  private final VehicleAvailability.Availability averageSpeedStartStatus;

  private final VehicleAvailability.Availability averageSpeedResetStatus;

  private final VehicleAvailability.Availability drivenTimeStartStatus;

  private final VehicleAvailability.Availability drivenTimeResetStatus;

  private final VehicleAvailability.Availability distanceStartStatus;

  private final VehicleAvailability.Availability distanceResetStatus;

  AutoValue_VehicleAvailability(
          @Nullable VehicleAvailability.Availability odometerKm,
          VehicleAvailability.Availability fuelLevelPercent,
          @Nullable VehicleAvailability.Availability locked,
          VehicleAvailability.Availability doorsClosed,
          VehicleAvailability.Availability fuelLidClosed,
          VehicleAvailability.Availability trunkClosed,
          VehicleAvailability.Availability rooftopStatus,
          VehicleAvailability.Availability sunroofStatus,
          VehicleAvailability.Availability frontLeftTirePressure,
          VehicleAvailability.Availability frontRightTirePressure,
          VehicleAvailability.Availability rearLeftTirePressure,
          VehicleAvailability.Availability rearRightTirePressure,
          VehicleAvailability.Availability warningBrakeFluid,
          VehicleAvailability.Availability warningBrakeLineWear,
          VehicleAvailability.Availability warningCoolantLevelLow,
          VehicleAvailability.Availability warningLowBattery,
          VehicleAvailability.Availability warningWashWater,
          @Nullable VehicleAvailability.Availability serviceIntervalDays,
          @Nullable VehicleAvailability.Availability serviceIntervalDistance,
          VehicleAvailability.Availability parkingBrakeStatus,
          VehicleAvailability.Availability fuelRangeKm,
          VehicleAvailability.Availability tireMarkerFrontLeft,
          VehicleAvailability.Availability tireMarkerFrontRight,
          VehicleAvailability.Availability tireMarkerRearLeft,
          VehicleAvailability.Availability tireMarkerRearRight,
          VehicleAvailability.Availability tireWarningRollup,
          @Nullable VehicleAvailability.Availability auxiliaryHeater,
          VehicleAvailability.Availability windowsStatus,
          @Nullable VehicleAvailability.Availability latestTrip,
          @Nullable VehicleAvailability.Availability tankReserveLamp,
          @Nullable VehicleAvailability.Availability electricRangeKm,
          @Nullable VehicleAvailability.Availability electricChargePercent,
          @Nullable VehicleAvailability.Availability electricChargingStatus,
          @Nullable VehicleAvailability.Availability trackingStateHU,
          VehicleAvailability.Availability tailgateClosed,
          @Nullable VehicleAvailability.Availability liquidConsumptionStartStatus,
          @Nullable VehicleAvailability.Availability liquidConsumptionResetStatus,
          @Nullable VehicleAvailability.Availability averageSpeedStartStatus,
          @Nullable VehicleAvailability.Availability averageSpeedResetStatus,
          @Nullable VehicleAvailability.Availability drivenTimeStartStatus,
          @Nullable VehicleAvailability.Availability drivenTimeResetStatus,
          @Nullable VehicleAvailability.Availability distanceStartStatus,
          @Nullable VehicleAvailability.Availability distanceResetStatus) {
    this.odometerKm = odometerKm;
    if (fuelLevelPercent == null) {
      throw new NullPointerException("Null fuelLevelPercent");
    }
    this.fuelLevelPercent = fuelLevelPercent;
    this.locked = locked;
    if (doorsClosed == null) {
      throw new NullPointerException("Null doorsClosed");
    }
    this.doorsClosed = doorsClosed;
    if (fuelLidClosed == null) {
      throw new NullPointerException("Null fuelLidClosed");
    }
    this.fuelLidClosed = fuelLidClosed;
    if (trunkClosed == null) {
      throw new NullPointerException("Null trunkClosed");
    }
    this.trunkClosed = trunkClosed;
    if (rooftopStatus == null) {
      throw new NullPointerException("Null rooftopStatus");
    }
    this.rooftopStatus = rooftopStatus;
    if (sunroofStatus == null) {
      throw new NullPointerException("Null sunroofStatus");
    }
    this.sunroofStatus = sunroofStatus;
    if (frontLeftTirePressure == null) {
      throw new NullPointerException("Null frontLeftTirePressure");
    }
    this.frontLeftTirePressure = frontLeftTirePressure;
    if (frontRightTirePressure == null) {
      throw new NullPointerException("Null frontRightTirePressure");
    }
    this.frontRightTirePressure = frontRightTirePressure;
    if (rearLeftTirePressure == null) {
      throw new NullPointerException("Null rearLeftTirePressure");
    }
    this.rearLeftTirePressure = rearLeftTirePressure;
    if (rearRightTirePressure == null) {
      throw new NullPointerException("Null rearRightTirePressure");
    }
    this.rearRightTirePressure = rearRightTirePressure;
    if (warningBrakeFluid == null) {
      throw new NullPointerException("Null warningBrakeFluid");
    }
    this.warningBrakeFluid = warningBrakeFluid;
    if (warningBrakeLineWear == null) {
      throw new NullPointerException("Null warningBrakeLineWear");
    }
    this.warningBrakeLineWear = warningBrakeLineWear;
    if (warningCoolantLevelLow == null) {
      throw new NullPointerException("Null warningCoolantLevelLow");
    }
    this.warningCoolantLevelLow = warningCoolantLevelLow;
    if (warningLowBattery == null) {
      throw new NullPointerException("Null warningLowBattery");
    }
    this.warningLowBattery = warningLowBattery;
    if (warningWashWater == null) {
      throw new NullPointerException("Null warningWashWater");
    }
    this.warningWashWater = warningWashWater;
    this.serviceIntervalDays = serviceIntervalDays;
    this.serviceIntervalDistance = serviceIntervalDistance;
    if (parkingBrakeStatus == null) {
      throw new NullPointerException("Null parkingBrakeStatus");
    }
    this.parkingBrakeStatus = parkingBrakeStatus;
    if (fuelRangeKm == null) {
      throw new NullPointerException("Null fuelRangeKm");
    }
    this.fuelRangeKm = fuelRangeKm;
    if (tireMarkerFrontLeft == null) {
      throw new NullPointerException("Null tireMarkerFrontLeft");
    }
    this.tireMarkerFrontLeft = tireMarkerFrontLeft;
    if (tireMarkerFrontRight == null) {
      throw new NullPointerException("Null tireMarkerFrontRight");
    }
    this.tireMarkerFrontRight = tireMarkerFrontRight;
    if (tireMarkerRearLeft == null) {
      throw new NullPointerException("Null tireMarkerRearLeft");
    }
    this.tireMarkerRearLeft = tireMarkerRearLeft;
    if (tireMarkerRearRight == null) {
      throw new NullPointerException("Null tireMarkerRearRight");
    }
    this.tireMarkerRearRight = tireMarkerRearRight;
    if (tireWarningRollup == null) {
      throw new NullPointerException("Null tireWarningRollup");
    }
    this.tireWarningRollup = tireWarningRollup;
    this.auxiliaryHeater = auxiliaryHeater;
    if (windowsStatus == null) {
      throw new NullPointerException("Null windowsStatus");
    }
    this.windowsStatus = windowsStatus;
    this.latestTrip = latestTrip;
    this.tankReserveLamp = tankReserveLamp;
    this.electricRangeKm = electricRangeKm;
    this.electricChargePercent = electricChargePercent;
    this.electricChargingStatus = electricChargingStatus;
    this.trackingStateHU = trackingStateHU;
    if (tailgateClosed == null) {
      throw new NullPointerException("Null tailgateClosed");
    }
    this.tailgateClosed = tailgateClosed;
    this.liquidConsumptionStartStatus = liquidConsumptionStartStatus;
    this.liquidConsumptionResetStatus = liquidConsumptionResetStatus;
    this.averageSpeedStartStatus = averageSpeedStartStatus;
    this.averageSpeedResetStatus = averageSpeedResetStatus;
    this.drivenTimeStartStatus = drivenTimeStartStatus;
    this.drivenTimeResetStatus = drivenTimeResetStatus;
    this.distanceStartStatus = distanceStartStatus;
    this.distanceResetStatus = distanceResetStatus;
  }

  @Nullable
  @Override
  public VehicleAvailability.Availability getOdometerKm() {
    return odometerKm;
  }

  @NonNull
  @Override
  public VehicleAvailability.Availability getFuelLevelPercent() {
    return fuelLevelPercent;
  }

  @Nullable
  @Override
  public VehicleAvailability.Availability getLocked() {
    return locked;
  }

  @NonNull
  @Override
  public VehicleAvailability.Availability getDoorsClosed() {
    return doorsClosed;
  }

  @NonNull
  @Override
  public VehicleAvailability.Availability getFuelLidClosed() {
    return fuelLidClosed;
  }

  @NonNull
  @Override
  public VehicleAvailability.Availability getTrunkClosed() {
    return trunkClosed;
  }

  @NonNull
  @Override
  public VehicleAvailability.Availability getRooftopStatus() {
    return rooftopStatus;
  }

  @NonNull
  @Override
  public VehicleAvailability.Availability getSunroofStatus() {
    return sunroofStatus;
  }

  @NonNull
  @Override
  public VehicleAvailability.Availability getFrontLeftTirePressure() {
    return frontLeftTirePressure;
  }

  @NonNull
  @Override
  public VehicleAvailability.Availability getFrontRightTirePressure() {
    return frontRightTirePressure;
  }

  @NonNull
  @Override
  public VehicleAvailability.Availability getRearLeftTirePressure() {
    return rearLeftTirePressure;
  }

  @NonNull
  @Override
  public VehicleAvailability.Availability getRearRightTirePressure() {
    return rearRightTirePressure;
  }

  @NonNull
  @Override
  public VehicleAvailability.Availability getWarningBrakeFluid() {
    return warningBrakeFluid;
  }

  @NonNull
  @Override
  public VehicleAvailability.Availability getWarningBrakeLineWear() {
    return warningBrakeLineWear;
  }

  @NonNull
  @Override
  public VehicleAvailability.Availability getWarningCoolantLevelLow() {
    return warningCoolantLevelLow;
  }

  @NonNull
  @Override
  public VehicleAvailability.Availability getWarningLowBattery() {
    return warningLowBattery;
  }

  @NonNull
  @Override
  public VehicleAvailability.Availability getWarningWashWater() {
    return warningWashWater;
  }

  @Nullable
  @Override
  public VehicleAvailability.Availability getServiceIntervalDays() {
    return serviceIntervalDays;
  }

  @Nullable
  @Override
  public VehicleAvailability.Availability getServiceIntervalDistance() {
    return serviceIntervalDistance;
  }

  @NonNull
  @Override
  public VehicleAvailability.Availability getParkingBrakeStatus() {
    return parkingBrakeStatus;
  }

  @NonNull
  @Override
  public VehicleAvailability.Availability getFuelRangeKm() {
    return fuelRangeKm;
  }

  @NonNull
  @Override
  public VehicleAvailability.Availability getTireMarkerFrontLeft() {
    return tireMarkerFrontLeft;
  }

  @NonNull
  @Override
  public VehicleAvailability.Availability getTireMarkerFrontRight() {
    return tireMarkerFrontRight;
  }

  @NonNull
  @Override
  public VehicleAvailability.Availability getTireMarkerRearLeft() {
    return tireMarkerRearLeft;
  }

  @NonNull
  @Override
  public VehicleAvailability.Availability getTireMarkerRearRight() {
    return tireMarkerRearRight;
  }

  @NonNull
  @Override
  public VehicleAvailability.Availability getTireWarningRollup() {
    return tireWarningRollup;
  }

  @Nullable
  @Override
  public VehicleAvailability.Availability getAuxiliaryHeater() {
    return auxiliaryHeater;
  }

  @NonNull
  @Override
  public VehicleAvailability.Availability getWindowsStatus() {
    return windowsStatus;
  }

  @Nullable
  @Override
  public VehicleAvailability.Availability getLatestTrip() {
    return latestTrip;
  }

  @Nullable
  @Override
  public VehicleAvailability.Availability getTankReserveLamp() {
    return tankReserveLamp;
  }

  @Nullable
  @Override
  public VehicleAvailability.Availability getElectricRangeKm() {
    return electricRangeKm;
  }

  @Nullable
  @Override
  public VehicleAvailability.Availability getElectricChargePercent() {
    return electricChargePercent;
  }

  @Nullable
  @Override
  public VehicleAvailability.Availability getElectricChargingStatus() {
    return electricChargingStatus;
  }

  @Nullable
  @Override
  public VehicleAvailability.Availability getTrackingStateHU() {
    return trackingStateHU;
  }

  @NonNull
  @Override
  public VehicleAvailability.Availability getTailgateClosed() {
    return tailgateClosed;
  }

  @Nullable
  @Override
  public VehicleAvailability.Availability getLiquidConsumptionStartStatus() {
    return liquidConsumptionStartStatus;
  }

  @Nullable
  @Override
  public VehicleAvailability.Availability getLiquidConsumptionResetStatus() {
    return liquidConsumptionResetStatus;
  }

  @Nullable
  @Override
  public VehicleAvailability.Availability getAverageSpeedStartStatus() {
    return averageSpeedStartStatus;
  }

  @Nullable
  @Override
  public VehicleAvailability.Availability getAverageSpeedResetStatus() {
    return averageSpeedResetStatus;
  }

  @Nullable
  @Override
  public VehicleAvailability.Availability getDrivenTimeStartStatus() {
    return drivenTimeStartStatus;
  }

  @Nullable
  @Override
  public VehicleAvailability.Availability getDrivenTimeResetStatus() {
    return drivenTimeResetStatus;
  }

  @Nullable
  @Override
  public VehicleAvailability.Availability getDistanceStartStatus() {
    return distanceStartStatus;
  }

  @Nullable
  @Override
  public VehicleAvailability.Availability getDistanceResetStatus() {
    return distanceResetStatus;
  }

  @Override
  public String toString() {
    return "VehicleAvailability{"
            + "odometerKm=" + odometerKm + ", "
        + "fuelLevelPercent=" + fuelLevelPercent + ", "
        + "locked=" + locked + ", "
        + "doorsClosed=" + doorsClosed + ", "
        + "fuelLidClosed=" + fuelLidClosed + ", "
        + "trunkClosed=" + trunkClosed + ", "
        + "rooftopStatus=" + rooftopStatus + ", "
        + "sunroofStatus=" + sunroofStatus + ", "
        + "frontLeftTirePressure=" + frontLeftTirePressure + ", "
        + "frontRightTirePressure=" + frontRightTirePressure + ", "
        + "rearLeftTirePressure=" + rearLeftTirePressure + ", "
        + "rearRightTirePressure=" + rearRightTirePressure + ", "
        + "warningBrakeFluid=" + warningBrakeFluid + ", "
        + "warningBrakeLineWear=" + warningBrakeLineWear + ", "
        + "warningCoolantLevelLow=" + warningCoolantLevelLow + ", "
        + "warningLowBattery=" + warningLowBattery + ", "
        + "warningWashWater=" + warningWashWater + ", "
        + "serviceIntervalDays=" + serviceIntervalDays + ", "
        + "serviceIntervalDistance=" + serviceIntervalDistance + ", "
        + "parkingBrakeStatus=" + parkingBrakeStatus + ", "
        + "fuelRangeKm=" + fuelRangeKm + ", "
        + "tireMarkerFrontLeft=" + tireMarkerFrontLeft + ", "
        + "tireMarkerFrontRight=" + tireMarkerFrontRight + ", "
        + "tireMarkerRearLeft=" + tireMarkerRearLeft + ", "
        + "tireMarkerRearRight=" + tireMarkerRearRight + ", "
        + "tireWarningRollup=" + tireWarningRollup + ", "
        + "auxiliaryHeater=" + auxiliaryHeater + ", "
        + "windowsStatus=" + windowsStatus + ", "
        + "latestTrip=" + latestTrip + ", "
        + "tankReserveLamp=" + tankReserveLamp + ", "
        + "electricRangeKm=" + electricRangeKm + ", "
        + "electricChargePercent=" + electricChargePercent + ", "
        + "electricChargingStatus=" + electricChargingStatus + ", "
        + "trackingStateHU=" + trackingStateHU + ", "
        + "tailgateClosed=" + tailgateClosed + ", "
        + "liquidConsumptionStartStatus=" + liquidConsumptionStartStatus + ", "
        + "liquidConsumptionResetStatus=" + liquidConsumptionResetStatus + ", "
        + "averageSpeedStartStatus=" + averageSpeedStartStatus + ", "
        + "averageSpeedResetStatus=" + averageSpeedResetStatus + ", "
        + "drivenTimeStartStatus=" + drivenTimeStartStatus + ", "
        + "drivenTimeResetStatus=" + drivenTimeResetStatus + ", "
        + "distanceStartStatus=" + distanceStartStatus + ", "
        + "distanceResetStatus=" + distanceResetStatus
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VehicleAvailability) {
      VehicleAvailability that = (VehicleAvailability) o;
      return ((this.odometerKm == null) ? (that.getOdometerKm() == null) : this.odometerKm.equals(that.getOdometerKm()))
           && (this.fuelLevelPercent.equals(that.getFuelLevelPercent()))
           && ((this.locked == null) ? (that.getLocked() == null) : this.locked.equals(that.getLocked()))
           && (this.doorsClosed.equals(that.getDoorsClosed()))
           && (this.fuelLidClosed.equals(that.getFuelLidClosed()))
           && (this.trunkClosed.equals(that.getTrunkClosed()))
           && (this.rooftopStatus.equals(that.getRooftopStatus()))
           && (this.sunroofStatus.equals(that.getSunroofStatus()))
           && (this.frontLeftTirePressure.equals(that.getFrontLeftTirePressure()))
           && (this.frontRightTirePressure.equals(that.getFrontRightTirePressure()))
           && (this.rearLeftTirePressure.equals(that.getRearLeftTirePressure()))
           && (this.rearRightTirePressure.equals(that.getRearRightTirePressure()))
           && (this.warningBrakeFluid.equals(that.getWarningBrakeFluid()))
           && (this.warningBrakeLineWear.equals(that.getWarningBrakeLineWear()))
           && (this.warningCoolantLevelLow.equals(that.getWarningCoolantLevelLow()))
           && (this.warningLowBattery.equals(that.getWarningLowBattery()))
           && (this.warningWashWater.equals(that.getWarningWashWater()))
           && ((this.serviceIntervalDays == null) ? (that.getServiceIntervalDays() == null) : this.serviceIntervalDays.equals(that.getServiceIntervalDays()))
           && ((this.serviceIntervalDistance == null) ? (that.getServiceIntervalDistance() == null) : this.serviceIntervalDistance.equals(that.getServiceIntervalDistance()))
           && (this.parkingBrakeStatus.equals(that.getParkingBrakeStatus()))
           && (this.fuelRangeKm.equals(that.getFuelRangeKm()))
           && (this.tireMarkerFrontLeft.equals(that.getTireMarkerFrontLeft()))
           && (this.tireMarkerFrontRight.equals(that.getTireMarkerFrontRight()))
           && (this.tireMarkerRearLeft.equals(that.getTireMarkerRearLeft()))
           && (this.tireMarkerRearRight.equals(that.getTireMarkerRearRight()))
           && (this.tireWarningRollup.equals(that.getTireWarningRollup()))
           && ((this.auxiliaryHeater == null) ? (that.getAuxiliaryHeater() == null) : this.auxiliaryHeater.equals(that.getAuxiliaryHeater()))
           && (this.windowsStatus.equals(that.getWindowsStatus()))
           && ((this.latestTrip == null) ? (that.getLatestTrip() == null) : this.latestTrip.equals(that.getLatestTrip()))
           && ((this.tankReserveLamp == null) ? (that.getTankReserveLamp() == null) : this.tankReserveLamp.equals(that.getTankReserveLamp()))
           && ((this.electricRangeKm == null) ? (that.getElectricRangeKm() == null) : this.electricRangeKm.equals(that.getElectricRangeKm()))
           && ((this.electricChargePercent == null) ? (that.getElectricChargePercent() == null) : this.electricChargePercent.equals(that.getElectricChargePercent()))
           && ((this.electricChargingStatus == null) ? (that.getElectricChargingStatus() == null) : this.electricChargingStatus.equals(that.getElectricChargingStatus()))
           && ((this.trackingStateHU == null) ? (that.getTrackingStateHU() == null) : this.trackingStateHU.equals(that.getTrackingStateHU()))
           && (this.tailgateClosed.equals(that.getTailgateClosed()))
           && ((this.liquidConsumptionStartStatus == null) ? (that.getLiquidConsumptionStartStatus() == null) : this.liquidConsumptionStartStatus.equals(that.getLiquidConsumptionStartStatus()))
           && ((this.liquidConsumptionResetStatus == null) ? (that.getLiquidConsumptionResetStatus() == null) : this.liquidConsumptionResetStatus.equals(that.getLiquidConsumptionResetStatus()))
           && ((this.averageSpeedStartStatus == null) ? (that.getAverageSpeedStartStatus() == null) : this.averageSpeedStartStatus.equals(that.getAverageSpeedStartStatus()))
           && ((this.averageSpeedResetStatus == null) ? (that.getAverageSpeedResetStatus() == null) : this.averageSpeedResetStatus.equals(that.getAverageSpeedResetStatus()))
           && ((this.drivenTimeStartStatus == null) ? (that.getDrivenTimeStartStatus() == null) : this.drivenTimeStartStatus.equals(that.getDrivenTimeStartStatus()))
           && ((this.drivenTimeResetStatus == null) ? (that.getDrivenTimeResetStatus() == null) : this.drivenTimeResetStatus.equals(that.getDrivenTimeResetStatus()))
           && ((this.distanceStartStatus == null) ? (that.getDistanceStartStatus() == null) : this.distanceStartStatus.equals(that.getDistanceStartStatus()))
           && ((this.distanceResetStatus == null) ? (that.getDistanceResetStatus() == null) : this.distanceResetStatus.equals(that.getDistanceResetStatus()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (odometerKm == null) ? 0 : this.odometerKm.hashCode();
    h$ *= 1000003;
    h$ ^= this.fuelLevelPercent.hashCode();
    h$ *= 1000003;
    h$ ^= (locked == null) ? 0 : this.locked.hashCode();
    h$ *= 1000003;
    h$ ^= this.doorsClosed.hashCode();
    h$ *= 1000003;
    h$ ^= this.fuelLidClosed.hashCode();
    h$ *= 1000003;
    h$ ^= this.trunkClosed.hashCode();
    h$ *= 1000003;
    h$ ^= this.rooftopStatus.hashCode();
    h$ *= 1000003;
    h$ ^= this.sunroofStatus.hashCode();
    h$ *= 1000003;
    h$ ^= this.frontLeftTirePressure.hashCode();
    h$ *= 1000003;
    h$ ^= this.frontRightTirePressure.hashCode();
    h$ *= 1000003;
    h$ ^= this.rearLeftTirePressure.hashCode();
    h$ *= 1000003;
    h$ ^= this.rearRightTirePressure.hashCode();
    h$ *= 1000003;
    h$ ^= this.warningBrakeFluid.hashCode();
    h$ *= 1000003;
    h$ ^= this.warningBrakeLineWear.hashCode();
    h$ *= 1000003;
    h$ ^= this.warningCoolantLevelLow.hashCode();
    h$ *= 1000003;
    h$ ^= this.warningLowBattery.hashCode();
    h$ *= 1000003;
    h$ ^= this.warningWashWater.hashCode();
    h$ *= 1000003;
    h$ ^= (serviceIntervalDays == null) ? 0 : this.serviceIntervalDays.hashCode();
    h$ *= 1000003;
    h$ ^= (serviceIntervalDistance == null) ? 0 : this.serviceIntervalDistance.hashCode();
    h$ *= 1000003;
    h$ ^= this.parkingBrakeStatus.hashCode();
    h$ *= 1000003;
    h$ ^= this.fuelRangeKm.hashCode();
    h$ *= 1000003;
    h$ ^= this.tireMarkerFrontLeft.hashCode();
    h$ *= 1000003;
    h$ ^= this.tireMarkerFrontRight.hashCode();
    h$ *= 1000003;
    h$ ^= this.tireMarkerRearLeft.hashCode();
    h$ *= 1000003;
    h$ ^= this.tireMarkerRearRight.hashCode();
    h$ *= 1000003;
    h$ ^= this.tireWarningRollup.hashCode();
    h$ *= 1000003;
    h$ ^= (auxiliaryHeater == null) ? 0 : this.auxiliaryHeater.hashCode();
    h$ *= 1000003;
    h$ ^= this.windowsStatus.hashCode();
    h$ *= 1000003;
    h$ ^= (latestTrip == null) ? 0 : this.latestTrip.hashCode();
    h$ *= 1000003;
    h$ ^= (tankReserveLamp == null) ? 0 : this.tankReserveLamp.hashCode();
    h$ *= 1000003;
    h$ ^= (electricRangeKm == null) ? 0 : this.electricRangeKm.hashCode();
    h$ *= 1000003;
    h$ ^= (electricChargePercent == null) ? 0 : this.electricChargePercent.hashCode();
    h$ *= 1000003;
    h$ ^= (electricChargingStatus == null) ? 0 : this.electricChargingStatus.hashCode();
    h$ *= 1000003;
    h$ ^= (trackingStateHU == null) ? 0 : this.trackingStateHU.hashCode();
    h$ *= 1000003;
    h$ ^= this.tailgateClosed.hashCode();
    h$ *= 1000003;
    h$ ^= (liquidConsumptionStartStatus == null) ? 0 : this.liquidConsumptionStartStatus.hashCode();
    h$ *= 1000003;
    h$ ^= (liquidConsumptionResetStatus == null) ? 0 : this.liquidConsumptionResetStatus.hashCode();
    h$ *= 1000003;
    h$ ^= (averageSpeedStartStatus == null) ? 0 : this.averageSpeedStartStatus.hashCode();
    h$ *= 1000003;
    h$ ^= (averageSpeedResetStatus == null) ? 0 : this.averageSpeedResetStatus.hashCode();
    h$ *= 1000003;
    h$ ^= (drivenTimeStartStatus == null) ? 0 : this.drivenTimeStartStatus.hashCode();
    h$ *= 1000003;
    h$ ^= (drivenTimeResetStatus == null) ? 0 : this.drivenTimeResetStatus.hashCode();
    h$ *= 1000003;
    h$ ^= (distanceStartStatus == null) ? 0 : this.distanceStartStatus.hashCode();
    h$ *= 1000003;
    h$ ^= (distanceResetStatus == null) ? 0 : this.distanceResetStatus.hashCode();
    return h$;
  }
}
