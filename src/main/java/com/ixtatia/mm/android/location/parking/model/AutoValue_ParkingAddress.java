package com.ixtatia.mm.android.location.parking.model;

import androidx.annotation.Nullable;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_ParkingAddress extends ParkingAddress {

  private final String city;

  private final String countryCode;

  private final String postalCode;

  private final String region;

  private final String state;

  private final String street;

  private final String streetNo;

  AutoValue_ParkingAddress(
      @Nullable String city,
      @Nullable String countryCode,
      @Nullable String postalCode,
      @Nullable String region,
      @Nullable String state,
      @Nullable String street,
      @Nullable String streetNo) {
    this.city = city;
    this.countryCode = countryCode;
    this.postalCode = postalCode;
    this.region = region;
    this.state = state;
    this.street = street;
    this.streetNo = streetNo;
  }

  @Nullable
  @Override
  public String city() {
    return city;
  }

  @Nullable
  @Override
  public String countryCode() {
    return countryCode;
  }

  @Nullable
  @Override
  public String postalCode() {
    return postalCode;
  }

  @Nullable
  @Override
  public String region() {
    return region;
  }

  @Nullable
  @Override
  public String state() {
    return state;
  }

  @Nullable
  @Override
  public String street() {
    return street;
  }

  @Nullable
  @Override
  public String streetNo() {
    return streetNo;
  }

  @Override
  public String toString() {
    return "ParkingAddress{"
         + "city=" + city + ", "
         + "countryCode=" + countryCode + ", "
         + "postalCode=" + postalCode + ", "
         + "region=" + region + ", "
         + "state=" + state + ", "
         + "street=" + street + ", "
         + "streetNo=" + streetNo
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParkingAddress) {
      ParkingAddress that = (ParkingAddress) o;
      return ((this.city == null) ? (that.city() == null) : this.city.equals(that.city()))
           && ((this.countryCode == null) ? (that.countryCode() == null) : this.countryCode.equals(that.countryCode()))
           && ((this.postalCode == null) ? (that.postalCode() == null) : this.postalCode.equals(that.postalCode()))
           && ((this.region == null) ? (that.region() == null) : this.region.equals(that.region()))
           && ((this.state == null) ? (that.state() == null) : this.state.equals(that.state()))
           && ((this.street == null) ? (that.street() == null) : this.street.equals(that.street()))
           && ((this.streetNo == null) ? (that.streetNo() == null) : this.streetNo.equals(that.streetNo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (city == null) ? 0 : this.city.hashCode();
    h *= 1000003;
    h ^= (countryCode == null) ? 0 : this.countryCode.hashCode();
    h *= 1000003;
    h ^= (postalCode == null) ? 0 : this.postalCode.hashCode();
    h *= 1000003;
    h ^= (region == null) ? 0 : this.region.hashCode();
    h *= 1000003;
    h ^= (state == null) ? 0 : this.state.hashCode();
    h *= 1000003;
    h ^= (street == null) ? 0 : this.street.hashCode();
    h *= 1000003;
    h ^= (streetNo == null) ? 0 : this.streetNo.hashCode();
    return h;
  }

}
