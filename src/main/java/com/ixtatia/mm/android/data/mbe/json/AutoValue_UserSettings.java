package com.ixtatia.mm.android.data.mbe.json;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_UserSettings extends UserSettings {

  private final boolean notifyOnTraffic;
  private final boolean trackAppUsage;
  private final boolean notifyOnNewsfeed;

  AutoValue_UserSettings(
      boolean notifyOnTraffic,
      boolean trackAppUsage,
      boolean notifyOnNewsfeed) {
    this.notifyOnTraffic = notifyOnTraffic;
    this.trackAppUsage = trackAppUsage;
    this.notifyOnNewsfeed = notifyOnNewsfeed;
  }

  @Override
  public boolean notifyOnTraffic() {
    return notifyOnTraffic;
  }

  @Override
  public boolean trackAppUsage() {
    return trackAppUsage;
  }

  @Override
  public boolean notifyOnNewsfeed() {
    return notifyOnNewsfeed;
  }

  @Override
  public String toString() {
    return "UserSettings{"
        + "notifyOnTraffic=" + notifyOnTraffic + ", "
        + "trackAppUsage=" + trackAppUsage + ", "
        + "notifyOnNewsfeed=" + notifyOnNewsfeed
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserSettings) {
      UserSettings that = (UserSettings) o;
      return (this.notifyOnTraffic == that.notifyOnTraffic())
           && (this.trackAppUsage == that.trackAppUsage())
           && (this.notifyOnNewsfeed == that.notifyOnNewsfeed());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= notifyOnTraffic ? 1231 : 1237;
    h *= 1000003;
    h ^= trackAppUsage ? 1231 : 1237;
    h *= 1000003;
    h ^= notifyOnNewsfeed ? 1231 : 1237;
    return h;
  }

}
