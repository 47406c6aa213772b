package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import java.util.List;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
 final class AutoValue_ParkingTariffSummary extends ParkingTariffSummary {

  private final List<String> daysOfWeek;
  private final List<ParkingPriceGroup> priceGroupList;

  AutoValue_ParkingTariffSummary(
      @Nullable List<String> daysOfWeek,
      @Nullable List<ParkingPriceGroup> priceGroupList) {
    this.daysOfWeek = daysOfWeek;
    this.priceGroupList = priceGroupList;
  }

  @Nullable
  @Override
  public List<String> daysOfWeek() {
    return daysOfWeek;
  }

  @Nullable
  @Override
  public List<ParkingPriceGroup> priceGroupList() {
    return priceGroupList;
  }

  @Override
  public String toString() {
    return "ParkingTariffSummary{"
        + "daysOfWeek=" + daysOfWeek + ", "
        + "priceGroupList=" + priceGroupList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParkingTariffSummary) {
      ParkingTariffSummary that = (ParkingTariffSummary) o;
      return ((this.daysOfWeek == null) ? (that.daysOfWeek() == null) : this.daysOfWeek.equals(that.daysOfWeek()))
           && ((this.priceGroupList == null) ? (that.priceGroupList() == null) : this.priceGroupList.equals(that.priceGroupList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (daysOfWeek == null) ? 0 : this.daysOfWeek.hashCode();
    h *= 1000003;
    h ^= (priceGroupList == null) ? 0 : this.priceGroupList.hashCode();
    return h;
  }

}
