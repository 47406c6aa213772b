/*
 * Fills every injected member of a LoginActivity, both the ones inherited from BaseOscarActivity
 * and the activity's own lifecycleHandler, errorActionBuilder and sessionManager. The providers
 * are fixed at construction, either directly or through create, and injectMembers reads them each
 * time it runs. Members that can be reached as fields are assigned from provider.get(), while the
 * others are handed to static helpers on BaseOscarActivity_MembersInjector together with their
 * provider. The inherited members are filled first, and the activity's own fields come last.
 */
package com.ixtatia.mm.android.authentication.view;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.authentication.SessionManager;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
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

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * There is one provider per injected member, kept for the injector's whole lifetime and read on
   * every injectMembers call.
   */
  private final Provider<StatusListProducer> statusListProducerProvider;

  private final Provider<CompositeDataStore> compositeDataStoreProvider;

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

  private final Provider<UiOscarErrorActionBuilder> errorActionBuilderProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Only stores each provider as given; no dependency is obtained until injectMembers runs.
   */
  public LoginActivity_MembersInjector(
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
      Provider<UiOscarErrorActionBuilder> errorActionBuilderProvider,
      Provider<SessionManager> sessionManagerProvider) {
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
    this.errorActionBuilderProvider = errorActionBuilderProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor; it passes all fourteen providers through in the
   * same order.
   */
  public static MembersInjector<LoginActivity> create(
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
      Provider<UiOscarErrorActionBuilder> errorActionBuilderProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new LoginActivity_MembersInjector(statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider, applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider, oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider, permissionsHelperProvider, errorActionBuilderProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null activity fails fast with a NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields assigned directly here get the result of provider.get(), while the helper calls below
    // receive the provider object itself.
    instance.statusListProducer = statusListProducerProvider.get();
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStoreProvider);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider);
    // The lifecycle handler provider is passed here for the inherited member and read again below
    // for LoginActivity's own lifecycleHandler field, so it is requested twice per injection.
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandlerProvider);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtilProvider);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfigurationProvider);
    instance.oscarPushHandler = oscarPushHandlerProvider.get();
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTrackerProvider);
    instance.connectivityChecker = connectivityCheckerProvider.get();
    instance.viewHelpers = viewHelpersProvider.get();
    instance.permissionsHelper = permissionsHelperProvider.get();
    // These last three are LoginActivity's own @Inject fields, set after all inherited members.
    instance.lifecycleHandler = applicationLifecycleHandlerProvider.get();
    instance.errorActionBuilder = errorActionBuilderProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
  }
}
