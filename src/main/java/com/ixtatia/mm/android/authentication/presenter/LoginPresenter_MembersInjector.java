/*
 * Fills the five injected fields of a LoginPresenter from providers handed in when this injector
 * is built. create only builds the injector, and nothing is fetched until injectMembers runs. Each
 * call then asks every provider anew, so whether two presenters share an instance is up to the
 * provider, not to this class.
 */
package com.ixtatia.mm.android.authentication.presenter;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.authentication.repository.OAuthRepository;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.user.UserServiceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for LoginPresenter: one provider per injected field.
 */
public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  /**
   * Providers are only stored here; none is asked for a value until injectMembers.
   */
  private final Provider<CompositeDataStore> compositeDataStoreProvider;

  private final Provider<UserServiceRepository> userServiceRepositoryProvider;

  private final Provider<OAuthRepository> oAuthRepositoryProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<PushRegistration> pushRegistrationProvider;

  public LoginPresenter_MembersInjector(
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<UserServiceRepository> userServiceRepositoryProvider,
      Provider<OAuthRepository> oAuthRepositoryProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<PushRegistration> pushRegistrationProvider) {
    this.compositeDataStoreProvider = compositeDataStoreProvider;
    this.userServiceRepositoryProvider = userServiceRepositoryProvider;
    this.oAuthRepositoryProvider = oAuthRepositoryProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.pushRegistrationProvider = pushRegistrationProvider;
  }

  /**
   * Takes the same five providers in the same order as the constructor and passes them straight
   * through.
   */
  public static MembersInjector<LoginPresenter> create(
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<UserServiceRepository> userServiceRepositoryProvider,
      Provider<OAuthRepository> oAuthRepositoryProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<PushRegistration> pushRegistrationProvider) {
    return new LoginPresenter_MembersInjector(compositeDataStoreProvider, userServiceRepositoryProvider, oAuthRepositoryProvider, oAuthServiceProvider, pushRegistrationProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // A null presenter fails at once, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the fields directly, which works because LoginPresenter declares them without an
    // access modifier in this same package; making them private would break these assignments.
    instance.compositeDataStore = compositeDataStoreProvider.get();
    instance.userServiceRepository = userServiceRepositoryProvider.get();
    instance.oAuthRepository = oAuthRepositoryProvider.get();
    instance.oAuthService = oAuthServiceProvider.get();
    instance.pushRegistration = pushRegistrationProvider.get();
  }
}
