/*
 * Supplies every injected dependency of ChargingTransactionActivity from thirteen providers. The
 * constructor and create only store the providers, and nothing is resolved until injectMembers,
 * which takes a value from each provider in turn and assigns it to the instance. The first twelve
 * assignments are made either directly or through BaseOscarActivity_MembersInjector helpers that
 * receive the provider itself. The last two fill the activity's own chargingRepository and
 * chargingPreferences. The one AppPreferences provider feeds both the base preferences and
 * chargingPreferences.
 */
package com.ixtatia.mm.android.profile.chargingtransaction;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.location.evemsp.EvEmspChargingRepository;
import com.ixtatia.mm.android.pushnotifications.OscarPushHandler;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.StatusListProducer;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ApplicationLifecycleHandler;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.ConnectivityChecker;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargingTransactionActivity_MembersInjector implements MembersInjector<ChargingTransactionActivity> {
  private final Provider<StatusListProducer> statusListProducer;

  private final Provider<CompositeDataStore> compositeDataStore;

  /**
   * Holds the provider passed as appPreferences. injectMembers reads it twice, once for the base
   * preferences and once for chargingPreferences; whether both get the same instance depends on
   * how AppPreferences is bound.
   */
  private final Provider<AppPreferences> injectedAppPreferences;

  private final Provider<OAuthService> oAuthService;

  private final Provider<ApplicationLifecycleHandler> lifecycleHandler;

  private final Provider<TermsOfUseUtil> termsOfUseUtil;

  private final Provider<BuildConfiguration> buildConfiguration;

  private final Provider<OscarPushHandler> pushHandler;

  private final Provider<ActivitiesTracker> activitiesTracker;

  private final Provider<ConnectivityChecker> connectivityChecker;

  private final Provider<ViewHelpers> viewHelpers;

  private final Provider<PermissionsHelper> permissionsHelper;

  /**
   * Provider for the activity's own chargingRepository field.
   */
  private final Provider<EvEmspChargingRepository> chargingRepositoryProvider;

  public ChargingTransactionActivity_MembersInjector(
      Provider<StatusListProducer> statusListProducer,
      Provider<CompositeDataStore> compositeDataStore,
      Provider<AppPreferences> appPreferences,
      Provider<OAuthService> oAuthService,
      Provider<ApplicationLifecycleHandler> lifecycleHandler,
      Provider<TermsOfUseUtil> termsOfUseUtil,
      Provider<BuildConfiguration> buildConfiguration,
      Provider<OscarPushHandler> pushHandler,
      Provider<ActivitiesTracker> activitiesTracker,
      Provider<ConnectivityChecker> connectivityChecker,
      Provider<ViewHelpers> viewHelpers,
      Provider<PermissionsHelper> permissionsHelper,
      Provider<EvEmspChargingRepository> chargingRepositoryProvider) {
    this.statusListProducer = statusListProducer;
    this.compositeDataStore = compositeDataStore;
    this.injectedAppPreferences = appPreferences;
    this.oAuthService = oAuthService;
    this.lifecycleHandler = lifecycleHandler;
    this.termsOfUseUtil = termsOfUseUtil;
    this.buildConfiguration = buildConfiguration;
    this.pushHandler = pushHandler;
    this.activitiesTracker = activitiesTracker;
    this.connectivityChecker = connectivityChecker;
    this.viewHelpers = viewHelpers;
    this.permissionsHelper = permissionsHelper;
    this.chargingRepositoryProvider = chargingRepositoryProvider;
  }

  /**
   * Static factory equivalent to the constructor; each parameter has a distinct type, so a swapped
   * argument fails to compile.
   */
  public static MembersInjector<ChargingTransactionActivity> create(
      Provider<StatusListProducer> statusListProducer,
      Provider<CompositeDataStore> compositeDataStore,
      Provider<AppPreferences> appPreferences,
      Provider<OAuthService> oAuthService,
      Provider<ApplicationLifecycleHandler> lifecycleHandler,
      Provider<TermsOfUseUtil> termsOfUseUtil,
      Provider<BuildConfiguration> buildConfiguration,
      Provider<OscarPushHandler> pushHandler,
      Provider<ActivitiesTracker> activitiesTracker,
      Provider<ConnectivityChecker> connectivityChecker,
      Provider<ViewHelpers> viewHelpers,
      Provider<PermissionsHelper> permissionsHelper,
      Provider<EvEmspChargingRepository> chargingRepositoryProvider) {
    return new ChargingTransactionActivity_MembersInjector(statusListProducer, compositeDataStore, appPreferences, oAuthService, lifecycleHandler, termsOfUseUtil, buildConfiguration, pushHandler, activitiesTracker, connectivityChecker, viewHelpers, permissionsHelper, chargingRepositoryProvider);
  }

  @Override
  public void injectMembers(ChargingTransactionActivity instance) {
    // Fails fast on a null instance rather than with an error from the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.statusListProducer = statusListProducer.get();
    // These helpers take the Provider rather than a value, so the helper itself resolves the
    // dependency.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStore);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, injectedAppPreferences);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthService);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, lifecycleHandler);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtil);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfiguration);
    // Direct writes like this one need the field to be accessible from this package.
    instance.oscarPushHandler = pushHandler.get();
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTracker);
    instance.connectivityChecker = connectivityChecker.get();
    instance.viewHelpers = viewHelpers.get();
    instance.permissionsHelper = permissionsHelper.get();
    // chargingRepository and chargingPreferences are read when onCreate builds the presenter, so
    // injection has to finish before then.
    instance.chargingRepository = chargingRepositoryProvider.get();
    // Uses the same provider as the injectAppPreferences call above.
    instance.chargingPreferences = injectedAppPreferences.get();
  }
}
