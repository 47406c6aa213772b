/*
 * Fills the @Inject fields of a LegalActivity from eighteen Dagger providers. The providers are
 * captured once, through create or the constructor, and each injectMembers call then writes every
 * field on the given activity in a fixed order. Seven fields go through static helpers on
 * BaseOscarActivity_MembersInjector, and the rest are assigned directly from provider.get(). The
 * set of fields matches LegalBaseActivity_MembersInjector except for legalConfiguration, which
 * only this injector sets.
 */
package com.ixtatia.mm.android.legal;

import com.ixtatia.mm.android.OscarLegalFileProvider;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.pushnotifications.OscarPushHandler;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.StatusListProducer;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ApplicationLifecycleHandler;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.ConnectivityChecker;
import com.ixtatia.mm.android.util.DeviceHelper;
import com.ixtatia.mm.android.util.LanguageHelper;
import com.ixtatia.mm.android.util.ResourceHelper;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegalActivity_MembersInjector implements MembersInjector<LegalActivity> {
  /**
   * Every field holds a provider rather than a value, so each injectMembers call resolves it
   * again; whether that gives a new or a shared object is decided by the binding.
   */
  private final Provider<StatusListProducer> statusListProducer;

  private final Provider<CompositeDataStore> compositeDataStore;

  /**
   * This provider is read twice per injection: once by the base-class helper and once for
   * legalAppPreferences.
   */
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

  private final Provider<DeviceHelper> deviceHelper;

  private final Provider<RetrofitClientFactory> retrofitClientFactory;

  private final Provider<LanguageHelper> languageHelper;

  private final Provider<ResourceHelper> resourceHelper;

  private final Provider<OscarLegalFileProvider> oscarLegalFileProvider;

  private final Provider<LegalConfiguration> legalConfiguration;

  /**
   * Nothing is checked here, so a missing provider shows up only when injectMembers runs, not when
   * the injector is built.
   */
  public LegalActivity_MembersInjector(
      Provider<StatusListProducer> statusListProducer,
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<TermsOfUseUtil> termsOfUseUtilProvider,
      Provider<BuildConfiguration> buildConfigurationProvider,
      Provider<OscarPushHandler> oscarPushHandler,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<ConnectivityChecker> connectivityChecker,
      Provider<ViewHelpers> viewHelpers,
      Provider<PermissionsHelper> permissionsHelper,
      Provider<DeviceHelper> deviceHelper,
      Provider<RetrofitClientFactory> retrofitClientFactory,
      Provider<LanguageHelper> languageHelper,
      Provider<ResourceHelper> resourceHelper,
      Provider<OscarLegalFileProvider> oscarLegalFileProvider,
      Provider<LegalConfiguration> legalConfiguration) {
    this.statusListProducer = statusListProducer;
    this.compositeDataStore = compositeDataStoreProvider;
    this.appPreferences = appPreferencesProvider;
    this.oAuthService = oAuthServiceProvider;
    this.applicationLifecycleHandler = applicationLifecycleHandlerProvider;
    this.termsOfUseUtil = termsOfUseUtilProvider;
    this.buildConfiguration = buildConfigurationProvider;
    this.oscarPushHandler = oscarPushHandler;
    this.activitiesTracker = activitiesTrackerProvider;
    this.connectivityChecker = connectivityChecker;
    this.viewHelpers = viewHelpers;
    this.permissionsHelper = permissionsHelper;
    this.deviceHelper = deviceHelper;
    this.retrofitClientFactory = retrofitClientFactory;
    this.languageHelper = languageHelper;
    this.resourceHelper = resourceHelper;
    this.oscarLegalFileProvider = oscarLegalFileProvider;
    this.legalConfiguration = legalConfiguration;
  }

  /**
   * Every parameter has a distinct Provider type, so passing them out of order fails to compile
   * instead of wiring the wrong field.
   */
  public static MembersInjector<LegalActivity> create(
      Provider<StatusListProducer> statusListProducer,
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<TermsOfUseUtil> termsOfUseUtilProvider,
      Provider<BuildConfiguration> buildConfigurationProvider,
      Provider<OscarPushHandler> oscarPushHandler,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<ConnectivityChecker> connectivityChecker,
      Provider<ViewHelpers> viewHelpersProvider,
      Provider<PermissionsHelper> permissionsHelper,
      Provider<DeviceHelper> deviceHelper,
      Provider<RetrofitClientFactory> retrofitClientFactory,
      Provider<LanguageHelper> languageHelper,
      Provider<ResourceHelper> resourceHelper,
      Provider<OscarLegalFileProvider> oscarLegalFileProvider,
      Provider<LegalConfiguration> legalConfiguration) {
    return new LegalActivity_MembersInjector(statusListProducer,
        compositeDataStoreProvider,
        appPreferencesProvider,
        oAuthServiceProvider,
        applicationLifecycleHandlerProvider,
        termsOfUseUtilProvider,
        buildConfigurationProvider,
        oscarPushHandler,
        activitiesTrackerProvider,
        connectivityChecker,
        viewHelpersProvider,
        permissionsHelper,
        deviceHelper,
        retrofitClientFactory,
        languageHelper,
        resourceHelper,
        oscarLegalFileProvider,
        legalConfiguration);
  }

  @Override
  public void injectMembers(LegalActivity instance) {
    // The null check runs before any assignment, so a null activity is rejected with a clear
    // message and no field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run top to bottom; if a provider's get throws, the fields before it are already
    // set and the ones after it keep their old values.
    instance.statusListProducer = statusListProducer.get();
    // Base-class fields are handed the provider itself rather than a resolved value, leaving the
    // resolution to that helper.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStore);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferences);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthService);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandler);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtil);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfiguration);
    // Direct assignments like this compile only while the field stays visible from this package,
    // so making such a field private breaks this class.
    instance.oscarPushHandler = oscarPushHandler.get();
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTracker);
    instance.connectivityChecker = connectivityChecker.get();
    instance.viewHelpers = viewHelpers.get();
    instance.permissionsHelper = permissionsHelper.get();
    instance.deviceHelper = deviceHelper.get();
    // legalAppPreferences draws from the same appPreferences provider as the base-class field set
    // above, so both hold one object only if that binding is scoped.
    instance.legalAppPreferences = appPreferences.get();
    instance.retrofitClientFactory = retrofitClientFactory.get();
    instance.languageHelper = languageHelper.get();
    instance.resourceHelper = resourceHelper.get();
    instance.oscarLegalFileProvider = oscarLegalFileProvider.get();
    // Adding an injected field to LegalActivity means adding a provider to the fields, the
    // constructor, create and this method together, keeping the parameter order aligned.
    instance.legalConfiguration = legalConfiguration.get();
  }
}
