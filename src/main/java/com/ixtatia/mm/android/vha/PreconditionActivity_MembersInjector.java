/*
 * Fills the injectable fields of a PreconditionActivity from twenty-three Dagger providers stored
 * at construction. injectMembers works through them in a fixed order. First come the fields
 * handled by BaseOscarActivity_MembersInjector helpers, mixed with direct assignments. Next come
 * push registration and the BaseAuthenticatedActivity_MembersInjector helpers. Last come the
 * activity's own fields, such as the reveal animator and the command manager. No dependency is
 * obtained before injectMembers, and every call repeats the lookups, so sharing between activities
 * follows the bindings' scopes.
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
import com.ixtatia.mm.android.util.ImageLoader;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.RotateAnimationProvider;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class PreconditionActivity_MembersInjector implements MembersInjector<PreconditionActivity> {
  /**
   * These fields drop the Provider suffix used in the door unlock injector, yet each holds a
   * Provider, not the dependency itself. For example, rotateAnimationProvider is a Provider of
   * RotateAnimationProvider, and using any dependency takes a get() first.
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

  private final Provider<CircularRevealAnimator> circularRevealAnimator;

  private final Provider<NetworkFailureToastHandler> networkFailureToastHandler;

  private final Provider<OscarToast> oscarToast;

  private final Provider<RotateAnimationProvider> rotateAnimationProvider;

  private final Provider<ImageLoader> imageLoader;

  /**
   * Supplies the activity's commandService field, whose declared type must accept an
   * IVehicleCommandContract.ICommandManager.
   */
  private final Provider<IVehicleCommandContract.ICommandManager> commandService;

  /**
   * Only stores the providers and calls no get(), so constructing the injector builds no
   * dependency. A null provider surfaces only during injection.
   */
  public PreconditionActivity_MembersInjector(Provider<StatusListProducer> statusListProducer, Provider<CompositeDataStore> compositeDataStore, Provider<AppPreferences> appPreferences, Provider<OAuthService> oAuthService, Provider<ApplicationLifecycleHandler> applicationLifecycleHandler, Provider<TermsOfUseUtil> termsOfUseUtil, Provider<BuildConfiguration> buildConfiguration, Provider<OscarPushHandler> oscarPushHandler, Provider<ActivitiesTracker> activitiesTracker, Provider<ConnectivityChecker> connectivityChecker, Provider<ViewHelpers> viewHelpers, Provider<PermissionsHelper> permissionsHelper, Provider<PushRegistration> pushRegistration, Provider<FeatureStatusRepository> featureStatusRepository, Provider<GatewayRepository> gatewayRepository, Provider<DeviceRepository> deviceRepository, Provider<InboxRepository> inboxRepository, Provider<CircularRevealAnimator> circularRevealAnimator, Provider<NetworkFailureToastHandler> networkFailureToastHandler, Provider<OscarToast> oscarToast, Provider<RotateAnimationProvider> rotateAnimationProvider, Provider<ImageLoader> imageLoader, Provider<IVehicleCommandContract.ICommandManager> commandService) {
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
    this.imageLoader = imageLoader;
    this.commandService = commandService;
  }

  /**
   * Static factory that passes its arguments in the same order to the constructor and returns the
   * injector typed as MembersInjector<PreconditionActivity>.
   */
  public static MembersInjector<PreconditionActivity> create(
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
      Provider<ImageLoader> imageLoader,
      Provider<IVehicleCommandContract.ICommandManager> commandService) {
    return new PreconditionActivity_MembersInjector(statusListProducer, compositeDataStore, appPreferences, oAuthService, 
        applicationLifecycleHandler, termsOfUseUtil, buildConfiguration, oscarPushHandler, activitiesTracker, connectivityChecker, 
        viewHelpers, permissionsHelper, pushRegistration, featureStatusRepository, gatewayRepository, deviceRepository, inboxRepository, circularRevealAnimator, networkFailureToastHandler, oscarToast, rotateAnimationProvider, imageLoader, commandService);
  }

  @Override
  public void injectMembers(PreconditionActivity instance) {
    // A null activity is refused with a NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order groups the fields: statusListProducer and the BaseOscarActivity-level fields
    // first, then pushRegistration and the BaseAuthenticatedActivity-level repositories, then
    // PreconditionActivity's own fields. A new dependency belongs in its group so the ordering
    // stays readable.
    instance.statusListProducer = statusListProducer.get();
    // These helpers take the Provider itself. BaseOscarActivity_MembersInjector therefore decides
    // when get() runs for compositeDataStore, appPreferences, oAuthService,
    // applicationLifecycleHandler, termsOfUseUtil and buildConfiguration.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStore);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferences);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthService);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandler);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtil);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfiguration);
    // A direct assignment like this requires the field to be reachable from package
    // com.ixtatia.mm.android.vha, so it cannot be private.
    instance.oscarPushHandler = oscarPushHandler.get();
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTracker);
    instance.connectivityChecker = connectivityChecker.get();
    instance.viewHelpers = viewHelpers.get();
    instance.permissionsHelper = permissionsHelper.get();
    // pushRegistration is set directly, between the two groups of helper calls.
    instance.pushRegistration = pushRegistration.get();
    // The four repositories go through BaseAuthenticatedActivity_MembersInjector helpers, which
    // again receive providers rather than values.
    BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(instance, featureStatusRepository);
    BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, gatewayRepository);
    BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, deviceRepository);
    BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, inboxRepository);
    // From here on, the activity's own fields are filled. Unlike the door unlock injector,
    // compositeDataStore is not fetched a second time.
    instance.circularRevealAnimator = circularRevealAnimator.get();
    instance.networkFailureToastHandler = networkFailureToastHandler.get();
    instance.oscarToast = oscarToast.get();
    instance.rotateAnimationProvider = rotateAnimationProvider.get();
    instance.imageLoader = imageLoader.get();
    // Last assignment: once injectMembers returns, all twenty-three providers have been used,
    // either here or by a helper.
    instance.commandService = commandService.get();
  }
}
