/*
 * Adapts provideActivitiesTracker to Dagger's Factory interface, so the component obtains
 * ActivitiesTracker through get().
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.util.ActivitiesTracker;

import dagger.internal.Factory;

public final class OscarModule_ActivitiesTrackerFactory implements Factory<ActivitiesTracker> {
  private final OscarModule module;

  public OscarModule_ActivitiesTrackerFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public ActivitiesTracker get() {
    ActivitiesTracker provided = module.provideActivitiesTracker();
    // A @Provides method that is not marked @Nullable must not return null, so a null becomes a
    // NullPointerException here, where the object is created, instead of at some later use.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ActivitiesTracker> create(OscarModule module) {
    return new OscarModule_ActivitiesTrackerFactory(module);
  }
}
