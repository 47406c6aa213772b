/*
 * Fills the dependency fields of a DrawerActivity through Dagger's MembersInjector contract. The
 * static create method and the constructor only store one Provider per dependency, and nothing is
 * resolved until injectMembers runs. injectMembers then walks a fixed sequence. Some dependencies
 * are fetched with Provider.get() and written straight into fields of the activity that this
 * package can see. Others are passed, still as providers rather than values, to the static helpers
 * of BaseOscarActivity_MembersInjector and BaseAuthenticatedActivity_MembersInjector. The injector
 * keeps no other state, so one instance can be reused for any number of activities.
 */
package com.ixtatia.mm.android.dashboard;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.companion.Companion;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.profile.inbox.InboxRepository;
import com.ixtatia.mm.android.pushnotifications.OscarPushHandler;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.device.DeviceRepository;
import com.ixtatia.mm.android.status.StatusListProducer;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.user.UserRatingHelper;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.AlertDialogUtil;
import com.ixtatia.mm.android.util.ApplicationLifecycleHandler;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.ConnectivityChecker;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector;
import com.ixtatia.mm.android.util.easteregg.EasterEggHelper;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Every field is final and assigned once in the constructor, so repeated or concurrent
 * injectMembers calls change nothing inside this object.
 */
public final class DrawerActivity_MembersInjector implements MembersInjector<DrawerActivity> {
  /**
   * Resolved on each injectMembers call and written directly to the activity's statusListProducer
   * field.
   */
  private final Provider<StatusListProducer> statusListProducer;

  private final Provider<CompositeDataStore> compositeDataStore;

  /**
   * Read twice per injection: it is handed as a provider to the base activity helper, and it is
   * also resolved with get() for the activity's appPreferences2 field.
   */
  private final Provider<AppPreferences> appPreferences;

  private final Provider<OAuthService> oAuthService;

  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandler;

  private final Provider<TermsOfUseUtil> termsOfUseUtil;

  private final Provider<BuildConfiguration> buildConfiguration;

  /**
   * Resolved with get() and assigned directly, even though it sits among the base-activity
   * dependencies in the injection order.
   */
  private final Provider<OscarPushHandler> oscarPushHandler;

  private final Provider<ActivitiesTracker> activitiesTracker;

  private final Provider<ConnectivityChecker> connectivityChecker;

  private final Provider<ViewHelpers> viewHelpers;

  private final Provider<PermissionsHelper> permissionsHelper;

  private final Provider<PushRegistration> pushRegistration;

  private final Provider<FeatureStatusRepository> featureStatusRepository;

  private final Provider<GatewayRepository> gatewayRepository;

  private final Provider<DeviceRepository> deviceRepository;

  private final Provider<InboxRepository> inboxRepository;

  private final Provider<LocationService> locationService;

  private final Provider<Companion> companion;

  /**
   * Its value is stored in the activity field named toast, not in a field named after the
   * provider.
   */
  private final Provider<OscarToast> oscarToast;

  private final Provider<UserRatingHelper> userRatingHelper;

  private final Provider<EasterEggHelper> easterEggHelper;

  /**
   * Its value is stored in the activity field named errorActionBuilder.
   */
  private final Provider<UiOscarErrorActionBuilder> uiOscarErrorActionBuilder;

  private final Provider<AlertDialogUtil> alertDialogUtil;

  /**
   * Stores each provider without calling it, so building the injector creates no dependencies. A
   * null provider is accepted here and only fails later: providers read with get() throw a
   * NullPointerException inside injectMembers.
   */
  public DrawerActivity_MembersInjector(Provider<StatusListProducer> statusListProducer,
      Provider<CompositeDataStore> compositeDataStore, Provider<AppPreferences> appPreferences,
      Provider<OAuthService> oAuthService,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandler,
      Provider<TermsOfUseUtil> termsOfUseUtil, Provider<BuildConfiguration> buildConfiguration,
      Provider<OscarPushHandler> oscarPushHandler, Provider<ActivitiesTracker> activitiesTracker,
      Provider<ConnectivityChecker> connectivityChecker, Provider<ViewHelpers> viewHelpers,
      Provider<PermissionsHelper> permissionsHelper, Provider<PushRegistration> pushRegistration,
      Provider<FeatureStatusRepository> featureStatusRepository,
      Provider<GatewayRepository> gatewayRepository, Provider<DeviceRepository> deviceRepository,
      Provider<InboxRepository> inboxRepository, Provider<LocationService> locationService,
      Provider<Companion> companion, Provider<OscarToast> oscarToast,
      Provider<UserRatingHelper> userRatingHelper, Provider<EasterEggHelper> easterEggHelper,
      Provider<UiOscarErrorActionBuilder> uiOscarErrorActionBuilder,
      Provider<AlertDialogUtil> alertDialogUtil) {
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
    this.locationService = locationService;
    this.companion = companion;
    this.oscarToast = oscarToast;
    this.userRatingHelper = userRatingHelper;
    this.easterEggHelper = easterEggHelper;
    this.uiOscarErrorActionBuilder = uiOscarErrorActionBuilder;
    this.alertDialogUtil = alertDialogUtil;
  }

