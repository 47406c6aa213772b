/*
 * Dagger binding that supplies CompositeUserMapper through its injected constructor. The linker
 * must call attach first, which looks up the CompositeVehicleMapper binding by its key;
 * getDependencies reports that one binding, and get asks it for an instance and passes that to a
 * new CompositeUserMapper on every call.
 */
package com.ixtatia.mm.android.model;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CompositeUserMapper$$InjectAdapter extends Binding<CompositeUserMapper> implements Provider<CompositeUserMapper> {
  private Binding<CompositeVehicleMapper> compositeVehicleMapper;

  public CompositeUserMapper$$InjectAdapter() {
    super("com.ixtatia.mm.android.model.CompositeUserMapper", "members/com.ixtatia.mm.android.model.CompositeUserMapper", false, CompositeUserMapper.class);
  }

  @Override
  public void attach(Linker linker) {
    // Until this runs the field is null, so a get before attach throws NullPointerException.
    compositeVehicleMapper = (Binding<CompositeVehicleMapper>) linker.requestBinding("com.ixtatia.mm.android.model.CompositeVehicleMapper", CompositeUserMapper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(compositeVehicleMapper);
  }

  @Override
  public CompositeUserMapper get() {
    CompositeUserMapper result = new CompositeUserMapper(compositeVehicleMapper.get());
    return result;
  }
}
