package com.ixtatia.mm.android.data.context.json;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_VehicleContext extends VehicleContext {

  private final List<VehicleMedia> media;

  AutoValue_VehicleContext(
      List<VehicleMedia> media) {
    if (media == null) {
      throw new NullPointerException("Null media");
    }
    this.media = media;
  }

  @JsonProperty("media")
  @Override
  public List<VehicleMedia> media() {
    return media;
  }

  @Override
  public String toString() {
    return "VehicleContext{"
        + "media=" + media
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VehicleContext) {
      VehicleContext that = (VehicleContext) o;
      return ((this.media.equals(that.media())));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= media.hashCode();
    return h;
  }

}
