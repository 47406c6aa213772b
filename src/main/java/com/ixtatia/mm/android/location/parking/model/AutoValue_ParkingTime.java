package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
 final class AutoValue_ParkingTime extends ParkingTime {

  private final String from;
  private final String to;

  AutoValue_ParkingTime(
      @Nullable String from,
      @Nullable String to) {
    this.from = from;
    this.to = to;
  }

  @Override
  @Nullable
  public String from() {
    return from;
  }

  @Override
  @Nullable
  public String to() {
    return to;
  }

  @Override
  public String toString() {
    return "ParkingTime{"
        + "from=" + from
        + ", to=" + to
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParkingTime) {
      ParkingTime that = (ParkingTime) o;
      return ((this.from == null) ? (that.from() == null) : this.from.equals(that.from()))
           && ((this.to == null) ? (that.to() == null) : this.to.equals(that.to()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (from == null) ? 0 : this.from.hashCode();
    h *= 1000003;
    h ^= (to == null) ? 0 : this.to.hashCode();
    return h;
  }

}
