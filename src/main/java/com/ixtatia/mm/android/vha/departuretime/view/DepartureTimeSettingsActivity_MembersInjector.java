/*
 * Supplies a DepartureTimeSettingsActivity with its dependencies through Dagger's MembersInjector
 * interface, using twelve javax.inject providers captured when the injector is built. After
 * construction, or after the static create factory, injectMembers is invoked once per activity
 * instance. It reads five providers itself with get() and writes the results straight into fields.
 * The remaining seven Provider objects are forwarded to matching static helpers on
 * BaseOscarActivity_MembersInjector, interleaved in a fixed order.
 */
package com.ixtatia.mm.android.vha.departuretime.view;

import com.ixtatia.mm.android.authentication.OAuthService;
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

public final class DepartureTimeSettingsActivity_MembersInjector implements MembersInjector<DepartureTimeSettingsActivity> {
  /**
   * Providers are kept instead of values, so injection happens lazily per instance. Whether two
   * activities receive the same object depends on the provider's binding, not on this class.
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

  /**
   * Keeps every provider reference as passed and checks none of them. A null provider for a
   * directly assigned field only fails once injectMembers calls get() on it.
   */
  public DepartureTimeSettingsActivity_MembersInjector(Provider<StatusListProducer> statusListProducer, Provider<CompositeDataStore> compositeDataStore, Provider<AppPreferences> appPreferences, Provider<OAuthService> oAuthService, Provider<ApplicationLifecycleHandler> applicationLifecycleHandler, Provider<TermsOfUseUtil> termsOfUseUtil, Provider<BuildConfiguration> buildConfiguration, Provider<OscarPushHandler> oscarPushHandler, Provider<ActivitiesTracker> activitiesTracker, Provider<ConnectivityChecker> connectivityChecker, Provider<ViewHelpers> viewHelpers, Provider<PermissionsHelper> permissionsHelper) {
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
  }

  /**
   * Equivalent to calling the constructor with the same twelve providers in the same order. The
   * result is typed as the MembersInjector interface.
   */
  public static MembersInjector<DepartureTimeSettingsActivity> create(Provider<StatusListProducer> statusListProducer, Provider<CompositeDataStore> compositeDataStore, Provider<AppPreferences> appPreferences, Provider<OAuthService> oAuthService, Provider<ApplicationLifecycleHandler> applicationLifecycleHandler, Provider<TermsOfUseUtil> termsOfUseUtil, Provider<BuildConfiguration> buildConfiguration, Provider<OscarPushHandler> oscarPushHandler, Provider<ActivitiesTracker> activitiesTracker, Provider<ConnectivityChecker> connectivityChecker, Provider<ViewHelpers> viewHelpers, Provider<PermissionsHelper> permissionsHelper) {
    return new DepartureTimeSettingsActivity_MembersInjector(statusListProducer, compositeDataStore, appPreferences, oAuthService, applicationLifecycleHandler, termsOfUseUtil, buildConfiguration, oscarPushHandler, activitiesTracker, connectivityChecker, viewHelpers, permissionsHelper);
  }

  /**
   * Call only on a constructed activity. The writes below happen strictly in sequence, so an
   * exception from one get() or helper leaves the earlier dependencies set and the later ones
   * unset.
   */
  @Override
  public void injectMembers(DepartureTimeSettingsActivity instance) {
    // Fails fast with a descriptive NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigning the field directly requires it to be accessible from this package, either on the
    // activity itself or on a superclass that permits it.
    instance.statusListProducer = statusListProducer.get();
    // This helper and the next five receive the Provider unresolved, so the
    // BaseOscarActivity_MembersInjector helpers control when get() is called for those
    // dependencies.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStore);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferences);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthService);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandler);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtil);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfiguration);
    // This direct assignment is placed between helper calls to keep the constructor's ordering of
    // the twelve dependencies.
    instance.oscarPushHandler = oscarPushHandler.get();
    // This is the seventh and final dependency handed to a BaseOscarActivity_MembersInjector
    // helper.
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTracker);
    // The remaining three fields are each filled by a single get() call per injection, in this
    // order.
    instance.connectivityChecker = connectivityChecker.get();
    instance.viewHelpers = viewHelpers.get();
    instance.permissionsHelper = permissionsHelper.get();
  }
}
