/*
 * Injects a Jackson ObjectMapper into an OMSErrorResponse by writing its objectMapper field from
 * the stored provider, after rejecting a null instance; create is a static shortcut for the
 * constructor.
 */
package com.ixtatia.mm.android.productiontracker;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OMSErrorResponse_MembersInjector implements MembersInjector<OMSErrorResponse> {
  private final Provider<ObjectMapper> objectMapperProvider;

  public OMSErrorResponse_MembersInjector(Provider<ObjectMapper> objectMapperProvider) {
    this.objectMapperProvider = objectMapperProvider;
  }

  public static MembersInjector<OMSErrorResponse> create(Provider<ObjectMapper> objectMapperProvider) {
    return new OMSErrorResponse_MembersInjector(objectMapperProvider);
  }

  @Override
  public void injectMembers(OMSErrorResponse instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on each injection, so the field receives whatever instance the provider's binding
    // returns at that moment.
    instance.objectMapper = objectMapperProvider.get();
  }
}
