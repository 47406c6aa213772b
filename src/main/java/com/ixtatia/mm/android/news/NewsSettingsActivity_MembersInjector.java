/*
 * NewsSettingsActivity.setupLayout calls the app component's inject(this) before any of these
 * fields are used. Of the twenty providers, the last three serve the fields NewsSettingsActivity
 * declares and the other seventeen serve its base classes. injectMembers asks each directly
 * assigned provider once per call, so whether two activities share an object depends on that
 * provider's binding, not on this class.
 */
package com.ixtatia.mm.android.news;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.news.api.NewsFeedRepository;
import com.ixtatia.mm.android.news.api.NewsFeedSettingsRepository;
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
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for NewsSettingsActivity. It holds one Provider per injected field across
 * the activity and its base classes, and assigns them in injectMembers.
 */
public final class NewsSettingsActivity_MembersInjector implements MembersInjector<NewsSettingsActivity> {

  /**
   * Read with get() and assigned straight to the field, so that field must be accessible from this
   * package.
   */
  private final Provider<StatusListProducer> statusListProducer;

  /**
   * Not read here: injectMembers hands it on to
   * BaseOscarActivity_MembersInjector.injectCompositeDataStore.
   */
  private final Provider<CompositeDataStore> compositeDataStore;

  /**
   * The Provider suffix here and on the last three fields is only part of the name; the type
   * matches the other fields.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Passed to the base injector's injectOAuthService helper, the third of its calls in
   * injectMembers.
   */
  private final Provider<OAuthService> oAuthService;

  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandler;

  private final Provider<TermsOfUseUtil> termsOfUseUtil;

  private final Provider<BuildConfiguration> buildConfiguration;

  /**
   * Like statusListProducer, assigned directly with get(), between the helper calls for the base
   * activity.
   */
  private final Provider<OscarPushHandler> oscarPushHandler;

  /**
   * Handed to the BaseOscarActivity helper, unlike activitiesTracker in NewsFeedFragment's
   * injector, which goes through the BaseOscarFragment one.
   */
  private final Provider<ActivitiesTracker> activitiesTracker;

  private final Provider<ConnectivityChecker> connectivityChecker;

  private final Provider<ViewHelpers> viewHelpers;

  private final Provider<PermissionsHelper> permissionsHelper;

  /**
   * The last of the directly assigned base-class providers; its value lands in pushRegistration.
   */
  private final Provider<PushRegistration> pushRegistration;

  /**
   * The first of four providers passed to BaseAuthenticatedActivity_MembersInjector helpers.
   */
  private final Provider<FeatureStatusRepository> featureStatusRepository;

  private final Provider<GatewayRepository> gatewayRepository;

  private final Provider<DeviceRepository> deviceRepository;

  private final Provider<InboxRepository> inboxRepository;

  /**
   * Fills NewsSettingsActivity.newsFeedRepository, whose cache is cleared after topics are saved.
   */
  private final Provider<NewsFeedRepository> newsFeedRepositoryProvider;

  /**
   * Fills newsFeedSettingsRepository, the source of the topics the activity shows and saves.
   */
  private final Provider<NewsFeedSettingsRepository> newsFeedSettingsRepositoryProvider;

  /**
   * Fills the handler that shows a toast when a topic request fails.
   */
  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  /**
   * The parameter order must match the order used by create and its callers, because every
   * parameter has a Provider type and a swap between two of the same type would go unnoticed.
   */
  public NewsSettingsActivity_MembersInjector(Provider<StatusListProducer> statusListProducer, Provider<CompositeDataStore> compositeDataStore, Provider<AppPreferences> appPreferencesProvider, Provider<OAuthService> oAuthService, Provider<ApplicationLifecycleHandler> applicationLifecycleHandler, Provider<TermsOfUseUtil> termsOfUseUtil, Provider<BuildConfiguration> buildConfiguration, Provider<OscarPushHandler> oscarPushHandler, Provider<ActivitiesTracker> activitiesTracker, Provider<ConnectivityChecker> connectivityChecker, Provider<ViewHelpers> viewHelpers, Provider<PermissionsHelper> permissionsHelper, Provider<PushRegistration> pushRegistration, Provider<FeatureStatusRepository> featureStatusRepository, Provider<GatewayRepository> gatewayRepository, Provider<DeviceRepository> deviceRepository, Provider<InboxRepository> inboxRepository, Provider<NewsFeedRepository> newsFeedRepositoryProvider, Provider<NewsFeedSettingsRepository> newsFeedSettingsRepositoryProvider, Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider) {
    // Each assignment keeps the Provider as given; nothing is asked of it until injectMembers.
    this.statusListProducer = statusListProducer;
    this.compositeDataStore = compositeDataStore;
    this.appPreferencesProvider = appPreferencesProvider;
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
    // The last three assignments are the activity's own fields, in the order injectMembers sets
    // them.
    this.newsFeedRepositoryProvider = newsFeedRepositoryProvider;
    this.newsFeedSettingsRepositoryProvider = newsFeedSettingsRepositoryProvider;
    // A null argument is stored as is; none is checked here.
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
  }

