package com.ixtatia.mm.android.onboarding.vincheck;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_VinCheckResponse extends VinCheckResponse {

  private final VehicleType vehicleType;

  private final int responseCode;

  AutoValue_VinCheckResponse(
      VehicleType vehicleType,
      int responseCode) {
    this.vehicleType = vehicleType;
    this.responseCode = responseCode;
  }

  @JsonProperty(required = false)
  @Override
  public VehicleType getVehicleType() {
    return vehicleType;
  }

  @JsonProperty
  @Override
  public int getResponseCode() {
    return responseCode;
  }

  @Override
  public String toString() {
    return "VinCheckResponse{"
        + "vehicleType=" + vehicleType + ", "
        + "responseCode=" + responseCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VinCheckResponse) {
      VinCheckResponse that = (VinCheckResponse) o;
      return ((this.vehicleType == null) ? (that.getVehicleType() == null) : this.vehicleType.equals(that.getVehicleType()))
           && (this.responseCode == that.getResponseCode());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (vehicleType == null) ? 0 : this.vehicleType.hashCode();
    h *= 1000003;
    h ^= responseCode;
    return h;
  }

}
