/*
 * Dagger-style members injector for the address disambiguation dialog fragment: create wraps a
 * LocationService provider, and each injectMembers call fetches a value from that provider and
 * assigns it to the fragment's locationService field.
 */
package com.ixtatia.mm.android.location;

import com.ixtatia.mm.android.maps.LocationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressDisambiguationDialogFragment_MembersInjector implements MembersInjector<AddressDisambiguationDialogFragment> {
  private final Provider<LocationService> locationServiceProvider;

  public AddressDisambiguationDialogFragment_MembersInjector(
      Provider<LocationService> locationServiceProvider) {
    this.locationServiceProvider = locationServiceProvider;
  }

  public static MembersInjector<AddressDisambiguationDialogFragment> create(
      Provider<LocationService> locationServiceProvider) {
    return new AddressDisambiguationDialogFragment_MembersInjector(locationServiceProvider);}

  @Override
  public void injectMembers(AddressDisambiguationDialogFragment instance) {
    // A null fragment fails fast with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");}
    instance.locationService = locationServiceProvider.get();}
}
