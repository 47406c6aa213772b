package com.ixtatia.mm.android.pushnotifications;

import com.ixtatia.mm.android.util.PinningConfig;

import dagger.MembersInjector;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class PushSslProvider_MembersInjector implements MembersInjector<PushSslProvider> {
  private final Provider<PinningConfig> pinningConfigProvider;

  public PushSslProvider_MembersInjector(Provider<PinningConfig> pinningConfigProvider) {
    assert pinningConfigProvider != null;
    this.pinningConfigProvider = pinningConfigProvider;
  }

  public static MembersInjector<PushSslProvider> create(
      Provider<PinningConfig> pinningConfigProvider) {
    return new PushSslProvider_MembersInjector(pinningConfigProvider);
  }

  @Override
  public void injectMembers(PushSslProvider instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pinningConfig = pinningConfigProvider.get();
  }

}
