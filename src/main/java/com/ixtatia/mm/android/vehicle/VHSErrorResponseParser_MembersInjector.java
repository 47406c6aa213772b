/*
 * Dagger members injector that fills an existing VHSErrorResponseParser's objectMapper field from
 * a provider. create wraps the provider, and injectMembers performs the assignment.
 */
package com.ixtatia.mm.android.vehicle;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VHSErrorResponseParser_MembersInjector implements MembersInjector<VHSErrorResponseParser> {
  private final Provider<ObjectMapper> objectMapperProvider;

  public VHSErrorResponseParser_MembersInjector(Provider<ObjectMapper> objectMapperProvider) {
    this.objectMapperProvider = objectMapperProvider;
  }

  public static MembersInjector<VHSErrorResponseParser> create(
      Provider<ObjectMapper> objectMapperProvider) {
    return new VHSErrorResponseParser_MembersInjector(objectMapperProvider);
  }

  @Override
  public void injectMembers(VHSErrorResponseParser instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get runs on each injection, so whether parsers share one ObjectMapper depends on
    // the provider's scope.
    instance.objectMapper = objectMapperProvider.get();
  }
}
