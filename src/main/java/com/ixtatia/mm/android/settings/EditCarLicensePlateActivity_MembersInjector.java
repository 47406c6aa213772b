/*
 * Fills an EditCarLicensePlateActivity's injected fields from 17 javax.inject providers captured
 * at construction. It follows the same scheme as CarSettingsActivity_MembersInjector without its
 * last five providers: some fields are assigned directly from Provider.get(), and the rest pass
 * through the BaseOscarActivity and BaseAuthenticatedActivity helpers together with their
 * provider. None of the 17 targets is a view, presenter, vin or currentLicense field; those are
 * set by the ButterKnife binder and onCreate.
 */
package com.ixtatia.mm.android.settings;

import com.ixtatia.mm.android.authentication.OAuthService;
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
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditCarLicensePlateActivity_MembersInjector
    implements MembersInjector<EditCarLicensePlateActivity> {
  /**
   * Each provider stays unresolved until injectMembers, so constructing the injector costs nothing
   * beyond storing references.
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
   * The parameter order is also the order in which injectMembers later reads the providers.
   */
  public EditCarLicensePlateActivity_MembersInjector(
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
      Provider<InboxRepository> inboxRepository) {
    // A provider is stored exactly as passed; if one used for a directly assigned field is null,
    // injection fails with a NullPointerException at its get() call.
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
  }

  /**
   * Factory equivalent of the constructor, returning the injector typed only as
   * MembersInjector<EditCarLicensePlateActivity>.
   */
  public static MembersInjector<EditCarLicensePlateActivity> create(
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
      Provider<InboxRepository> inboxRepository) {
    return new EditCarLicensePlateActivity_MembersInjector(statusListProducer, compositeDataStore, appPreferences, oAuthService, applicationLifecycleHandler, termsOfUseUtil, buildConfiguration, oscarPushHandler, activitiesTracker, connectivityChecker, viewHelpers, permissionsHelper, pushRegistration, featureStatusRepository, gatewayRepository, deviceRepository, inboxRepository);
  }

  @Override
  public void injectMembers(EditCarLicensePlateActivity instance) {
    // Checked before any assignment, so passing null leaves every field untouched and throws with
    // this message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs again on each call, so injecting the same activity twice may replace
    // statusListProducer with a different object if its binding is unscoped.
    instance.statusListProducer = statusListProducer.get();
    // BaseOscarActivity's helpers take the provider itself; there are seven such fields, six here
    // and activitiesTracker below, interleaved with direct assignments in constructor order.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStore);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferences);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthService);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandler);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtil);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfiguration);
    // oscarPushHandler sits among the BaseOscarActivity helper calls but is written directly, so
    // reordering the parameters would change when it is resolved relative to them.
    instance.oscarPushHandler = oscarPushHandler.get();
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTracker);
    instance.connectivityChecker = connectivityChecker.get();
    instance.viewHelpers = viewHelpers.get();
    instance.permissionsHelper = permissionsHelper.get();
    instance.pushRegistration = pushRegistration.get();
    // The four repositories go through BaseAuthenticatedActivity_MembersInjector as the last step;
    // nothing follows because EditCarLicensePlateActivity declares no further injected fields.
    BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(instance, featureStatusRepository);
    BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, gatewayRepository);
    BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, deviceRepository);
    BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, inboxRepository);
  }
}
