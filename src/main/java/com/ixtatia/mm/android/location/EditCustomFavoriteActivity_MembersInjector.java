/*
 * Fills the dependency fields of an EditCustomFavoriteActivity for Dagger. The create method
 * builds the injector around one javax.inject Provider per dependency, and injectMembers later
 * resolves those onto an activity that Android has already created. Dependencies go either to the
 * static helpers of BaseOscarActivity_MembersInjector and
 * BaseAuthenticatedActivity_MembersInjector, which receive the providers themselves, or straight
 * into fields through Provider.get(). The appPreferences provider feeds both a base helper and a
 * direct field write. Apart from its final providers, the injector keeps no state, so one instance
 * can fill any number of activities.
 */
package com.ixtatia.mm.android.location;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.maps.LocationService;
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
import com.ixtatia.mm.android.util.AlertDialogUtil;
import com.ixtatia.mm.android.util.ApplicationLifecycleHandler;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.ConnectivityChecker;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.RandomProvider;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements dagger.MembersInjector because the activity is instantiated by the framework, so its
 * dependencies can only be written into fields after construction.
 */
public final class EditCustomFavoriteActivity_MembersInjector
    implements MembersInjector<EditCustomFavoriteActivity> {
  /**
   * Every field is a final Provider set once in the constructor. Nothing resolved is cached, so
   * each get() in injectMembers asks its provider again.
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
   * The providers from here on are used in injectMembers only for direct field writes, never
   * passed to a base injector helper.
   */
  private final Provider<AddressSelectionController> addressSelectionControllerProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  private final Provider<OscarToast> oscarToastProvider;

  private final Provider<PoiRepository> poiRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<AlertDialogUtil> alertDialogUtilProvider;

  private final Provider<RandomProvider> randomProviderProvider;

  /**
   * Only stores the providers; nothing is resolved, so constructing the injector has no effect on
   * the object graph. Nothing here rejects a null provider.
   */
  public EditCustomFavoriteActivity_MembersInjector(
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
      Provider<AddressSelectionController> addressSelectionControllerProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<OscarToast> oscarToastProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AlertDialogUtil> alertDialogUtilProvider,
      Provider<RandomProvider> randomProviderProvider) {
    // Each parameter goes to the field of the same Provider type. All type arguments differ, so
    // swapping two of them fails to compile instead of injecting the wrong object.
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
    this.addressSelectionControllerProvider = addressSelectionControllerProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
    this.oscarToastProvider = oscarToastProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.alertDialogUtilProvider = alertDialogUtilProvider;
    this.randomProviderProvider = randomProviderProvider;
  }

  /**
   * Static factory that passes its arguments unchanged and in the same order to the constructor.
   * The order here differs from the commute injector's, because oscarToast comes before
   * poiRepository, so lists must not be copied between the two blindly.
   */
  public static MembersInjector<EditCustomFavoriteActivity> create(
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
      Provider<AddressSelectionController> addressSelectionControllerProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<OscarToast> oscarToastProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AlertDialogUtil> alertDialogUtilProvider,
      Provider<RandomProvider> randomProviderProvider) {
    return new EditCustomFavoriteActivity_MembersInjector(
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
        addressSelectionControllerProvider,
        locationServiceProvider,
        networkFailureToastHandlerProvider,
        oscarToastProvider,
        poiRepositoryProvider,
        settingsRepositoryProvider,
        alertDialogUtilProvider,
        randomProviderProvider);
  }

  /**
   * Resolves all dependencies at the moment it is called. The activity then holds resolved objects
   * rather than providers, and later binding changes do not reach an activity that was already
   * injected.
   */
  @Override
  public void injectMembers(EditCustomFavoriteActivity instance) {
    // Rejects a null target up front with a clear message, instead of failing at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A direct assignment like this needs the field to be reachable from this package. Making it
    // private in the activity or its base classes would stop this injector from compiling.
    instance.statusListProducer = statusListProducerProvider.get();
    // Fields handled by BaseOscarActivity_MembersInjector are set through its static helpers,
    // which take the provider itself rather than a resolved instance.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStoreProvider);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandlerProvider);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtilProvider);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfigurationProvider);
    // The direct writes for oscarPushHandler and then connectivityChecker, viewHelpers,
    // permissionsHelper and pushRegistration are interleaved with the base helper calls, so the
    // sequence of writes does not follow class boundaries.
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
    // The remaining dependencies, such as addressSelectionController and locationService, are all
    // resolved directly with get() and assigned.
    instance.addressSelectionController = addressSelectionControllerProvider.get();
    instance.locationService = locationServiceProvider.get();
    // Here the NetworkFailureToastHandler goes into a field named networkFailureToastHandler,
    // unlike the networkFailureHandler field filled by the commute injector. A rename must follow
    // the field actually declared.
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
    // appPreferencesProvider was already passed to the base helper above, and this direct write
    // calls get() on it again. An unscoped Provider may return a new instance on each call, so the
    // object that ends up in appPreferences depends on how the binding is scoped.
    instance.appPreferences = appPreferencesProvider.get();
    instance.toast = oscarToastProvider.get();
    instance.poiRepository = poiRepositoryProvider.get();
    instance.settingsRepository = settingsRepositoryProvider.get();
    // alertDialogUtil is resolved at injection time like the fields above, so any failure inside
    // its provider surfaces from this method.
    instance.alertDialogUtil = alertDialogUtilProvider.get();
    // The gatewayRepository provider likewise feeds both the base injector and this class's gatewayRepository,
    // with the same scope caveat.
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    // randomProvider is written last, so nothing in the activity can rely on it until
    // injectMembers has returned.
    instance.randomProvider = randomProviderProvider.get();
  }
}
