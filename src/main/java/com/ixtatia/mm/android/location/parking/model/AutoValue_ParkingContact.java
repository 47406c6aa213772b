package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_ParkingContact extends ParkingContact {

  private final String type;

  private final String value;

  AutoValue_ParkingContact(
      @Nullable String type,
      @Nullable String value) {
    this.type = type;
    this.value = value;
  }

  @Nullable
  @Override
  public String type() {
    return type;
  }

  @Nullable
  @Override
  public String value() {
    return value;
  }

  @Override
  public String toString() {
    return "ParkingContact{"
         + "type=" + type + ", "
         + "value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParkingContact) {
      ParkingContact that = (ParkingContact) o;
      return ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
           && ((this.value == null) ? (that.value() == null) : this.value.equals(that.value()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (type == null) ? 0 : this.type.hashCode();
    h *= 1000003;
    h ^= (value == null) ? 0 : this.value.hashCode();
    return h;
  }

}
