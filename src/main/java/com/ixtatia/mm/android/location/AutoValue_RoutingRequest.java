package com.ixtatia.mm.android.location;

import android.support.annotation.Nullable;

import com.ixtatia.mm.android.data.mbe.json.OscarLocation;
import com.google.android.gms.maps.model.LatLng;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
 final class AutoValue_RoutingRequest extends RoutingRequest {

  private final LatLng currentLocation;
  private final OscarLocation destination;
  private final String destinationLabel;

  AutoValue_RoutingRequest(
      @Nullable LatLng currentLocation,
      OscarLocation destination,
      String destinationLabel) {
    this.currentLocation = currentLocation;
    if (destination == null) {
      throw new NullPointerException("Null destination");
    }
    this.destination = destination;
    if (destinationLabel == null) {
      throw new NullPointerException("Null destinationLabel");
    }
    this.destinationLabel = destinationLabel;
  }

  @Override
  @Nullable
  public LatLng currentLocation() {
    return currentLocation;
  }

  @Override
  public OscarLocation destination() {
    return destination;
  }

  @Override
  public String destinationLabel() {
    return destinationLabel;
  }

  @Override
  public String toString() {
    return "RoutingRequest{"
        + "currentLocation=" + currentLocation + ", "
        + "destination=" + destination + ", "
        + "destinationLabel=" + destinationLabel
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RoutingRequest) {
      RoutingRequest that = (RoutingRequest) o;
      return ((this.currentLocation == null) ? (that.currentLocation() == null) : this.currentLocation.equals(that.currentLocation()))
           && (this.destination.equals(that.destination()))
           && (this.destinationLabel.equals(that.destinationLabel()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (currentLocation == null) ? 0 : this.currentLocation.hashCode();
    h *= 1000003;
    h ^= this.destination.hashCode();
    h *= 1000003;
    h ^= this.destinationLabel.hashCode();
    return h;
  }

}
