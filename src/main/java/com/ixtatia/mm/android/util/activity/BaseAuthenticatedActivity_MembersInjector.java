/*
 * Fills every injectable field of BaseAuthenticatedActivity from javax.inject providers passed to
 * the constructor. This covers the twelve fields it inherits from BaseOscarActivity and its own
 * five. injectMembers assigns them in one pass, in the order of the constructor parameters,
 * calling each provider's get once per injection. The static helpers each set a single field from
 * a given provider, and they exist for four of the subclass's own repositories. Living in the
 * activity's package lets it write the package-private base fields such as termsOfUseUtil and
 * activitiesTracker.
 */
package com.ixtatia.mm.android.util.activity;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.profile.inbox.InboxRepository;
import com.ixtatia.mm.android.pushnotifications.OscarPushHandler;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.device.DeviceRepository;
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

public final class BaseAuthenticatedActivity_MembersInjector implements MembersInjector<BaseAuthenticatedActivity> {
  /**
   * The first twelve providers mirror those of BaseOscarActivity_MembersInjector and feed the
   * inherited fields. The last five feed the fields declared by BaseAuthenticatedActivity.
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

  private Provider<PushRegistration> pushRegistrationProvider;

  private Provider<FeatureStatusRepository> featureStatusRepositoryProvider;

  private Provider<GatewayRepository> gatewayRepositoryProvider;

  private Provider<DeviceRepository> deviceRepositoryProvider;

  private Provider<InboxRepository> inboxRepositoryProvider;

  /**
   * Stores the providers without calling them, so building the injector creates none of the
   * dependencies. Objects are obtained only when injectMembers or a static helper runs.
   */
  public BaseAuthenticatedActivity_MembersInjector(Provider<StatusListProducer> statusListProducerProvider,
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<OAuthService> oAuthServiceProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<TermsOfUseUtil> termsOfUseUtilProvider,
      Provider<BuildConfiguration> buildConfigurationProvider,
      Provider<OscarPushHandler> oscarPushHandlerProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<ViewHelpers> viewHelpersProvider, Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<FeatureStatusRepository> featureStatusRepositoryProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<InboxRepository> inboxRepositoryProvider) {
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
  }

  @Override
  public void injectMembers(BaseAuthenticatedActivity instance) {
    // A null target fails fast with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get may return a shared or a new object depending on how the binding is scoped. Results
    // are not cached here, so injecting two activities asks every provider twice.
    instance.statusListProducer = statusListProducerProvider.get();
    instance.compositeDataStore = compositeDataStoreProvider.get();
    // Inherited fields are assigned directly here rather than through
    // BaseOscarActivity_MembersInjector, so a field added to the base class needs a line in both
    // injectors.
    instance.appPreferences = appPreferencesProvider.get();
    instance.oAuthService = oAuthServiceProvider.get();
    instance.applicationLifecycleHandler = applicationLifecycleHandlerProvider.get();
    instance.termsOfUseUtil = termsOfUseUtilProvider.get();
    instance.buildConfiguration = buildConfigurationProvider.get();
    instance.oscarPushHandler = oscarPushHandlerProvider.get();
    instance.activitiesTracker = activitiesTrackerProvider.get();
    instance.connectivityChecker = connectivityCheckerProvider.get();
    instance.viewHelpers = viewHelpersProvider.get();
    instance.permissionsHelper = permissionsHelperProvider.get();
    // pushRegistration is public in the subclass and is set alongside the repositories. Of these
    // five fields it is the only one without a static helper.
    instance.pushRegistration = pushRegistrationProvider.get();
    instance.featureStatusRepository = featureStatusRepositoryProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.deviceRepository = deviceRepositoryProvider.get();
    instance.inboxRepository = inboxRepositoryProvider.get();
  }

  /**
   * Each static helper calls get on the passed provider once and overwrites one field. This lets
   * another injector fill a single field without building this class.
   */
  public static void injectFeatureStatusRepository(BaseAuthenticatedActivity instance, Provider<FeatureStatusRepository> featureStatusRepositoryProvider) {
    instance.featureStatusRepository = featureStatusRepositoryProvider.get();
  }

  public static void injectGatewayRepository(BaseAuthenticatedActivity instance, Provider<GatewayRepository> gatewayRepositoryProvider) {
    instance.gatewayRepository = gatewayRepositoryProvider.get();
  }

  public static void injectDeviceRepository(BaseAuthenticatedActivity instance, Provider<DeviceRepository> deviceRepositoryProvider) {
    instance.deviceRepository = deviceRepositoryProvider.get();
  }

  public static void injectInboxRepository(BaseAuthenticatedActivity instance, Provider<InboxRepository> inboxRepositoryProvider) {
    instance.inboxRepository = inboxRepositoryProvider.get();
  }
}
