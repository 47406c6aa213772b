/*
 * Fills the injectable fields of a UserAgreementActivity from seventeen providers that are stored
 * at construction. injectMembers first fills the base activity's fields, some directly and some
 * through the static helpers of BaseOscarActivity_MembersInjector, then the seven fields this
 * activity declares. The termsOfUseUtil and buildConfiguration providers each serve two fields:
 * one on the base type and the numbered duplicate on the activity. Neither the constructor nor
 * create calls any provider.
 */
package com.ixtatia.mm.android.onboarding;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.maintenance.MaintenanceRepository;
import com.ixtatia.mm.android.pushnotifications.OscarPushHandler;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.StatusListProducer;
import com.ixtatia.mm.android.sundown.SundownRepository;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ApplicationLifecycleHandler;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.CertificatePinningService;
import com.ixtatia.mm.android.util.ConnectivityChecker;
import com.ixtatia.mm.android.util.LanguageHelper;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger MembersInjector, used for activities that the platform creates instead of the object
 * graph.
 */
public final class UserAgreementActivity_MembersInjector implements MembersInjector<UserAgreementActivity> {
  /**
   * The first twelve providers match the base activity's injector. The ones from languageHelper
   * onward exist only for this activity.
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

  private final Provider<LanguageHelper> languageHelper;

  private final Provider<CertificatePinningService> certificatePinningService;

  private final Provider<RetrofitClientFactory> retrofitClientFactory;

  private final Provider<MaintenanceRepository> maintenanceRepository;

  private final Provider<SundownRepository> sundownRepository;

  /**
   * Stores each provider as given, so building the injector stays cheap and creates no dependency.
   */
  public UserAgreementActivity_MembersInjector(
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
      Provider<LanguageHelper> languageHelper,
      Provider<CertificatePinningService> certificatePinningService,
      Provider<RetrofitClientFactory> retrofitClientFactory,
      Provider<MaintenanceRepository> maintenanceRepository,
      Provider<SundownRepository> sundownRepository) {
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
    this.languageHelper = languageHelper;
    this.certificatePinningService = certificatePinningService;
    this.retrofitClientFactory = retrofitClientFactory;
    this.maintenanceRepository = maintenanceRepository;
    this.sundownRepository = sundownRepository;
  }

  public static MembersInjector<UserAgreementActivity> create(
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
      Provider<LanguageHelper> languageHelper,
      Provider<CertificatePinningService> certificatePinningService,
      Provider<RetrofitClientFactory> retrofitClientFactory,
      Provider<MaintenanceRepository> maintenanceRepository,
      Provider<SundownRepository> sundownRepository) {
    // Takes the same parameters in the same order as the constructor. Any added dependency must be
    // added to both lists in matching positions.
    return new UserAgreementActivity_MembersInjector(statusListProducer, compositeDataStore, appPreferences, oAuthService, applicationLifecycleHandler, termsOfUseUtil, buildConfiguration, oscarPushHandler, activitiesTracker, connectivityChecker, viewHelpers, permissionsHelper, languageHelper, certificatePinningService, retrofitClientFactory, maintenanceRepository, sundownRepository);
  }

  @Override
  public void injectMembers(UserAgreementActivity instance) {
    // Throws before any provider is used, so a null instance leaves every provider untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.statusListProducer = statusListProducer.get();
    // Base-class fields receive the provider itself through these helpers, while the direct
    // assignments call get.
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
    // A second get on the termsOfUseUtil provider. Whether it returns the same object the base
    // helper received depends on how that provider is bound.
    instance.termsOfUseUtil2 = termsOfUseUtil.get();
    instance.languageHelper = languageHelper.get();
    // Again reuses a provider already passed to the base helper, here for buildConfiguration2.
    instance.buildConfiguration2 = buildConfiguration.get();
    // These four are the dependencies this activity uses for pin updates, client setup,
    // maintenance checks and the market sundown check.
    instance.certificatePinningService = certificatePinningService.get();
    instance.retrofitClientFactory = retrofitClientFactory.get();
    instance.maintenanceRepository = maintenanceRepository.get();
    instance.sundownRepository = sundownRepository.get();
  }
}
