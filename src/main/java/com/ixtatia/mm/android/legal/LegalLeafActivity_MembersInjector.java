/*
 * Fills the @Inject fields of a LegalLeafActivity from seventeen providers captured once at
 * construction. The provider list and the write order are the same as in
 * LegalBaseActivity_MembersInjector, so no field is set here beyond those. injectMembers first
 * rejects null, then routes seven base-class fields through BaseOscarActivity_MembersInjector's
 * static helpers and assigns the rest directly from provider.get(), repeating that resolution on
 * every call.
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

public final class LegalLeafActivity_MembersInjector implements MembersInjector<LegalLeafActivity> {
  /**
   * Providers are kept instead of values, so each injected activity gets whatever its binding
   * supplies at that moment, new or shared.
   */
  private final Provider<StatusListProducer> statusListProducer;

  private final Provider<CompositeDataStore> compositeDataStore;

  /**
   * Read twice per injection: by the base-class helper and for legalAppPreferences.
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

  /**
   * No argument is checked here; a missing provider only fails once injectMembers uses it.
   */
  public LegalLeafActivity_MembersInjector(
      Provider<StatusListProducer> statusListProducer,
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
      Provider<DeviceHelper> deviceHelperProvider,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<LanguageHelper> languageHelperProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<OscarLegalFileProvider> oscarLegalFileProvider) {
    this.statusListProducer = statusListProducer;
    this.compositeDataStore = compositeDataStoreProvider;
    this.appPreferences = appPreferencesProvider;
    this.oAuthService = oAuthServiceProvider;
    this.applicationLifecycleHandler = applicationLifecycleHandlerProvider;
    this.termsOfUseUtil = termsOfUseUtilProvider;
    this.buildConfiguration = buildConfigurationProvider;
    this.oscarPushHandler = oscarPushHandlerProvider;
    this.activitiesTracker = activitiesTrackerProvider;
    this.connectivityChecker = connectivityCheckerProvider;
    this.viewHelpers = viewHelpersProvider;
    this.permissionsHelper = permissionsHelperProvider;
    this.deviceHelper = deviceHelperProvider;
    this.retrofitClientFactory = retrofitClientFactoryProvider;
    this.languageHelper = languageHelperProvider;
    this.resourceHelper = resourceHelperProvider;
    this.oscarLegalFileProvider = oscarLegalFileProvider;
  }

  /**
   * Mirrors the constructor's parameter order, and the distinct Provider types mean a wrong order
   * is a compile error rather than a miswired field.
   */
  public static MembersInjector<LegalLeafActivity> create(
      Provider<StatusListProducer> statusListProducer,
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
      Provider<DeviceHelper> deviceHelperProvider,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<LanguageHelper> languageHelperProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<OscarLegalFileProvider> oscarLegalFileProvider) {
    return new LegalLeafActivity_MembersInjector(statusListProducer,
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
        deviceHelperProvider,
        retrofitClientFactoryProvider,
        languageHelperProvider,
        resourceHelperProvider,
        oscarLegalFileProvider);
  }

  @Override
  public void injectMembers(LegalLeafActivity instance) {
    // Rejecting null before any write means a bad call leaves no half-injected object behind.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run top to bottom, so if one provider's get throws, the earlier fields stay set
    // and the later ones are not written.
    instance.statusListProducer = statusListProducer.get();
    // Base-class fields receive the provider itself, and the helper decides how to resolve it.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStore);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferences);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthService);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandler);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtil);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfiguration);
    // A direct assignment compiles only while the field stays accessible from this package, so
    // restricting its visibility breaks this injector.
    instance.oscarPushHandler = oscarPushHandler.get();
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTracker);
    instance.connectivityChecker = connectivityChecker.get();
    instance.viewHelpers = viewHelpers.get();
    instance.permissionsHelper = permissionsHelper.get();
    // deviceHelper is used by the inherited onPause and onResume, so it must be set before the
    // activity resumes.
    instance.deviceHelper = deviceHelper.get();
    // This shares the appPreferences provider with the base-class field above; both see one object
    // only under a scoped binding.
    instance.legalAppPreferences = appPreferences.get();
    instance.retrofitClientFactory = retrofitClientFactory.get();
    instance.languageHelper = languageHelper.get();
    instance.resourceHelper = resourceHelper.get();
    // A field added to LegalLeafActivity would go unset until a provider for it is added to the
    // fields, the constructor, create and this method.
    instance.oscarLegalFileProvider = oscarLegalFileProvider.get();
  }
}
