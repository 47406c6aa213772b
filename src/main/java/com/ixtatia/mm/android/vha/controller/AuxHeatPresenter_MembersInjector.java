/*
 * Fills the two injected fields of an AuxHeatPresenter: create wraps the providers, and
 * injectMembers asks each provider for an instance and writes it into commandManager and
 * statusListProducer.
 */
package com.ixtatia.mm.android.vha.controller;

import com.ixtatia.mm.android.status.StatusListProducer;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an AuxHeatPresenter, one provider per field. Nothing is resolved
 * until injectMembers runs.
 */
public final class AuxHeatPresenter_MembersInjector implements MembersInjector<AuxHeatPresenter> {
  private final Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider;
  private final Provider<StatusListProducer> statusListProducerProvider;

  public AuxHeatPresenter_MembersInjector(
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider,
      Provider<StatusListProducer> statusListProducerProvider) {
    this.commandManagerProvider = commandManagerProvider;
    this.statusListProducerProvider = statusListProducerProvider;
  }

  public static MembersInjector<AuxHeatPresenter> create(
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider,
      Provider<StatusListProducer> statusListProducerProvider) {
    return new AuxHeatPresenter_MembersInjector(commandManagerProvider, statusListProducerProvider);
  }

  @Override
  public void injectMembers(AuxHeatPresenter instance) {
    // A null presenter throws before either provider is asked, so no field is ever half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injectMembers call asks the providers again. Whether that returns the same instance
    // depends on how each provider is bound.
    instance.commandManager = commandManagerProvider.get();
    instance.statusListProducer = statusListProducerProvider.get();
  }
}
