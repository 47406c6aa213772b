package com.ixtatia.mm.android.data.context.json;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_VehicleMedia extends VehicleMedia {

  private final String url;

  AutoValue_VehicleMedia(
      String url) {
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
  }

  @JsonProperty("url")
  @Override
  public String url() {
    return url;
  }

  @Override
  public String toString() {
    return "VehicleMedia{"
        + "url=" + url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VehicleMedia) {
      VehicleMedia that = (VehicleMedia) o;
      return ((this.url.equals(that.url())));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= url.hashCode();
    return h;
  }

}
