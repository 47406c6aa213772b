/*
 * Fills the injectable fields of an SSOWebViewActivity from sixteen Providers given to the
 * constructor or to create. injectMembers asks each Provider for its value at injection time, so
 * scoping is decided by the Providers and not here. Nine Providers are resolved with get and
 * assigned straight to fields, while the other seven are passed, still unresolved, to the static
 * methods of the BaseOscarActivity injector. Injection has to finish before the activity's
 * onResume, which uses permissionsHelper, oAuthService and alertDialogUtil.
 */
package com.ixtatia.mm.android.sso;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.pushnotifications.OscarPushHandler;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.StatusListProducer;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.AlertDialogUtil;
import com.ixtatia.mm.android.util.ApplicationLifecycleHandler;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.ConnectivityChecker;
import com.ixtatia.mm.android.util.LanguageHelper;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SSOWebViewActivity_MembersInjector
    implements MembersInjector<SSOWebViewActivity> {
  /**
   * Providers are stored rather than values, so nothing is created until injectMembers runs.
   */
  private final Provider<StatusListProducer> statusListProducer;
  private final Provider<CompositeDataStore> compositeDataStore;
  private final Provider<AppPreferences> appPreferences;
  private final Provider<OAuthService> oAuthService;
  private final Provider<ApplicationLifecycleHandler> lifecycleHandler;
  private final Provider<TermsOfUseUtil> termsOfUseUtil;
  private final Provider<BuildConfiguration> buildConfiguration;
  private final Provider<OscarPushHandler> pushHandler;
  private final Provider<ActivitiesTracker> activitiesTracker;
  private final Provider<ConnectivityChecker> connectivityChecker;
  private final Provider<ViewHelpers> viewHelpers;
  private final Provider<PermissionsHelper> permissionsHelper;
  private final Provider<LanguageHelper> languageHelper;
  private final Provider<OscarToast> toast;
  private final Provider<UiOscarErrorActionBuilder> errorActionBuilder;
  private final Provider<AlertDialogUtil> alertDialogUtil;

  public SSOWebViewActivity_MembersInjector(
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
      Provider<LanguageHelper> languageHelper,
      Provider<OscarToast> toast,
      Provider<UiOscarErrorActionBuilder> errorActionBuilder,
      Provider<AlertDialogUtil> alertDialogUtil) {
    this.statusListProducer = statusListProducer;
    this.compositeDataStore = compositeDataStore;
    this.appPreferences = appPreferences;
    this.oAuthService = oAuthService;
    this.lifecycleHandler = lifecycleHandler;
    this.termsOfUseUtil = termsOfUseUtil;
    this.buildConfiguration = buildConfiguration;
    this.pushHandler = pushHandler;
    this.activitiesTracker = activitiesTracker;
    this.connectivityChecker = connectivityChecker;
    this.viewHelpers = viewHelpers;
    this.permissionsHelper = permissionsHelper;
    this.languageHelper = languageHelper;
    this.toast = toast;
    this.errorActionBuilder = errorActionBuilder;
    this.alertDialogUtil = alertDialogUtil;
  }

  /**
   * Same as the constructor; all sixteen parameter types differ, so arguments in the wrong order
   * fail to compile instead of being swapped.
   */
  public static MembersInjector<SSOWebViewActivity> create(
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
      Provider<LanguageHelper> languageHelper,
      Provider<OscarToast> toast,
      Provider<UiOscarErrorActionBuilder> errorActionBuilder,
      Provider<AlertDialogUtil> alertDialogUtil) {
    return new SSOWebViewActivity_MembersInjector(
        statusListProducer,
        compositeDataStore,
        appPreferences,
        oAuthService,
        lifecycleHandler,
        termsOfUseUtil,
        buildConfiguration,
        pushHandler,
        activitiesTracker,
        connectivityChecker,
        viewHelpers,
        permissionsHelper,
        languageHelper,
        toast,
        errorActionBuilder,
        alertDialogUtil);
  }

  @Override
  public void injectMembers(SSOWebViewActivity instance) {
    // Fails before any field is written, so a null instance never ends up half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Resolved here and assigned directly, unlike the base-class fields handled by the
    // BaseOscarActivity injector below.
    instance.statusListProducer = statusListProducer.get();
    // The base injector receives the Provider itself and resolves it inside its own method.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStore);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferences);
    // oAuthService decides in onResume and reloadButtonClicked whether to load now or wait for a
    // token.
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthService);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, lifecycleHandler);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtil);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfiguration);
    instance.oscarPushHandler = pushHandler.get();
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTracker);
    instance.connectivityChecker = connectivityChecker.get();
    instance.viewHelpers = viewHelpers.get();
    // Used when setupWebView builds the chrome client and when loadWithJavascriptBridge builds the
    // script interface.
    instance.permissionsHelper = permissionsHelper.get();
    // Used by onConfigurationChanged to turn the new locale into the code put into the URL.
    instance.languageHelper = languageHelper.get();
    instance.toast = toast.get();
    instance.errorActionBuilder = errorActionBuilder.get();
    // Used by showGrantPermissionDialog; if it is unset, that dialog cannot be shown.
    instance.alertDialogUtil = alertDialogUtil.get();
  }
}
