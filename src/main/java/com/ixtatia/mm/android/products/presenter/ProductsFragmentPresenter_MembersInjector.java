/*
 * Sets the four @Inject fields of ProductsFragmentPresenter from Dagger providers. Providers are
 * stored once by the constructor or the static create factory, and injectMembers then pulls one
 * value from each provider per call. The fields are assigned directly, which needs them to be
 * non-private and in this package.
 */
package com.ixtatia.mm.android.products.presenter;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductsFragmentPresenter_MembersInjector
    implements MembersInjector<ProductsFragmentPresenter> {
  /**
   * Held rather than resolved up front, so a value is obtained only at injection time.
   */
  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;
  private final Provider<FeatureStatusRepository> featureStatusRepositoryProvider;
  private final Provider<GatewayRepository> gatewayRepositoryProvider;
  private final Provider<AppPreferences> appPreferencesProvider;

  public ProductsFragmentPresenter_MembersInjector(
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<FeatureStatusRepository> featureStatusRepositoryProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
    this.featureStatusRepositoryProvider = featureStatusRepositoryProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<ProductsFragmentPresenter> create(
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<FeatureStatusRepository> featureStatusRepositoryProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new ProductsFragmentPresenter_MembersInjector(
        retrofitClientFactoryProvider,
        featureStatusRepositoryProvider,
        gatewayRepositoryProvider,
        appPreferencesProvider);
  }

  @Override
  public void injectMembers(ProductsFragmentPresenter instance) {
    // Fails fast with a clear message instead of a later null dereference.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on each injection; whether the same object comes back each time depends on how
    // that binding is scoped.
    instance.retrofitClientFactory = retrofitClientFactoryProvider.get();
    instance.featureStatusRepository = featureStatusRepositoryProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
  }
}
