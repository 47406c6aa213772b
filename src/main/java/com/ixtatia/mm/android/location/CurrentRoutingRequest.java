/*
 * Holds at most one RoutingRequest in mutable state: setRoutingRequest replaces it, clear drops
 * it, and the getter returns null when none is set.
 */
package com.ixtatia.mm.android.location;

import androidx.annotation.Nullable;

public class CurrentRoutingRequest {
  private RoutingRequest routingRequest;

  public void clear() {
    routingRequest = null;
  }

  public void setRoutingRequest(RoutingRequest routingRequest) {
    this.routingRequest = routingRequest;
  }

  @Nullable
  public RoutingRequest getRoutingRequest() {
    return routingRequest;
  }
}
