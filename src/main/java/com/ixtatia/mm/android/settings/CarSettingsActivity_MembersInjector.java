/*
 * Injects dependencies into a CarSettingsActivity by copying values out of 22 javax.inject
 * providers into the activity's fields. The providers are captured once, through the public
 * constructor or the static create factory, and kept in final fields; each injectMembers call then
 * resolves them. Some fields are assigned directly from Provider.get(), while others are handed to
 * the static helpers of BaseOscarActivity_MembersInjector and
 * BaseAuthenticatedActivity_MembersInjector, which receive the provider itself. Assignments follow
 * the constructor's parameter order, so the fields shared with the base classes are set before the
 * five that only this activity receives.
 */
package com.ixtatia.mm.android.settings;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.companion.Companion;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.profile.inbox.InboxRepository;
import com.ixtatia.mm.android.pushnotifications.OscarPushHandler;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.device.DeviceRepository;
import com.ixtatia.mm.android.status.StatusListProducer;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ApplicationLifecycleHandler;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.ConnectivityChecker;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarSettingsActivity_MembersInjector
    implements MembersInjector<CarSettingsActivity> {
  /**
   * Providers are stored rather than instances, so nothing is resolved until injectMembers runs;
   * whether repeated injections share an object depends on how the binding behind each provider is
   * scoped.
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

  private final Provider<Companion> companion;

  private final Provider<ImageService> imageService;

  private final Provider<ServiceDialogFactory> serviceDialogFactory;

  private final Provider<LinkoutUrlProvider> linkoutUrlProvider;

  private final Provider<UiOscarErrorActionBuilder> uiOscarErrorActionBuilder;

  /**
   * Every parameter has a distinct generic type, so each provider can only land in its matching
   * field; the providers are stored without any check.
   */
  public CarSettingsActivity_MembersInjector(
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
      Provider<Companion> companion,
      Provider<ImageService> imageService,
      Provider<ServiceDialogFactory> serviceDialogFactory,
      Provider<LinkoutUrlProvider> linkoutUrlProvider,
      Provider<UiOscarErrorActionBuilder> uiOscarErrorActionBuilder) {
    // Each assignment only keeps the reference and no get() is called here, so building the
    // injector creates none of the dependencies.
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
    this.companion = companion;
    this.imageService = imageService;
    this.serviceDialogFactory = serviceDialogFactory;
    this.linkoutUrlProvider = linkoutUrlProvider;
    this.uiOscarErrorActionBuilder = uiOscarErrorActionBuilder;
  }

  /**
   * Static factory that forwards to the constructor and hands the result back typed only as
   * MembersInjector<CarSettingsActivity>.
   */
  public static MembersInjector<CarSettingsActivity> create(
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
      Provider<Companion> companion,
      Provider<ImageService> imageService,
      Provider<ServiceDialogFactory> serviceDialogFactory,
      Provider<LinkoutUrlProvider> linkoutUrlProvider,
      Provider<UiOscarErrorActionBuilder> uiOscarErrorActionBuilder) {
    return new CarSettingsActivity_MembersInjector(statusListProducer, compositeDataStore, appPreferences, oAuthService, applicationLifecycleHandler, termsOfUseUtil, buildConfiguration, oscarPushHandler, activitiesTracker, connectivityChecker, viewHelpers, permissionsHelper, pushRegistration, featureStatusRepository, gatewayRepository, deviceRepository, inboxRepository, companion, imageService, serviceDialogFactory, linkoutUrlProvider, uiOscarErrorActionBuilder);
  }

  @Override
  public void injectMembers(CarSettingsActivity instance) {
    // Rejects a null activity before touching any field, so a failed call leaves no object partly
    // injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A direct assignment like this needs the activity field to be accessible from this package;
    // get() is called again on every injection, so an activity recreated by the system receives
    // whatever the provider supplies at that moment.
    instance.statusListProducer = statusListProducer.get();
    // The base-class helpers are passed the Provider itself rather than a value from get().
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
    // The four repository fields go to the BaseAuthenticatedActivity_MembersInjector helpers,
    // again with the provider rather than a resolved value.
    BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(instance, featureStatusRepository);
    BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, gatewayRepository);
    BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, deviceRepository);
    BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, inboxRepository);
    // From here on the fields are specific to CarSettingsActivity;
    // EditCarLicensePlateActivity_MembersInjector ends its injection just before this point.
    instance.companion = companion.get();
    instance.imageService = imageService.get();
    instance.serviceDialogFactory = serviceDialogFactory.get();
    instance.linkoutUrlProvider = linkoutUrlProvider.get();
    // The provider named uiOscarErrorActionBuilder fills the field errorActionBuilder, so renaming
    // either side must keep this pairing intact.
    instance.errorActionBuilder = uiOscarErrorActionBuilder.get();
  }
}
