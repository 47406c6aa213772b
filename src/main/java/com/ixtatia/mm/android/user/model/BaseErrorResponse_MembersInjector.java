/*
 * Fills the objectMapper field of a BaseErrorResponse from its provider; BaseErrorResponse's
 * constructor reaches this through the app component before parsing the error body.
 */
package com.ixtatia.mm.android.user.model;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseErrorResponse_MembersInjector implements MembersInjector<BaseErrorResponse> {
  private final Provider<ObjectMapper> objectMapperProvider;

  public BaseErrorResponse_MembersInjector(Provider<ObjectMapper> objectMapperProvider) {
    this.objectMapperProvider = objectMapperProvider;
  }

  public static MembersInjector<BaseErrorResponse> create(Provider<ObjectMapper> objectMapperProvider) {
    return new BaseErrorResponse_MembersInjector(objectMapperProvider);
  }

  @Override
  public void injectMembers(BaseErrorResponse instance) {
    // A null target fails at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment works because the field is package-visible.
    instance.objectMapper = objectMapperProvider.get();
  }
}
