/*
 * Fills the assistance fragment's injected fields from four Dagger providers each time
 * injectMembers runs. create() and the constructor only store the providers, and get() is called
 * on each one at injection time, so the providers' scoping decides whether instances are shared.
 * The activities tracker provider goes to the base fragment's injector instead of being read here.
 * A null fragment is rejected with a NullPointerException before any field is touched.
 */
package com.ixtatia.mm.android.assist;

import com.ixtatia.mm.android.dashboard.BaseOscarFragment_MembersInjector;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.ServiceDialogFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssistanceFragment_MembersInjector implements MembersInjector<AssistanceFragment> {
  private final Provider<ServiceDialogFactory> serviceDialogFactory;

  private final Provider<ActivitiesTracker> activitiesTracker;

  private final Provider<UiOscarErrorActionBuilder> errorActionBuilderProvider;

  private final Provider<OscarToast> oscarToastProvider;

  public AssistanceFragment_MembersInjector(Provider<ServiceDialogFactory> serviceDialogFactory,
      Provider<ActivitiesTracker> activitiesTracker,
      Provider<UiOscarErrorActionBuilder> errorActionBuilderProvider,
      Provider<OscarToast> oscarToastProvider) {
    this.serviceDialogFactory = serviceDialogFactory;
    this.activitiesTracker = activitiesTracker;
    this.errorActionBuilderProvider = errorActionBuilderProvider;
    this.oscarToastProvider = oscarToastProvider;
  }

  public static MembersInjector<AssistanceFragment> create(
      Provider<ServiceDialogFactory> serviceDialogFactory,
      Provider<ActivitiesTracker> activitiesTracker,
      Provider<UiOscarErrorActionBuilder> errorActionBuilderProvider,
      Provider<OscarToast> oscarToastProvider) {
    return new AssistanceFragment_MembersInjector(serviceDialogFactory, activitiesTracker, errorActionBuilderProvider, oscarToastProvider);
  }

  @Override
  public void injectMembers(AssistanceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.serviceDialogFactory = serviceDialogFactory.get();
    // This passes the provider itself on, not an instance fetched from it.
    BaseOscarFragment_MembersInjector.injectActivitiesTracker(instance, activitiesTracker);
    instance.uiOscarErrorActionBuilder = errorActionBuilderProvider.get();
    instance.oscarToast = oscarToastProvider.get();
  }
}
