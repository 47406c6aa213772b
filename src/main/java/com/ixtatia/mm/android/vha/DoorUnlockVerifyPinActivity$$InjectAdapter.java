package com.ixtatia.mm.android.vha;

import com.ixtatia.mm.android.util.activity.BaseOscarActivity;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.model.PinRepository;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.vehicle.VehicleServiceRepository;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding dependency injection binding} for
 * {@link com.ixtatia.mm.android.vha.DoorUnlockVerifyPinActivity DoorUnlockVerifyPinActivity} that uses old, generated-code-based injection.
 * <p>
 * APT will generate an adapter class for each {@link javax.inject.Inject @Inject} annotated class. At runtime, Dagger will load the generated
 * code and use those adapters.
 * <p>
 * After loading, Dagger can perform injections without the need for reflection.
 */
public final class DoorUnlockVerifyPinActivity$$InjectAdapter extends Binding<DoorUnlockVerifyPinActivity> implements Provider<DoorUnlockVerifyPinActivity>, MembersInjector<DoorUnlockVerifyPinActivity> {
  /**
   * One binding per injected field, plus supertype for the members that BaseOscarActivity injects
   * itself.
   */
  private Binding<PinRepository> pinRepository;
  private Binding<CompositeDataStore> compositeDataStore;
  private Binding<VehicleServiceRepository> vhaCommandRepository;
  private Binding<OscarToast> oscarToast;
  private Binding<BaseOscarActivity> supertype;

  public DoorUnlockVerifyPinActivity$$InjectAdapter() {
    // Provide key and members key both name this class. The false marks it as not a singleton, so
    // every get() builds a new activity.
    super("com.ixtatia.mm.android.vha.DoorUnlockVerifyPinActivity", "members/com.ixtatia.mm.android.vha.DoorUnlockVerifyPinActivity", false, DoorUnlockVerifyPinActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified type names and must match the names the modules bind; renaming a
    // type means changing its string here. The activity class is passed as the requester.
    pinRepository = (Binding<PinRepository>) linker.requestBinding("com.ixtatia.mm.android.model.PinRepository", DoorUnlockVerifyPinActivity.class, getClass().getClassLoader());
    compositeDataStore = (Binding<CompositeDataStore>) linker.requestBinding("com.ixtatia.mm.android.user.CompositeDataStore", DoorUnlockVerifyPinActivity.class, getClass().getClassLoader());
    vhaCommandRepository = (Binding<VehicleServiceRepository>) linker.requestBinding("com.ixtatia.mm.android.vehicle.VehicleServiceRepository", DoorUnlockVerifyPinActivity.class, getClass().getClassLoader());
    oscarToast = (Binding<OscarToast>) linker.requestBinding("com.ixtatia.mm.android.util.OscarToast", DoorUnlockVerifyPinActivity.class, getClass().getClassLoader());
    // The "members/" prefix asks only for field injection into BaseOscarActivity, not for a way to
    // construct it. False lets the superclass have no injected members of its own.
    supertype = (Binding<BaseOscarActivity>) linker.requestBinding("members/com.ixtatia.mm.android.util.activity.BaseOscarActivity", DoorUnlockVerifyPinActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather the complete list of injected bindings/providers.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything goes into the members set and nothing into getBindings, since this type is only
    // filled field by field.
    injectMembersBindings.add(pinRepository);
    injectMembersBindings.add(compositeDataStore);
    injectMembersBindings.add(vhaCommandRepository);
    injectMembersBindings.add(oscarToast);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully injected instance of DoorUnlockVerifyPinActivity.
   */
  @Override
  public DoorUnlockVerifyPinActivity get() {
    // Uses the no-argument constructor, then runs the same field injection as injectMembers.
    DoorUnlockVerifyPinActivity result = new DoorUnlockVerifyPinActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects eligible fields and methods of DoorUnlockVerifyPinActivity.
   */
  @Override
  public void injectMembers(DoorUnlockVerifyPinActivity object) {
    // Each get() is resolved at injection time, so whether an instance is shared depends on that
    // dependency's own binding.
    object.pinRepository = pinRepository.get();
    object.compositeDataStore = compositeDataStore.get();
    object.vhaCommandRepository = vhaCommandRepository.get();
    object.oscarToast = oscarToast.get();
    // Superclass fields are injected after this class's own four fields.
    supertype.injectMembers(object);
  }

}
