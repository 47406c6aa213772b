package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
 final class AutoValue_ParkingSize extends ParkingSize {

  private final Double maxHeight;
  private final Double maxWidth;

  AutoValue_ParkingSize(
      @Nullable Double maxHeight,
      @Nullable Double maxWidth) {
    this.maxHeight = maxHeight;
    this.maxWidth = maxWidth;
  }

  @Nullable
  @Override
  public Double maxHeight() {
    return maxHeight;
  }

  @Nullable
  @Override
  public Double maxWidth() {
    return maxWidth;
  }

  @Override
  public String toString() {
    return "ParkingSize{"
        + "maxHeight=" + maxHeight + ", "
        + "maxWidth=" + maxWidth
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParkingSize) {
      ParkingSize that = (ParkingSize) o;
      return ((this.maxHeight == null) ? (that.maxHeight() == null) : this.maxHeight.equals(that.maxHeight()))
           && ((this.maxWidth == null) ? (that.maxWidth() == null) : this.maxWidth.equals(that.maxWidth()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (maxHeight == null) ? 0 : this.maxHeight.hashCode();
    h *= 1000003;
    h ^= (maxWidth == null) ? 0 : this.maxWidth.hashCode();
    return h;
  }

}
