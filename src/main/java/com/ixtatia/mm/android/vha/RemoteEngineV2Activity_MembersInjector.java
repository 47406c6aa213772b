/*
 * Builds a Dagger MembersInjector for RemoteEngineV2Activity: create or the constructor takes
 * twenty-three providers and keeps them, and injectMembers later writes an activity's injected
 * fields from them. Fields this class can reach are assigned from provider.get(). Fields of the
 * base activities go to static helpers of BaseOscarActivity_MembersInjector and
 * BaseAuthenticatedActivity_MembersInjector, which receive the provider itself. The injector keeps
 * no state beyond its final providers, so one instance can fill any number of activities.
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
import com.ixtatia.mm.android.status.units.UnitProvider;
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
 * Fills the injected fields of a RemoteEngineV2Activity, one provider per field. Nothing is resolved
 * until injectMembers runs; each call resolves every dependency again.
 */
public final class RemoteEngineV2Activity_MembersInjector implements MembersInjector<RemoteEngineV2Activity> {
  /**
   * Each provider is stored exactly as given; nothing here checks for null, so a null provider
   * goes unnoticed until injectMembers reaches it.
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
   * This single provider feeds both circularRevealAnimator and circularRevealAnimatorAlt in
   * injectMembers; there is no separate provider parameter for the second field.
   */
  private final Provider<CircularRevealAnimator> circularRevealAnimatorProvider;
  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;
  private final Provider<OscarToast> oscarToastProvider;
  private final Provider<RotateAnimationProvider> rotateAnimationProvider;
  private final Provider<ImageService> imageServiceProvider;
  private final Provider<UnitProvider> unitProvider;

  /**
   * Parameters are positional, but each has a distinct Provider type, so passing two of them in
   * swapped order fails to compile instead of wiring a wrong dependency.
   */
  public RemoteEngineV2Activity_MembersInjector(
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
      Provider<CircularRevealAnimator> circularRevealAnimatorProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<OscarToast> oscarToastProvider,
      Provider<RotateAnimationProvider> rotateAnimationProvider,
      Provider<ImageService> imageServiceProvider,
      Provider<UnitProvider> unitProvider) {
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
    this.circularRevealAnimatorProvider = circularRevealAnimatorProvider;
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
    this.oscarToastProvider = oscarToastProvider;
    this.rotateAnimationProvider = rotateAnimationProvider;
    this.imageServiceProvider = imageServiceProvider;
    this.unitProvider = unitProvider;
  }

  /**
   * Static factory with the same twenty-three parameters in the same order; its return type
   * exposes the result only as a MembersInjector<RemoteEngineV2Activity>.
   */
  public static MembersInjector<RemoteEngineV2Activity> create(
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
      Provider<CircularRevealAnimator> circularRevealAnimatorProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<OscarToast> oscarToastProvider,
      Provider<RotateAnimationProvider> rotateAnimationProvider,
      Provider<ImageService> imageServiceProvider,
      Provider<UnitProvider> unitProvider) {
    // Forwards every argument unchanged and builds a new injector on each call; nothing is cached
    // between calls.
    return new RemoteEngineV2Activity_MembersInjector(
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
        circularRevealAnimatorProvider,
        networkFailureToastHandlerProvider,
        oscarToastProvider,
        rotateAnimationProvider,
        imageServiceProvider,
        unitProvider);
  }

  @Override
  public void injectMembers(RemoteEngineV2Activity instance) {
    // A null activity is rejected with a NullPointerException before any provider is asked for a
    // value, so no provider runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignments call get() at this point, so each field holds whatever its provider
    // yields now; if a provider throws, injection stops here and every later field keeps its
    // previous value.
    instance.statusListProducer = statusListProducerProvider.get();
    // The helpers receive the provider rather than a resolved value, so how and when that value is
    // obtained is decided inside the helper, not here.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStoreProvider);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandlerProvider);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtilProvider);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfigurationProvider);
    // Direct writes such as oscarPushHandler are interleaved with the helper calls; statements run
    // strictly top to bottom, which only matters when a provider fails partway through.
    instance.oscarPushHandler = oscarPushHandlerProvider.get();
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTrackerProvider);
    instance.connectivityChecker = connectivityCheckerProvider.get();
    instance.viewHelpers = viewHelpersProvider.get();
    instance.permissionsHelper = permissionsHelperProvider.get();
    instance.pushRegistration = pushRegistrationProvider.get();
    // The four repositories that BaseAuthenticatedActivity reads, among them gatewayRepository,
    // are set through that class's own injector helpers, after all the BaseOscarActivity fields.
    BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(instance, featureStatusRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, gatewayRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, inboxRepositoryProvider);
    // This assignment and the four after it fill fields named like the @Inject fields of
    // RemoteCommandRevealAnimationActivity; writing them directly requires those fields to be
    // visible from this package, as package-private fields in com.ixtatia.mm.android.vha are.
    instance.circularRevealAnimator = circularRevealAnimatorProvider.get();
    // Both animator fields come from two separate get() calls on the same provider, so whether
    // they end up as one shared object or two depends on how that provider is bound.
    instance.circularRevealAnimatorAlt = circularRevealAnimatorProvider.get();
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
    instance.oscarToast = oscarToastProvider.get();
    instance.rotateAnimation = rotateAnimationProvider.get();
    // Once this method returns, every directly written field has been set once for this call;
    // running injectMembers again on the same activity overwrites them with fresh get() results.
    instance.imageService = imageServiceProvider.get();
    instance.unitProvider = unitProvider.get();
  }
}
