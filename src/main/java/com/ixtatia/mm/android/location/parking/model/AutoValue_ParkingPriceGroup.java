package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
 final class AutoValue_ParkingPriceGroup extends ParkingPriceGroup {

  private final Double amountMin;
  private final Double amountMax;
  private final String currency;
  private final String formattedPriceMin;
  private final String formattedPriceMax;
  private final Integer minutes;
  private final String tariffType;

  AutoValue_ParkingPriceGroup(
      @Nullable Double amountMin,
      @Nullable Double amountMax,
      @Nullable String currency,
      @Nullable String formattedPriceMin,
      @Nullable String formattedPriceMax,
      @Nullable Integer minutes,
      @Nullable String tariffType) {
    this.amountMin = amountMin;
    this.amountMax = amountMax;
    this.currency = currency;
    this.formattedPriceMin = formattedPriceMin;
    this.formattedPriceMax = formattedPriceMax;
    this.minutes = minutes;
    this.tariffType = tariffType;
  }

  @Nullable
  @Override
  public Double amountMin() {
    return amountMin;
  }

  @Nullable
  @Override
  public Double amountMax() {
    return amountMax;
  }

  @Nullable
  @Override
  public String currency() {
    return currency;
  }

  @Nullable
  @Override
  public String formattedPriceMin() {
    return formattedPriceMin;
  }

  @Nullable
  @Override
  public String formattedPriceMax() {
    return formattedPriceMax;
  }

  @Nullable
  @Override
  public Integer minutes() {
    return minutes;
  }

  @Nullable
  @Override
  public String tariffType() {
    return tariffType;
  }

  @Override
  public String toString() {
    return "ParkingPriceGroup{"
        + "amountMin=" + amountMin + ", "
        + "amountMax=" + amountMax + ", "
        + "currency=" + currency + ", "
        + "formattedPriceMin=" + formattedPriceMin + ", "
        + "formattedPriceMax=" + formattedPriceMax + ", "
        + "minutes=" + minutes + ", "
        + "tariffType=" + tariffType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParkingPriceGroup) {
      ParkingPriceGroup that = (ParkingPriceGroup) o;
      return ((this.amountMin == null) ? (that.amountMin() == null) : this.amountMin.equals(that.amountMin()))
           && ((this.amountMax == null) ? (that.amountMax() == null) : this.amountMax.equals(that.amountMax()))
           && ((this.currency == null) ? (that.currency() == null) : this.currency.equals(that.currency()))
           && ((this.formattedPriceMin == null) ? (that.formattedPriceMin() == null) : this.formattedPriceMin.equals(that.formattedPriceMin()))
           && ((this.formattedPriceMax == null) ? (that.formattedPriceMax() == null) : this.formattedPriceMax.equals(that.formattedPriceMax()))
           && ((this.minutes == null) ? (that.minutes() == null) : this.minutes.equals(that.minutes()))
           && ((this.tariffType == null) ? (that.tariffType() == null) : this.tariffType.equals(that.tariffType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (amountMin == null) ? 0 : this.amountMin.hashCode();
    h *= 1000003;
    h ^= (amountMax == null) ? 0 : this.amountMax.hashCode();
    h *= 1000003;
    h ^= (currency == null) ? 0 : this.currency.hashCode();
    h *= 1000003;
    h ^= (formattedPriceMin == null) ? 0 : this.formattedPriceMin.hashCode();
    h *= 1000003;
    h ^= (formattedPriceMax == null) ? 0 : this.formattedPriceMax.hashCode();
    h *= 1000003;
    h ^= (minutes == null) ? 0 : this.minutes.hashCode();
    h *= 1000003;
    h ^= (tariffType == null) ? 0 : this.tariffType.hashCode();
    return h;
  }

}
