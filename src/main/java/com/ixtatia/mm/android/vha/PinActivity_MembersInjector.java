/*
 * Dagger members injector for PinActivity. It holds one Provider per injected dependency, and when
 * asked to inject it pulls an instance from each provider and writes it into the activity. Some
 * fields are assigned directly. The rest are handed to the static helpers of
 * BaseOscarActivity_MembersInjector and BaseAuthenticatedActivity_MembersInjector, which receive
 * the Provider itself rather than a resolved value. The constructor must receive providers in the
 * declared order, because injectMembers relies on each field pairing with its matching dependency
 * type.
 */
package com.ixtatia.mm.android.vha;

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
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinActivity_MembersInjector implements MembersInjector<PinActivity> {
  /**
   * Providers are stored rather than resolved here, so no dependency is created until
   * injectMembers runs.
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
   * The parameter order fixes which provider lands in which field; a caller passing them in a
   * different order would compile only if the generic types still matched, so keep the order and
   * types in step.
   */
  public PinActivity_MembersInjector(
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

  /**
   * Must run before the activity uses any injected field. Every field listed here is filled on
   * each call, so injecting the same instance twice simply replaces all of them with fresh get()
   * results.
   */
  @Override
  public void injectMembers(PinActivity instance) {
    // Rejects a null target up front with a clear message instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields assigned directly here are reachable from this package; the others go through the
    // base classes' injector helpers, which take the Provider unresolved.
    instance.statusListProducer = statusListProducerProvider.get();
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
    instance.pushRegistration = pushRegistrationProvider.get();
    // The four authenticated-activity dependencies are injected after the base activity ones,
    // keeping the same grouping as the two helper classes.
    BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(instance, featureStatusRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, gatewayRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, inboxRepositoryProvider);
  }
}
