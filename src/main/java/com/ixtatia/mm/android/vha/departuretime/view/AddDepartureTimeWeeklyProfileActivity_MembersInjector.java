/*
 * Fills the dependencies of an AddDepartureTimeWeeklyProfileActivity from twelve javax.inject
 * providers, implementing Dagger's MembersInjector for that activity type. The constructor or the
 * static create factory captures the providers once. injectMembers is then called for each
 * activity instance after it has been constructed. Five fields are written here from a direct
 * get() call. The other seven providers are passed, unresolved, to static helpers on
 * BaseOscarActivity_MembersInjector that are named after them, in one fixed sequence.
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

public final class AddDepartureTimeWeeklyProfileActivity_MembersInjector implements MembersInjector<AddDepartureTimeWeeklyProfileActivity> {
  /**
   * Each field holds a Provider rather than a resolved value, so nothing is obtained at
   * construction time. Every injectMembers call asks the provider again, and whether that returns
   * a fresh or a shared object depends on how the provider is bound.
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
   * Stores the twelve providers exactly as given, with no null checks. A null provider for a
   * directly assigned field surfaces only later, as a NullPointerException when injectMembers
   * calls get() on it.
   */
  public AddDepartureTimeWeeklyProfileActivity_MembersInjector(Provider<StatusListProducer> statusListProducer, Provider<CompositeDataStore> compositeDataStore, Provider<AppPreferences> appPreferences, Provider<OAuthService> oAuthService, Provider<ApplicationLifecycleHandler> applicationLifecycleHandler, Provider<TermsOfUseUtil> termsOfUseUtil, Provider<BuildConfiguration> buildConfiguration, Provider<OscarPushHandler> oscarPushHandler, Provider<ActivitiesTracker> activitiesTracker, Provider<ConnectivityChecker> connectivityChecker, Provider<ViewHelpers> viewHelpers, Provider<PermissionsHelper> permissionsHelper) {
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
   * Same as the constructor, with the same twelve arguments in the same order, but returns the
   * MembersInjector interface type, so callers hold only that interface.
   */
  public static MembersInjector<AddDepartureTimeWeeklyProfileActivity> create(Provider<StatusListProducer> statusListProducer, Provider<CompositeDataStore> compositeDataStore, Provider<AppPreferences> appPreferences, Provider<OAuthService> oAuthService, Provider<ApplicationLifecycleHandler> applicationLifecycleHandler, Provider<TermsOfUseUtil> termsOfUseUtil, Provider<BuildConfiguration> buildConfiguration, Provider<OscarPushHandler> oscarPushHandler, Provider<ActivitiesTracker> activitiesTracker, Provider<ConnectivityChecker> connectivityChecker, Provider<ViewHelpers> viewHelpers, Provider<PermissionsHelper> permissionsHelper) {
    return new AddDepartureTimeWeeklyProfileActivity_MembersInjector(statusListProducer, compositeDataStore, appPreferences, oAuthService, applicationLifecycleHandler, termsOfUseUtil, buildConfiguration, oscarPushHandler, activitiesTracker, connectivityChecker, viewHelpers, permissionsHelper);
  }

  /**
   * The target must already be constructed. Dependencies are written in the order below, and if
   * any get() or helper throws, the earlier fields stay set while the later ones are left
   * untouched.
   */
  @Override
  public void injectMembers(AddDepartureTimeWeeklyProfileActivity instance) {
    // Rejects a null target up front with an explicit message, before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A direct write like this needs the field to be accessible from this package, either declared
    // non-private on the activity or inherited from a class that allows it.
    instance.statusListProducer = statusListProducer.get();
    // Hands over the Provider itself, not a value, so when and whether get() runs for this
    // dependency and the next five is decided inside the BaseOscarActivity_MembersInjector helper.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStore);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferences);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthService);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandler);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtil);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfiguration);
    // A direct get() sits between helper calls, so the overall sequence follows the constructor's
    // argument order of all twelve dependencies.
    instance.oscarPushHandler = oscarPushHandler.get();
    // ActivitiesTracker is the seventh and last dependency routed through a
    // BaseOscarActivity_MembersInjector helper.
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTracker);
    // The last three providers are resolved here in order, with one get() call each per injection.
    instance.connectivityChecker = connectivityChecker.get();
    instance.viewHelpers = viewHelpers.get();
    instance.permissionsHelper = permissionsHelper.get();
  }
}
