/*
 * Dagger binding that supplies AndroidBuildWrapper through its no-argument constructor, keyed by
 * the class name with a separate members key. Each get call returns a new instance and injects no
 * members.
 */
package com.ixtatia.mm.android.util;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A binding for {@code com.ixtatia.mm.android.util.AndroidBuildWrapper}
 */
public final class AndroidBuildWrapper$$InjectAdapter extends Binding<AndroidBuildWrapper> implements Provider<AndroidBuildWrapper> {
  public AndroidBuildWrapper$$InjectAdapter() {
    super("com.ixtatia.mm.android.util.AndroidBuildWrapper", "members/com.ixtatia.mm.android.util.AndroidBuildWrapper", false, AndroidBuildWrapper.class);
  }

  @Override
  public AndroidBuildWrapper get() {
    AndroidBuildWrapper result = new AndroidBuildWrapper();
    return result;
  }
}
