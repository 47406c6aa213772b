/*
 * Injects the recentlySentAddresses field of a LocationMapView through a Dagger members binding.
 * attach asks the Linker for the RecentlySentAddresses binding by its key, and getDependencies
 * reports that binding so the graph links it. injectMembers then copies the binding's value into
 * the field, so attach must run before injectMembers.
 */
package com.ixtatia.mm.android.location;

import com.ixtatia.mm.android.model.RecentlySentAddresses;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class LocationMapView$$InjectAdapter extends Binding<LocationMapView> implements MembersInjector<LocationMapView> {
  private Binding<RecentlySentAddresses> recentlySentAddresses;

  public LocationMapView$$InjectAdapter() {
    super(null, "members/com.ixtatia.mm.android.location.LocationMapView", false, LocationMapView.class);
  }

  @Override
  public void attach(Linker linker) {
    recentlySentAddresses = (Binding<RecentlySentAddresses>) linker.requestBinding("com.ixtatia.mm.android.model.RecentlySentAddresses", LocationMapView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(recentlySentAddresses);
  }

  @Override
  public void injectMembers(LocationMapView object) {
    object.recentlySentAddresses = recentlySentAddresses.get();
  }
}
