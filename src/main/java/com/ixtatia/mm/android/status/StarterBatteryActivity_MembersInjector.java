/*
 * Fills the injectable fields of an already created StarterBatteryActivity from seventeen
 * javax.inject providers, following Dagger's MembersInjector contract. The providers are fixed
 * once in the constructor, reached through create, and every later injectMembers call pulls from
 * them into one activity instance. Some fields are assigned directly from provider.get(). The rest
 * are handed over, provider and all, to static inject methods of BaseOscarActivity_MembersInjector
 * and BaseAuthenticatedActivity_MembersInjector. The injector's only fields are these final
 * providers, so it keeps nothing between calls and can serve any number of activities.
 */
package com.ixtatia.mm.android.status;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.profile.inbox.InboxRepository;
import com.ixtatia.mm.android.pushnotifications.OscarPushHandler;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.device.DeviceRepository;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ApplicationLifecycleHandler;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.ConnectivityChecker;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarterBatteryActivity_MembersInjector implements MembersInjector<StarterBatteryActivity> {

	/**
	 * Providers are stored, not values. Every injectMembers call asks them again, so whether two
	 * activities end up sharing one object depends on how each provider is bound, not on this
	 * class.
	 */
	private final Provider<StatusListProducer> statusListProducerProvider;
	private final Provider<CompositeDataStore> compositeDataStoreProvider;
	private final Provider<AppPreferences> appPreferencesProvider;
	private final Provider<OAuthService> oAuthServiceProvider;
	private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;
	private final Provider<TermsOfUseUtil> termsOfUseUtilProvider;
	private final Provider<BuildConfiguration> buildConfigurationProvider;
	private final Provider<OscarPushHandler> oscarPushHandlerProvider;
	private final Provider<ActivitiesTracker> mActivitiesTrackerProvider;
	private final Provider<ConnectivityChecker> mConnectivityCheckerProvider;
	private final Provider<ViewHelpers> mViewHelpersProvider;
	private final Provider<PermissionsHelper> mPermissionsHelperProvider;
	private final Provider<PushRegistration> mPushRegistrationProvider;
	private final Provider<FeatureStatusRepository> mFeatureStatusRepositoryProvider;
	private final Provider<GatewayRepository> mGatewayRepositoryProvider;
	private final Provider<DeviceRepository> mDeviceRepositoryProvider;
	private final Provider<InboxRepository> mInboxRepositoryProvider;

	/**
	 * Providers are stored exactly as given and are not checked for null. A null provider is not
	 * rejected here and only matters once injectMembers reaches its field.
	 */
	public StarterBatteryActivity_MembersInjector(Provider<StatusListProducer> statusListProducerProvider, Provider<CompositeDataStore> compositeDataStoreProvider, Provider<AppPreferences> appPreferencesProvider, Provider<OAuthService> oAuthServiceProvider, Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider, Provider<TermsOfUseUtil> termsOfUseUtilProvider, Provider<BuildConfiguration> buildConfigurationProvider, Provider<OscarPushHandler> oscarPushHandlerProvider, Provider<ActivitiesTracker> mActivitiesTrackerProvider, Provider<ConnectivityChecker> mConnectivityCheckerProvider, Provider<ViewHelpers> mViewHelpersProvider, Provider<PermissionsHelper> mPermissionsHelperProvider, Provider<PushRegistration> mPushRegistrationProvider, Provider<FeatureStatusRepository> mFeatureStatusRepositoryProvider, Provider<GatewayRepository> mGatewayRepositoryProvider, Provider<DeviceRepository> mDeviceRepositoryProvider, Provider<InboxRepository> mInboxRepositoryProvider) {
		this.statusListProducerProvider = statusListProducerProvider;
		this.compositeDataStoreProvider = compositeDataStoreProvider;
		this.appPreferencesProvider = appPreferencesProvider;
		this.oAuthServiceProvider = oAuthServiceProvider;
		this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
		this.termsOfUseUtilProvider = termsOfUseUtilProvider;
		this.buildConfigurationProvider = buildConfigurationProvider;
		this.oscarPushHandlerProvider = oscarPushHandlerProvider;
		this.mActivitiesTrackerProvider = mActivitiesTrackerProvider;
		this.mConnectivityCheckerProvider = mConnectivityCheckerProvider;
		this.mViewHelpersProvider = mViewHelpersProvider;
		this.mPermissionsHelperProvider = mPermissionsHelperProvider;
		this.mPushRegistrationProvider = mPushRegistrationProvider;
		this.mFeatureStatusRepositoryProvider = mFeatureStatusRepositoryProvider;
		this.mGatewayRepositoryProvider = mGatewayRepositoryProvider;
		this.mDeviceRepositoryProvider = mDeviceRepositoryProvider;
		this.mInboxRepositoryProvider = mInboxRepositoryProvider;
	}

	/**
	 * Takes the same parameter list as the constructor and forwards it in the same order. Every
	 * one of the seventeen parameters has a different Provider type, so passing two in swapped
	 * positions fails to compile instead of injecting the wrong object.
	 */
	public static MembersInjector<StarterBatteryActivity> create(Provider<StatusListProducer> statusListProducerProvider, Provider<CompositeDataStore> compositeDataStoreProvider, Provider<AppPreferences> AppPreferencesProvider, Provider<OAuthService> OAuthServiceProvider, Provider<ApplicationLifecycleHandler> ApplicationLifecycleHandlerProvider, Provider<TermsOfUseUtil> TermsOfUseUtilProvider, Provider<BuildConfiguration> BuildConfigurationProvider, Provider<OscarPushHandler> OscarPushHandlerProvider, Provider<ActivitiesTracker> mActivitiesTrackerProvider, Provider<ConnectivityChecker> mConnectivityCheckerProvider, Provider<ViewHelpers> mViewHelpersProvider, Provider<PermissionsHelper> mPermissionsHelperProvider, Provider<PushRegistration> mPushRegistrationProvider, Provider<FeatureStatusRepository> mFeatureStatusRepositoryProvider, Provider<GatewayRepository> mGatewayRepositoryProvider, Provider<DeviceRepository> mDeviceRepositoryProvider, Provider<InboxRepository> mInboxRepositoryProvider) {
		return new StarterBatteryActivity_MembersInjector(statusListProducerProvider, compositeDataStoreProvider, AppPreferencesProvider, OAuthServiceProvider, ApplicationLifecycleHandlerProvider, TermsOfUseUtilProvider, BuildConfigurationProvider, OscarPushHandlerProvider, mActivitiesTrackerProvider, mConnectivityCheckerProvider, mViewHelpersProvider, mPermissionsHelperProvider, mPushRegistrationProvider, mFeatureStatusRepositoryProvider, mGatewayRepositoryProvider, mDeviceRepositoryProvider, mInboxRepositoryProvider);
	}

	/**
	 * Fields are written strictly top to bottom. If any provider's get or helper throws, the
	 * exception leaves this method, and the fields after that point stay unset on a partly
	 * injected activity.
	 */
	@Override public void injectMembers(StarterBatteryActivity instance) {
		// A null activity is rejected before any provider is consulted, so no provider work or
		// side effect happens for it.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// A direct assignment needs statusListProducer to be non-private and visible from this
		// package. Making it private, or moving the activity to another package, breaks this line
		// at compile time.
		instance.statusListProducer = statusListProducerProvider.get();
		// These calls receive the provider itself rather than a value, so when and whether get()
		// is invoked for these fields is decided inside BaseOscarActivity_MembersInjector.
		BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStoreProvider);
		BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider);
		BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider);
		BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandlerProvider);
		BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtilProvider);
		BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfigurationProvider);
		// oscarPushHandler is assigned directly between the base-class helper calls. Its position
		// only matters if a provider's get has side effects or throws, because the order fixes
		// which fields are already set at that moment.
		instance.oscarPushHandler = oscarPushHandlerProvider.get();
		BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, mActivitiesTrackerProvider);
		// The next four fields are also assigned directly, each with one get() call per injection,
		// so they are subject to the same package-visibility requirement as statusListProducer.
		instance.connectivityChecker = mConnectivityCheckerProvider.get();
		instance.viewHelpers = mViewHelpersProvider.get();
		instance.permissionsHelper = mPermissionsHelperProvider.get();
		instance.pushRegistration = mPushRegistrationProvider.get();
		// The four BaseAuthenticatedActivity_MembersInjector calls run last, after every
		// BaseOscarActivity field and every directly assigned field has been written. Each again
		// passes its provider rather than a resolved object.
		BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(instance, mFeatureStatusRepositoryProvider);
		BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, mGatewayRepositoryProvider);
		BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, mDeviceRepositoryProvider);
		BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, mInboxRepositoryProvider);
	}
}
