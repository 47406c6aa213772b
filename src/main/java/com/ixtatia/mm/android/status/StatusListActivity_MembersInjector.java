/*
 * Populates an existing StatusListActivity with objects from seventeen providers, following
 * Dagger's MembersInjector contract. create or the constructor fixes the providers, and
 * injectMembers then writes into one activity per call in a fixed top-to-bottom sequence. Directly
 * assigned fields receive provider.get() results, while the remaining fields are delegated with
 * their provider to static inject methods of BaseOscarActivity_MembersInjector and
 * BaseAuthenticatedActivity_MembersInjector. Its fields, factory and injection sequence match
 * StarterBatteryActivity_MembersInjector entry for entry; only the target activity type differs.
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

public final class StatusListActivity_MembersInjector implements MembersInjector<StatusListActivity> {

	/**
	 * Each provider is consulted afresh on every injection. Nothing here caches a resolved object,
	 * so sharing between activities is governed by each provider's binding.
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
	 * Assigns the providers verbatim and does no validation. A null argument is not rejected at
	 * construction time.
	 */
	public StatusListActivity_MembersInjector(Provider<StatusListProducer> statusListProducerProvider, Provider<CompositeDataStore> compositeDataStoreProvider, Provider<AppPreferences> appPreferencesProvider, Provider<OAuthService> oAuthServiceProvider, Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider, Provider<TermsOfUseUtil> termsOfUseUtilProvider, Provider<BuildConfiguration> buildConfigurationProvider, Provider<OscarPushHandler> oscarPushHandlerProvider, Provider<ActivitiesTracker> mActivitiesTrackerProvider, Provider<ConnectivityChecker> mConnectivityCheckerProvider, Provider<ViewHelpers> mViewHelpersProvider, Provider<PermissionsHelper> mPermissionsHelperProvider, Provider<PushRegistration> mPushRegistrationProvider, Provider<FeatureStatusRepository> mFeatureStatusRepositoryProvider, Provider<GatewayRepository> mGatewayRepositoryProvider, Provider<DeviceRepository> mDeviceRepositoryProvider, Provider<InboxRepository> mInboxRepositoryProvider) {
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
	 * Forwards its arguments positionally to the constructor. Every parameter has its own distinct
	 * Provider type, so any reordering mistake fails compilation rather than silently mis-wiring a
	 * field.
	 */
	public static MembersInjector<StatusListActivity> create(Provider<StatusListProducer> statusListProducerProvider, Provider<CompositeDataStore> compositeDataStoreProvider, Provider<AppPreferences> AppPreferencesProvider, Provider<OAuthService> OAuthServiceProvider, Provider<ApplicationLifecycleHandler> ApplicationLifecycleHandlerProvider, Provider<TermsOfUseUtil> TermsOfUseUtilProvider, Provider<BuildConfiguration> BuildConfigurationProvider, Provider<OscarPushHandler> OscarPushHandlerProvider, Provider<ActivitiesTracker> mActivitiesTrackerProvider, Provider<ConnectivityChecker> mConnectivityCheckerProvider, Provider<ViewHelpers> mViewHelpersProvider, Provider<PermissionsHelper> mPermissionsHelperProvider, Provider<PushRegistration> mPushRegistrationProvider, Provider<FeatureStatusRepository> mFeatureStatusRepositoryProvider, Provider<GatewayRepository> mGatewayRepositoryProvider, Provider<DeviceRepository> mDeviceRepositoryProvider, Provider<InboxRepository> mInboxRepositoryProvider) {
		return new StatusListActivity_MembersInjector(statusListProducerProvider, compositeDataStoreProvider, AppPreferencesProvider, OAuthServiceProvider, ApplicationLifecycleHandlerProvider, TermsOfUseUtilProvider, BuildConfigurationProvider, OscarPushHandlerProvider, mActivitiesTrackerProvider, mConnectivityCheckerProvider, mViewHelpersProvider, mPermissionsHelperProvider, mPushRegistrationProvider, mFeatureStatusRepositoryProvider, mGatewayRepositoryProvider, mDeviceRepositoryProvider, mInboxRepositoryProvider);
	}

	/**
	 * Injection order is fixed, and an exception from any step aborts the rest. Fields below the
	 * failing step remain unset on the activity.
	 */
	@Override public void injectMembers(StatusListActivity instance) {
		// The null check comes before any provider access, so a null activity causes no provider
		// to be resolved.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Direct field writes require statusListProducer and the other directly assigned fields to
		// be reachable from this package. Narrowing their visibility breaks compilation here.
		instance.statusListProducer = statusListProducerProvider.get();
		// The provider, not its value, is passed, so the timing of get() for these fields lies
		// with BaseOscarActivity_MembersInjector.
		BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStoreProvider);
		BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider);
		BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider);
		BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandlerProvider);
		BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtilProvider);
		BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfigurationProvider);
		// This direct write sits between BaseOscarActivity helper calls. Its order matters only
		// when a get call has side effects or fails.
		instance.oscarPushHandler = oscarPushHandlerProvider.get();
		BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, mActivitiesTrackerProvider);
		// Four direct writes follow, each invoking get() once per injection.
		instance.connectivityChecker = mConnectivityCheckerProvider.get();
		instance.viewHelpers = mViewHelpersProvider.get();
		instance.permissionsHelper = mPermissionsHelperProvider.get();
		instance.pushRegistration = mPushRegistrationProvider.get();
		// BaseAuthenticatedActivity_MembersInjector handles the final four fields. They are
		// written only after all earlier steps have succeeded.
		BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(instance, mFeatureStatusRepositoryProvider);
		BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, mGatewayRepositoryProvider);
		BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, mDeviceRepositoryProvider);
		BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, mInboxRepositoryProvider);
	}
}
