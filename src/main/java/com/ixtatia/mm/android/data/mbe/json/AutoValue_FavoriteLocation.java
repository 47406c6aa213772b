package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_FavoriteLocation extends FavoriteLocation {

  private final String frontendId;
  private final OscarLocation location;
  private final String alias;
  private final ArrivalNotification arrivalNotification;

  AutoValue_FavoriteLocation(
      @Nullable String frontendId,
      @Nullable OscarLocation location,
      @Nullable String alias,
      @Nullable ArrivalNotification arrivalNotification) {
    this.frontendId = frontendId;
    this.location = location;
    this.alias = alias;
    this.arrivalNotification = arrivalNotification;
  }

  @Override
  @Nullable
  @JsonProperty("frontendId")
  public String frontendId() {
    return frontendId;
  }

  @Override
  @Nullable
  @JsonProperty("pointOfInterest")
  public OscarLocation location() {
    return location;
  }

  @Override
  @Nullable
  @JsonProperty("alias")
  public String alias() {
    return alias;
  }

  @Override
  @Nullable
  @JsonProperty("arrivalNotification")
  public ArrivalNotification arrivalNotification() {
    return arrivalNotification;
  }

  @Override
  public String toString() {
    return "FavoriteLocation{"
        + "frontendId=" + frontendId + ", "
        + "location=" + location + ", "
        + "alias=" + alias + ", "
        + "arrivalNotification=" + arrivalNotification
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FavoriteLocation) {
      FavoriteLocation that = (FavoriteLocation) o;
      return ((this.frontendId == null) ? (that.frontendId() == null) : this.frontendId.equals(that.frontendId()))
          && ((this.location == null) ? (that.location() == null) : this.location.equals(that.location()))
          && ((this.alias == null) ? (that.alias() == null) : this.alias.equals(that.alias()))
          && ((this.arrivalNotification == null) ? (that.arrivalNotification() == null) : this.arrivalNotification.equals(that.arrivalNotification()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (frontendId == null) ? 0 : this.frontendId.hashCode();
    h *= 1000003;
    h ^= (location == null) ? 0 : this.location.hashCode();
    h *= 1000003;
    h ^= (alias == null) ? 0 : this.alias.hashCode();
    h *= 1000003;
    h ^= (arrivalNotification == null) ? 0 : this.arrivalNotification.hashCode();
    return h;
  }

}
