/*
 * Sets the objectMapper field of an existing QrErrorResponseParser from an ObjectMapper provider,
 * and create is a static factory that builds the same injector as the constructor.
 */
package com.ixtatia.mm.android.qrcode.api;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrErrorResponseParser_MembersInjector implements MembersInjector<QrErrorResponseParser> {
  private final Provider<ObjectMapper> objectMapperProvider;

  public QrErrorResponseParser_MembersInjector(Provider<ObjectMapper> objectMapperProvider) {
    this.objectMapperProvider = objectMapperProvider;
  }

  public static MembersInjector<QrErrorResponseParser> create(
      Provider<ObjectMapper> objectMapperProvider) {
    return new QrErrorResponseParser_MembersInjector(objectMapperProvider);
  }

  @Override
  public void injectMembers(QrErrorResponseParser instance) {
    // A null target fails fast, before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried again on every injectMembers call, so a second call overwrites the
    // field.
    instance.objectMapper = objectMapperProvider.get();
  }
}
