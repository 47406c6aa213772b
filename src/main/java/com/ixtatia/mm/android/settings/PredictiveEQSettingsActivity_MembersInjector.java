/*
 * Fills the dependency fields of a PredictiveEQSettingsActivity from eighteen providers that are
 * stored at construction. create or the constructor must come first; injectMembers is the one
 * place any provider is used. It checks the activity for null, assigns some fields directly from
 * get, and passes the remaining providers, unopened, to static helpers of the BaseOscarActivity
 * and BaseAuthenticatedActivity injectors. It keeps no per-activity state, so one injector can
 * serve any number of activities.
 */
package com.ixtatia.mm.android.settings;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.profile.inbox.InboxRepository;
import com.ixtatia.mm.android.pushnotifications.OscarPushHandler;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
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

public final class PredictiveEQSettingsActivity_MembersInjector
    implements MembersInjector<PredictiveEQSettingsActivity> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks again; whether that
   * gives a new object or a shared one depends on the provider's binding.
   */
  private final Provider<StatusListProducer> statusListProducerProvider;

  private final Provider<CompositeDataStore> compositeDataStoreProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<ApplicationLifecycleHandler> lifecycleHandlerProvider;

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
   * errorActionBuilder is the one injected field that PredictiveEQSettingsActivity itself
   * declares; its showError method uses it.
   */
  private final Provider<UiOscarErrorActionBuilder> errorActionBuilderProvider;

  /**
   * Stores the providers without calling them, so a null one is not noticed until injectMembers
   * uses it.
   */
  public PredictiveEQSettingsActivity_MembersInjector(
      Provider<StatusListProducer> statusListProducerProvider,
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<ApplicationLifecycleHandler> lifecycleHandlerProvider,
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
      Provider<UiOscarErrorActionBuilder> errorActionBuilderProvider) {
    this.statusListProducerProvider = statusListProducerProvider;
    this.compositeDataStoreProvider = compositeDataStoreProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.lifecycleHandlerProvider = lifecycleHandlerProvider;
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
    this.errorActionBuilderProvider = errorActionBuilderProvider;
  }

  /**
   * Equivalent to the constructor. The eighteen provider types all differ, so an argument in the
   * wrong position is a compile error rather than a silent miswiring.
   */
  public static MembersInjector<PredictiveEQSettingsActivity> create(
      Provider<StatusListProducer> statusListProducerProvider,
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<ApplicationLifecycleHandler> lifecycleHandlerProvider,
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
      Provider<UiOscarErrorActionBuilder> errorActionBuilderProvider) {
    return new PredictiveEQSettingsActivity_MembersInjector(statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider, lifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider, oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider, permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider, gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider, errorActionBuilderProvider);
  }

  @Override
  public void injectMembers(PredictiveEQSettingsActivity instance) {
    // Fails before any provider is asked for a value, so nothing is fetched for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A field assigned directly must be accessible from this package; declaring it private where
    // it lives would break this class at compile time.
    instance.statusListProducer = statusListProducerProvider.get();
    // These helpers take the provider object, so the get call and the choice of field happen
    // inside the helper.
    com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStoreProvider);
    // AppPreferences is passed on only through this helper; unlike the notification settings
    // injector, there is no second direct assignment from this provider.
    com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider);
    com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider);
    com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, lifecycleHandlerProvider);
    com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtilProvider);
    com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfigurationProvider);
    // Steps run in one fixed sequence, with direct assignments interleaved among helper calls;
    // moving a line changes only when its provider's get runs.
    instance.oscarPushHandler = oscarPushHandlerProvider.get();
    com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTrackerProvider);
    instance.connectivityChecker = connectivityCheckerProvider.get();
    instance.viewHelpers = viewHelpersProvider.get();
    instance.permissionsHelper = permissionsHelperProvider.get();
    instance.pushRegistration = pushRegistrationProvider.get();
    // The four BaseAuthenticatedActivity helpers run after every BaseOscarActivity step.
    com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(instance, featureStatusRepositoryProvider);
    com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, gatewayRepositoryProvider);
    com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider);
    com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, inboxRepositoryProvider);
    // This is the last step, so errorActionBuilder is set only if every earlier get and helper
    // call returned without throwing.
    instance.errorActionBuilder = errorActionBuilderProvider.get();
  }
}
