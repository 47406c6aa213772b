/*
 * Fills the dependency fields of an AddNewOrOrderedVehicleActivity under Dagger's MembersInjector
 * contract. Twenty javax.inject Provider objects are handed in once, through the constructor or
 * the static create factory, and kept in final fields. Each injectMembers call then asks those
 * providers for values and writes them into the given activity. Fields declared on the base
 * activity classes are set through the static helpers of BaseOscarActivity_MembersInjector and
 * BaseAuthenticatedActivity_MembersInjector, and the rest are assigned directly, so those fields
 * must stay reachable from this package. The injector keeps no other state and can serve any
 * number of activity instances.
 */
package com.ixtatia.mm.android.productiontracker;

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
import com.ixtatia.mm.android.util.AlertDialogUtil;
import com.ixtatia.mm.android.util.ApplicationLifecycleHandler;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.ConnectivityChecker;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.UrlUtils;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than resolved objects, so nothing is created until injectMembers runs.
 * Each call draws its values from the providers again, and the providers' own scoping decides
 * whether instances are shared between calls or between activities.
 */
public final class AddNewOrOrderedVehicleActivity_MembersInjector implements MembersInjector<AddNewOrOrderedVehicleActivity> {
  /**
   * Read only by the direct assignment to statusListProducer at the start of injection.
   */
  private final Provider<StatusListProducer> statusListProducerProvider;

  private final Provider<CompositeDataStore> compositeDataStoreProvider;

  /**
   * Used twice per injection: once through the BaseOscarActivity helper, and once for the
   * activity's own appPreferences assignment near the end.
   */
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

  private final Provider<UiOscarErrorActionBuilder> uiOscarErrorActionBuilderProvider;

  private final Provider<AlertDialogUtil> alertDialogUtilProvider;

  private final Provider<UrlUtils> urlUtilsProvider;

  /**
   * Stores all twenty providers without calling any of them, so construction has no side effects.
   * The parameter order is the contract that create and the generated component rely on, so a
   * reorder has to be made in every place at once.
   */
  public AddNewOrOrderedVehicleActivity_MembersInjector(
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
      Provider<UiOscarErrorActionBuilder> uiOscarErrorActionBuilderProvider,
      Provider<AlertDialogUtil> alertDialogUtilProvider, Provider<UrlUtils> urlUtilsProvider) {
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
    this.uiOscarErrorActionBuilderProvider = uiOscarErrorActionBuilderProvider;
    this.alertDialogUtilProvider = alertDialogUtilProvider;
    this.urlUtilsProvider = urlUtilsProvider;
  }

  /**
   * Static factory that forwards its arguments unchanged and in the same order to the constructor.
   * It returns the interface type, so callers depend only on MembersInjector and not on this
   * class.
   */
  public static MembersInjector<AddNewOrOrderedVehicleActivity> create(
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
      Provider<UiOscarErrorActionBuilder> uiOscarErrorActionBuilderProvider,
      Provider<AlertDialogUtil> alertDialogUtilProvider, Provider<UrlUtils> urlUtilsProvider) {
    return new AddNewOrOrderedVehicleActivity_MembersInjector(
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
        uiOscarErrorActionBuilderProvider, 
        alertDialogUtilProvider, 
        urlUtilsProvider);
  }

  @Override
  public void injectMembers(AddNewOrOrderedVehicleActivity instance) {
    // Rejects a null activity before any provider is touched, so a failed call leaves every
    // provider unread.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns straight into the activity field, which therefore cannot be private. The same
    // pattern repeats for every direct assignment below.
    instance.statusListProducer = statusListProducerProvider.get();
    // Base-class fields go through the static helpers of the injector generated for
    // BaseOscarActivity, and those helpers receive the provider itself rather than a resolved
    // value.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStoreProvider);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandlerProvider);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtilProvider);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfigurationProvider);
    // Direct assignments and helper calls run in one fixed order. If a provider's get throws,
    // injection stops at that point and every field after it stays unset.
    instance.oscarPushHandler = oscarPushHandlerProvider.get();
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTrackerProvider);
    instance.connectivityChecker = connectivityCheckerProvider.get();
    instance.viewHelpers = viewHelpersProvider.get();
    instance.permissionsHelper = permissionsHelperProvider.get();
    instance.pushRegistration = pushRegistrationProvider.get();
    // Fields of the authenticated base activity come next, through its own generated helpers,
    // after all BaseOscarActivity fields have been handled.
    BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(instance, featureStatusRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, gatewayRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, inboxRepositoryProvider);
    // Sets the activity's own appPreferences field from the same provider that the base helper
    // received above. If that provider is unscoped, the two fields can end up holding different
    // objects.
    instance.appPreferences = appPreferencesProvider.get();
    // The final three providers are read only here, for fields written on the activity itself.
    instance.uiOscarErrorActionBuilder = uiOscarErrorActionBuilderProvider.get();
    instance.alertDialogUtil = alertDialogUtilProvider.get();
    instance.urlUtils = urlUtilsProvider.get();
  }
}
