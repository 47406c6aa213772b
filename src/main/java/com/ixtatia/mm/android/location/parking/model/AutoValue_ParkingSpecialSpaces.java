package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
 final class AutoValue_ParkingSpecialSpaces extends ParkingSpecialSpaces {

  private final Integer freeSpaces;
  private final Integer totalSpaces;
  private final String type;

  AutoValue_ParkingSpecialSpaces(
      @Nullable Integer freeSpaces,
      @Nullable Integer totalSpaces,
      @Nullable String type) {
    this.freeSpaces = freeSpaces;
    this.totalSpaces = totalSpaces;
    this.type = type;
  }

  @Nullable
  @Override
  public Integer freeSpaces() {
    return freeSpaces;
  }

  @Nullable
  @Override
  public Integer totalSpaces() {
    return totalSpaces;
  }

  @Nullable
  @Override
  public String type() {
    return type;
  }

  @Override
  public String toString() {
    return "ParkingSpecialSpaces{"
        + "freeSpaces=" + freeSpaces + ", "
        + "totalSpaces=" + totalSpaces + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParkingSpecialSpaces) {
      ParkingSpecialSpaces that = (ParkingSpecialSpaces) o;
      return ((this.freeSpaces == null) ? (that.freeSpaces() == null) : this.freeSpaces.equals(that.freeSpaces()))
           && ((this.totalSpaces == null) ? (that.totalSpaces() == null) : this.totalSpaces.equals(that.totalSpaces()))
           && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (freeSpaces == null) ? 0 : this.freeSpaces.hashCode();
    h *= 1000003;
    h ^= (totalSpaces == null) ? 0 : this.totalSpaces.hashCode();
    h *= 1000003;
    h ^= (type == null) ? 0 : this.type.hashCode();
    return h;
  }

}
