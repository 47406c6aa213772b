/*
 * Supplies Companion to Dagger. The factory only constructs the object and leaves every injected
 * field to the members injector passed in, so no Companion leaves get() with those fields unset.
 */
package com.ixtatia.mm.android.companion;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Dagger factory. Each get() builds a new Companion and runs member injection on it.
 */
public final class Companion_Factory implements Factory<Companion> {
  private final MembersInjector<Companion> companionMembersInjector;

  public Companion_Factory(MembersInjector<Companion> companionMembersInjector) {
    this.companionMembersInjector = companionMembersInjector;
  }

  @Override
  public Companion get() {
    // Each call yields a separate Companion; only its static listener list and connection flag are
    // shared between them.
    return MembersInjectors.injectMembers(companionMembersInjector, new Companion());
  }

  public static Factory<Companion> create(MembersInjector<Companion> companionMembersInjector) {
    return new Companion_Factory(companionMembersInjector);
  }
}
