/*
 * Supplies a SendToVehicleDialog with six dependencies. create forwards the providers to the
 * constructor, which stores them, and injectMembers resolves each provider once and writes the
 * result straight into the dialog's fields. The injector holds only providers, so it can be reused
 * for any number of dialogs. The dialog's map callback uses moveCamera, so injection has to happen
 * before that callback runs.
 */
package com.ixtatia.mm.android.location;

import com.ixtatia.mm.android.companion.Send2CarRouter;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.UrlUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendToVehicleDialog_MembersInjector
    implements MembersInjector<SendToVehicleDialog> {
  private final Provider<MoveCamera> moveCamera;

  private final Provider<Send2CarRouter> send2CarRouter;

  private final Provider<OscarToast> oscarToast;

  private final Provider<LinkoutUrlProvider> linkoutUrlProvider;

  private final Provider<AppPreferences> appPreferences;

  private final Provider<UrlUtils> urlUtils;

  /**
   * Parameters map positionally to fields of distinct provider types, so a reordered call does not
   * compile.
   */
  public SendToVehicleDialog_MembersInjector(
      Provider<MoveCamera> moveCamera,
      Provider<Send2CarRouter> send2CarRouter,
      Provider<OscarToast> oscarToast,
      Provider<LinkoutUrlProvider> linkoutUrlProvider,
      Provider<AppPreferences> appPreferences,
      Provider<UrlUtils> urlUtils) {
    this.moveCamera = moveCamera;
    this.send2CarRouter = send2CarRouter;
    this.oscarToast = oscarToast;
    this.linkoutUrlProvider = linkoutUrlProvider;
    this.appPreferences = appPreferences;
    this.urlUtils = urlUtils;
  }

  public static MembersInjector<SendToVehicleDialog> create(
      Provider<MoveCamera> moveCamera,
      Provider<Send2CarRouter> send2CarRouter,
      Provider<OscarToast> oscarToast,
      Provider<LinkoutUrlProvider> linkoutUrlProvider,
      Provider<AppPreferences> appPreferences,
      Provider<UrlUtils> urlUtils) {
    return new SendToVehicleDialog_MembersInjector(
        moveCamera,
        send2CarRouter,
        oscarToast,
        linkoutUrlProvider,
        appPreferences,
        urlUtils);
  }

  @Override
  public void injectMembers(SendToVehicleDialog instance) {
    // A null dialog throws before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call happens once per injection, so the provider's scoping decides whether separate
    // dialogs share these objects.
    instance.moveCamera = moveCamera.get();
    instance.send2CarRouter = send2CarRouter.get();
    // The OscarToast value lands in the field named toast.
    instance.toast = oscarToast.get();
    instance.linkoutUrlProvider = linkoutUrlProvider.get();
    instance.appPreferences = appPreferences.get();
    instance.urlUtils = urlUtils.get();
  }
}
