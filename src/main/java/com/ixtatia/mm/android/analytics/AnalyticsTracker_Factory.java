package com.ixtatia.mm.android.analytics;

import dagger.internal.Factory;

public final class AnalyticsTracker_Factory implements Factory<AnalyticsTracker> {
  /**
   * The factory holds no state, so one shared instance serves every caller. Each get() still
   * builds a new tracker.
   */
  private static final AnalyticsTracker_Factory INSTANCE = new AnalyticsTracker_Factory();

  @Override
  public AnalyticsTracker get() {
    return new AnalyticsTracker();
  }

  public static Factory<AnalyticsTracker> create() {
    return INSTANCE;
  }
}
