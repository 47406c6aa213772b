/*
 * Fills an EditFavoriteActivity from twenty-four providers in one fixed pass. The constructor and
 * create only keep the providers, and nothing is resolved until injectMembers runs. That method
 * either calls get() itself and writes the result to a field, or hands the provider to a static
 * helper of BaseOscarActivity_MembersInjector or BaseAuthenticatedActivity_MembersInjector.
 * appPreferences and gatewayRepository take both routes, so one call makes 26 provider steps: 15
 * direct get() calls plus 11 helper calls. The steps run in order with no rollback, so a provider
 * that throws leaves every later field unset.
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
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for EditFavoriteActivity. It fills the activity's own fields and
 * those declared on its base activities. It holds providers, not instances, so each injectMembers
 * call asks every provider again, and scoping decides whether objects are shared.
 */
public final class EditFavoriteActivity_MembersInjector implements MembersInjector<EditFavoriteActivity> {
  /**
   * The fields follow the constructor's parameter order, and each holds a provider, never a
   * resolved object, so the injector keeps no state between calls.
   */
  private final Provider<StatusListProducer> statusListProducer;

  /**
   * compositeDataStore, oAuthService, applicationLifecycleHandler, termsOfUseUtil,
   * buildConfiguration and activitiesTracker are only handed to BaseOscarActivity helpers; this
   * class never calls get() on them.
   */
  private final Provider<CompositeDataStore> compositeDataStore;

  private final Provider<AppPreferences> appPreferences;

  private final Provider<OAuthService> oAuthService;

  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandler;

  private final Provider<TermsOfUseUtil> termsOfUseUtil;

  private final Provider<BuildConfiguration> buildConfiguration;

  /**
   * This one is resolved directly in injectMembers, not through a base helper, even though its
   * write sits among the BaseOscarActivity helper calls.
   */
  private final Provider<OscarPushHandler> oscarPushHandler;

  private final Provider<ActivitiesTracker> activitiesTracker;

  private final Provider<ConnectivityChecker> connectivityChecker;

  private final Provider<ViewHelpers> viewHelpers;

  private final Provider<PermissionsHelper> permissionsHelper;

  private final Provider<PushRegistration> pushRegistration;

  /**
   * featureStatusRepository, deviceRepository and inboxRepository only reach
   * BaseAuthenticatedActivity helpers, and get() is never called on them here.
   */
  private final Provider<FeatureStatusRepository> featureStatusRepository;

  private final Provider<GatewayRepository> gatewayRepository;

  private final Provider<DeviceRepository> deviceRepository;

  private final Provider<InboxRepository> inboxRepository;

  /**
   * Every provider from here to the end of the list is resolved with a direct get() call in
   * injectMembers.
   */
  private final Provider<AddressSelectionController> addressSelectionController;

  private final Provider<LocationService> locationService;

  private final Provider<NetworkFailureToastHandler> networkFailureToastHandler;

  /**
   * Its value goes into the activity's field named toast, which makes it the only provider
   * assigned to a field with a different name.
   */
  private final Provider<OscarToast> oscarToast;

  private final Provider<PoiRepository> poiRepository;

  private final Provider<SettingsRepository> settingsRepository;

  private final Provider<AlertDialogUtil> alertDialogUtil;

  /**
   * Stores the providers only. Nothing is resolved or null-checked here; a null provider fails
   * only when injectMembers calls get() on it.
   */
  public EditFavoriteActivity_MembersInjector(
      Provider<StatusListProducer> statusListProducer,
      Provider<CompositeDataStore> compositeDataStore,
      Provider<AppPreferences> appPreferences,
      Provider<OAuthService> oAuthService,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandler,
      Provider<TermsOfUseUtil> termsOfUseUtil,
      Provider<BuildConfiguration> buildConfiguration,
      Provider<OscarPushHandler> oscarPushHandler,
      Provider<ActivitiesTracker> activitiesTracker,
      Provider<ConnectivityChecker> connectivityChecker,
      Provider<ViewHelpers> viewHelpers,
      Provider<PermissionsHelper> permissionsHelper,
      Provider<PushRegistration> pushRegistration,
      Provider<FeatureStatusRepository> featureStatusRepository,
      Provider<GatewayRepository> gatewayRepository,
      Provider<DeviceRepository> deviceRepository,
      Provider<InboxRepository> inboxRepository,
      Provider<AddressSelectionController> addressSelectionController,
      Provider<LocationService> locationService,
      Provider<NetworkFailureToastHandler> networkFailureToastHandler,
      Provider<OscarToast> oscarToast,
      Provider<PoiRepository> poiRepository,
      Provider<SettingsRepository> settingsRepository,
      Provider<AlertDialogUtil> alertDialogUtil) {
    // These are plain assignments, and injectMembers reads only these final fields, so one
    // injector can serve any number of activities.
    this.statusListProducer = statusListProducer;
    this.compositeDataStore = compositeDataStore;
    this.appPreferences = appPreferences;
    this.oAuthService = oAuthService;
    this.applicationLifecycleHandler = applicationLifecycleHandler;
    this.termsOfUseUtil = termsOfUseUtil;
    this.buildConfiguration = buildConfiguration;
    this.oscarPushHandler = oscarPushHandler;
    this.activitiesTracker = activitiesTracker;
    this.connectivityChecker = connectivityChecker;
    this.viewHelpers = viewHelpers;
    this.permissionsHelper = permissionsHelper;
    this.pushRegistration = pushRegistration;
    this.featureStatusRepository = featureStatusRepository;
    this.gatewayRepository = gatewayRepository;
    this.deviceRepository = deviceRepository;
    this.inboxRepository = inboxRepository;
    this.addressSelectionController = addressSelectionController;
    this.locationService = locationService;
    this.networkFailureToastHandler = networkFailureToastHandler;
    this.oscarToast = oscarToast;
    this.poiRepository = poiRepository;
    this.settingsRepository = settingsRepository;
    this.alertDialogUtil = alertDialogUtil;
  }

