/*
 * Event wrapping one location, which may be null; equality and hash depend only on that location.
 */
package com.ixtatia.mm.android.event;

import com.ixtatia.mm.android.data.mbe.json.OscarLocation;

public class PlaceDetailsEvent {

  private final OscarLocation location;

  public OscarLocation getLocation() {
    return location;
  }

  public PlaceDetailsEvent(OscarLocation location) {
    this.location = location;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass makes an instance of any subclass unequal to this class, even with the
    // same location.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    PlaceDetailsEvent that = (PlaceDetailsEvent) o;

    // Null-safe: two null locations are equal, and null versus non-null is not.
    return !(location != null ? !location.equals(that.location) : that.location != null);
  }

  @Override
  public int hashCode() {
    return location != null ? location.hashCode() : 0;
  }
}
