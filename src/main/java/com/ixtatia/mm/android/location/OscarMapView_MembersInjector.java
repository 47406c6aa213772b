/*
 * Supplies the three injected fields of OscarMapView from providers. create wraps the providers in
 * an injector, and injectMembers asks each provider for a value and assigns it straight to the
 * view's package-visible fields, which is why it shares the view's package.
 */
package com.ixtatia.mm.android.location;

import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.util.OscarToast;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OscarMapView_MembersInjector implements MembersInjector<OscarMapView> {
  private final Provider<MoveCamera> moveCameraProvider;

  private final Provider<OscarToast> oscarToastProvider;

  private final Provider<UiOscarErrorActionBuilder> errorActionBuilderProvider;

  public OscarMapView_MembersInjector(Provider<MoveCamera> moveCameraProvider,
      Provider<OscarToast> oscarToastProvider,
      Provider<UiOscarErrorActionBuilder> errorActionBuilderProvider) {
    this.moveCameraProvider = moveCameraProvider;
    this.oscarToastProvider = oscarToastProvider;
    this.errorActionBuilderProvider = errorActionBuilderProvider;
  }

  public static MembersInjector<OscarMapView> create(
      Provider<MoveCamera> moveCameraProvider, Provider<OscarToast> oscarToastProvider,
      Provider<UiOscarErrorActionBuilder> errorActionBuilderProvider) {
    return new OscarMapView_MembersInjector(
        moveCameraProvider, oscarToastProvider, errorActionBuilderProvider);
  }

  @Override
  public void injectMembers(OscarMapView instance) {
    // A null target fails at once with a clear message instead of failing at the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.moveCamera = moveCameraProvider.get();
    instance.toast = oscarToastProvider.get();
    instance.errorActionBuilder = errorActionBuilderProvider.get();
  }
}
