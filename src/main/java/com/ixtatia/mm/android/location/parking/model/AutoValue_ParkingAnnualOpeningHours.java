package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_ParkingAnnualOpeningHours extends ParkingAnnualOpeningHours {

  private final String date;

  private final ParkingTime time;

  AutoValue_ParkingAnnualOpeningHours(
      @Nullable String date,
      @Nullable ParkingTime time) {
    this.date = date;
    this.time = time;
  }

  @Nullable
  @Override
  public String date() {
    return date;
  }

  @Nullable
  @Override
  public ParkingTime time() {
    return time;
  }

  @Override
  public String toString() {
    return "ParkingAnnualOpeningHours{"
         + "date=" + date + ", "
         + "time=" + time
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParkingAnnualOpeningHours) {
      ParkingAnnualOpeningHours that = (ParkingAnnualOpeningHours) o;
      return ((this.date == null) ? (that.date() == null) : this.date.equals(that.date()))
           && ((this.time == null) ? (that.time() == null) : this.time.equals(that.time()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (date == null) ? 0 : this.date.hashCode();
    h *= 1000003;
    h ^= (time == null) ? 0 : this.time.hashCode();
    return h;
  }

}
