package com.ixtatia.mm.android.pushnotifications;

import com.ixtatia.mm.android.analytics.AnalyticsTracker;
import com.ixtatia.mm.android.authentication.AuthenticationManager;
import com.ixtatia.mm.android.features.FeatureRepository;
import com.ixtatia.mm.android.mbe.MbeService;
import com.ixtatia.mm.android.profile.inbox.InboxManager;
import com.ixtatia.mm.android.settings.FeatureSettings;
import com.ixtatia.mm.android.status.StatusListBuilder;
import com.ixtatia.mm.android.user.UserManager;
import com.ixtatia.mm.android.util.AppData;
import com.ixtatia.mm.android.util.DatabaseHelper;
import com.ixtatia.mm.android.util.ErrorHandler;
import com.ixtatia.mm.android.util.SessionManager;
import com.ixtatia.mm.android.util.injection.ActivityFieldInjector;
import com.ixtatia.mm.android.util.injection.ActivityInjector;

import dagger.MembersInjector;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class EnableNotificationActivity_MembersInjector implements MembersInjector<EnableNotificationActivity> {
  private final Provider<PushRegistration> pushRegistrationProvider;

  private final Provider<StatusListBuilder> statusProvider;

  private final Provider<UserManager> userProvider;

  private final Provider<FeatureSettings> settingsProvider;

  private final Provider<AnalyticsTracker> trackerProvider;

  private final Provider<AuthenticationManager> authenticationProvider;

  private final Provider<OscarPushHandler> pushHandlerProvider;

  private final Provider<AppData> appDataProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<DatabaseHelper> databaseProvider;

  private final Provider<FeatureRepository> featuresProvider;

  private final Provider<MbeService> mbeProvider;

  private final Provider<InboxManager> inboxProvider;

  private final Provider<ErrorHandler> preferencesProvider;

  public EnableNotificationActivity_MembersInjector(
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<StatusListBuilder> statusProvider,
      Provider<UserManager> userProvider,
      Provider<FeatureSettings> settingsProvider,
      Provider<AnalyticsTracker> trackerProvider,
      Provider<AuthenticationManager> authenticationProvider,
      Provider<OscarPushHandler> pushHandlerProvider,
      Provider<AppData> appDataProvider,
      Provider<SessionManager> sessionProvider,
      Provider<DatabaseHelper> databaseProvider,
      Provider<FeatureRepository> featuresProvider,
      Provider<MbeService> mbeProvider,
      Provider<InboxManager> inboxProvider,
      Provider<ErrorHandler> preferencesProvider) {
    assert pushRegistrationProvider != null;
    this.pushRegistrationProvider = pushRegistrationProvider;
    assert statusProvider != null;
    this.statusProvider = statusProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert authenticationProvider != null;
    this.authenticationProvider = authenticationProvider;
    assert pushHandlerProvider != null;
    this.pushHandlerProvider = pushHandlerProvider;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert featuresProvider != null;
    this.featuresProvider = featuresProvider;
    assert mbeProvider != null;
    this.mbeProvider = mbeProvider;
    assert inboxProvider != null;
    this.inboxProvider = inboxProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<EnableNotificationActivity> create(Provider<PushRegistration> pushRegistrationProvider, Provider<StatusListBuilder> statusProvider, Provider<UserManager> userProvider, Provider<FeatureSettings> settingsProvider, Provider<AnalyticsTracker> trackerProvider, Provider<AuthenticationManager> authenticationProvider, Provider<OscarPushHandler> pushHandlerProvider, Provider<AppData> appDataProvider, Provider<SessionManager> sessionProvider, Provider<DatabaseHelper> databaseProvider, Provider<FeatureRepository> featuresProvider, Provider<MbeService> mbeProvider, Provider<InboxManager> inboxProvider, Provider<ErrorHandler> preferencesProvider) {  
      return new EnableNotificationActivity_MembersInjector(pushRegistrationProvider, statusProvider, userProvider, settingsProvider, trackerProvider, authenticationProvider, pushHandlerProvider, appDataProvider, sessionProvider, databaseProvider, featuresProvider, mbeProvider, inboxProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(EnableNotificationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pushRegistration = pushRegistrationProvider.get();
    instance.statusListBuilder = statusProvider.get();
    ActivityInjector.injectUserManager(instance, this.userProvider);
    ActivityInjector.injectFeatureSettings(instance, this.settingsProvider);
    ActivityInjector.injectAnalyticsTracker(instance, this.trackerProvider);
    ActivityInjector.injectAuthenticationManager(instance, this.authenticationProvider);
    instance.pushHandler = pushHandlerProvider.get();
    ActivityInjector.injectAppData(instance, this.appDataProvider);
    instance.sessionManager = sessionProvider.get();
    instance.databaseHelper = databaseProvider.get();
    ActivityFieldInjector.injectFeatureRepository(instance, this.featuresProvider);
    ActivityFieldInjector.injectMbeService(instance, this.mbeProvider);
    ActivityFieldInjector.injectInboxManager(instance, this.inboxProvider);
    instance.featureSettings = settingsProvider.get();
    instance.errorHandler = preferencesProvider.get();
  }

}
