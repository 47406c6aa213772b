package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_OscarLocation extends OscarLocation {

  private final String name;
  private final String displayName;
  private final String latitude;
  private final String longitude;
  private final StreetAddress address;

  AutoValue_OscarLocation(
      @Nullable String name,
      @Nullable String displayName,
      @Nullable String latitude,
      @Nullable String longitude,
      @Nullable StreetAddress address) {
    this.name = name;
    this.displayName = displayName;
    this.latitude = latitude;
    this.longitude = longitude;
    this.address = address;
  }

  @Override
  @Nullable
  @JsonProperty("name")
  public String name() {
    return name;
  }

  @Override
  @Nullable
  @JsonProperty("displayName")
  public String displayName() {
    return displayName;
  }

  @Override
  @Nullable
  @JsonProperty("latitude")
  public String latitude() {
    return latitude;
  }

  @Override
  @Nullable
  @JsonProperty("longitude")
  public String longitude() {
    return longitude;
  }

  @Override
  @Nullable
  @JsonProperty("address")
  public StreetAddress address() {
    return address;
  }

  @Override
  public String toString() {
    return "OscarLocation{"
        + "name=" + name + ", "
        + "displayName=" + displayName + ", "
        + "latitude=" + latitude + ", "
        + "longitude=" + longitude + ", "
        + "address=" + address
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OscarLocation) {
      OscarLocation that = (OscarLocation) o;
      return ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
          && ((this.displayName == null) ? (that.displayName() == null) : this.displayName.equals(that.displayName()))
          && ((this.latitude == null) ? (that.latitude() == null) : this.latitude.equals(that.latitude()))
          && ((this.longitude == null) ? (that.longitude() == null) : this.longitude.equals(that.longitude()))
          && ((this.address == null) ? (that.address() == null) : this.address.equals(that.address()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (displayName == null) ? 0 : this.displayName.hashCode();
    h *= 1000003;
    h ^= (latitude == null) ? 0 : this.latitude.hashCode();
    h *= 1000003;
    h ^= (longitude == null) ? 0 : this.longitude.hashCode();
    h *= 1000003;
    h ^= (address == null) ? 0 : this.address.hashCode();
    return h;
  }

}
