package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.NonNull;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_VehicleConverant extends VehicleConverant {

  private final String model;

  AutoValue_VehicleConverant(
      String model) {
    if (model == null) {
      throw new NullPointerException("Null model");
    }
    this.model = model;
  }

  @Override
  @NonNull
  public String getModel() {
    return model;
  }

  @Override
  public String toString() {
    return "VehicleConverant{"
        + "model=" + model
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VehicleConverant) {
      VehicleConverant that = (VehicleConverant) o;
      return (this.model.equals(that.getModel()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.model.hashCode();
    return h;
  }

}
