/*
 * Injects a DepartureTimeWeeklySettingsActivity through Dagger's MembersInjector, drawing on
 * twelve javax.inject providers fixed when the injector is created. Callers build it with the
 * constructor or the static create factory, then call injectMembers for each activity instance
 * once it exists. Five dependencies are resolved here with get() and written directly into fields.
 * Seven providers are instead passed as-is to similarly named static helpers on
 * BaseOscarActivity_MembersInjector, all in one fixed sequence.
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

public final class DepartureTimeWeeklySettingsActivity_MembersInjector implements MembersInjector<DepartureTimeWeeklySettingsActivity> {
  /**
   * Holding Provider objects defers every lookup to injectMembers. Repeated injections may return
   * shared or new objects depending on each provider's binding.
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
   * Assigns the twelve providers unchanged and validates none of them. A null provider for a
   * directly assigned field shows up only later, as a NullPointerException at its get() call
   * during injection.
   */
  public DepartureTimeWeeklySettingsActivity_MembersInjector(Provider<StatusListProducer> statusListProducer, Provider<CompositeDataStore> compositeDataStore, Provider<AppPreferences> appPreferences, Provider<OAuthService> oAuthService, Provider<ApplicationLifecycleHandler> applicationLifecycleHandler, Provider<TermsOfUseUtil> termsOfUseUtil, Provider<BuildConfiguration> buildConfiguration, Provider<OscarPushHandler> oscarPushHandler, Provider<ActivitiesTracker> activitiesTracker, Provider<ConnectivityChecker> connectivityChecker, Provider<ViewHelpers> viewHelpers, Provider<PermissionsHelper> permissionsHelper) {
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
   * Takes the same twelve providers as the constructor, in the same order, and returns the
   * instance typed as the MembersInjector interface.
   */
  public static MembersInjector<DepartureTimeWeeklySettingsActivity> create(Provider<StatusListProducer> statusListProducer, Provider<CompositeDataStore> compositeDataStore, Provider<AppPreferences> appPreferences, Provider<OAuthService> oAuthService, Provider<ApplicationLifecycleHandler> applicationLifecycleHandler, Provider<TermsOfUseUtil> termsOfUseUtil, Provider<BuildConfiguration> buildConfiguration, Provider<OscarPushHandler> oscarPushHandler, Provider<ActivitiesTracker> activitiesTracker, Provider<ConnectivityChecker> connectivityChecker, Provider<ViewHelpers> viewHelpers, Provider<PermissionsHelper> permissionsHelper) {
    return new DepartureTimeWeeklySettingsActivity_MembersInjector(statusListProducer, compositeDataStore, appPreferences, oAuthService, applicationLifecycleHandler, termsOfUseUtil, buildConfiguration, oscarPushHandler, activitiesTracker, connectivityChecker, viewHelpers, permissionsHelper);
  }

  /**
   * Requires an already constructed activity. Writes proceed in the order below, so if a get() or
   * helper throws partway through, earlier dependencies remain set and later ones stay unset.
   */
  @Override
  public void injectMembers(DepartureTimeWeeklySettingsActivity instance) {
    // Null targets are rejected with a clear message before any dependency is resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes like this need the field to be accessible from this package, either
    // declared on the activity or inherited from a class that allows it.
    instance.statusListProducer = statusListProducer.get();
    // From here through the BuildConfiguration helper, the Provider itself is forwarded, leaving
    // the timing of each get() to BaseOscarActivity_MembersInjector.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStore);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferences);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthService);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandler);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtil);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfiguration);
    // Resolved directly between helper calls, which preserves the constructor's ordering of all
    // twelve dependencies.
    instance.oscarPushHandler = oscarPushHandler.get();
    // Seventh and last dependency delegated to a BaseOscarActivity_MembersInjector helper.
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTracker);
    // The final three fields each take one get() call per injection, in the order shown.
    instance.connectivityChecker = connectivityChecker.get();
    instance.viewHelpers = viewHelpers.get();
    instance.permissionsHelper = permissionsHelper.get();
  }
}