  /**
   * Static factory taking the same parameters in the same order as the constructor.
   */
  public static MembersInjector<NewsSettingsActivity> create(Provider<StatusListProducer> statusListProducer, Provider<CompositeDataStore> compositeDataStore, Provider<AppPreferences> appPreferencesProvider, Provider<OAuthService> oAuthService, Provider<ApplicationLifecycleHandler> applicationLifecycleHandler, Provider<TermsOfUseUtil> termsOfUseUtil, Provider<BuildConfiguration> buildConfiguration, Provider<OscarPushHandler> oscarPushHandler, Provider<ActivitiesTracker> activitiesTracker, Provider<ConnectivityChecker> connectivityChecker, Provider<ViewHelpers> viewHelpers, Provider<PermissionsHelper> permissionsHelper, Provider<PushRegistration> pushRegistration, Provider<FeatureStatusRepository> featureStatusRepository, Provider<GatewayRepository> gatewayRepository, Provider<DeviceRepository> deviceRepository, Provider<InboxRepository> inboxRepository, Provider<NewsFeedRepository> newsFeedRepositoryProvider, Provider<NewsFeedSettingsRepository> newsFeedSettingsRepositoryProvider, Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider) {
    // Returns a new injector on each call; a caller that needs one instance must keep it.
    return new NewsSettingsActivity_MembersInjector(statusListProducer, compositeDataStore, appPreferencesProvider, oAuthService, applicationLifecycleHandler, termsOfUseUtil, buildConfiguration, oscarPushHandler, activitiesTracker, connectivityChecker, viewHelpers, permissionsHelper, pushRegistration, featureStatusRepository, gatewayRepository, deviceRepository, inboxRepository, newsFeedRepositoryProvider, newsFeedSettingsRepositoryProvider, networkFailureToastHandlerProvider);
  }

  /**
   * Running this twice on one activity sets the directly assigned fields again from new get()
   * calls.
   */
  @Override
  public void injectMembers(NewsSettingsActivity instance) {
    // Fails fast with a clear message rather than a later field-access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned base class first, then the authenticated base class, then this
    // activity's own fields. Some are set directly; others go through the base injectors' static
    // helpers, which receive the Provider rather than a value.
    instance.statusListProducer = statusListProducer.get();
    // Six BaseOscarActivity helper calls, ending with injectBuildConfiguration, fill fields this
    // class does not touch directly.
    com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStore);
    com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider);
    com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthService);
    com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandler);
    com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtil);
    com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfiguration);
    // Assigned directly in the middle of the base helper calls, so the field must be accessible
    // from this package.
    instance.oscarPushHandler = oscarPushHandler.get();
    // The activitiesTracker provider goes through the same BaseOscarActivity helper class as
    // compositeDataStore.
    com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTracker);
    // The next four fields, through pushRegistration, are assigned directly from get().
    instance.connectivityChecker = connectivityChecker.get();
    instance.viewHelpers = viewHelpers.get();
    instance.permissionsHelper = permissionsHelper.get();
    instance.pushRegistration = pushRegistration.get();
    // The BaseAuthenticatedActivity fields follow the BaseOscarActivity ones.
    com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(instance, featureStatusRepository);
    com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, gatewayRepository);
    com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, deviceRepository);
    // inboxRepository is the last base-class field; everything after it belongs to
    // NewsSettingsActivity.
    com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, inboxRepository);
    // This activity's own @Inject fields.
    instance.newsFeedRepository = newsFeedRepositoryProvider.get();
    instance.newsFeedSettingsRepository = newsFeedSettingsRepositoryProvider.get();
    // This handler is both the error callback of the topic load and the first step of the save
    // failure path.
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
  }
}
