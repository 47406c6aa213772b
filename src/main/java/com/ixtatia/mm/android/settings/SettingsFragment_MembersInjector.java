/*
 * Fills the dependencies of a SettingsFragment that already exists. The constructor, or create,
 * captures fourteen providers, and injectMembers, given a non-null fragment, pulls one value from
 * each and writes it into the matching field. Thirteen fields are written directly; the activities
 * tracker goes through the base fragment's injector together with its provider. Nothing but the
 * providers is held between calls, so one injector can serve many fragments.
 */
package com.ixtatia.mm.android.settings;

import com.ixtatia.mm.android.analytics.OmnitureAnalytics;
import com.ixtatia.mm.android.dashboard.BaseOscarFragment_MembersInjector;
import com.ixtatia.mm.android.login.LoginManager;
import com.ixtatia.mm.android.login.siteminder.WebkitCookieManagerAdapter;
import com.ixtatia.mm.android.model.CompositeDataStore;
import com.ixtatia.mm.android.model.PinRepository;
import com.ixtatia.mm.android.observables.InProgressCounter;
import com.ixtatia.mm.android.observables.NetworkFailureToastHandler;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for the legacy settings screen: the base fragment's fields and its own.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * One provider per injected field, fourteen in all, each kept unresolved so that a value is
   * asked for only when a fragment is injected.
   */
  private final Provider<ServiceDialogFactory> serviceDialogFactoryProvider;

  private final Provider<ActivitiesTracker> activitiesTrackerProvider;

  private final Provider<CompositeDataStore> compositeDataStoreProvider;

  /**
   * Typed LocalSettingsRepository, and that is what lands in the fragment's settingsRepository
   * field.
   */
  private final Provider<LocalSettingsRepository> settingsRepositoryProvider;

  private final Provider<PinRepository> pinRepositoryProvider;

  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<OmnitureAnalytics> analyticsProvider;

  private final Provider<ImageService> imageServiceProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<PushRegistration> pushRegistrationProvider;

  private final Provider<WebkitCookieManagerAdapter> webkitCookieManagerAdapterProvider;

  private final Provider<InProgressCounter> inProgressCounterProvider;

  /**
   * Stores the providers without checking them; a null provider fails only later, when
   * injectMembers calls it.
   */
  public SettingsFragment_MembersInjector(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<LocalSettingsRepository> settingsRepositoryProvider,
      Provider<PinRepository> pinRepositoryProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<OmnitureAnalytics> analyticsProvider,
      Provider<ImageService> imageServiceProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<WebkitCookieManagerAdapter> webkitCookieManagerAdapterProvider,
      Provider<InProgressCounter> inProgressCounterProvider) {
    this.serviceDialogFactoryProvider = serviceDialogFactoryProvider;
    this.activitiesTrackerProvider = activitiesTrackerProvider;
    this.compositeDataStoreProvider = compositeDataStoreProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.pinRepositoryProvider = pinRepositoryProvider;
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.imageServiceProvider = imageServiceProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.pushRegistrationProvider = pushRegistrationProvider;
    this.webkitCookieManagerAdapterProvider = webkitCookieManagerAdapterProvider;
    this.inProgressCounterProvider = inProgressCounterProvider;
  }

  /**
   * Takes the providers in the constructor's order and wraps them in a new injector; each
   * parameter has its own Provider type, so a misplaced argument does not compile.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<LocalSettingsRepository> settingsRepositoryProvider,
      Provider<PinRepository> pinRepositoryProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<OmnitureAnalytics> analyticsProvider,
      Provider<ImageService> imageServiceProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<WebkitCookieManagerAdapter> webkitCookieManagerAdapterProvider,
      Provider<InProgressCounter> inProgressCounterProvider) {
    return new SettingsFragment_MembersInjector(serviceDialogFactoryProvider, activitiesTrackerProvider, compositeDataStoreProvider, settingsRepositoryProvider, pinRepositoryProvider, networkFailureToastHandlerProvider, loginManagerProvider, analyticsProvider, imageServiceProvider, okHttpClientProvider, appPreferencesProvider, pushRegistrationProvider, webkitCookieManagerAdapterProvider, inProgressCounterProvider);
  }

  /**
   * Every call asks each provider anew, so injecting the same fragment twice may replace its
   * fields with different objects, depending on each provider's scope.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    // Fails with a NullPointerException before any provider is called, so a null argument leaves
    // the providers untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, so they must be visible from this package; making one private
    // breaks this line.
    instance.serviceDialogFactory = serviceDialogFactoryProvider.get();
    // The base fragment's injector receives the provider itself rather than a value; how it uses
    // it is up to that method.
    BaseOscarFragment_MembersInjector.injectActivitiesTracker(instance, activitiesTrackerProvider);
    instance.compositeDataStore = compositeDataStoreProvider.get();
    instance.settingsRepository = settingsRepositoryProvider.get();
    instance.pinRepository = pinRepositoryProvider.get();
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
    instance.loginManager = loginManagerProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.imageService = imageServiceProvider.get();
    instance.okHttpClient = okHttpClientProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.pushRegistration = pushRegistrationProvider.get();
    instance.webkitCookieManagerAdapter = webkitCookieManagerAdapterProvider.get();
    // Assignments run top to bottom, so if one provider throws, the fields above it are already
    // set and those below stay as they were.
    instance.inProgressCounter = inProgressCounterProvider.get();
  }
}
