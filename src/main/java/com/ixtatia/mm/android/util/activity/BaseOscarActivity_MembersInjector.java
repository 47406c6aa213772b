/*
 * Fills the twelve @Inject fields of BaseOscarActivity from javax.inject providers received in the
 * constructor. injectMembers rejects a null target, then assigns every field in declaration order,
 * asking each provider once per call. The static helpers each assign one field from a provider and
 * cover seven of the twelve fields. Living in the activity's package lets it write the
 * package-private fields termsOfUseUtil, buildConfiguration and activitiesTracker.
 */
package com.ixtatia.mm.android.util.activity;

import com.ixtatia.mm.android.authentication.OAuthService;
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
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseOscarActivity_MembersInjector implements MembersInjector<BaseOscarActivity> {
  /**
   * The provider fields are assigned only in the constructor and are only read afterwards.
   */
  private Provider<StatusListProducer> statusListProducerProvider;

  private Provider<CompositeDataStore> compositeDataStoreProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<OAuthService> oAuthServiceProvider;

  private Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private Provider<TermsOfUseUtil> termsOfUseUtilProvider;

  private Provider<BuildConfiguration> buildConfigurationProvider;

  private Provider<OscarPushHandler> oscarPushHandlerProvider;

  private Provider<ActivitiesTracker> activitiesTrackerProvider;

  private Provider<ConnectivityChecker> connectivityCheckerProvider;

  private Provider<ViewHelpers> viewHelpersProvider;

  private Provider<PermissionsHelper> permissionsHelperProvider;

  /**
   * Keeps the providers without calling them, so constructing the injector creates none of the
   * dependencies.
   */
  public BaseOscarActivity_MembersInjector(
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
      Provider<PermissionsHelper> permissionsHelperProvider) {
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
  }

  @Override
  public void injectMembers(BaseOscarActivity instance) {
    // Fails before any field is touched, so a null target never sees a partial injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get result goes straight into its field and may be a shared or a new object depending
    // on the binding scope. Injecting again replaces whatever the field held.
    instance.statusListProducer = statusListProducerProvider.get();
    instance.compositeDataStore = compositeDataStoreProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.oAuthService = oAuthServiceProvider.get();
    instance.applicationLifecycleHandler = applicationLifecycleHandlerProvider.get();
    instance.termsOfUseUtil = termsOfUseUtilProvider.get();
    instance.buildConfiguration = buildConfigurationProvider.get();
    instance.oscarPushHandler = oscarPushHandlerProvider.get();
    instance.activitiesTracker = activitiesTrackerProvider.get();
    // connectivityChecker, viewHelpers and permissionsHelper must be set before
    // BaseOscarActivity's onCreate and onResume run, since those call them without a null check.
    instance.connectivityChecker = connectivityCheckerProvider.get();
    instance.viewHelpers = viewHelpersProvider.get();
    instance.permissionsHelper = permissionsHelperProvider.get();
  }

  /**
   * Each static helper calls get on the passed provider once and overwrites one field. This lets
   * another injector fill a single field without building this class.
   */
  public static void injectCompositeDataStore(BaseOscarActivity instance, Provider<CompositeDataStore> compositeDataStoreProvider) {
    instance.compositeDataStore = compositeDataStoreProvider.get();
  }

  public static void injectAppPreferences(BaseOscarActivity instance, Provider<AppPreferences> appPreferencesProvider) {
    instance.appPreferences = appPreferencesProvider.get();
  }

  public static void injectOAuthService(BaseOscarActivity instance, Provider<OAuthService> oAuthServiceProvider) {
    instance.oAuthService = oAuthServiceProvider.get();
  }

  public static void injectApplicationLifecycleHandler(BaseOscarActivity instance, Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider) {
    instance.applicationLifecycleHandler = applicationLifecycleHandlerProvider.get();
  }

  public static void injectTermsOfUseUtil(BaseOscarActivity instance, Provider<TermsOfUseUtil> termsOfUseUtilProvider) {
    instance.termsOfUseUtil = termsOfUseUtilProvider.get();
  }

  public static void injectBuildConfiguration(BaseOscarActivity instance, Provider<BuildConfiguration> buildConfigurationProvider) {
    instance.buildConfiguration = buildConfigurationProvider.get();
  }

  /**
   * activitiesTracker is package-private in BaseOscarActivity, so this helper can assign it only
   * from the same package.
   */
  public static void injectActivitiesTracker(BaseOscarActivity instance, Provider<ActivitiesTracker> activitiesTrackerProvider) {
    instance.activitiesTracker = activitiesTrackerProvider.get();
  }
}
