/*
 * Injects every dependency of the send-to-vehicle activity, including the fields declared by its
 * base classes, from a fixed set of providers. The constructor, or the create factory with the
 * same parameter order, captures the providers, and injectMembers asks them for values at
 * injection time. Base-class fields are set either directly or through the BaseOscarActivity and
 * BaseAuthenticatedActivity injector helpers, and the activity's own fields are set last. The
 * appPreferences provider serves both the base field and the activity's appPreferences5 field.
 */
package com.ixtatia.mm.android.location;

import com.ixtatia.mm.android.ShareIntentHandler;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.companion.Send2CarRouter;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSendToVehicleActivity_MembersInjector implements MembersInjector<BaseSendToVehicleActivity> {
  /**
   * There is one provider per injected field across the class hierarchy, except appPreferences5,
   * which reuses the appPreferences provider.
   */
  private final Provider<StatusListProducer> statusListProducer;
  private final Provider<CompositeDataStore> compositeDataStore;
  private final Provider<AppPreferences> appPreferences;
  /**
   * Supplies the oAuthService that startHandling checks before loading vehicles.
   */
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
  /**
   * Supplies the gatewayRepository whose three requests loadVehiclesAndSend zips together.
   */
  private final Provider<GatewayRepository> gatewayRepository;
  private final Provider<DeviceRepository> deviceRepository;
  private final Provider<InboxRepository> inboxRepository;
  private final Provider<OscarToast> oscarToast;
  private final Provider<Send2CarRouter> send2CarRouter;
  /**
   * Supplies the handler that onResume uses to turn the share intent into an observable result.
   */
  private final Provider<ShareIntentHandler> shareIntentHandler;
  private final Provider<UserServiceRepository> userServiceRepository;
  /**
   * Supplies the store that saveRecentAddress adds converted addresses to.
   */
  private final Provider<RecentlySentAddresses> recentlySentAddresses;

  /**
   * Only stores the providers without calling them, so no dependency is obtained until
   * injectMembers runs.
   */
  public BaseSendToVehicleActivity_MembersInjector(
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
      Provider<RecentlySentAddresses> recentlySentAddresses) {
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
  }

  /**
   * Static factory that returns the injector typed as MembersInjector, passing every provider
   * straight to the constructor in the same order.
   */
  public static MembersInjector<BaseSendToVehicleActivity> create(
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
      Provider<RecentlySentAddresses> recentlySentAddresses) {
    return new BaseSendToVehicleActivity_MembersInjector(statusListProducer, compositeDataStore, appPreferences, oAuthService, applicationLifecycleHandler, termsOfUseUtil, buildConfiguration, oscarPushHandler, activitiesTracker, connectivityChecker, viewHelpers, permissionsHelper, pushRegistration, featureStatusRepository, gatewayRepository, deviceRepository, inboxRepository, oscarToast, send2CarRouter, shareIntentHandler, userServiceRepository, recentlySentAddresses);
  }

  @Override
  public void injectMembers(BaseSendToVehicleActivity instance) {
    // A null target fails with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields reachable from this package are assigned from a provider value directly. The rest go
    // through the base injectors' static helpers, which receive the provider itself rather than a
    // value.
    instance.statusListProducer = statusListProducer.get();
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
    // BaseAuthenticatedActivity's repositories, including the gatewayRepository used when loading
    // vehicles, are set before this class's own fields.
    BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(instance, featureStatusRepository);
    BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, gatewayRepository);
    BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, deviceRepository);
    BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, inboxRepository);
    // This class's own @Inject fields start here; the toast field takes its value from the
    // oscarToast provider.
    instance.toast = oscarToast.get();
    instance.send2CarRouter = send2CarRouter.get();
    instance.shareIntentHandler = shareIntentHandler.get();
    // Asks the appPreferences provider a second time, this time for the activity's own
    // appPreferences5 field, which onCreate uses to mark the flow active.
    instance.appPreferences5 = appPreferences.get();
    instance.userServiceRepository = userServiceRepository.get();
    instance.recentlySentAddresses = recentlySentAddresses.get();
  }
}
