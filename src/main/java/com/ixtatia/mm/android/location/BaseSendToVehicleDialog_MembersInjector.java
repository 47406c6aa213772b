/*
 * Sets the six @Inject fields of the send-to-vehicle dialog from providers captured by the
 * constructor. injectMembers rejects a null dialog, then asks each provider once for a value and
 * assigns the fields directly in declaration order.
 */
package com.ixtatia.mm.android.location;

import com.ixtatia.mm.android.companion.Send2CarRouter;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.UrlUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSendToVehicleDialog_MembersInjector implements MembersInjector<BaseSendToVehicleDialog> {
  /**
   * Unlike the fields of the activity injector, these provider fields are not final, although
   * nothing in this class reassigns them.
   */
  private Provider<MoveCamera> moveCamera;
  private Provider<Send2CarRouter> send2CarRouter;
  private Provider<OscarToast> toast;
  private Provider<LinkoutUrlProvider> linkoutUrlProvider;
  private Provider<AppPreferences> appPreferences;
  private Provider<UrlUtils> urlUtils;

  public BaseSendToVehicleDialog_MembersInjector(
      Provider<MoveCamera> moveCamera,
      Provider<Send2CarRouter> send2CarRouter,
      Provider<OscarToast> toast,
      Provider<LinkoutUrlProvider> linkoutUrlProvider,
      Provider<AppPreferences> appPreferences,
      Provider<UrlUtils> urlUtils) {
    this.moveCamera = moveCamera;
    this.send2CarRouter = send2CarRouter;
    this.toast = toast;
    this.linkoutUrlProvider = linkoutUrlProvider;
    this.appPreferences = appPreferences;
    this.urlUtils = urlUtils;
  }

  /**
   * Calling this again asks every provider anew and overwrites all six fields.
   */
  @Override
  public void injectMembers(BaseSendToVehicleDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.moveCamera = moveCamera.get();
    instance.send2CarRouter = send2CarRouter.get();
    instance.toast = toast.get();
    instance.linkoutUrlProvider = linkoutUrlProvider.get();
    instance.appPreferences = appPreferences.get();
    instance.urlUtils = urlUtils.get();
  }
}
