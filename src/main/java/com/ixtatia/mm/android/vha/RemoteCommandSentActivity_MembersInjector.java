/*
 * Fills the injectable fields of a RemoteCommandSentActivity from eighteen javax.inject providers,
 * under Dagger's MembersInjector contract. create and the constructor only keep the providers, and
 * injectMembers resolves them in one fixed pass each time it is called. Seven fields are assigned
 * directly from get(). The other eleven providers are handed as they are to static helpers of
 * BaseOscarActivity_MembersInjector and BaseAuthenticatedActivity_MembersInjector. Each provider
 * is used exactly once per injection, and the pass ends by setting settingsRepository.
 */
package com.ixtatia.mm.android.vha;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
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
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * All state is the eighteen final provider fields set in the constructor. The same injector can
 * therefore serve many activity instances, calling the providers again on each injectMembers call.
 */
public final class RemoteCommandSentActivity_MembersInjector
    implements MembersInjector<RemoteCommandSentActivity> {
  /**
   * Supplies statusListProducer, the first field assigned. The remaining seventeen fields follow
   * the same rule of one provider per injected dependency.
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
  /**
   * Supplies settingsRepository, which the injectors for RemoteCommandRevealAnimationActivity and
   * RemoteEngineActivity do not take.
   */
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Only stores references and calls no get(). Building the injector therefore creates no
   * dependency and cannot fail because one is unavailable; problems surface only in injectMembers.
   */
  public RemoteCommandSentActivity_MembersInjector(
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
      Provider<SettingsRepository> settingsRepositoryProvider) {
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
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * Static entry point that mirrors the constructor parameter for parameter. Because it returns
   * MembersInjector<RemoteCommandSentActivity>, callers never depend on the concrete class.
   */
  public static MembersInjector<RemoteCommandSentActivity> create(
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
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new RemoteCommandSentActivity_MembersInjector(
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
        settingsRepositoryProvider);
  }

  /**
   * Every call asks every provider again. Injecting twice into one activity therefore overwrites
   * its fields with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(RemoteCommandSentActivity instance) {
    // Checks for a null activity up front, so for that call no provider is resolved and no field
    // is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.statusListProducer = statusListProducerProvider.get();
    // Helper calls pass the provider itself, not a value, so the timing of its resolution lies
    // with BaseOscarActivity_MembersInjector.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStoreProvider);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandlerProvider);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtilProvider);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfigurationProvider);
    // Direct assignments such as oscarPushHandler are interleaved with helper calls in one order.
    // If a get() throws here, every later field, settingsRepository included, stays unset.
    instance.oscarPushHandler = oscarPushHandlerProvider.get();
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTrackerProvider);
    instance.connectivityChecker = connectivityCheckerProvider.get();
    instance.viewHelpers = viewHelpersProvider.get();
    instance.permissionsHelper = permissionsHelperProvider.get();
    instance.pushRegistration = pushRegistrationProvider.get();
    // The four repository providers go to BaseAuthenticatedActivity_MembersInjector, again as
    // providers rather than values.
    BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(instance, featureStatusRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, gatewayRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, inboxRepositoryProvider);
    // Last of eighteen steps, so settingsRepository is set only if all seventeen earlier steps
    // finished without throwing.
    instance.settingsRepository = settingsRepositoryProvider.get();
  }
}
