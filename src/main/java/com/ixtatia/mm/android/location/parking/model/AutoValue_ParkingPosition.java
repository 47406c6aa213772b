package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
 final class AutoValue_ParkingPosition extends ParkingPosition {

  private final ParkingAddress address;
  private final ParkingCoordinates coordinates;

  AutoValue_ParkingPosition(
      @Nullable ParkingAddress address,
      ParkingCoordinates coordinates) {
    this.address = address;
    if (coordinates == null) {
      throw new NullPointerException("Null coordinates");
    }
    this.coordinates = coordinates;
  }

  @Nullable
  @Override
  public ParkingAddress address() {
    return address;
  }

  @Override
  public ParkingCoordinates coordinates() {
    return coordinates;
  }

  @Override
  public String toString() {
    return "ParkingPosition{"
        + "address=" + address + ", "
        + "coordinates=" + coordinates
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParkingPosition) {
      ParkingPosition that = (ParkingPosition) o;
      return ((this.address == null) ? (that.address() == null) : this.address.equals(that.address()))
           && this.coordinates.equals(that.coordinates());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (address == null) ? 0 : this.address.hashCode();
    h *= 1000003;
    h ^= this.coordinates.hashCode();
    return h;
  }

}
