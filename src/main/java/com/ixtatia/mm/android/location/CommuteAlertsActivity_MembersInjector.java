/*
 * Fills the dependency fields of a CommuteAlertsActivity for Dagger. The constructor, reached
 * through create, keeps one javax.inject Provider per dependency, and injectMembers later resolves
 * them onto a given activity. Some fields are written directly with Provider.get(). The others are
 * passed, provider and all, to the static helpers of BaseOscarActivity_MembersInjector and
 * BaseAuthenticatedActivity_MembersInjector. No dependency is resolved before injectMembers runs,
 * and the injector keeps nothing but its final providers, so one injector can fill any number of
 * activities.
 */
package com.ixtatia.mm.android.location;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.poi.PoiRepository;
import com.ixtatia.mm.android.profile.inbox.InboxRepository;
import com.ixtatia.mm.android.pushnotifications.OscarPushHandler;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.SettingsRepository;
import com.ixtatia.mm.android.settings.device.DeviceRepository;
import com.ixtatia.mm.android.status.StatusListProducer;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ApplicationLifecycleHandler;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.ConnectivityChecker;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements dagger.MembersInjector because Android constructs activities itself, so dependencies
 * can only be filled into fields after the object exists, through injectMembers.
 */
public final class CommuteAlertsActivity_MembersInjector
    implements MembersInjector<CommuteAlertsActivity> {
  /**
   * Each field holds a final Provider that is fixed at construction and never replaced. Nothing
   * resolved is cached here, so every injectMembers call asks the providers again.
   */
  private final Provider<StatusListProducer> statusListProducerProvider;

  private final Provider<CompositeDataStore> compositeDataStoreProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<TermsOfUseUtil> termsOfUseUtilProvider;

  private final Provider<BuildConfiguration> buildConfigurationProvider;

  private final Provider<OscarPushHandler> oscarPushHandlerProvider;

  private final Provider<ActivitiesTracker> activitiesTrackerProvider;

  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  private final Provider<ViewHelpers> viewHelpersProvider;

  private final Provider<PermissionsHelper> permissionsHelperProvider;

  private final Provider<PushRegistration> pushRegistrationProvider;

  private final Provider<FeatureStatusRepository> featureStatusRepositoryProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<InboxRepository> inboxRepositoryProvider;

  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  private final Provider<PoiRepository> poiRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<UiOscarErrorActionBuilder> uiOscarErrorActionBuilderProvider;

  private final Provider<OscarToast> oscarToastProvider;

  /**
   * Only stores the providers and resolves none of them, so building the injector touches nothing
   * in the object graph. Nothing here rejects a null provider; the problem would only show up once
   * injectMembers reaches it.
   */
  public CommuteAlertsActivity_MembersInjector(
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
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<FeatureStatusRepository> featureStatusRepositoryProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<UiOscarErrorActionBuilder> uiOscarErrorActionBuilderProvider,
      Provider<OscarToast> oscarToastProvider) {
    // Each parameter goes to the field of the same Provider type. Because every type argument
    // differs, a swapped pair fails to compile rather than injecting the wrong object.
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
    this.pushRegistrationProvider = pushRegistrationProvider;
    this.featureStatusRepositoryProvider = featureStatusRepositoryProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.inboxRepositoryProvider = inboxRepositoryProvider;
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.uiOscarErrorActionBuilderProvider = uiOscarErrorActionBuilderProvider;
    this.oscarToastProvider = oscarToastProvider;
  }

  /**
   * Static factory that forwards its arguments unchanged and in the same order to the constructor.
   * Adding a dependency means extending the fields, the constructor, this method and injectMembers
   * together, because each of them lists the providers explicitly.
   */
  public static MembersInjector<CommuteAlertsActivity> create(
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
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<FeatureStatusRepository> featureStatusRepositoryProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<UiOscarErrorActionBuilder> uiOscarErrorActionBuilderProvider,
      Provider<OscarToast> oscarToastProvider) {
    return new CommuteAlertsActivity_MembersInjector(
        statusListProducerProvider,
        compositeDataStoreProvider,
        appPreferencesProvider,
        oAuthServiceProvider,
        applicationLifecycleHandlerProvider,
        termsOfUseUtilProvider,
        buildConfigurationProvider,
        oscarPushHandlerProvider,
        activitiesTrackerProvider,
        connectivityCheckerProvider,
        viewHelpersProvider,
        permissionsHelperProvider,
        pushRegistrationProvider,
        featureStatusRepositoryProvider,
        gatewayRepositoryProvider,
        deviceRepositoryProvider,
        inboxRepositoryProvider,
        networkFailureToastHandlerProvider,
        poiRepositoryProvider,
        settingsRepositoryProvider,
        uiOscarErrorActionBuilderProvider,
        oscarToastProvider);
  }

  /**
   * Resolves every dependency at the moment it is called, and calls each provider's get() at most
   * once. The activity therefore holds resolved objects, not providers, and later changes to a
   * binding do not reach an activity that was already injected.
   */
  @Override
  public void injectMembers(CommuteAlertsActivity instance) {
    // Rejects a null target up front with a clear message, instead of failing at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments like this one require the target field to be reachable from this package. Making
    // it private in the activity or its base classes would stop this injector from compiling.
    instance.statusListProducer = statusListProducerProvider.get();
    // Fields handled by BaseOscarActivity_MembersInjector are set through its static helpers,
    // which receive the provider itself rather than a resolved instance.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStoreProvider);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandlerProvider);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtilProvider);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfigurationProvider);
    // The direct writes for oscarPushHandler, connectivityChecker, viewHelpers, permissionsHelper
    // and pushRegistration sit between the base helper calls. The sequence of writes therefore
    // does not follow class boundaries.
    instance.oscarPushHandler = oscarPushHandlerProvider.get();
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTrackerProvider);
    instance.connectivityChecker = connectivityCheckerProvider.get();
    instance.viewHelpers = viewHelpersProvider.get();
    instance.permissionsHelper = permissionsHelperProvider.get();
    instance.pushRegistration = pushRegistrationProvider.get();
    // The feature status, gateway, device and inbox repositories go through
    // BaseAuthenticatedActivity_MembersInjector in the same provider-passing way.
    BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(instance, featureStatusRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, gatewayRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, inboxRepositoryProvider);
    // The NetworkFailureToastHandler lands in a field named networkFailureHandler, so renaming
    // either side must keep this line in step.
    instance.networkFailureHandler = networkFailureToastHandlerProvider.get();
    instance.poiRepository = poiRepositoryProvider.get();
    instance.settingsRepository = settingsRepositoryProvider.get();
    // The error action builder and then the toast are the last fields written, so the activity has
    // all of its dependencies only after this method returns.
    instance.errorActionBuilder = uiOscarErrorActionBuilderProvider.get();
    instance.toast = oscarToastProvider.get();
  }
}
