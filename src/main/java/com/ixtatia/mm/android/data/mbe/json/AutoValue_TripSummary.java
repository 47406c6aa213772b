package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.Nullable;

import com.ixtatia.mm.android.model.units.ValueWithUnit;

import javax.annotation.Generated;

import org.joda.time.DateTime;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_TripSummary extends TripSummary {

  private final DateTime startedAt;
  private final DateTime endDate;
  private final long durationSeconds;
  private final ValueWithUnit averageSpeed;
  private final ValueWithUnit distanceTraveled;
  private final double fuelEconomyLitersPer100Km;
  private final double driveBonusKm;

  AutoValue_TripSummary(
      @Nullable DateTime startedAt,
      @Nullable DateTime endDate,
      long durationSeconds,
      ValueWithUnit averageSpeed,
      ValueWithUnit distanceTraveled,
      double fuelEconomyLitersPer100Km,
      double driveBonusKm) {
    this.startedAt = startedAt;
    this.endDate = endDate;
    this.durationSeconds = durationSeconds;
    if (averageSpeed == null) {
      throw new NullPointerException("Null averageSpeed");
    }
    this.averageSpeed = averageSpeed;
    if (distanceTraveled == null) {
      throw new NullPointerException("Null distanceTraveled");
    }
    this.distanceTraveled = distanceTraveled;
    this.fuelEconomyLitersPer100Km = fuelEconomyLitersPer100Km;
    this.driveBonusKm = driveBonusKm;
  }

  @Override
  @Nullable
  public DateTime getStartedAt() {
    return startedAt;
  }

  @Override
  @Nullable
  public DateTime getEndDate() {
    return endDate;
  }

  @Override
  public long getDurationSeconds() {
    return durationSeconds;
  }

  @Override
  public ValueWithUnit getAverageSpeed() {
    return averageSpeed;
  }

  @Override
  public ValueWithUnit getDistanceTraveled() {
    return distanceTraveled;
  }

  @Override
  public double getFuelEconomyLitersPer100Km() {
    return fuelEconomyLitersPer100Km;
  }

  @Override
  public double getDriveBonusKm() {
    return driveBonusKm;
  }

  @Override
  public String toString() {
    return "TripSummary{"
        + "startedAt=" + startedAt + ", "
        + "endDate=" + endDate + ", "
        + "durationSeconds=" + durationSeconds + ", "
        + "averageSpeed=" + averageSpeed + ", "
        + "distanceTraveled=" + distanceTraveled + ", "
        + "fuelEconomyLitersPer100Km=" + fuelEconomyLitersPer100Km + ", "
        + "driveBonusKm=" + driveBonusKm
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TripSummary) {
      TripSummary that = (TripSummary) o;
      return ((this.startedAt == null) ? (that.getStartedAt() == null) : this.startedAt.equals(that.getStartedAt()))
           && ((this.endDate == null) ? (that.getEndDate() == null) : this.endDate.equals(that.getEndDate()))
           && (this.durationSeconds == that.getDurationSeconds())
           && (this.averageSpeed.equals(that.getAverageSpeed()))
           && (this.distanceTraveled.equals(that.getDistanceTraveled()))
           && (Double.doubleToLongBits(this.fuelEconomyLitersPer100Km) == Double.doubleToLongBits(that.getFuelEconomyLitersPer100Km()))
           && (Double.doubleToLongBits(this.driveBonusKm) == Double.doubleToLongBits(that.getDriveBonusKm()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (startedAt == null) ? 0 : this.startedAt.hashCode();
    h *= 1000003;
    h ^= (endDate == null) ? 0 : this.endDate.hashCode();
    h *= 1000003;
    h ^= (int) ((durationSeconds >>> 32) ^ durationSeconds);
    h *= 1000003;
    h ^= this.averageSpeed.hashCode();
    h *= 1000003;
    h ^= this.distanceTraveled.hashCode();
    h *= 1000003;
    h ^= (int) ((Double.doubleToLongBits(this.fuelEconomyLitersPer100Km) >>> 32) ^ Double.doubleToLongBits(this.fuelEconomyLitersPer100Km));
    h *= 1000003;
    h ^= (int) ((Double.doubleToLongBits(this.driveBonusKm) >>> 32) ^ Double.doubleToLongBits(this.driveBonusKm));
    return h;
  }

}
