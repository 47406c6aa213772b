/*
 * Fills every injected field of a VinCheckActivity from fifteen providers passed in at
 * construction. injectMembers writes the fields in a fixed order: seven that belong to the base
 * activity go through BaseOscarActivity_MembersInjector, which receives the provider itself, and
 * the other eight are assigned directly from Provider.get(). The instance must not be null, and no
 * provider is asked for a value before injectMembers runs.
 */
package com.ixtatia.mm.android.onboarding.vincheck;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.util.RotateAnimationProvider;
import com.ixtatia.mm.android.observables.MainThreadObserver;
import com.ixtatia.mm.android.pushnotifications.OscarPushHandler;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.StatusListProducer;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ApplicationLifecycleHandler;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.ConnectivityChecker;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for VinCheckActivity: one provider per injected field.
 */
public final class VinCheckActivity_MembersInjector implements MembersInjector<VinCheckActivity> {
  /**
   * Each field holds a provider, not a value; one injector can fill many activities, and each call
   * of injectMembers asks every provider again.
   */
  private final Provider<StatusListProducer> statusListProducerProvider;

  private final Provider<CompositeDataStore> compositeDataStoreProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<TermsOfUseUtil> termsOfUseUtilProvider;

  private final Provider<BuildConfiguration> buildConfigurationProvider;

  private final Provider<OscarPushHandler> oscarPushHandlerProvider;

  /**
   * Also taken by CountrySelectionFragment_MembersInjector, where it goes to the base fragment's
   * injector instead of the base activity's.
   */
  private final Provider<ActivitiesTracker> activitiesTrackerProvider;

  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  private final Provider<ViewHelpers> viewHelpersProvider;

  private final Provider<PermissionsHelper> permissionsHelperProvider;

  /**
   * This and the next two providers are the ones OverlayActivity_MembersInjector lacks; its other
   * twelve match these in type and order.
   */
  private final Provider<RotateAnimationProvider> rotationAnimationProvider;

  private final Provider<VinCheckerRetrofitClient> vinCheckerRetrofitClientProvider;

  private final Provider<MainThreadObserver> mainThreadObserverProvider;

  /**
   * Parameters are positional, but each has a distinct Provider type, so passing them in the wrong
   * order fails to compile rather than swapping fields.
   */
  public VinCheckActivity_MembersInjector(
      Provider<StatusListProducer> statusListProducerProvider,
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<TermsOfUseUtil> termsOfUseUtilProvider,
      Provider<BuildConfiguration> buildConfigurationProvider,
      Provider<OscarPushHandler> oscarPushHandlerProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<ViewHelpers> viewHelpersProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<RotateAnimationProvider> rotationAnimationProvider,
      Provider<VinCheckerRetrofitClient> vinCheckerRetrofitClientProvider,
      Provider<MainThreadObserver> mainThreadObserverProvider) {
    // Only stores references; no provider is called here.
    this.statusListProducerProvider = statusListProducerProvider;
    this.compositeDataStoreProvider = compositeDataStoreProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.termsOfUseUtilProvider = termsOfUseUtilProvider;
    this.buildConfigurationProvider = buildConfigurationProvider;
    this.oscarPushHandlerProvider = oscarPushHandlerProvider;
    this.activitiesTrackerProvider = activitiesTrackerProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.viewHelpersProvider = viewHelpersProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.rotationAnimationProvider = rotationAnimationProvider;
    this.vinCheckerRetrofitClientProvider = vinCheckerRetrofitClientProvider;
    this.mainThreadObserverProvider = mainThreadObserverProvider;
  }

  /**
   * Static factory that forwards the same fifteen providers unchanged to the constructor without
   * resolving any of them.
   */
  public static MembersInjector<VinCheckActivity> create(
      Provider<StatusListProducer> statusListProducerProvider,
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<TermsOfUseUtil> termsOfUseUtilProvider,
      Provider<BuildConfiguration> buildConfigurationProvider,
      Provider<OscarPushHandler> oscarPushHandlerProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<ViewHelpers> viewHelpersProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<RotateAnimationProvider> rotationAnimationProvider,
      Provider<VinCheckerRetrofitClient> vinCheckerRetrofitClientProvider,
      Provider<MainThreadObserver> mainThreadObserverProvider) {
    return new VinCheckActivity_MembersInjector(statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider, applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider, oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider, permissionsHelperProvider, rotationAnimationProvider, vinCheckerRetrofitClientProvider, mainThreadObserverProvider);
  }

  /**
   * Implements the MembersInjector contract: it writes into the given instance and returns
   * nothing.
   */
  @Override
  public void injectMembers(VinCheckActivity instance) {
    // Checked before any provider is asked, so a null instance leaves every provider untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched one at a time in this order, so a provider that throws stops injection
    // and leaves the later fields unset.
    instance.statusListProducer = statusListProducerProvider.get();
    // Passes the provider rather than its value, so the base injector decides when to call get().
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStoreProvider);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandlerProvider);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtilProvider);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfigurationProvider);
    instance.oscarPushHandler = oscarPushHandlerProvider.get();
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTrackerProvider);
    instance.connectivityChecker = connectivityCheckerProvider.get();
    instance.viewHelpers = viewHelpersProvider.get();
    instance.permissionsHelper = permissionsHelperProvider.get();
    // Receives the value of rotationAnimationProvider, an actual RotateAnimationProvider, although
    // the field name suggests a Provider.
    instance.rotationAnimationProvider = rotationAnimationProvider.get();
    instance.vinCheckerRetrofitClient = vinCheckerRetrofitClientProvider.get();
    // Assigned last, after every base-activity field has been set.
    instance.mainThreadObserver = mainThreadObserverProvider.get();
  }
}
