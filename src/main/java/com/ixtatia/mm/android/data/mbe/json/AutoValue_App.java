package com.ixtatia.mm.android.data.mbe.json;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_App extends App {

  private final AppRemoteConfiguration appRemoteConfiguration;

  AutoValue_App(
      AppRemoteConfiguration appRemoteConfiguration) {
    if (appRemoteConfiguration == null) {
      throw new NullPointerException("Null appRemoteConfiguration");
    }
    this.appRemoteConfiguration = appRemoteConfiguration;
  }

  @Override
  public AppRemoteConfiguration appRemoteConfiguration() {
    return appRemoteConfiguration;
  }

  @Override
  public String toString() {
    return "App{"
        + "appRemoteConfiguration=" + appRemoteConfiguration
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof App) {
      App that = (App) o;
      return (this.appRemoteConfiguration.equals(that.appRemoteConfiguration()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.appRemoteConfiguration.hashCode();
    return h;
  }

}
