/*
 * Builds a MapsInstallationChecker on each request. create wraps a members injector in this
 * factory, and get makes a checker with the no-argument constructor and passes it through that
 * injector before returning it.
 */
package com.ixtatia.mm.android.location.mapapis;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Dagger factory. Each get() builds a new MapsInstallationChecker and runs member injection on it.
 */
public final class MapsInstallationChecker_Factory implements Factory<MapsInstallationChecker> {
  private final MembersInjector<MapsInstallationChecker> mapsInstallationCheckerMembersInjector;

  public MapsInstallationChecker_Factory(
      MembersInjector<MapsInstallationChecker> mapsInstallationCheckerMembersInjector) {
    this.mapsInstallationCheckerMembersInjector = mapsInstallationCheckerMembersInjector;
  }

  @Override
  public MapsInstallationChecker get() {
    // Nothing is cached, so two calls return two distinct checkers.
    return MembersInjectors.injectMembers(mapsInstallationCheckerMembersInjector, new MapsInstallationChecker());
  }

  public static Factory<MapsInstallationChecker> create(
      MembersInjector<MapsInstallationChecker> mapsInstallationCheckerMembersInjector) {
    return new MapsInstallationChecker_Factory(mapsInstallationCheckerMembersInjector);
  }
}
