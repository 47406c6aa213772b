package com.ixtatia.mm.android.location.parking.model;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_ParkingCoordinates extends ParkingCoordinates {

  private final Double latitude;

  private final Double longitude;

  AutoValue_ParkingCoordinates(
      Double latitude,
      Double longitude) {
    if (latitude == null) {
      throw new NullPointerException("Null latitude");
    }
    this.latitude = latitude;
    if (longitude == null) {
      throw new NullPointerException("Null longitude");
    }
    this.longitude = longitude;
  }

  @Override
  public Double latitude() {
    return latitude;
  }

  @Override
  public Double longitude() {
    return longitude;
  }

  @Override
  public String toString() {
    return "ParkingCoordinates{"
         + "latitude=" + latitude + ", "
         + "longitude=" + longitude
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParkingCoordinates) {
      ParkingCoordinates that = (ParkingCoordinates) o;
      return (this.latitude.equals(that.latitude()))
           && (this.longitude.equals(that.longitude()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.latitude.hashCode();
    h *= 1000003;
    h ^= this.longitude.hashCode();
    return h;
  }

}