  /**
   * Static factory that passes its arguments to the constructor in the same order. Every provider
   * type differs, so a misordered argument fails to compile.
   */
  public static MembersInjector<EditFavoriteActivity> create(
      Provider<StatusListProducer> statusListProducer,
      Provider<CompositeDataStore> compositeDataStore,
      Provider<AppPreferences> appPreferences,
      Provider<OAuthService> oAuthService,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandler,
      Provider<TermsOfUseUtil> termsOfUseUtil,
      Provider<BuildConfiguration> buildConfiguration,
      Provider<OscarPushHandler> oscarPushHandler,
      Provider<ActivitiesTracker> activitiesTracker,
      Provider<ConnectivityChecker> connectivityChecker,
      Provider<ViewHelpers> viewHelpers,
      Provider<PermissionsHelper> permissionsHelper,
      Provider<PushRegistration> pushRegistration,
      Provider<FeatureStatusRepository> featureStatusRepository,
      Provider<GatewayRepository> gatewayRepository,
      Provider<DeviceRepository> deviceRepository,
      Provider<InboxRepository> inboxRepository,
      Provider<AddressSelectionController> addressSelectionController,
      Provider<LocationService> locationService,
      Provider<NetworkFailureToastHandler> networkFailureToastHandler,
      Provider<OscarToast> oscarToast,
      Provider<PoiRepository> poiRepository,
      Provider<SettingsRepository> settingsRepository,
      Provider<AlertDialogUtil> alertDialogUtil) {
    // Each call builds a new injector, and nothing is cached between calls.
    return new EditFavoriteActivity_MembersInjector(statusListProducer, compositeDataStore, appPreferences, oAuthService, applicationLifecycleHandler, termsOfUseUtil, buildConfiguration, oscarPushHandler, activitiesTracker, connectivityChecker, viewHelpers, permissionsHelper, pushRegistration, featureStatusRepository, gatewayRepository, deviceRepository, inboxRepository, addressSelectionController, locationService, networkFailureToastHandler, oscarToast, poiRepository, settingsRepository, alertDialogUtil);
  }

  /**
   * The method returns only after all 26 steps, and a failing provider shows up only as the
   * exception it throws.
   */
  @Override
  public void injectMembers(EditFavoriteActivity instance) {
    // Fails fast with a clear message instead of at the first field assignment.
    if (instance == null) {
      // No field has been written yet when this is thrown.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This is written first, before any base helper, so it is already set if a later provider
    // throws.
    instance.statusListProducer = statusListProducer.get();
    // Base-class fields go through the base injectors' static helpers, which receive the provider
    // itself rather than a resolved value. Supertype members are set before the activity's own
    // fields, which start at addressSelectionController.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStore);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferences);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthService);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandler);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtil);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfiguration);
    // Direct writes like this one compile only while the field is visible from this package, so
    // moving it or narrowing its access breaks this class.
    instance.oscarPushHandler = oscarPushHandler.get();
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTracker);
    // Like the other direct writes, each of these takes one get() per call, so injecting the same
    // activity again replaces every value with a fresh result from its provider.
    instance.connectivityChecker = connectivityChecker.get();
    instance.viewHelpers = viewHelpers.get();
    instance.permissionsHelper = permissionsHelper.get();
    instance.pushRegistration = pushRegistration.get();
    // BaseAuthenticatedActivity members come after BaseOscarActivity members, following the class
    // hierarchy from the top down.
    BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(instance, featureStatusRepository);
    BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, gatewayRepository);
    BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, deviceRepository);
    // inboxRepository is the last helper call, and every step after it is a direct get().
    BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, inboxRepository);
    // If a provider from here on throws, the base members are already handed to their helpers but
    // the fields below stay null.
    instance.addressSelectionController = addressSelectionController.get();
    // Whether this is the same LocationService object that AddressDisambiguationDialogFragment
    // gets from the app component depends on that binding's scope.
    instance.locationService = locationService.get();
    instance.networkFailureToastHandler = networkFailureToastHandler.get();
    // appPreferences is resolved a second time here, after the base helper already received the
    // same provider. With an unscoped provider, the object stored here can differ from the one the
    // base class got.
    instance.appPreferences = appPreferences.get();
    instance.toast = oscarToast.get();
    instance.poiRepository = poiRepository.get();
    instance.settingsRepository = settingsRepository.get();
    // This is the last provider resolved only once; only the gatewayRepository write follows.
    instance.alertDialogUtil = alertDialogUtil.get();
    // gatewayRepository is also resolved twice, once by the BaseAuthenticatedActivity helper above
    // and once here, so the same provider rule applies.
    instance.gatewayRepository = gatewayRepository.get();
  }
}
