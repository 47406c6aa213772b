package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import java.util.List;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
 final class AutoValue_ParkingRegularOpeningHours extends ParkingRegularOpeningHours {

  private final List<String> daysOfWeek;
  private final ParkingTime time;

  AutoValue_ParkingRegularOpeningHours(
      @Nullable List<String> daysOfWeek,
      @Nullable ParkingTime time) {
    this.daysOfWeek = daysOfWeek;
    this.time = time;
  }

  @Nullable
  @Override
  public List<String> daysOfWeek() {
    return daysOfWeek;
  }

  @Nullable
  @Override
  public ParkingTime time() {
    return time;
  }

  @Override
  public String toString() {
    return "ParkingRegularOpeningHours{"
        + "daysOfWeek=" + daysOfWeek + ", "
        + "time=" + time
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParkingRegularOpeningHours) {
      ParkingRegularOpeningHours that = (ParkingRegularOpeningHours) o;
      return ((this.daysOfWeek == null) ? (that.daysOfWeek() == null) : this.daysOfWeek.equals(that.daysOfWeek()))
           && ((this.time == null) ? (that.time() == null) : this.time.equals(that.time()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (daysOfWeek == null) ? 0 : this.daysOfWeek.hashCode();
    h *= 1000003;
    h ^= (time == null) ? 0 : this.time.hashCode();
    return h;
  }

}
