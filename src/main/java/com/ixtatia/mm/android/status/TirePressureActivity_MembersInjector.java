/*
 * Fills every injected field of a TirePressureActivity, including those declared in
 * BaseOscarActivity and BaseAuthenticatedActivity. The constructor and the create factory take one
 * Provider per dependency and store it. injectMembers then resolves them in a fixed order: the
 * BaseOscarActivity members first, then the BaseAuthenticatedActivity ones, and last this screen's
 * own staleDataMonitor and measurementProvider. Some fields are written directly with a resolved
 * value, and others are handed to the base classes' static inject helpers together with their
 * Provider.
 */
package com.ixtatia.mm.android.status;

import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.profile.inbox.InboxRepository;
import com.ixtatia.mm.android.pushnotifications.OscarPushHandler;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.device.DeviceRepository;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ApplicationLifecycleHandler;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.ConnectivityChecker;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Final and stateless apart from its Providers, so a single instance can inject any number of
 * activities.
 */
public final class TirePressureActivity_MembersInjector implements MembersInjector<TirePressureActivity> {
  /**
   * One Provider per injected field. Each is resolved afresh on every injectMembers call, so
   * whether two activities share an object depends on how the Provider itself is scoped.
   */
  private final Provider<StatusListProducer> statusListProducerProvider;
  private final Provider<CompositeDataStore> compositeDataStoreProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<OAuthService> oAuthServiceProvider;
  private final Provider<ApplicationLifecycleHandler> lifecycleHandlerProvider;
  private final Provider<TermsOfUseUtil> termsOfUseUtilProvider;
  private final Provider<BuildConfiguration> buildConfigurationProvider;
  private final Provider<OscarPushHandler> pushHandlerProvider;
  private final Provider<ActivitiesTracker> activitiesTrackerProvider;
  private final Provider<ConnectivityChecker> connectivityCheckerProvider;
  private final Provider<ViewHelpers> viewHelpersProvider;
  private final Provider<PermissionsHelper> permissionsHelperProvider;
  private final Provider<PushRegistration> pushRegistrationProvider;
  private final Provider<FeatureStatusRepository> featureStatusRepositoryProvider;
  private final Provider<GatewayRepository> gatewayRepositoryProvider;
  private final Provider<DeviceRepository> deviceRepositoryProvider;
  private final Provider<InboxRepository> inboxRepositoryProvider;
  private final Provider<StaleDataMonitor> staleDataMonitorProvider;
  private final Provider<MeasurementProvider> measurementProvider;

  /**
   * The parameter order is the contract with create and with whatever builds this injector, so
   * reordering these Providers would silently swap dependencies of the same type. Nothing is
   * resolved here; the Providers are only stored until injection time.
   */
  public TirePressureActivity_MembersInjector(
      Provider<StatusListProducer> statusListProducerProvider,
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<ApplicationLifecycleHandler> lifecycleHandlerProvider,
      Provider<TermsOfUseUtil> termsOfUseUtilProvider,
      Provider<BuildConfiguration> buildConfigurationProvider,
      Provider<OscarPushHandler> pushHandlerProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<ViewHelpers> viewHelpersProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<FeatureStatusRepository> featureStatusRepositoryProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<StaleDataMonitor> staleDataMonitorProvider,
      Provider<MeasurementProvider> measurementProvider) {
    this.statusListProducerProvider = statusListProducerProvider;
    this.compositeDataStoreProvider = compositeDataStoreProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.lifecycleHandlerProvider = lifecycleHandlerProvider;
    this.termsOfUseUtilProvider = termsOfUseUtilProvider;
    this.buildConfigurationProvider = buildConfigurationProvider;
    this.pushHandlerProvider = pushHandlerProvider;
    this.activitiesTrackerProvider = activitiesTrackerProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.viewHelpersProvider = viewHelpersProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.pushRegistrationProvider = pushRegistrationProvider;
    this.featureStatusRepositoryProvider = featureStatusRepositoryProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.inboxRepositoryProvider = inboxRepositoryProvider;
    this.staleDataMonitorProvider = staleDataMonitorProvider;
    this.measurementProvider = measurementProvider;
  }

  /**
   * Static factory with the same parameters in the same order as the constructor, returning the
   * injector typed as its interface.
   */
  public static MembersInjector<TirePressureActivity> create(
      Provider<StatusListProducer> statusListProducerProvider,
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<ApplicationLifecycleHandler> lifecycleHandlerProvider,
      Provider<TermsOfUseUtil> termsOfUseUtilProvider,
      Provider<BuildConfiguration> buildConfigurationProvider,
      Provider<OscarPushHandler> pushHandlerProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<ViewHelpers> viewHelpersProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<FeatureStatusRepository> featureStatusRepositoryProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<StaleDataMonitor> staleDataMonitorProvider,
      Provider<MeasurementProvider> measurementProvider) {
    return new TirePressureActivity_MembersInjector(
        statusListProducerProvider,
        compositeDataStoreProvider,
        appPreferencesProvider,
        oAuthServiceProvider,
        lifecycleHandlerProvider,
        termsOfUseUtilProvider,
        buildConfigurationProvider,
        pushHandlerProvider,
        activitiesTrackerProvider,
        connectivityCheckerProvider,
        viewHelpersProvider,
        permissionsHelperProvider,
        pushRegistrationProvider,
        featureStatusRepositoryProvider,
        gatewayRepositoryProvider,
        deviceRepositoryProvider,
        inboxRepositoryProvider,
        staleDataMonitorProvider,
        measurementProvider);
  }

  /**
   * The instance is null-checked first, so a null activity fails with a clear message before any
   * Provider is resolved.
   */
  @Override
  public void injectMembers(TirePressureActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Written directly because the field can be reached from this package, and resolved with get
    // here rather than passed on.
    instance.statusListProducer = statusListProducerProvider.get();
    // For these base class fields the Provider itself goes to BaseOscarActivity_MembersInjector,
    // which sets the field; get is not called in this method.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(
        instance, compositeDataStoreProvider);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(
        instance, lifecycleHandlerProvider);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtilProvider);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(
        instance, buildConfigurationProvider);
    // The push handler, connectivity checker, view helpers, permissions helper and push
    // registration are set by direct assignment in between the helper calls. They are still
    // resolved in the same order as the constructor parameters.
    instance.oscarPushHandler = pushHandlerProvider.get();
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(
        instance, activitiesTrackerProvider);
    instance.connectivityChecker = connectivityCheckerProvider.get();
    instance.viewHelpers = viewHelpersProvider.get();
    instance.permissionsHelper = permissionsHelperProvider.get();
    instance.pushRegistration = pushRegistrationProvider.get();
    // The BaseAuthenticatedActivity fields come after all BaseOscarActivity ones, so the
    // superclass fields are all set before the subclass fields.
    BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(
        instance, featureStatusRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(
        instance, gatewayRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(
        instance, deviceRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(
        instance, inboxRepositoryProvider);
    // The two fields declared in TirePressureActivity are set last. Both are needed by onResume,
    // onPause and updatePressureRow, which all rely on injection having finished.
    instance.staleDataMonitor = staleDataMonitorProvider.get();
    instance.measurementProvider = measurementProvider.get();
  }
}
