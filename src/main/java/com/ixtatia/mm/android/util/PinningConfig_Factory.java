package com.ixtatia.mm.android.util;

import dagger.internal.Factory;

public final class PinningConfig_Factory implements Factory<PinningConfig> {
  /**
   * The factory holds no state, so one shared instance serves every caller. Each get() still
   * builds a new PinningConfig.
   */
  private static final PinningConfig_Factory INSTANCE = new PinningConfig_Factory();

  @Override
  public PinningConfig get() {
    return new PinningConfig();
  }

  public static Factory<PinningConfig> create() {
    return INSTANCE;
  }
}
