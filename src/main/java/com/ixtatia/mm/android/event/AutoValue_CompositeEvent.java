package com.ixtatia.mm.android.event;

import android.support.annotation.NonNull;

import com.ixtatia.mm.android.data.mbe.json.App;
import com.ixtatia.mm.android.model.CompositeUser;

import javax.annotation.Generated;

import org.joda.time.DateTime;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
 final class AutoValue_CompositeEvent extends CompositeEvent {

  private final DateTime timestamp;
  private final CompositeUser compositeUser;
  private final App app;

  AutoValue_CompositeEvent(
      DateTime timestamp,
      CompositeUser compositeUser,
      App app) {
    if (timestamp == null) {
      throw new NullPointerException("Null timestamp");
    }
    this.timestamp = timestamp;
    if (compositeUser == null) {
      throw new NullPointerException("Null compositeUser");
    }
    this.compositeUser = compositeUser;
    if (app == null) {
      throw new NullPointerException("Null app");
    }
    this.app = app;
  }

  @Override
  @NonNull
  public DateTime timestamp() {
    return timestamp;
  }

  @Override
  @NonNull
  public CompositeUser compositeUser() {
    return compositeUser;
  }

  @Override
  @NonNull
  public App app() {
    return app;
  }

  @Override
  public String toString() {
    return "CompositeEvent{"
        + "timestamp=" + timestamp + ", "
        + "compositeUser=" + compositeUser + ", "
        + "app=" + app
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CompositeEvent) {
      CompositeEvent that = (CompositeEvent) o;
      return (this.timestamp.equals(that.timestamp()))
           && (this.compositeUser.equals(that.compositeUser()))
           && (this.app.equals(that.app()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.timestamp.hashCode();
    h *= 1000003;
    h ^= this.compositeUser.hashCode();
    h *= 1000003;
    h ^= this.app.hashCode();
    return h;
  }

}
