/*
 * Sets the applicationLifecycleHandler field of an ActivitiesTracker from its provider;
 * ActivitiesTracker's constructor reaches this through the app component when the application
 * instance exists, and without it trackAuthenticatedResume has no handler to tell.
 */
package com.ixtatia.mm.android.util;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivitiesTracker_MembersInjector implements MembersInjector<ActivitiesTracker> {
  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  public ActivitiesTracker_MembersInjector(
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider) {
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
  }

  public static MembersInjector<ActivitiesTracker> create(
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider) {
    return new ActivitiesTracker_MembersInjector(applicationLifecycleHandlerProvider);
  }

  @Override
  public void injectMembers(ActivitiesTracker instance) {
    // A null target fails at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The handler is taken from the provider on each injection.
    instance.applicationLifecycleHandler = applicationLifecycleHandlerProvider.get();
  }
}
