/*
 * Dagger 1 binding that builds VinCheckActivity and fills its three injected fields. The linker
 * first calls attach to resolve one binding per field plus the members binding of
 * BaseOscarActivity. getDependencies then reports all of them as member-injection needs. Only
 * after that may get or injectMembers run, because both read the resolved bindings.
 */
package com.ixtatia.mm.android.onboarding.vincheck;

import com.ixtatia.mm.android.util.activity.BaseOscarActivity;
import com.ixtatia.mm.android.observables.MainThreadObserver;
import com.ixtatia.mm.android.util.RotateAnimationProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class VinCheckActivity$$InjectAdapter extends Binding<VinCheckActivity> implements Provider<VinCheckActivity>, MembersInjector<VinCheckActivity> {
  private Binding<RotateAnimationProvider> rotationAnimationProvider;
  private Binding<VinCheckerRetrofitClient> vinCheckerRetrofitClient;
  private Binding<MainThreadObserver> mainThreadObserver;
  private Binding<BaseOscarActivity> supertype;

  public VinCheckActivity$$InjectAdapter() {
    // The first key is the provides key and the second the members key; false marks the binding as
    // not a singleton.
    super("com.ixtatia.mm.android.onboarding.vincheck.VinCheckActivity", "members/com.ixtatia.mm.android.onboarding.vincheck.VinCheckActivity", false, VinCheckActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    rotationAnimationProvider = (Binding<RotateAnimationProvider>)linker.requestBinding("com.ixtatia.mm.android.util.RotateAnimationProvider", VinCheckActivity.class, getClass().getClassLoader());
    vinCheckerRetrofitClient = (Binding<VinCheckerRetrofitClient>)linker.requestBinding("com.ixtatia.mm.android.onboarding.vincheck.VinCheckerRetrofitClient", VinCheckActivity.class, getClass().getClassLoader());
    mainThreadObserver = (Binding<MainThreadObserver>)linker.requestBinding("com.ixtatia.mm.android.observables.MainThreadObserver", VinCheckActivity.class, getClass().getClassLoader());
    // The false flag lets BaseOscarActivity's members binding resolve even if that class declares
    // no injected fields of its own.
    supertype = (Binding<BaseOscarActivity>)linker.requestBinding("members/com.ixtatia.mm.android.util.activity.BaseOscarActivity", VinCheckActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(rotationAnimationProvider);
    injectMembersBindings.add(vinCheckerRetrofitClient);
    injectMembersBindings.add(mainThreadObserver);
    injectMembersBindings.add(supertype);
  }

  @Override
  public VinCheckActivity get() {
    // The instance is built with the no-arg constructor and then injected in the same way as one
    // created elsewhere.
    VinCheckActivity result = new VinCheckActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(VinCheckActivity object) {
    object.rotationAnimationProvider = rotationAnimationProvider.get();
    object.vinCheckerRetrofitClient = vinCheckerRetrofitClient.get();
    object.mainThreadObserver = mainThreadObserver.get();
    // The superclass binding then fills the fields BaseOscarActivity declares; without this call
    // they stay unset.
    supertype.injectMembers(object);
  }

}
