/*
 * Sets the objectMapper field of a GuideVideoErrorResponse from an ObjectMapper provider that the
 * injector keeps for its whole lifetime.
 */
package com.ixtatia.mm.android.guidevideos.json;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideVideoErrorResponse_MembersInjector implements MembersInjector<GuideVideoErrorResponse> {
  private final Provider<ObjectMapper> objectMapperProvider;

  public GuideVideoErrorResponse_MembersInjector(Provider<ObjectMapper> objectMapperProvider) {
    this.objectMapperProvider = objectMapperProvider;
  }

  public static MembersInjector<GuideVideoErrorResponse> create(
      Provider<ObjectMapper> objectMapperProvider) {
    return new GuideVideoErrorResponse_MembersInjector(objectMapperProvider);
  }

  @Override
  public void injectMembers(GuideVideoErrorResponse instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether responses share one mapper depends on how that
    // provider is bound.
    instance.objectMapper = objectMapperProvider.get();
  }
}
