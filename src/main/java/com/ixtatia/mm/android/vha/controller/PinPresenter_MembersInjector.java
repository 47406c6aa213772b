/*
 * Fills PinPresenter's three injected fields from two providers. userService and accountService
 * both come from the same UserServiceRepository provider, through two separate get() calls.
 */
package com.ixtatia.mm.android.vha.controller;

import com.ixtatia.mm.android.user.UserServiceRepository;
import com.ixtatia.mm.android.vha.command.SecureVehicleCommandService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinPresenter_MembersInjector implements MembersInjector<PinPresenter> {
  private final Provider<UserServiceRepository> userServiceRepositoryProvider;

  private final Provider<SecureVehicleCommandService> commandServiceProvider;

  public PinPresenter_MembersInjector(
      Provider<UserServiceRepository> userServiceRepositoryProvider,
      Provider<SecureVehicleCommandService> commandServiceProvider) {
    this.userServiceRepositoryProvider = userServiceRepositoryProvider;
    this.commandServiceProvider = commandServiceProvider;
  }

  public static MembersInjector<PinPresenter> create(
      Provider<UserServiceRepository> userServiceRepositoryProvider,
      Provider<SecureVehicleCommandService> commandServiceProvider) {
    return new PinPresenter_MembersInjector(userServiceRepositoryProvider, commandServiceProvider);
  }

  @Override
  public void injectMembers(PinPresenter instance) {
    // A null instance raises NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userService = userServiceRepositoryProvider.get();
    instance.commandService = commandServiceProvider.get();
    // This is a second get() on the shared provider, so whether accountService is the same object
    // as userService depends on that provider.
    instance.accountService = userServiceRepositoryProvider.get();
  }
}
