/*
 * Fills the injected fields of a NewsArticleActivity from twenty Dagger providers, one per field
 * across the activity and its base classes. create or the constructor only stores the providers;
 * injectMembers then reads them and writes the results into the given instance. Base-class fields
 * are set first, some directly and some through static helpers of
 * BaseOscarActivity_MembersInjector and BaseAuthenticatedActivity_MembersInjector, and the
 * activity's own three fields come last. Nothing is resolved until injectMembers runs, so the
 * fields stay null before that call.
 */
package com.ixtatia.mm.android.news;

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
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.UiResizingHelper;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field injection is used because the Android system constructs the activity, so its dependencies
 * can only be set after construction.
 */
public final class NewsArticleActivity_MembersInjector implements MembersInjector<NewsArticleActivity> {
  /**
   * Each field holds a Provider rather than a value; whether get returns a shared or a fresh
   * object depends on how the component binds that type.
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

  private final Provider<ImageService> imageServiceProvider;

  private final Provider<UiResizingHelper> uiResizingHelperProvider;

  private final Provider<OscarToast> oscarToastProvider;

  /**
   * Stores the twenty providers in parameter order and calls none of them, so building the
   * injector resolves no dependency.
   */
  public NewsArticleActivity_MembersInjector(Provider<StatusListProducer> statusListProducerProvider, Provider<CompositeDataStore> compositeDataStoreProvider, Provider<AppPreferences> appPreferencesProvider, Provider<OAuthService> oAuthServiceProvider, Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider, Provider<TermsOfUseUtil> termsOfUseUtilProvider, Provider<BuildConfiguration> buildConfigurationProvider, Provider<OscarPushHandler> oscarPushHandlerProvider, Provider<ActivitiesTracker> activitiesTrackerProvider, Provider<ConnectivityChecker> connectivityCheckerProvider, Provider<ViewHelpers> viewHelpersProvider, Provider<PermissionsHelper> permissionsHelperProvider, Provider<PushRegistration> pushRegistrationProvider, Provider<FeatureStatusRepository> featureStatusRepositoryProvider, Provider<GatewayRepository> gatewayRepositoryProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<InboxRepository> inboxRepositoryProvider, Provider<ImageService> imageServiceProvider, Provider<UiResizingHelper> uiResizingHelperProvider, Provider<OscarToast> oscarToastProvider) {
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
    this.imageServiceProvider = imageServiceProvider;
    this.uiResizingHelperProvider = uiResizingHelperProvider;
    this.oscarToastProvider = oscarToastProvider;
  }

  /**
   * Static factory with the same parameters, in the same order, as the constructor, and the same
   * result.
   */
  public static MembersInjector<NewsArticleActivity> create(Provider<StatusListProducer> statusListProducerProvider, Provider<CompositeDataStore> compositeDataStoreProvider, Provider<AppPreferences> appPreferencesProvider, Provider<OAuthService> oAuthServiceProvider, Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider, Provider<TermsOfUseUtil> termsOfUseUtilProvider, Provider<BuildConfiguration> buildConfigurationProvider, Provider<OscarPushHandler> oscarPushHandlerProvider, Provider<ActivitiesTracker> activitiesTrackerProvider, Provider<ConnectivityChecker> connectivityCheckerProvider, Provider<ViewHelpers> viewHelpersProvider, Provider<PermissionsHelper> permissionsHelperProvider, Provider<PushRegistration> pushRegistrationProvider, Provider<FeatureStatusRepository> featureStatusRepositoryProvider, Provider<GatewayRepository> gatewayRepositoryProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<InboxRepository> inboxRepositoryProvider, Provider<ImageService> imageServiceProvider, Provider<UiResizingHelper> uiResizingHelperProvider, Provider<OscarToast> oscarToastProvider) {
    return new NewsArticleActivity_MembersInjector(statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider, applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider, oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider, permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider, gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider, imageServiceProvider, uiResizingHelperProvider, oscarToastProvider);
  }

  @Override
  public void injectMembers(NewsArticleActivity instance) {
    // A null activity fails at once, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is read once per injectMembers call, so injecting the same activity twice asks
    // every provider again.
    instance.statusListProducer = statusListProducerProvider.get();
    // Set through a static helper of BaseOscarActivity_MembersInjector that takes the Provider
    // itself rather than a value.
    com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStoreProvider);
    com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider);
    com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider);
    com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandlerProvider);
    com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtilProvider);
    com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfigurationProvider);
    instance.oscarPushHandler = oscarPushHandlerProvider.get();
    com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTrackerProvider);
    instance.connectivityChecker = connectivityCheckerProvider.get();
    instance.viewHelpers = viewHelpersProvider.get();
    instance.permissionsHelper = permissionsHelperProvider.get();
    instance.pushRegistration = pushRegistrationProvider.get();
    // The four fields handled by BaseAuthenticatedActivity_MembersInjector come after all the
    // BaseOscarActivity ones, following the same helper pattern.
    com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(instance, featureStatusRepositoryProvider);
    com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, gatewayRepositoryProvider);
    com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider);
    com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, inboxRepositoryProvider);
    // The activity's own @Inject fields are package-visible in NewsArticleActivity, so they are
    // assigned directly and last.
    instance.imageService = imageServiceProvider.get();
    instance.uiResizingHelper = uiResizingHelperProvider.get();
    instance.toast = oscarToastProvider.get();
  }
}
