package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import java.util.List;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_ParkingAvailabilities extends ParkingAvailabilities {

  private final Integer freeSpaces;

  private final Boolean free;

  private final String lastUpdateTs;

  private final List<ParkingSpecialSpaces> specialSpaces;

  private final Integer totalSpaces;

  private final String trend;

  private final String vacancyLevel;

  AutoValue_ParkingAvailabilities(
      @Nullable Integer freeSpaces,
      @Nullable Boolean free,
      @Nullable String lastUpdateTs,
      @Nullable List<ParkingSpecialSpaces> specialSpaces,
      @Nullable Integer totalSpaces,
      @Nullable String trend,
      @Nullable String vacancyLevel) {
    this.freeSpaces = freeSpaces;
    this.free = free;
    this.lastUpdateTs = lastUpdateTs;
    this.specialSpaces = specialSpaces;
    this.totalSpaces = totalSpaces;
    this.trend = trend;
    this.vacancyLevel = vacancyLevel;
  }

  @Nullable
  @Override
  public Integer freeSpaces() {
    return freeSpaces;
  }

  @Nullable
  @Override
  public Boolean free() {
    return free;
  }

  @Nullable
  @Override
  public String lastUpdateTs() {
    return lastUpdateTs;
  }

  @Nullable
  @Override
  public List<ParkingSpecialSpaces> specialSpaces() {
    return specialSpaces;
  }

  @Nullable
  @Override
  public Integer totalSpaces() {
    return totalSpaces;
  }

  @Nullable
  @Override
  public String trend() {
    return trend;
  }

  @Nullable
  @Override
  public String vacancyLevel() {
    return vacancyLevel;
  }

  @Override
  public String toString() {
    return "ParkingAvailabilities{"
         + "freeSpaces=" + freeSpaces + ", "
         + "free=" + free + ", "
         + "lastUpdateTs=" + lastUpdateTs + ", "
         + "specialSpaces=" + specialSpaces + ", "
         + "totalSpaces=" + totalSpaces + ", "
         + "trend=" + trend + ", "
         + "vacancyLevel=" + vacancyLevel
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParkingAvailabilities) {
      ParkingAvailabilities that = (ParkingAvailabilities) o;
      return ((this.freeSpaces == null) ? (that.freeSpaces() == null) : this.freeSpaces.equals(that.freeSpaces()))
           && ((this.free == null) ? (that.free() == null) : this.free.equals(that.free()))
           && ((this.lastUpdateTs == null) ? (that.lastUpdateTs() == null) : this.lastUpdateTs.equals(that.lastUpdateTs()))
           && ((this.specialSpaces == null) ? (that.specialSpaces() == null) : this.specialSpaces.equals(that.specialSpaces()))
           && ((this.totalSpaces == null) ? (that.totalSpaces() == null) : this.totalSpaces.equals(that.totalSpaces()))
           && ((this.trend == null) ? (that.trend() == null) : this.trend.equals(that.trend()))
           && ((this.vacancyLevel == null) ? (that.vacancyLevel() == null) : this.vacancyLevel.equals(that.vacancyLevel()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (freeSpaces == null) ? 0 : this.freeSpaces.hashCode();
    h *= 1000003;
    h ^= (free == null) ? 0 : this.free.hashCode();
    h *= 1000003;
    h ^= (lastUpdateTs == null) ? 0 : this.lastUpdateTs.hashCode();
    h *= 1000003;
    h ^= (specialSpaces == null) ? 0 : this.specialSpaces.hashCode();
    h *= 1000003;
    h ^= (totalSpaces == null) ? 0 : this.totalSpaces.hashCode();
    h *= 1000003;
    h ^= (trend == null) ? 0 : this.trend.hashCode();
    h *= 1000003;
    h ^= (vacancyLevel == null) ? 0 : this.vacancyLevel.hashCode();
    return h;
  }

}
