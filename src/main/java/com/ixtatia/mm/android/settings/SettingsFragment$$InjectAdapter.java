/*
 * Dagger binding that both constructs SettingsFragment and fills its @Inject fields. attach asks
 * the Linker for one binding per dependency, keyed by fully qualified type name, and stores each
 * in a field. getDependencies then reports all of them as members-injection dependencies so the
 * graph can be checked. get builds a fragment with the no-argument constructor and hands it to
 * injectMembers, which copies one value from each binding into the matching field and then lets
 * the BaseOscarFragment members binding fill the inherited fields. attach has to run before get or
 * injectMembers, because until then every binding field is null.
 */
package com.ixtatia.mm.android.settings;

import com.ixtatia.mm.android.analytics.OmnitureAnalytics;
import com.ixtatia.mm.android.dashboard.BaseOscarFragment;
import com.ixtatia.mm.android.login.LoginManager;
import com.ixtatia.mm.android.login.siteminder.WebkitCookieManagerAdapter;
import com.ixtatia.mm.android.model.CompositeDataStore;
import com.ixtatia.mm.android.model.PinRepository;
import com.ixtatia.mm.android.observables.InProgressCounter;
import com.ixtatia.mm.android.observables.NetworkFailureToastHandler;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.util.ImageService;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SettingsFragment$$InjectAdapter extends Binding<SettingsFragment> implements Provider<SettingsFragment>, MembersInjector<SettingsFragment> {
  /**
   * Each Binding field stays null until attach resolves it, and its name matches the
   * SettingsFragment field it feeds in injectMembers.
   */
  private Binding<CompositeDataStore> compositeDataStore;
  private Binding<LocalSettingsRepository> settingsRepository;
  private Binding<PinRepository> pinRepository;
  private Binding<NetworkFailureToastHandler> networkFailureToastHandler;
  private Binding<LoginManager> loginManager;
  private Binding<OmnitureAnalytics> analytics;
  private Binding<ImageService> imageService;
  private Binding<OkHttpClient> okHttpClient;
  private Binding<AppPreferences> appPreferences;
  private Binding<PushRegistration> pushRegistration;
  private Binding<WebkitCookieManagerAdapter> webkitCookieManagerAdapter;
  private Binding<InProgressCounter> inProgressCounter;
  /**
   * Members-only binding for the superclass, used to inject the fields declared in
   * BaseOscarFragment rather than to create an instance.
   */
  private Binding<BaseOscarFragment> supertype;

  /**
   * Registers both the plain class name as the provide key and the members/ key, so this one
   * adapter serves requests for a new fragment and requests to inject an existing one; false marks
   * it as not a singleton, so each get returns a fresh fragment.
   */
  public SettingsFragment$$InjectAdapter() {
    super("com.ixtatia.mm.android.settings.SettingsFragment", "members/com.ixtatia.mm.android.settings.SettingsFragment", false, SettingsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // Keys carry no qualifier, so each request resolves to the unqualified binding of that type.
    compositeDataStore = (Binding<CompositeDataStore>) linker.requestBinding("com.ixtatia.mm.android.model.CompositeDataStore", SettingsFragment.class, getClass().getClassLoader());
    settingsRepository = (Binding<LocalSettingsRepository>) linker.requestBinding("com.ixtatia.mm.android.settings.LocalSettingsRepository", SettingsFragment.class, getClass().getClassLoader());
    pinRepository = (Binding<PinRepository>) linker.requestBinding("com.ixtatia.mm.android.model.PinRepository", SettingsFragment.class, getClass().getClassLoader());
    networkFailureToastHandler = (Binding<NetworkFailureToastHandler>) linker.requestBinding("com.ixtatia.mm.android.observables.NetworkFailureToastHandler", SettingsFragment.class, getClass().getClassLoader());
    loginManager = (Binding<LoginManager>) linker.requestBinding("com.ixtatia.mm.android.login.LoginManager", SettingsFragment.class, getClass().getClassLoader());
    analytics = (Binding<OmnitureAnalytics>) linker.requestBinding("com.ixtatia.mm.android.analytics.OmnitureAnalytics", SettingsFragment.class, getClass().getClassLoader());
    imageService = (Binding<ImageService>) linker.requestBinding("com.ixtatia.mm.android.util.ImageService", SettingsFragment.class, getClass().getClassLoader());
    okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", SettingsFragment.class, getClass().getClassLoader());
    appPreferences = (Binding<AppPreferences>) linker.requestBinding("com.ixtatia.mm.android.settings.AppPreferences", SettingsFragment.class, getClass().getClassLoader());
    pushRegistration = (Binding<PushRegistration>) linker.requestBinding("com.ixtatia.mm.android.pushnotifications.PushRegistration", SettingsFragment.class, getClass().getClassLoader());
    webkitCookieManagerAdapter = (Binding<WebkitCookieManagerAdapter>) linker.requestBinding("com.ixtatia.mm.android.login.siteminder.WebkitCookieManagerAdapter", SettingsFragment.class, getClass().getClassLoader());
    inProgressCounter = (Binding<InProgressCounter>) linker.requestBinding("com.ixtatia.mm.android.observables.InProgressCounter", SettingsFragment.class, getClass().getClassLoader());
    // The members/ prefix asks for the members injector instead of a provider; the two flags let
    // the superclass have no @Inject members of its own and exempt it from unused-binding checks.
    supertype = (Binding<BaseOscarFragment>) linker.requestBinding("members/com.ixtatia.mm.android.dashboard.BaseOscarFragment", SettingsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(compositeDataStore);
    injectMembersBindings.add(settingsRepository);
    injectMembersBindings.add(pinRepository);
    injectMembersBindings.add(networkFailureToastHandler);
    injectMembersBindings.add(loginManager);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(imageService);
    injectMembersBindings.add(okHttpClient);
    injectMembersBindings.add(appPreferences);
    injectMembersBindings.add(pushRegistration);
    injectMembersBindings.add(webkitCookieManagerAdapter);
    injectMembersBindings.add(inProgressCounter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SettingsFragment get() {
    // Construction needs no dependencies; all of them are supplied afterwards by the same
    // injectMembers path used for existing fragments.
    SettingsFragment result = new SettingsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsFragment object) {
    // Each value comes from the dependency's own binding, so any scoping such as singletons is
    // applied there, not here.
    object.compositeDataStore = compositeDataStore.get();
    object.settingsRepository = settingsRepository.get();
    object.pinRepository = pinRepository.get();
    object.networkFailureToastHandler = networkFailureToastHandler.get();
    object.loginManager = loginManager.get();
    object.analytics = analytics.get();
    object.imageService = imageService.get();
    object.okHttpClient = okHttpClient.get();
    object.appPreferences = appPreferences.get();
    object.pushRegistration = pushRegistration.get();
    object.webkitCookieManagerAdapter = webkitCookieManagerAdapter.get();
    object.inProgressCounter = inProgressCounter.get();
    // Superclass fields are filled last, after all twelve fields of this class, so code that needs
    // both sets must wait until injectMembers returns.
    supertype.injectMembers(object);
  }
}
