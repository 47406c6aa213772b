package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_ParkingItem extends ParkingItem {

  private final String name;

  private final String id;

  private final String brand;

  private final ParkingPosition position;

  private final ParkingDetails parkingDetails;

  private final String lastUpdateTs;

  AutoValue_ParkingItem(
      @Nullable String name,
      @Nullable String id,
      @Nullable String brand,
      ParkingPosition position,
      @Nullable ParkingDetails parkingDetails,
      @Nullable String lastUpdateTs) {
    this.name = name;
    this.id = id;
    this.brand = brand;
    if (position == null) {
      throw new NullPointerException("Null position");
    }
    this.position = position;
    this.parkingDetails = parkingDetails;
    this.lastUpdateTs = lastUpdateTs;
  }

  @Nullable
  @Override
  public String name() {
    return name;
  }

  @Nullable
  @Override
  public String id() {
    return id;
  }

  @Nullable
  @Override
  public String brand() {
    return brand;
  }

  @Override
  public ParkingPosition position() {
    return position;
  }

  @Nullable
  @Override
  public ParkingDetails parkingDetails() {
    return parkingDetails;
  }

  @Nullable
  @Override
  public String lastUpdateTs() {
    return lastUpdateTs;
  }

  @Override
  public String toString() {
    return "ParkingItem{"
         + "name=" + name + ", "
         + "id=" + id + ", "
         + "brand=" + brand + ", "
         + "position=" + position + ", "
         + "parkingDetails=" + parkingDetails + ", "
         + "lastUpdateTs=" + lastUpdateTs
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParkingItem) {
      ParkingItem that = (ParkingItem) o;
      return ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && ((this.brand == null) ? (that.brand() == null) : this.brand.equals(that.brand()))
           && (this.position.equals(that.position()))
           && ((this.parkingDetails == null) ? (that.parkingDetails() == null) : this.parkingDetails.equals(that.parkingDetails()))
           && ((this.lastUpdateTs == null) ? (that.lastUpdateTs() == null) : this.lastUpdateTs.equals(that.lastUpdateTs()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (brand == null) ? 0 : this.brand.hashCode();
    h *= 1000003;
    h ^= this.position.hashCode();
    h *= 1000003;
    h ^= (parkingDetails == null) ? 0 : this.parkingDetails.hashCode();
    h *= 1000003;
    h ^= (lastUpdateTs == null) ? 0 : this.lastUpdateTs.hashCode();
    return h;
  }

}
