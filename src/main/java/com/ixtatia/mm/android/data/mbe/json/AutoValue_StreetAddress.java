package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_StreetAddress extends StreetAddress {

  private final String streetName;
  private final String streetNumber;
  private final String city;
  private final String country;
  private final String district;
  private final String subdivision;
  private final String postalCode;
  private final String state;

  AutoValue_StreetAddress(
      @Nullable String streetName,
      @Nullable String streetNumber,
      @Nullable String city,
      @Nullable String country,
      @Nullable String district,
      @Nullable String subdivision,
      @Nullable String postalCode,
      @Nullable String state) {
    this.streetName = streetName;
    this.streetNumber = streetNumber;
    this.city = city;
    this.country = country;
    this.district = district;
    this.subdivision = subdivision;
    this.postalCode = postalCode;
    this.state = state;
  }

  @Override
  @Nullable
  @JsonProperty("streetName")
  public String streetName() {
    return streetName;
  }

  @Override
  @Nullable
  @JsonProperty("streetNumber")
  public String streetNumber() {
    return streetNumber;
  }

  @Override
  @Nullable
  @JsonProperty("city")
  public String city() {
    return city;
  }

  @Override
  @Nullable
  @JsonProperty("country")
  public String country() {
    return country;
  }

  @Override
  @Nullable
  @JsonProperty("district")
  public String district() {
    return district;
  }

  @Override
  @Nullable
  @JsonProperty("subdivision")
  public String subdivision() {
    return subdivision;
  }

  @Override
  @Nullable
  @JsonProperty("postalCode")
  public String postalCode() {
    return postalCode;
  }

  @Override
  @Nullable
  @JsonProperty("state")
  public String state() {
    return state;
  }

  @Override
  public String toString() {
    return "StreetAddress{"
        + "streetName=" + streetName + ", "
        + "streetNumber=" + streetNumber + ", "
        + "city=" + city + ", "
        + "country=" + country + ", "
        + "district=" + district + ", "
        + "subdivision=" + subdivision + ", "
        + "postalCode=" + postalCode + ", "
        + "state=" + state
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StreetAddress) {
      StreetAddress that = (StreetAddress) o;
      return ((this.streetName == null) ? (that.streetName() == null) : this.streetName.equals(that.streetName()))
           && ((this.streetNumber == null) ? (that.streetNumber() == null) : this.streetNumber.equals(that.streetNumber()))
           && ((this.city == null) ? (that.city() == null) : this.city.equals(that.city()))
           && ((this.country == null) ? (that.country() == null) : this.country.equals(that.country()))
           && ((this.district == null) ? (that.district() == null) : this.district.equals(that.district()))
           && ((this.subdivision == null) ? (that.subdivision() == null) : this.subdivision.equals(that.subdivision()))
           && ((this.postalCode == null) ? (that.postalCode() == null) : this.postalCode.equals(that.postalCode()))
           && ((this.state == null) ? (that.state() == null) : this.state.equals(that.state()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (streetName == null) ? 0 : this.streetName.hashCode();
    h *= 1000003;
    h ^= (streetNumber == null) ? 0 : this.streetNumber.hashCode();
    h *= 1000003;
    h ^= (city == null) ? 0 : this.city.hashCode();
    h *= 1000003;
    h ^= (country == null) ? 0 : this.country.hashCode();
    h *= 1000003;
    h ^= (district == null) ? 0 : this.district.hashCode();
    h *= 1000003;
    h ^= (subdivision == null) ? 0 : this.subdivision.hashCode();
    h *= 1000003;
    h ^= (postalCode == null) ? 0 : this.postalCode.hashCode();
    h *= 1000003;
    h ^= (state == null) ? 0 : this.state.hashCode();
    return h;
  }

}
