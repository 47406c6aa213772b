/*
 * Dagger provider binding for CameraUpdateWrapper: the constructor registers its provide and
 * members keys as not a singleton, and get builds a new wrapper on each call.
 */
package com.ixtatia.mm.android.maps;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * Dagger binding that provides instances of {@link
 * CameraUpdateWrapper}.
 */
public final class CameraUpdateWrapper$$InjectAdapter extends Binding<CameraUpdateWrapper> implements Provider<CameraUpdateWrapper> {

  public CameraUpdateWrapper$$InjectAdapter() {
    super("com.ixtatia.mm.android.maps.CameraUpdateWrapper", "members/com.ixtatia.mm.android.maps.CameraUpdateWrapper", false, CameraUpdateWrapper.class);
  }


  @Override
  public CameraUpdateWrapper get() {
    CameraUpdateWrapper result = new CameraUpdateWrapper();
    return result;
  }

}
