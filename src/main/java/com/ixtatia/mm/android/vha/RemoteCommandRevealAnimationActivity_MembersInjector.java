/*
 * Fills the injectable fields of a RemoteCommandRevealAnimationActivity from twenty-one
 * javax.inject providers, under Dagger's MembersInjector contract. The static create method and
 * the constructor only keep the providers, and nothing is resolved until injectMembers runs.
 * injectMembers then works through one fixed sequence. Eleven fields get a value from a direct
 * get() call. Seven dependencies go to static helpers of BaseOscarActivity_MembersInjector and
 * four to BaseAuthenticatedActivity_MembersInjector, and those helpers receive the provider itself
 * rather than a resolved value. The circular reveal animator provider is read twice, so it fills
 * two separate fields.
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
 * Its only state is the final provider fields, each set once in the constructor. That lets one
 * injector be applied to any number of activity instances, and each injection asks the providers
 * again.
 */
public final class RemoteCommandRevealAnimationActivity_MembersInjector
    implements MembersInjector<RemoteCommandRevealAnimationActivity> {
  /**
   * Supplies statusListProducer, the first field assigned. Like the other twenty provider fields,
   * it is read only inside injectMembers.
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
   * Feeds both circularRevealAnimator and circularRevealAnimatorAlt. A javax.inject.Provider may
   * return a new object on each get(), so whether the two fields share one instance depends on how
   * this binding is scoped.
   */
  private final Provider<CircularRevealAnimator> circularRevealAnimatorProvider;
  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;
  private final Provider<OscarToast> oscarToastProvider;
  /**
   * The value from get() is a RotateAnimationProvider, and that value, not this Provider, is what
   * lands in the activity's rotateAnimation field.
   */
  private final Provider<RotateAnimationProvider> rotateAnimationProvider;

  /**
   * Only records references and performs no null checks. A null provider used with a direct get()
   * fails with NullPointerException only when injectMembers reaches it.
   */
  public RemoteCommandRevealAnimationActivity_MembersInjector(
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
      Provider<RotateAnimationProvider> rotateAnimationProvider) {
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
  }

  /**
   * Static factory that forwards its arguments unchanged and in the same order to the constructor,
   * returning only the MembersInjector interface. Every parameter has a distinct Provider type
   * argument, so passing two of them in swapped positions does not compile.
   */
  public static MembersInjector<RemoteCommandRevealAnimationActivity> create(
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
      Provider<RotateAnimationProvider> rotateAnimationProvider) {
    return new RemoteCommandRevealAnimationActivity_MembersInjector(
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
        rotateAnimationProvider);
  }

  /**
   * Providers are resolved strictly one after another. If any get() or helper call throws, the
   * fields before it keep their new values and every field after it stays unassigned.
   */
  @Override
  public void injectMembers(RemoteCommandRevealAnimationActivity instance) {
    // Rejects a null activity before any provider is touched, so a bad call resolves no
    // dependencies and changes nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.statusListProducer = statusListProducerProvider.get();
    // Passes the provider, not its value, so when compositeDataStoreProvider is actually resolved
    // is decided inside BaseOscarActivity_MembersInjector. The next five helper calls work the
    // same way.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStoreProvider);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandlerProvider);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtilProvider);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfigurationProvider);
    // Direct assignments such as oscarPushHandler sit between helper calls, so the steps follow
    // one interleaved order rather than being grouped by how they are injected.
    instance.oscarPushHandler = oscarPushHandlerProvider.get();
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTrackerProvider);
    instance.connectivityChecker = connectivityCheckerProvider.get();
    instance.viewHelpers = viewHelpersProvider.get();
    instance.permissionsHelper = permissionsHelperProvider.get();
    instance.pushRegistration = pushRegistrationProvider.get();
    // The four repositories go through BaseAuthenticatedActivity_MembersInjector, again as
    // providers rather than values.
    BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(instance, featureStatusRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, gatewayRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, inboxRepositoryProvider);
    // First of two reads of circularRevealAnimatorProvider. The second read, at the very end,
    // fills circularRevealAnimatorAlt.
    instance.circularRevealAnimator = circularRevealAnimatorProvider.get();
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
    instance.oscarToast = oscarToastProvider.get();
    instance.rotateAnimation = rotateAnimationProvider.get();
    // Second get() on the same provider. With an unscoped binding, circularRevealAnimator and
    // circularRevealAnimatorAlt hold two different animators; with a scoped one, both point to the
    // same object.
    instance.circularRevealAnimatorAlt = circularRevealAnimatorProvider.get();
  }
}
