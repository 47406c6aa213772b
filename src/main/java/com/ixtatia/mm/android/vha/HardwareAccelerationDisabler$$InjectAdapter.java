package com.ixtatia.mm.android.vha;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding dependency injection binding} for
 * {@link com.ixtatia.mm.android.vha.HardwareAccelerationDisabler HardwareAccelerationDisabler} that uses old, generated-code-based injection.
 * <p>
 * APT will generate an adapter class for each {@link javax.inject.Inject @Inject} annotated class. At runtime, Dagger will load the generated
 * code and use those adapters.
 * <p>
 * After loading, Dagger can perform injections without the need for reflection.
 */
public final class HardwareAccelerationDisabler$$InjectAdapter extends Binding<HardwareAccelerationDisabler> implements Provider<HardwareAccelerationDisabler> {

  /**
   * There are no attach or dependency methods because the constructor takes no arguments and the
   * class has no injected fields. False means no singleton.
   */
  public HardwareAccelerationDisabler$$InjectAdapter() {
    super("com.ixtatia.mm.android.vha.HardwareAccelerationDisabler", "members/com.ixtatia.mm.android.vha.HardwareAccelerationDisabler", false, HardwareAccelerationDisabler.class);
  }

  /**
   * Returns the fully injected instance of HardwareAccelerationDisabler.
   */
  @Override
  public HardwareAccelerationDisabler get() {
    // Every call returns a fresh instance with nothing further to inject.
    HardwareAccelerationDisabler result = new HardwareAccelerationDisabler();
    return result;
  }

}
