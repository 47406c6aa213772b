package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_ParkingErrorObject extends ParkingErrorObject {

  private final Integer errorCode;

  private final String errorMessage;

  AutoValue_ParkingErrorObject(
      @Nullable Integer errorCode,
      @Nullable String errorMessage) {
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
  }

  @Nullable
  @Override
  public Integer errorCode() {
    return errorCode;
  }

  @Nullable
  @Override
  public String errorMessage() {
    return errorMessage;
  }

  @Override
  public String toString() {
    return "ParkingErrorObject{"
         + "errorCode=" + errorCode + ", "
         + "errorMessage=" + errorMessage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParkingErrorObject) {
      ParkingErrorObject that = (ParkingErrorObject) o;
      return ((this.errorCode == null) ? (that.errorCode() == null) : this.errorCode.equals(that.errorCode()))
           && ((this.errorMessage == null) ? (that.errorMessage() == null) : this.errorMessage.equals(that.errorMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (errorCode == null) ? 0 : this.errorCode.hashCode();
    h *= 1000003;
    h ^= (errorMessage == null) ? 0 : this.errorMessage.hashCode();
    return h;
  }

}
