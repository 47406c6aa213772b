/*
 * Supplies EnterPinActivity with its dependencies through Dagger's MembersInjector. It follows the
 * same pattern as the door status injector, but adds error reporting where that one adds
 * screen-specific services. The constructor or create stores the providers. injectMembers then
 * reads them in a fixed order: the base-activity dependencies through the BaseOscarActivity and
 * BaseAuthenticatedActivity helpers or by direct field writes, and errorActionBuilder last.
 * EnterPinActivity's onCreate and loadEntryType use errorActionBuilder, so this injection must
 * finish before they run; setupLayout requests it from the application component.
 */
package com.ixtatia.mm.android.vha;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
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
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterPinActivity_MembersInjector implements MembersInjector<EnterPinActivity> {
  /**
   * Each field keeps a Provider for the injector's life, so one injector can serve any number of
   * activities.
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
   * This is the only provider specific to the PIN screen. It backs the silent error reports
   * EnterPinActivity makes for an unknown or missing entry type.
   */
  private final Provider<UiOscarErrorActionBuilder> errorActionBuilder;

  /**
   * Keeps the providers as given. No get call happens here, so building the injector creates none
   * of the dependencies.
   */
  public EnterPinActivity_MembersInjector(Provider<StatusListProducer> statusListProducer, Provider<CompositeDataStore> compositeDataStore, Provider<AppPreferences> appPreferences, Provider<OAuthService> oAuthService, Provider<ApplicationLifecycleHandler> applicationLifecycleHandler, Provider<TermsOfUseUtil> termsOfUseUtil, Provider<BuildConfiguration> buildConfiguration, Provider<OscarPushHandler> oscarPushHandler, Provider<ActivitiesTracker> activitiesTracker, Provider<ConnectivityChecker> connectivityChecker, Provider<ViewHelpers> viewHelpers, Provider<PermissionsHelper> permissionsHelper, Provider<PushRegistration> pushRegistration, Provider<FeatureStatusRepository> featureStatusRepository, Provider<GatewayRepository> gatewayRepository, Provider<DeviceRepository> deviceRepository, Provider<InboxRepository> inboxRepository, Provider<UiOscarErrorActionBuilder> errorActionBuilder) {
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
    this.errorActionBuilder = errorActionBuilder;
  }

  /**
   * Static factory with the constructor's parameter order that passes every provider through
   * unchanged.
   */
  public static MembersInjector<EnterPinActivity> create(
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
      Provider<UiOscarErrorActionBuilder> errorActionBuilder) {
    return new EnterPinActivity_MembersInjector(statusListProducer, compositeDataStore, appPreferences, oAuthService, 
        applicationLifecycleHandler, termsOfUseUtil, buildConfiguration, oscarPushHandler, activitiesTracker, connectivityChecker, 
        viewHelpers, permissionsHelper, pushRegistration, featureStatusRepository, gatewayRepository, deviceRepository, inboxRepository, errorActionBuilder);
  }

  @Override
  public void injectMembers(EnterPinActivity instance) {
    // The null check comes first, so a null activity throws before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get may return a fresh or a shared object, depending on how the provider is scoped; the
    // injector itself caches nothing between calls.
    instance.statusListProducer = statusListProducer.get();
    // Base-class members are handed the provider rather than a value, and each helper decides how
    // to read it.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStore);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferences);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthService);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandler);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtil);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfiguration);
    instance.oscarPushHandler = oscarPushHandler.get();
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTracker);
    // These four are plain field writes, which needs the fields to be reachable from this package.
    instance.connectivityChecker = connectivityChecker.get();
    instance.viewHelpers = viewHelpers.get();
    instance.permissionsHelper = permissionsHelper.get();
    instance.pushRegistration = pushRegistration.get();
    // The authenticated-activity repositories follow, again handed over as providers.
    BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(instance, featureStatusRepository);
    BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, gatewayRepository);
    BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, deviceRepository);
    BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, inboxRepository);
    // errorActionBuilder is written last, straight into the package-visible activity field.
    // Nothing in this method reads it, so moving it earlier in the sequence would not change what
    // the activity ends up with.
    instance.errorActionBuilder = errorActionBuilder.get();
  }
}
