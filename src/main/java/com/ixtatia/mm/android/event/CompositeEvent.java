/*
 * Immutable value holding a timestamp, a user and an app. It is built only through create, which
 * passes the values to AutoValue_CompositeEvent. That subclass throws NullPointerException on any
 * null and compares events field by field.
 */
package com.ixtatia.mm.android.event;

import android.support.annotation.NonNull;

import com.ixtatia.mm.android.data.mbe.json.App;
import com.ixtatia.mm.android.model.CompositeUser;
import com.ixtatia.mm.android.model.CompositeVehicle;

import org.joda.time.DateTime;

public abstract class CompositeEvent {
  @NonNull
  public abstract DateTime timestamp();
  @NonNull
  public abstract CompositeUser compositeUser();
  @NonNull
  public abstract App app();

  /**
   * Delegates to compositeUser and adds no check of its own.
   */
  public CompositeVehicle getSelectedVehicle() {
    return compositeUser().getSelectedVehicle();
  }

  public static CompositeEvent create(@NonNull DateTime timestamp, @NonNull CompositeUser compositeUser, @NonNull App app) {
    return new AutoValue_CompositeEvent(timestamp, compositeUser, app);
  }
}
