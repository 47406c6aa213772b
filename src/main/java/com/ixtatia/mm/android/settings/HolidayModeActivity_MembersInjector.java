/*
 * Fills a HolidayModeActivity's injected members from nineteen providers. The constructor and the
 * static create factory only store the providers, and nothing is resolved until injectMembers
 * runs. injectMembers rejects null, then handles each member in turn. Some fields are assigned
 * directly from provider.get(), while others have their provider passed to the BaseOscarActivity
 * and BaseAuthenticatedActivity injector helpers. It ends with the two fields the activity
 * declares itself.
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
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HolidayModeActivity_MembersInjector
    implements MembersInjector<HolidayModeActivity>
{
  /**
   * Providers are stored rather than resolved, so every injectMembers call asks them again.
   * Whether an activity gets a shared or a fresh object depends on the provider.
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

  private final Provider<NetworkFailureToastHandler> toastHandlerProvider;

  private final Provider<UiOscarErrorActionBuilder> errorActionBuilderProvider;

  /**
   * Arguments must arrive in field order. All nineteen parameter types are distinct, so swapping
   * two arguments fails to compile rather than miswiring a field.
   */
  public HolidayModeActivity_MembersInjector(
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
      Provider<NetworkFailureToastHandler> toastHandlerProvider,
      Provider<UiOscarErrorActionBuilder> errorActionBuilderProvider) {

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

    this.toastHandlerProvider = toastHandlerProvider;

    this.errorActionBuilderProvider = errorActionBuilderProvider;
  }

  /**
   * Static factory that takes the same arguments in the same order as the constructor and returns
   * the injector as a MembersInjector.
   */
  public static MembersInjector<HolidayModeActivity> create(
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
      Provider<NetworkFailureToastHandler> toastHandlerProvider,
      Provider<UiOscarErrorActionBuilder> errorActionBuilderProvider) {

    return new HolidayModeActivity_MembersInjector(statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider, lifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider, pushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider, permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider, gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider, toastHandlerProvider, errorActionBuilderProvider);
  }

  @Override
  public void injectMembers(HolidayModeActivity instance) {
    // Null is rejected before any provider is touched, so a failed call resolves nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set either directly, where Java access allows it from this package, or
    // through the base class's own injector helper. The order follows the provider fields, not the
    // class that declares each member.
    instance.statusListProducer = statusListProducerProvider.get();
    // These helpers receive the provider itself rather than its value.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStoreProvider);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, lifecycleHandlerProvider);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtilProvider);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfigurationProvider);
    instance.oscarPushHandler = pushHandlerProvider.get();
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTrackerProvider);
    instance.connectivityChecker = connectivityCheckerProvider.get();
    instance.viewHelpers = viewHelpersProvider.get();
    instance.permissionsHelper = permissionsHelperProvider.get();
    instance.pushRegistration = pushRegistrationProvider.get();
    // Repositories for authenticated activities are handled through that base class's injector
    // helpers.
    BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(instance, featureStatusRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, gatewayRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, inboxRepositoryProvider);
    // The activity's own two fields come last and are set directly from their providers.
    instance.networkFailureToastHandler = toastHandlerProvider.get();
    instance.errorActionBuilder = errorActionBuilderProvider.get();
  }
}
