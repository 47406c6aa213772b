package com.ixtatia.mm.android.vha;

import com.ixtatia.mm.android.pushnotifications.Notifications;
import com.ixtatia.mm.android.util.CurrentTimeProvider;
import com.ixtatia.mm.android.vha.data.VhaCommandStateRepository;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding dependency injection binding} for
 * {@link com.ixtatia.mm.android.vha.VhaCommandResultCheckingAlarmReceiver VhaCommandResultCheckingAlarmReceiver} that uses old, generated-code-based injection.
 * <p>
 * APT will generate an adapter class for each {@link javax.inject.Inject @Inject} annotated class. At runtime, Dagger will load the generated
 * code and use those adapters.
 * <p>
 * After loading, Dagger can perform injections without the need for reflection.
 */
public final class VhaCommandResultCheckingAlarmReceiver$$InjectAdapter extends Binding<VhaCommandResultCheckingAlarmReceiver> implements Provider<VhaCommandResultCheckingAlarmReceiver>, MembersInjector<VhaCommandResultCheckingAlarmReceiver> {
  private Binding<CurrentTimeProvider> currentTimeProvider;
  private Binding<VhaCommandResultCheckingAlarmReceiver.Controller> controller;
  private Binding<Notifications> notificationSender;
  private Binding<VhaCommandStateRepository> vhaCommandStateRepository;

  public VhaCommandResultCheckingAlarmReceiver$$InjectAdapter() {
    // Provide key and members key both name the receiver. False means no singleton, so each get()
    // builds a new receiver.
    super("com.ixtatia.mm.android.vha.VhaCommandResultCheckingAlarmReceiver", "members/com.ixtatia.mm.android.vha.VhaCommandResultCheckingAlarmReceiver", false, VhaCommandResultCheckingAlarmReceiver.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    currentTimeProvider = (Binding<CurrentTimeProvider>) linker.requestBinding("com.ixtatia.mm.android.util.CurrentTimeProvider", VhaCommandResultCheckingAlarmReceiver.class, getClass().getClassLoader());
    // A nested class is keyed by its binary name with '$'. Controller has no @Inject constructor,
    // so a module must provide it under exactly this key.
    controller = (Binding<VhaCommandResultCheckingAlarmReceiver.Controller>) linker.requestBinding("com.ixtatia.mm.android.vha.VhaCommandResultCheckingAlarmReceiver$Controller", VhaCommandResultCheckingAlarmReceiver.class, getClass().getClassLoader());
    notificationSender = (Binding<Notifications>) linker.requestBinding("com.ixtatia.mm.android.pushnotifications.Notifications", VhaCommandResultCheckingAlarmReceiver.class, getClass().getClassLoader());
    vhaCommandStateRepository = (Binding<VhaCommandStateRepository>) linker.requestBinding("com.ixtatia.mm.android.vha.data.VhaCommandStateRepository", VhaCommandResultCheckingAlarmReceiver.class, getClass().getClassLoader());
  }

  /**
   * Used internally gather the complete list of injected bindings/providers.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything goes into the members set, since the receiver is only filled field by field.
    injectMembersBindings.add(currentTimeProvider);
    injectMembersBindings.add(controller);
    injectMembersBindings.add(notificationSender);
    injectMembersBindings.add(vhaCommandStateRepository);
  }

  /**
   * Returns the fully injected instance of VhaCommandResultCheckingAlarmReceiver.
   */
  @Override
  public VhaCommandResultCheckingAlarmReceiver get() {
    // Uses the no-argument constructor, then runs the same field injection as injectMembers.
    VhaCommandResultCheckingAlarmReceiver result = new VhaCommandResultCheckingAlarmReceiver();
    injectMembers(result);
    return result;
  }

  /**
   * Injects eligible fields and methods of VhaCommandResultCheckingAlarmReceiver.
   */
  @Override
  public void injectMembers(VhaCommandResultCheckingAlarmReceiver object) {
    // Each get() is resolved at injection time, so whether an instance is shared depends on that
    // dependency's own binding.
    object.currentTimeProvider = currentTimeProvider.get();
    object.controller = controller.get();
    object.notificationSender = notificationSender.get();
    object.vhaCommandStateRepository = vhaCommandStateRepository.get();
  }

}
