/*
 * Dagger members injector that fills the dependency fields of an AuxHeatActivity. The constructor,
 * or the static create factory, stores 22 providers without calling any of them. When
 * injectMembers runs, it reads the providers in a fixed order. Fields set through the
 * BaseOscarActivity and BaseAuthenticatedActivity injector helpers receive the provider itself.
 * Every other field is assigned the result of get() directly. The injector keeps no state besides
 * its final provider references, so one instance can serve many activities.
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

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * injectMembers only reads the final provider fields and never writes them, so repeated or
 * successive injections see the same providers.
 */
public final class AuxHeatActivity_MembersInjector implements MembersInjector<AuxHeatActivity> {
  /**
   * Supplies the activity's statusListProducer field; the field name here does not match the
   * target's name.
   */
  private final Provider<StatusListProducer> statusListProvider;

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
   * Read once per injection to set the activity's circularRevealAnimator field.
   */
  private final Provider<CircularRevealAnimator> circularRevealAnimatorProvider;

  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  private final Provider<OscarToast> oscarToastProvider;

  /**
   * Holds a provider of RotateAnimationProvider objects; the object it yields is stored in the
   * activity's rotateAnimation field.
   */
  private final Provider<RotateAnimationProvider> rotateAnimationProvider;

  /**
   * Compared with BaseRemoteCommandActivity_MembersInjector, this is the one extra provider, used
   * only to set imageService.
   */
  private final Provider<ImageService> imageServiceProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until injectMembers. Callers
   * pass providers by position, so the parameter order is part of the contract.
   */
  public AuxHeatActivity_MembersInjector(Provider<StatusListProducer> statusListProvider,
      Provider<CompositeDataStore> compositeDataStoreProvider, Provider<AppPreferences> appPreferencesProvider, Provider<OAuthService> oAuthServiceProvider, Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider, Provider<TermsOfUseUtil> termsOfUseUtilProvider, Provider<BuildConfiguration> buildConfigurationProvider, Provider<OscarPushHandler> oscarPushHandlerProvider, Provider<ActivitiesTracker> activitiesTrackerProvider, Provider<ConnectivityChecker> connectivityCheckerProvider, Provider<ViewHelpers> viewHelpersProvider, Provider<PermissionsHelper> permissionsHelperProvider, Provider<PushRegistration> pushRegistrationProvider, Provider<FeatureStatusRepository> featureStatusRepositoryProvider, Provider<GatewayRepository> gatewayRepositoryProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<InboxRepository> inboxRepositoryProvider, Provider<CircularRevealAnimator> circularRevealAnimatorProvider, Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider, Provider<OscarToast> oscarToastProvider, Provider<RotateAnimationProvider> rotateAnimationProvider, Provider<ImageService> imageServiceProvider) {
    this.statusListProvider = statusListProvider;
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
    this.circularRevealAnimatorProvider = circularRevealAnimatorProvider;
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
    this.oscarToastProvider = oscarToastProvider;
    this.rotateAnimationProvider = rotateAnimationProvider;
    this.imageServiceProvider = imageServiceProvider;
  }

  /**
   * Takes the same parameter list and forwards every argument unchanged, in the same order, to the
   * constructor.
   */
  public static MembersInjector<AuxHeatActivity> create(
      Provider<StatusListProducer> statusListProvider,
      Provider<CompositeDataStore> compositeDataStoreProvider, Provider<AppPreferences> appPreferencesProvider, Provider<OAuthService> oAuthServiceProvider, Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider, Provider<TermsOfUseUtil> termsOfUseUtilProvider, Provider<BuildConfiguration> buildConfigurationProvider, Provider<OscarPushHandler> oscarPushHandlerProvider, Provider<ActivitiesTracker> activitiesTrackerProvider, Provider<ConnectivityChecker> connectivityCheckerProvider, Provider<ViewHelpers> viewHelpersProvider, Provider<PermissionsHelper> permissionsHelperProvider, Provider<PushRegistration> pushRegistrationProvider, Provider<FeatureStatusRepository> featureStatusRepositoryProvider, Provider<GatewayRepository> gatewayRepositoryProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<InboxRepository> inboxRepositoryProvider, Provider<CircularRevealAnimator> circularRevealAnimatorProvider, Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider, Provider<OscarToast> oscarToastProvider, Provider<RotateAnimationProvider> rotateAnimationProvider, Provider<ImageService> imageServiceProvider) {
    return new AuxHeatActivity_MembersInjector(statusListProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider, applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider, oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider, permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider, gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider, circularRevealAnimatorProvider, networkFailureToastHandlerProvider, oscarToastProvider, rotateAnimationProvider, imageServiceProvider);
  }

  /**
   * Sets the inherited base-activity fields first, then the authenticated-activity repositories,
   * then the fields assigned directly at the end.
   */
  @Override
  public void injectMembers(AuxHeatActivity instance) {
    // A null activity fails with a NullPointerException before any provider's get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment requires statusListProducer to be reachable from this package; get() is
    // called once for this field on each injection.
    instance.statusListProducer = statusListProvider.get();
    // Hands over the provider object itself rather than a resolved instance, unlike the direct
    // assignments.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStoreProvider);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandlerProvider);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtilProvider);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfigurationProvider);
    // Assigned directly even though it sits between base-helper calls, so the activity field must
    // be visible from this package.
    instance.oscarPushHandler = oscarPushHandlerProvider.get();
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTrackerProvider);
    instance.connectivityChecker = connectivityCheckerProvider.get();
    instance.viewHelpers = viewHelpersProvider.get();
    instance.permissionsHelper = permissionsHelperProvider.get();
    instance.pushRegistration = pushRegistrationProvider.get();
    // All four repositories go through the authenticated base's injector helpers, again as
    // providers.
    BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(instance, featureStatusRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, gatewayRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, inboxRepositoryProvider);
    // The rest match the tail of BaseRemoteCommandActivity_MembersInjector, except that
    // imageService takes the place of circularRevealAnimatorAlt.
    instance.circularRevealAnimator = circularRevealAnimatorProvider.get();
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
    instance.oscarToast = oscarToastProvider.get();
    // rotateAnimation receives the RotateAnimationProvider object itself, not an animation built
    // from it.
    instance.rotateAnimation = rotateAnimationProvider.get();
    // Set last, after every inherited field is already in place.
    instance.imageService = imageServiceProvider.get();
  }
}
