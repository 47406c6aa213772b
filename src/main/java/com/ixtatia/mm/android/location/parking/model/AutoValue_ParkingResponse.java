package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import java.util.List;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
 final class AutoValue_ParkingResponse extends ParkingResponse {

  private final Boolean moreItems;
  private final List<ParkingItem> parkingItems;
  private final List<ParkingErrorObject> parkingErrorObjects;

  AutoValue_ParkingResponse(
      @Nullable Boolean moreItems,
      @Nullable List<ParkingItem> parkingItems,
      @Nullable List<ParkingErrorObject> parkingErrorObjects) {
    this.moreItems = moreItems;
    this.parkingItems = parkingItems;
    this.parkingErrorObjects = parkingErrorObjects;
  }

  @Nullable
  @Override
  public Boolean moreItems() {
    return moreItems;
  }

  @Nullable
  @Override
  public List<ParkingItem> parkingItems() {
    return parkingItems;
  }

  @Nullable
  @Override
  public List<ParkingErrorObject> parkingErrorObjects() {
    return parkingErrorObjects;
  }

  @Override
  public String toString() {
    return "ParkingResponse{"
        + "moreItems=" + moreItems + ", "
        + "parkingItems=" + parkingItems + ", "
        + "parkingErrorObjects=" + parkingErrorObjects
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParkingResponse) {
      ParkingResponse that = (ParkingResponse) o;
      return ((this.moreItems == null) ? (that.moreItems() == null) : this.moreItems.equals(that.moreItems()))
           && ((this.parkingItems == null) ? (that.parkingItems() == null) : this.parkingItems.equals(that.parkingItems()))
           && ((this.parkingErrorObjects == null) ? (that.parkingErrorObjects() == null) : this.parkingErrorObjects.equals(that.parkingErrorObjects()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (moreItems == null) ? 0 : this.moreItems.hashCode();
    h *= 1000003;
    h ^= (parkingItems == null) ? 0 : this.parkingItems.hashCode();
    h *= 1000003;
    h ^= (parkingErrorObjects == null) ? 0 : this.parkingErrorObjects.hashCode();
    return h;
  }

}
