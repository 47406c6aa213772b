/*
 * Adapts provideCircularRevealAnimator to Dagger's Factory interface, using only the module.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.vha.CircularRevealAnimator;

import dagger.internal.Factory;

public final class OscarModule_CircularRevealAnimatorFactory implements Factory<CircularRevealAnimator> {
  private final OscarModule module;

  public OscarModule_CircularRevealAnimatorFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public CircularRevealAnimator get() {
    // Both this factory and the module method build anew, so each call yields a reveal animator
    // with its own fresh ValueAnimator.
    CircularRevealAnimator provided = module.provideCircularRevealAnimator();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CircularRevealAnimator> create(OscarModule module) {
    return new OscarModule_CircularRevealAnimatorFactory(module);
  }
}
