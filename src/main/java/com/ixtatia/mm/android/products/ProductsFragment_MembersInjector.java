/*
 * Injects a ProductsFragment with four dependencies from Dagger providers that are resolved only
 * at injection time. serviceDialogFactory, errorActionBuilder and appPreferences are written
 * straight into the fragment's fields. activitiesTracker instead goes through the static helper of
 * BaseOscarFragment_MembersInjector, which receives the provider itself.
 */
package com.ixtatia.mm.android.products;

import com.ixtatia.mm.android.dashboard.BaseOscarFragment_MembersInjector;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ServiceDialogFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductsFragment_MembersInjector implements MembersInjector<ProductsFragment> {
  private final Provider<ServiceDialogFactory> serviceDialogFactory;

  private final Provider<ActivitiesTracker> activitiesTracker;

  private final Provider<UiOscarErrorActionBuilder> errorActionBuilder;

  private final Provider<AppPreferences> appPreferences;

  public ProductsFragment_MembersInjector(
      Provider<ServiceDialogFactory> serviceDialogFactory,
      Provider<ActivitiesTracker> activitiesTracker,
      Provider<UiOscarErrorActionBuilder> errorActionBuilder,
      Provider<AppPreferences> appPreferences) {
    this.serviceDialogFactory = serviceDialogFactory;
    this.activitiesTracker = activitiesTracker;
    this.errorActionBuilder = errorActionBuilder;
    this.appPreferences = appPreferences;
  }

  public static MembersInjector<ProductsFragment> create(
      Provider<ServiceDialogFactory> serviceDialogFactory,
      Provider<ActivitiesTracker> activitiesTracker,
      Provider<UiOscarErrorActionBuilder> errorActionBuilder,
      Provider<AppPreferences> appPreferences) {
    return new ProductsFragment_MembersInjector(serviceDialogFactory, activitiesTracker, errorActionBuilder, appPreferences);
  }

  @Override
  public void injectMembers(ProductsFragment instance) {
    // Throws before any provider is resolved when handed a null fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.serviceDialogFactory = serviceDialogFactory.get();
    // The base-class helper receives the provider unresolved, so the get() for this dependency
    // happens inside that helper rather than here.
    BaseOscarFragment_MembersInjector.injectActivitiesTracker(instance, activitiesTracker);
    instance.errorActionBuilder = errorActionBuilder.get();
    instance.appPreferences = appPreferences.get();
  }
}
