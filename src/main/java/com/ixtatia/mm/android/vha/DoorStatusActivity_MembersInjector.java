/*
 * Fills a DoorStatusActivity with its dependencies under Dagger's MembersInjector contract. One
 * Provider per dependency is captured once, through the constructor or the static create factory,
 * and kept for the injector's life. Each injectMembers call then pulls from those providers and
 * writes the results into the activity. Dependencies declared on the activity's base classes are
 * passed to static helpers of BaseOscarActivity_MembersInjector and
 * BaseAuthenticatedActivity_MembersInjector, while the others are assigned to the activity's
 * fields directly. Because the providers are asked again on every call, whether two activities
 * share an object depends on each provider's own scoping.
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
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.RotateAnimationProvider;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;
import com.ixtatia.mm.android.vha.command.SecureVehicleCommandService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoorStatusActivity_MembersInjector implements MembersInjector<DoorStatusActivity> {
  /**
   * The fields hold Providers, not instances, so no dependency object exists until injectMembers
   * asks for one.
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

  /**
   * CircularRevealAnimator needs no import because it lives in this same package.
   */
  private final Provider<CircularRevealAnimator> circularRevealAnimator;

  private final Provider<NetworkFailureToastHandler> networkFailureToastHandler;

  private final Provider<OscarToast> oscarToast;

  private final Provider<RotateAnimationProvider> rotateAnimationProvider;

  private final Provider<ImageService> imageService;

  private final Provider<SecureVehicleCommandService> secureVehicleCommandService;

  /**
   * Stores the providers without calling them. Every parameter has a distinct Provider type, so a
   * call with arguments in the wrong order fails to compile instead of crossing dependencies.
   */
  public DoorStatusActivity_MembersInjector(Provider<StatusListProducer> statusListProducer, Provider<CompositeDataStore> compositeDataStore, Provider<AppPreferences> appPreferences, Provider<OAuthService> oAuthService, Provider<ApplicationLifecycleHandler> applicationLifecycleHandler, Provider<TermsOfUseUtil> termsOfUseUtil, Provider<BuildConfiguration> buildConfiguration, Provider<OscarPushHandler> oscarPushHandler, Provider<ActivitiesTracker> activitiesTracker, Provider<ConnectivityChecker> connectivityChecker, Provider<ViewHelpers> viewHelpers, Provider<PermissionsHelper> permissionsHelper, Provider<PushRegistration> pushRegistration, Provider<FeatureStatusRepository> featureStatusRepository, Provider<GatewayRepository> gatewayRepository, Provider<DeviceRepository> deviceRepository, Provider<InboxRepository> inboxRepository, Provider<CircularRevealAnimator> circularRevealAnimator, Provider<NetworkFailureToastHandler> networkFailureToastHandler, Provider<OscarToast> oscarToast, Provider<RotateAnimationProvider> rotateAnimationProvider, Provider<ImageService> imageService, Provider<SecureVehicleCommandService> secureVehicleCommandService) {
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
    this.circularRevealAnimator = circularRevealAnimator;
    this.networkFailureToastHandler = networkFailureToastHandler;
    this.oscarToast = oscarToast;
    this.rotateAnimationProvider = rotateAnimationProvider;
    this.imageService = imageService;
    this.secureVehicleCommandService = secureVehicleCommandService;
  }

  /**
   * Static factory that only forwards its arguments, in the same order, to the constructor and
   * returns the new injector as the MembersInjector interface.
   */
  public static MembersInjector<DoorStatusActivity> create(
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
      Provider<CircularRevealAnimator> circularRevealAnimator,
      Provider<NetworkFailureToastHandler> networkFailureToastHandler,
      Provider<OscarToast> oscarToast,
      Provider<RotateAnimationProvider> rotateAnimationProvider,
      Provider<ImageService> imageService,
      Provider<SecureVehicleCommandService> secureVehicleCommandService) {
    return new DoorStatusActivity_MembersInjector(statusListProducer, compositeDataStore, appPreferences, oAuthService, 
        applicationLifecycleHandler, termsOfUseUtil, buildConfiguration, oscarPushHandler, activitiesTracker, connectivityChecker, 
        viewHelpers, permissionsHelper, pushRegistration, featureStatusRepository, gatewayRepository, deviceRepository, inboxRepository, circularRevealAnimator, networkFailureToastHandler, oscarToast, rotateAnimationProvider, imageService, secureVehicleCommandService);
  }

  @Override
  public void injectMembers(DoorStatusActivity instance) {
    // A null activity is rejected before any provider is touched, so a failed call creates no
    // dependencies.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A direct assignment like this needs the activity field to be reachable from this package.
    // The helper calls below are handed the Provider itself rather than a value, and each helper
    // decides how to read it.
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
    // The four repositories go through BaseAuthenticatedActivity_MembersInjector after all the
    // BaseOscarActivity values and direct assignments above are done.
    BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(instance, featureStatusRepository);
    BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, gatewayRepository);
    BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, deviceRepository);
    BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, inboxRepository);
    // The last six values are written straight into DoorStatusActivity's own fields, after every
    // base-class dependency is already set.
    instance.circularRevealAnimator = circularRevealAnimator.get();
    instance.networkFailureToastHandler = networkFailureToastHandler.get();
    instance.oscarToast = oscarToast.get();
    instance.rotateAnimationProvider = rotateAnimationProvider.get();
    instance.imageService = imageService.get();
    // The provider named secureVehicleCommandService fills the activity field
    // secureCommandService. Because the two names differ, renaming either side means editing this
    // line by hand.
    instance.secureCommandService = secureVehicleCommandService.get();
  }
}
