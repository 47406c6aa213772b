/*
 * Fills the dependency fields of a ProductionLeafActivity from nineteen Dagger Provider objects.
 * The providers are captured once at construction and are only read when injectMembers runs.
 * Because they are kept unresolved, each get() happens at injection time, not when the injector is
 * built. Some fields are assigned directly. Others are delegated to the static inject helpers of
 * BaseOscarActivity_MembersInjector and BaseAuthenticatedActivity_MembersInjector, which receive
 * the Provider itself rather than a resolved value. The activity must already exist when
 * injectMembers is called, and the call order inside injectMembers decides the order in which the
 * providers are resolved.
 */
package com.ixtatia.mm.android.productiontracker;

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
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.UiResizingHelper;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector contract for ProductionLeafActivity. It holds only providers
 * and no resolved objects, so one instance can inject any number of activities, and each activity
 * gets whatever the providers supply at its own injection.
 */
public final class ProductionLeafActivity_MembersInjector implements MembersInjector<ProductionLeafActivity> {
  /**
   * Provider for a field declared on the leaf activity itself, which injectMembers resolves and
   * assigns directly rather than through a base-class helper.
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

  private final Provider<ImageService> imageService;

  private final Provider<UiResizingHelper> uiResizingHelper;

  /**
   * Stores each provider without calling get(), so building the injector creates no dependency.
   * The parameter order must match create() and whatever passes the providers in.
   */
  public ProductionLeafActivity_MembersInjector(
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
      Provider<ImageService> imageService,
      Provider<UiResizingHelper> uiResizingHelper) {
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
    this.imageService = imageService;
    this.uiResizingHelper = uiResizingHelper;
  }

  /**
   * Static factory that forwards its providers to the constructor unchanged and in the same order.
   * Every parameter has a distinct Provider type, so a reordering here fails to compile rather
   * than silently wiring the wrong dependency.
   */
  public static MembersInjector<ProductionLeafActivity> create(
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
      Provider<ImageService> imageService,
      Provider<UiResizingHelper> uiResizingHelper) {
    return new ProductionLeafActivity_MembersInjector(statusListProducer, compositeDataStore, appPreferences, oAuthService, applicationLifecycleHandler, termsOfUseUtil, buildConfiguration, oscarPushHandler, activitiesTracker, connectivityChecker, viewHelpers, permissionsHelper, pushRegistration, featureStatusRepository, gatewayRepository, deviceRepository, inboxRepository, imageService, uiResizingHelper);
  }

  @Override
  public void injectMembers(ProductionLeafActivity instance) {
    // Rejects a null activity before anything is resolved, so no provider is queried for an
    // injection that cannot complete.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignments like this one call get() on the spot. Each injection therefore receives
    // whatever instance the provider hands out at that moment, whether shared or newly created.
    instance.statusListProducer = statusListProducer.get();
    // Fields inherited from BaseOscarActivity are set through that class's injector helpers. These
    // take the Provider rather than a value, so resolution happens inside the helper call.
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
    // The four repository fields are delegated to BaseAuthenticatedActivity's injector helpers,
    // again passing providers rather than instances.
    BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(instance, featureStatusRepository);
    BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, gatewayRepository);
    BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, deviceRepository);
    BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, inboxRepository);
    // The last two directly assigned fields. Like the other direct fields, they are resolved once
    // per injectMembers call.
    instance.imageService = imageService.get();
    instance.uiResizingHelper = uiResizingHelper.get();
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferences);
  }
}
