/*
 * Fills the injectable fields of an UpdateApplicationActivity from thirteen providers that are
 * handed over at construction and kept for later use. The constructor and the static create
 * factory only store the providers. Nothing is built until injectMembers runs. That method assigns
 * some fields directly from each provider's get result. For the fields declared on the base
 * activity type, it passes the provider itself to the static helpers of
 * BaseOscarActivity_MembersInjector. It also puts the UpdateDialog into the activity's dialog
 * field.
 */
package com.ixtatia.mm.android.onboarding;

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

/**
 * Implements Dagger's MembersInjector, so the object graph can call injectMembers on an activity
 * that was created outside of it.
 */
public final class UpdateApplicationActivity_MembersInjector implements MembersInjector<UpdateApplicationActivity> {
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

  private final Provider<UpdateDialog> updateDialog;

  /**
   * Stores each provider as given and calls get on none of them, so creating this injector never
   * builds a dependency.
   */
  public UpdateApplicationActivity_MembersInjector(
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
      Provider<UpdateDialog> updateDialog) {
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
    this.updateDialog = updateDialog;
  }

  /**
   * Factory with the same thirteen parameters in the same order as the constructor. A change to
   * the parameter list must be mirrored in both places, or providers end up in the wrong fields.
   */
  public static MembersInjector<UpdateApplicationActivity> create(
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
      Provider<UpdateDialog> updateDialog) {
    return new UpdateApplicationActivity_MembersInjector(statusListProducer, compositeDataStore, appPreferences, oAuthService, applicationLifecycleHandler, termsOfUseUtil, buildConfiguration, oscarPushHandler, activitiesTracker, connectivityChecker, viewHelpers, permissionsHelper, updateDialog);
  }

  @Override
  public void injectMembers(UpdateApplicationActivity instance) {
    // The null check comes first, so a null instance throws before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields of the subclass are set from a fresh get call on the matching provider each time this
    // method runs.
    instance.statusListProducer = statusListProducer.get();
    // Base-class fields go through the base injector's static helpers, which take the provider
    // rather than a resolved value.
    BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStore);
    BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferences);
    BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthService);
    BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandler);
    BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtil);
    BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfiguration);
    // The order of these assignments follows the stored providers; no field set here is read by
    // the steps after it.
    instance.oscarPushHandler = oscarPushHandler.get();
    BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTracker);
    instance.connectivityChecker = connectivityChecker.get();
    instance.viewHelpers = viewHelpers.get();
    instance.permissionsHelper = permissionsHelper.get();
    // The activity's field is named dialog, while its provider is named updateDialog; renaming
    // either side needs the other kept in step.
    instance.dialog = updateDialog.get();
  }
}
