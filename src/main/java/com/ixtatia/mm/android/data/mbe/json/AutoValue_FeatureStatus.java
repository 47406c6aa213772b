package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.NonNull;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_FeatureStatus extends FeatureStatus {

  private final String name;
  private final Boolean active;

  AutoValue_FeatureStatus(
      String name,
      Boolean active) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (active == null) {
      throw new NullPointerException("Null active");
    }
    this.active = active;
  }

  @Override
  @NonNull
  public String getName() {
    return name;
  }

  @Override
  @NonNull
  public Boolean getActive() {
    return active;
  }

  @Override
  public String toString() {
    return "FeatureStatus{"
        + "name=" + name + ", "
        + "active=" + active
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FeatureStatus) {
      FeatureStatus that = (FeatureStatus) o;
      return (this.name.equals(that.getName()))
          && (this.active.equals(that.getActive()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.active.hashCode();
    return h;
  }

}
