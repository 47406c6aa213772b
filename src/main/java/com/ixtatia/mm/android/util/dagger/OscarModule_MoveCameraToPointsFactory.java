/*
 * Bridges a module method into the graph's Factory contract: create or the constructor captures
 * the module and a converter provider, and get() resolves the converter and then builds a
 * MoveCamera. The class name mentions points, while the module method it calls is
 * provideMoveCamera.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.location.MoveCamera;
import com.ixtatia.mm.android.util.DPtoPXConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies MoveCamera from the module's provideMoveCamera method, fed with a DPtoPXConverter.
 */
public final class OscarModule_MoveCameraToPointsFactory implements Factory<MoveCamera> {
  private final OscarModule module;

  /**
   * The converter is resolved inside get(), not at construction, so it need not exist until a
   * MoveCamera is first requested.
   */
  private final Provider<DPtoPXConverter> dPtoPXConverterProvider;

  public OscarModule_MoveCameraToPointsFactory(
      OscarModule module, Provider<DPtoPXConverter> dPtoPXConverterProvider) {
    this.module = module;
    this.dPtoPXConverterProvider = dPtoPXConverterProvider;
  }

  @Override
  public MoveCamera get() {
    // A null from the module method throws NullPointerException with the message below rather than
    // reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideMoveCamera(dPtoPXConverterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MoveCamera> create(
      OscarModule module, Provider<DPtoPXConverter> dPtoPXConverterProvider) {
    return new OscarModule_MoveCameraToPointsFactory(module, dPtoPXConverterProvider);
  }
}