  /**
   * Static factory with the same parameter order as the constructor, which it simply forwards to.
   * A new dependency has to be added to both signatures and to the forwarding call, in the same
   * position each time.
   */
  public static MembersInjector<DrawerActivity> create(
      Provider<StatusListProducer> statusListProducer,
      Provider<CompositeDataStore> compositeDataStore, Provider<AppPreferences> appPreferences,
      Provider<OAuthService> oAuthService,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandler,
      Provider<TermsOfUseUtil> termsOfUseUtil, Provider<BuildConfiguration> buildConfiguration,
      Provider<OscarPushHandler> oscarPushHandler, Provider<ActivitiesTracker> activitiesTracker,
      Provider<ConnectivityChecker> connectivityChecker, Provider<ViewHelpers> viewHelpers,
      Provider<PermissionsHelper> permissionsHelper, Provider<PushRegistration> pushRegistration,
      Provider<FeatureStatusRepository> featureStatusRepository,
      Provider<GatewayRepository> gatewayRepository, Provider<DeviceRepository> deviceRepository,
      Provider<InboxRepository> inboxRepository, Provider<LocationService> locationService,
      Provider<Companion> companion, Provider<OscarToast> oscarToast,
      Provider<UserRatingHelper> userRatingHelper, Provider<EasterEggHelper> easterEggHelper,
      Provider<UiOscarErrorActionBuilder> uiOscarErrorActionBuilder,
      Provider<AlertDialogUtil> alertDialogUtil) {
    return new DrawerActivity_MembersInjector(statusListProducer, compositeDataStore, appPreferences, oAuthService, applicationLifecycleHandler, termsOfUseUtil, buildConfiguration, oscarPushHandler, activitiesTracker, connectivityChecker, viewHelpers, permissionsHelper, pushRegistration, featureStatusRepository, gatewayRepository, deviceRepository, inboxRepository, locationService, companion, oscarToast, userRatingHelper, easterEggHelper, uiOscarErrorActionBuilder, alertDialogUtil);
  }

  /**
   * The null check runs before any provider is touched, so a null activity leaves nothing
   * half-set. If a provider throws later in the sequence, the fields assigned before it keep their
   * values and the rest stay unset.
   */
  @Override
  public void injectMembers(DrawerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment only compiles if this field is visible from this package, whether it is
    // declared on DrawerActivity or on a superclass.
    instance.statusListProducer = statusListProducer.get();
    // Base-activity fields are set through static helpers that receive the provider itself. How
    // and when those helpers resolve it is up to them, not to this method.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStore);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferences);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthService);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandler);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtil);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfiguration);
    instance.oscarPushHandler = oscarPushHandler.get();
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTracker);
    instance.connectivityChecker = connectivityChecker.get();
    instance.viewHelpers = viewHelpers.get();
    instance.permissionsHelper = permissionsHelper.get();
    instance.pushRegistration = pushRegistration.get();
    // The four repository providers go to the authenticated-activity helpers, again unresolved.
    BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(instance, featureStatusRepository);
    BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, gatewayRepository);
    BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, deviceRepository);
    BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, inboxRepository);
    // Each remaining field is written directly with the result of its own provider's get().
    instance.locationService = locationService.get();
    instance.companion = companion.get();
    instance.toast = oscarToast.get();
    instance.userRatingHelper = userRatingHelper.get();
    instance.easterEggHelper = easterEggHelper.get();
    // Second read of the appPreferences provider. Whether this is the same object the base helper
    // received depends on the scope of that binding, which is not decided in this class.
    instance.appPreferences2 = appPreferences.get();
    instance.errorActionBuilder = uiOscarErrorActionBuilder.get();
    instance.alertDialogUtil = alertDialogUtil.get();
  }
}
