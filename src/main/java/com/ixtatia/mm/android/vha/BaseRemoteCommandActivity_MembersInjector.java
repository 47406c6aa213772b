/*
 * Dagger members injector for BaseRemoteCommandActivity. It holds 21 providers: those of the
 * AuxHeatActivity injector except imageService. Callers build it through its public constructor
 * and pass the providers by position. injectMembers reads the providers in a fixed order. It
 * passes providers to the BaseOscarActivity and BaseAuthenticatedActivity injector helpers and
 * assigns get() results directly everywhere else. It finishes by setting circularRevealAnimatorAlt
 * from the same provider that fed circularRevealAnimator.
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
 * Injector for the abstract base. Its provider fields are not final; the constructor sets them.
 */
public final class BaseRemoteCommandActivity_MembersInjector implements MembersInjector<BaseRemoteCommandActivity> {
  /**
   * Supplies the activity's statusListProducer field, whose name differs from this field's name.
   */
  private Provider<StatusListProducer> statusListProvider;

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
   * Read twice per injection, once for circularRevealAnimator and once for
   * circularRevealAnimatorAlt.
   */
  private Provider<CircularRevealAnimator> circularRevealAnimatorProvider;

  private Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  private Provider<OscarToast> oscarToastProvider;

  /**
   * Yields the RotateAnimationProvider object that ends up in the activity's rotateAnimation
   * field.
   */
  private Provider<RotateAnimationProvider> rotateAnimationProvider;

  /**
   * Only stores the providers; none is called until injectMembers runs.
   */
  public BaseRemoteCommandActivity_MembersInjector(
      Provider<StatusListProducer> statusListProvider,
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
      Provider<CircularRevealAnimator> circularRevealAnimatorProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<OscarToast> oscarToastProvider,
      Provider<RotateAnimationProvider> rotateAnimationProvider) {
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
  }

  /**
   * Writes inherited fields before remote-command ones, in the same order the AuxHeatActivity
   * injector uses.
   */
  @Override
  public void injectMembers(BaseRemoteCommandActivity instance) {
    // A null instance fails before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment needs statusListProducer to be visible from this package.
    instance.statusListProducer = statusListProvider.get();
    // The helper receives the provider object, not a resolved instance.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStoreProvider);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandlerProvider);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtilProvider);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfigurationProvider);
    // Assigned directly between helper calls, so oscarPushHandler must be reachable from this
    // package.
    instance.oscarPushHandler = oscarPushHandlerProvider.get();
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTrackerProvider);
    instance.connectivityChecker = connectivityCheckerProvider.get();
    instance.viewHelpers = viewHelpersProvider.get();
    instance.permissionsHelper = permissionsHelperProvider.get();
    instance.pushRegistration = pushRegistrationProvider.get();
    // All four repositories inherited from the authenticated base go through that class's injector
    // helpers.
    BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(instance, featureStatusRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, gatewayRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, inboxRepositoryProvider);
    // The first of two get() calls on this provider during one injection.
    instance.circularRevealAnimator = circularRevealAnimatorProvider.get();
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
    instance.oscarToast = oscarToastProvider.get();
    // rotateAnimation receives the RotateAnimationProvider object itself.
    instance.rotateAnimation = rotateAnimationProvider.get();
    // A separate second get() on the same provider; whether both fields end up holding one
    // animator depends on how that provider is bound.
    instance.circularRevealAnimatorAlt = circularRevealAnimatorProvider.get();
  }
}
