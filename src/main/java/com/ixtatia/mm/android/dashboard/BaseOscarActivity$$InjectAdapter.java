package com.ixtatia.mm.android.dashboard;

import com.ixtatia.mm.android.analytics.OmnitureAnalytics;
import com.ixtatia.mm.android.data.mbe.DeviceRepository;
import com.ixtatia.mm.android.login.LoginManager;
import com.ixtatia.mm.android.model.CompositeDataStore;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing the injectable dependencies of {@link BaseOscarActivity}.
 *
 * <p>Calls the Linker's {@link Linker#requestBinding requestBinding} method for each of the
 * injectable fields. When injection into an instance is requested, the field values are looked up
 * and injected.
 */
public final class BaseOscarActivity$$InjectAdapter extends Binding<BaseOscarActivity> implements MembersInjector<BaseOscarActivity> {
  private Binding<DeviceRepository> deviceRepository;
  private Binding<PushRegistration> pushRegistration;
  private Binding<CompositeDataStore> compositeDataStore;
  private Binding<OmnitureAnalytics> analytics;
  private Binding<AppPreferences> appPreferences;
  private Binding<LoginManager> loginManager;

  /**
   * Creates a binding for Dagger's internal use. Unlike normal bindings, this binding doesn't do
   * any dependency injection itself. At injection time, this binding will simply inject the
   * dependencies of the given instance.
   */
  public BaseOscarActivity$$InjectAdapter() {
    // The null provide key and the "members/" key make this binding inject fields only; it never
    // constructs the activity.
    super(null, "members/com.ixtatia.mm.android.dashboard.BaseOscarActivity", NOT_SINGLETON, BaseOscarActivity.class);
  }

  /**
   * Links this binding to its dependencies.
   *
   * <p>This method configures a binding for each of its dependencies. The Linker will link these
   * bindings; that is, it will satisfy their dependencies too.
   *
   * @param linker used to create bindings for each of the dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified type names, so renaming or moving one of these classes without
    // updating its string breaks linking. BaseOscarActivity.class is given as the class that
    // requires each binding.
    deviceRepository = (Binding<DeviceRepository>) linker.requestBinding("com.ixtatia.mm.android.data.mbe.DeviceRepository", BaseOscarActivity.class, getClass().getClassLoader());
    pushRegistration = (Binding<PushRegistration>) linker.requestBinding("com.ixtatia.mm.android.pushnotifications.PushRegistration", BaseOscarActivity.class, getClass().getClassLoader());
    compositeDataStore = (Binding<CompositeDataStore>) linker.requestBinding("com.ixtatia.mm.android.model.CompositeDataStore", BaseOscarActivity.class, getClass().getClassLoader());
    analytics = (Binding<OmnitureAnalytics>) linker.requestBinding("com.ixtatia.mm.android.analytics.OmnitureAnalytics", BaseOscarActivity.class, getClass().getClassLoader());
    appPreferences = (Binding<AppPreferences>) linker.requestBinding("com.ixtatia.mm.android.settings.AppPreferences", BaseOscarActivity.class, getClass().getClassLoader());
    loginManager = (Binding<LoginManager>) linker.requestBinding("com.ixtatia.mm.android.login.LoginManager", BaseOscarActivity.class, getClass().getClassLoader());
  }

  /**
   * Adds this binding's dependencies to the given set. The Linker uses this method to gather the
   * dependencies of this binding.
   *
   * @param getBindings the linked bindings that this binding depends on.
   * @param injectMembersBindings this binding's members injectors' dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All go into injectMembersBindings and none into getBindings, because nothing is needed to
    // construct the activity.
    injectMembersBindings.add(deviceRepository);
    injectMembersBindings.add(pushRegistration);
    injectMembersBindings.add(compositeDataStore);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(appPreferences);
    injectMembersBindings.add(loginManager);
  }

  /**
   * Injects the injectable fields of {@code object}.
   *
   * @param object an object that was previously passed to {@link Linker#requestBinding}.
   */
  @Override
  public void injectMembers(BaseOscarActivity object) {
    // These fields are package-private or protected in BaseOscarActivity, so this adapter must
    // stay in the same package to assign them.
    object.deviceRepository = deviceRepository.get();
    object.pushRegistration = pushRegistration.get();
    object.compositeDataStore = compositeDataStore.get();
    object.analytics = analytics.get();
    object.appPreferences = appPreferences.get();
    object.loginManager = loginManager.get();
  }
}
