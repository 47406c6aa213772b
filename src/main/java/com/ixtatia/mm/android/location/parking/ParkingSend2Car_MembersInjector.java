/*
 * Fills the two injected fields of ParkingSend2Car, the toast and the send-to-car helper, each
 * from its own provider.
 */
package com.ixtatia.mm.android.location.parking;

import com.ixtatia.mm.android.location.util.Send2CarHelper;
import com.ixtatia.mm.android.util.OscarToast;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingSend2Car_MembersInjector implements MembersInjector<ParkingSend2Car> {
  private final Provider<OscarToast> toastProvider;

  private final Provider<Send2CarHelper> send2CarHelperProvider;

  public ParkingSend2Car_MembersInjector(
      Provider<OscarToast> toastProvider, Provider<Send2CarHelper> send2CarHelperProvider) {
    this.toastProvider = toastProvider;
    this.send2CarHelperProvider = send2CarHelperProvider;
  }

  public static MembersInjector<ParkingSend2Car> create(
      Provider<OscarToast> toastProvider, Provider<Send2CarHelper> send2CarHelperProvider) {
    return new ParkingSend2Car_MembersInjector(toastProvider, send2CarHelperProvider);
  }

  @Override
  public void injectMembers(ParkingSend2Car instance) {
    // A null target fails at once, before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields must be set before setFeatureEnablements runs or sendToCar fails. The helper
    // backs the state lookup in setFeatureEnablements, and the toast reports failures when
    // building a destination.
    instance.toast = toastProvider.get();
    instance.send2CarHelper = send2CarHelperProvider.get();
  }
}
