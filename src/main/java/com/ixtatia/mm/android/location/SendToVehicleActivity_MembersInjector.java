/*
 * Supplies a SendToVehicleActivity with its dependencies. The static create factory hands
 * twenty-four providers to the constructor, which keeps them, and each call to injectMembers takes
 * a value from each provider and stores it on the activity. Some members are filled through the
 * static helpers of BaseOscarActivity_MembersInjector and
 * BaseAuthenticatedActivity_MembersInjector, which receive the provider itself rather than its
 * value; the rest are assigned directly. The injector keeps no per-activity state, so one instance
 * can serve any number of activities, and nothing is resolved until injectMembers runs.
 */
package com.ixtatia.mm.android.location;

import com.ixtatia.mm.android.ShareIntentHandler;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.companion.Send2CarRouter;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.maps.GeocoderService;
import com.ixtatia.mm.android.profile.inbox.InboxRepository;
import com.ixtatia.mm.android.pushnotifications.OscarPushHandler;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.device.DeviceRepository;
import com.ixtatia.mm.android.status.StatusListProducer;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.user.UserServiceRepository;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ApplicationLifecycleHandler;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.ConnectivityChecker;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendToVehicleActivity_MembersInjector
    implements MembersInjector<SendToVehicleActivity> {
  /**
   * Each field holds a provider, not a resolved dependency. Values are fetched only in
   * injectMembers, so each provider's own scoping decides whether repeated injections share one
   * object or get fresh ones.
   */
  private final Provider<StatusListProducer> statusListProducer;

  private final Provider<CompositeDataStore> compositeDataStore;

  private final Provider<AppPreferences> appPreferences;

  private final Provider<OAuthService> oAuthService;

  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandler;

  private final Provider<TermsOfUseUtil> termsOfUseUtil;

  private final Provider<BuildConfiguration> buildConfiguration;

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

  private final Provider<OscarToast> oscarToast;

  private final Provider<Send2CarRouter> send2CarRouter;

  private final Provider<ShareIntentHandler> shareIntentHandler;

  private final Provider<UserServiceRepository> userServiceRepository;

  private final Provider<RecentlySentAddresses> recentlySentAddresses;

  private final Provider<GeocoderService> geocoderService;

  private final Provider<ObjectMapper> objectMapper;

  /**
   * Parameters are stored positionally in the matching fields. Every parameter has a distinct
   * Provider type, so passing them in the wrong order fails to compile instead of wiring the wrong
   * dependency.
   */
  public SendToVehicleActivity_MembersInjector(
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
      Provider<OscarToast> oscarToast,
      Provider<Send2CarRouter> send2CarRouter,
      Provider<ShareIntentHandler> shareIntentHandler,
      Provider<UserServiceRepository> userServiceRepository,
      Provider<RecentlySentAddresses> recentlySentAddresses,
      Provider<GeocoderService> geocoderService,
      Provider<ObjectMapper> objectMapper) {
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
    this.oscarToast = oscarToast;
    this.send2CarRouter = send2CarRouter;
    this.shareIntentHandler = shareIntentHandler;
    this.userServiceRepository = userServiceRepository;
    this.recentlySentAddresses = recentlySentAddresses;
    this.geocoderService = geocoderService;
    this.objectMapper = objectMapper;
  }

  /**
   * Static entry point that only forwards its arguments, in the same order, to the constructor. It
   * returns the interface type, so callers depend only on MembersInjector.
   */
  public static MembersInjector<SendToVehicleActivity> create(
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
      Provider<OscarToast> oscarToast,
      Provider<Send2CarRouter> send2CarRouter,
      Provider<ShareIntentHandler> shareIntentHandler,
      Provider<UserServiceRepository> userServiceRepository,
      Provider<RecentlySentAddresses> recentlySentAddresses,
      Provider<GeocoderService> geocoderService,
      Provider<ObjectMapper> objectMapper) {
    return new SendToVehicleActivity_MembersInjector(
        statusListProducer,
        compositeDataStore,
        appPreferences,
        oAuthService,
        applicationLifecycleHandler,
        termsOfUseUtil,
        buildConfiguration,
        oscarPushHandler,
        activitiesTracker,
        connectivityChecker,
        viewHelpers,
        permissionsHelper,
        pushRegistration,
        featureStatusRepository,
        gatewayRepository,
        deviceRepository,
        inboxRepository,
        oscarToast,
        send2CarRouter,
        shareIntentHandler,
        userServiceRepository,
        recentlySentAddresses,
        geocoderService,
        objectMapper);
  }

  /**
   * Fills every injectable member of the given activity. It calls get once on each provider except
   * appPreferences, which is read twice. The injector does not touch these fields before this
   * call, so it must run before the activity relies on any of them.
   */
  @Override
  public void injectMembers(SendToVehicleActivity instance) {
    // A null activity is rejected up front with a NullPointerException, so no provider is
    // consulted and no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in sequence. If any provider's get throws, the members set before it keep
    // their values and those after it are left untouched.
    instance.statusListProducer = statusListProducer.get();
    // The BaseOscarActivity helpers take the provider rather than a value, so these members are
    // resolved inside that helper. Direct assignments are interleaved with these calls in a fixed
    // order.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(
        instance, compositeDataStore);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferences);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthService);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(
        instance, applicationLifecycleHandler);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtil);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfiguration);
    // oscarPushHandler, connectivityChecker, viewHelpers, permissionsHelper and pushRegistration
    // are assigned directly from their providers, even though they sit among the base-class helper
    // calls.
    instance.oscarPushHandler = oscarPushHandler.get();
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTracker);
    instance.connectivityChecker = connectivityChecker.get();
    instance.viewHelpers = viewHelpers.get();
    instance.permissionsHelper = permissionsHelper.get();
    instance.pushRegistration = pushRegistration.get();
    // These members are injected after the BaseOscarActivity ones, again by passing providers to
    // static helpers, here those of BaseAuthenticatedActivity_MembersInjector.
    BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(
        instance, featureStatusRepository);
    BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(
        instance, gatewayRepository);
    BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(
        instance, deviceRepository);
    BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(
        instance, inboxRepository);
    // The OscarToast provider feeds the field named toast, so field and provider names do not
    // always match.
    instance.toast = oscarToast.get();
    instance.send2CarRouter = send2CarRouter.get();
    instance.shareIntentHandler = shareIntentHandler.get();
    // appPreferences.get() is called a second time here for appPreferences5, separately from the
    // base-class injection above. Whether both fields share one object depends on how that
    // provider is scoped.
    instance.appPreferences5 = appPreferences.get();
    instance.userServiceRepository = userServiceRepository.get();
    instance.recentlySentAddresses = recentlySentAddresses.get();
    instance.geocoderService = geocoderService.get();
    instance.objectMapper = objectMapper.get();
  }
}
