/*
 * Implements Dagger's MembersInjector for FuelBatteryActivity. It holds nineteen providers, one
 * per dependency, and on injectMembers fills both the activity's own fields and those declared in
 * its base activity classes. Fields of the base classes are set through static helpers on
 * BaseOscarActivity_MembersInjector and BaseAuthenticatedActivity_MembersInjector, which are
 * passed the provider itself. The remaining fields are assigned directly from provider.get().
 * appPreferencesProvider is used twice: once through a base-class helper and once for a direct
 * assignment.
 */
package com.ixtatia.mm.android.status;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.profile.inbox.InboxRepository;
import com.ixtatia.mm.android.pushnotifications.OscarPushHandler;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.device.DeviceRepository;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ApplicationLifecycleHandler;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.ConnectivityChecker;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FuelBatteryActivity_MembersInjector implements MembersInjector<FuelBatteryActivity> {
  /**
   * Feeds the activity's own statusListProducer field, the first member set during injection.
   */
  private final Provider<StatusListProducer> statusListProducerProvider;

  private final Provider<CompositeDataStore> compositeDataStoreProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  /**
   * Passed to injectApplicationLifecycleHandler; the provider's name differs from the helper's
   * name.
   */
  private final Provider<ApplicationLifecycleHandler> lifecycleHandlerProvider;

  private final Provider<TermsOfUseUtil> termsOfUseUtilProvider;

  private final Provider<BuildConfiguration> buildConfigurationProvider;

  /**
   * Assigned directly to instance.oscarPushHandler rather than through a base-class helper.
   */
  private final Provider<OscarPushHandler> pushHandlerProvider;

  private final Provider<ActivitiesTracker> activitiesTrackerProvider;

  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  private final Provider<ViewHelpers> viewHelpersProvider;

  private final Provider<PermissionsHelper> permissionsHelperProvider;

  private final Provider<PushRegistration> pushRegistrationProvider;

  private final Provider<FeatureStatusRepository> featureStatusRepositoryProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<InboxRepository> inboxRepositoryProvider;

  private final Provider<NetworkFailureToastHandler> toastHandlerProvider;

  /**
   * Shares its name with the activity field it fills; inside injectMembers, unitProvider on the
   * right-hand side is this provider field.
   */
  private final Provider<UnitProvider> unitProvider;

  /**
   * Only stores the providers; no get() happens here, so no dependency is created until
   * injectMembers runs.
   */
  public FuelBatteryActivity_MembersInjector(
      Provider<StatusListProducer> statusListProducerProvider,
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<ApplicationLifecycleHandler> lifecycleHandlerProvider,
      Provider<TermsOfUseUtil> termsOfUseUtilProvider,
      Provider<BuildConfiguration> buildConfigurationProvider,
      Provider<OscarPushHandler> pushHandlerProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<ViewHelpers> viewHelpersProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<FeatureStatusRepository> featureStatusRepositoryProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<NetworkFailureToastHandler> toastHandlerProvider,
      Provider<UnitProvider> unitProvider) {
    this.statusListProducerProvider = statusListProducerProvider;
    this.compositeDataStoreProvider = compositeDataStoreProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.lifecycleHandlerProvider = lifecycleHandlerProvider;
    this.termsOfUseUtilProvider = termsOfUseUtilProvider;
    this.buildConfigurationProvider = buildConfigurationProvider;
    this.pushHandlerProvider = pushHandlerProvider;
    this.activitiesTrackerProvider = activitiesTrackerProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.viewHelpersProvider = viewHelpersProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.pushRegistrationProvider = pushRegistrationProvider;
    this.featureStatusRepositoryProvider = featureStatusRepositoryProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.inboxRepositoryProvider = inboxRepositoryProvider;
    this.toastHandlerProvider = toastHandlerProvider;
    this.unitProvider = unitProvider;
  }

  /**
   * Argument order must match the constructor's; every parameter has a distinct Provider type, so
   * swapping two of them fails to compile.
   */
  public static MembersInjector<FuelBatteryActivity> create(
      Provider<StatusListProducer> statusListProducerProvider,
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<ApplicationLifecycleHandler> lifecycleHandlerProvider,
      Provider<TermsOfUseUtil> termsOfUseUtilProvider,
      Provider<BuildConfiguration> buildConfigurationProvider,
      Provider<OscarPushHandler> pushHandlerProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<ViewHelpers> viewHelpersProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<FeatureStatusRepository> featureStatusRepositoryProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<NetworkFailureToastHandler> toastHandlerProvider,
      Provider<UnitProvider> unitProvider) {
    return new FuelBatteryActivity_MembersInjector(
        statusListProducerProvider,
        compositeDataStoreProvider,
        appPreferencesProvider,
        oAuthServiceProvider,
        lifecycleHandlerProvider,
        termsOfUseUtilProvider,
        buildConfigurationProvider,
        pushHandlerProvider,
        activitiesTrackerProvider,
        connectivityCheckerProvider,
        viewHelpersProvider,
        permissionsHelperProvider,
        pushRegistrationProvider,
        featureStatusRepositoryProvider,
        gatewayRepositoryProvider,
        deviceRepositoryProvider,
        inboxRepositoryProvider,
        toastHandlerProvider,
        unitProvider);
  }

  @Override
  public void injectMembers(FuelBatteryActivity instance) {
    // A null activity is rejected before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.statusListProducer = statusListProducerProvider.get();
    // These helpers receive the provider rather than a resolved value and set the fields that
    // BaseOscarActivity declares.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(
        instance, compositeDataStoreProvider);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(
        instance, lifecycleHandlerProvider);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtilProvider);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(
        instance, buildConfigurationProvider);
    // oscarPushHandler is assigned directly between two base-class helper calls; the helper calls
    // and the direct assignments are interleaved in the order listed.
    instance.oscarPushHandler = pushHandlerProvider.get();
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(
        instance, activitiesTrackerProvider);
    // Four more direct assignments, each calling get() on its own provider once per injection.
    instance.connectivityChecker = connectivityCheckerProvider.get();
    instance.viewHelpers = viewHelpersProvider.get();
    instance.permissionsHelper = permissionsHelperProvider.get();
    instance.pushRegistration = pushRegistrationProvider.get();
    // The repositories declared by BaseAuthenticatedActivity are filled through that class's
    // injector helpers, again by passing the provider.
    BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(
        instance, featureStatusRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(
        instance, gatewayRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(
        instance, deviceRepositoryProvider);
    BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(
        instance, inboxRepositoryProvider);
    // toastHandler and unitProvider are the last fields set from distinct providers.
    instance.toastHandler = toastHandlerProvider.get();
    instance.unitProvider = unitProvider.get();
    // A second request to appPreferencesProvider; whether it returns the same instance the
    // base-class helper received depends on the provider's scope.
    instance.appPreferences = appPreferencesProvider.get();
  }
}
