/*
 * Dagger factory that builds a StatusListProducer from four collaborators. Each get() first
 * resolves the command manager, unit, link-out URL and measurement providers, then passes the four
 * values to provideStatusListProducer on the module. A null result throws a NullPointerException.
 * The factory caches nothing, so whether those dependencies are shared or new each time depends on
 * how their providers are scoped.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.status.StatusListProducer;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_StatusListProducerFactory implements Factory<StatusListProducer> {
  private final OscarModule module;

  /**
   * Providers, not instances, are stored so that nothing is resolved until get() runs; each get()
   * calls every provider once.
   */
  private final Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider;

  private final Provider<UnitProvider> unitProvider;

  private final Provider<LinkoutUrlProvider> linkoutUrlProvider;

  private final Provider<MeasurementProvider> measurementProvider;

  public OscarModule_StatusListProducerFactory(OscarModule module,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider,
      Provider<UnitProvider> unitProvider, Provider<LinkoutUrlProvider> linkoutUrlProvider,
      Provider<MeasurementProvider> measurementProvider) {
    this.module = module;
    this.commandManagerProvider = commandManagerProvider;
    this.unitProvider = unitProvider;
    this.linkoutUrlProvider = linkoutUrlProvider;
    this.measurementProvider = measurementProvider;
  }

  @Override
  public StatusListProducer get() {
    // Java evaluates arguments left to right, so the providers are queried in this order on every
    // call.
    return Preconditions.checkNotNull(module.provideStatusListProducer(commandManagerProvider.get(), unitProvider.get(), linkoutUrlProvider.get(), measurementProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StatusListProducer> create(OscarModule module,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider,
      Provider<UnitProvider> unitProvider, Provider<LinkoutUrlProvider> linkoutUrlProvider,
      Provider<MeasurementProvider> measurementProvider) {
    return new OscarModule_StatusListProducerFactory(module, commandManagerProvider, unitProvider, linkoutUrlProvider, measurementProvider);
  }
}
