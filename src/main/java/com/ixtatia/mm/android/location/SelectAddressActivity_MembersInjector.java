/*
 * Fills the injectable members of a SelectAddressActivity from 27 providers. create and the
 * constructor only store the providers, and nothing is fetched until injectMembers runs.
 * injectMembers rejects a null activity, then sets each member in a fixed order. Members that
 * belong to the base activity classes are passed, together with their provider, to
 * BaseOscarActivity_MembersInjector or BaseAuthenticatedActivity_MembersInjector. The rest are
 * assigned directly from a get() call. The app preferences provider feeds two members: one through
 * the base injector and one field of the activity itself.
 */
package com.ixtatia.mm.android.location;

import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.companion.Send2CarRouter;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.maps.GeocoderService;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.poi.PoiRepository;
import com.ixtatia.mm.android.profile.inbox.InboxRepository;
import com.ixtatia.mm.android.pushnotifications.OscarPushHandler;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.device.DeviceRepository;
import com.ixtatia.mm.android.status.StatusListProducer;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ApplicationLifecycleHandler;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.ConnectivityChecker;
import com.ixtatia.mm.android.util.ListHeightExpander;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity_MembersInjector;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity_MembersInjector;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected member and no other state, so one injector can serve many
 * activity instances.
 */
public final class SelectAddressActivity_MembersInjector implements MembersInjector<SelectAddressActivity>
{
    /**
     * Providers are stored instead of their values, so each injection pulls objects at that moment
     * and not ones captured when this injector was built.
     */
    private final Provider<StatusListProducer> statusListProducerProvider;
    private final Provider<CompositeDataStore> compositeDataStoreProvider;
    /**
     * Used twice in injectMembers: passed to the base activity's injector and also read for the
     * activity's own preferences field.
     */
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
    private final Provider<PushRegistration> pushRegistrationProvider;
    private final Provider<FeatureStatusRepository> featureStatusRepositoryProvider;
    private final Provider<GatewayRepository> gatewayRepositoryProvider;
    private final Provider<DeviceRepository> deviceRepositoryProvider;
    private final Provider<InboxRepository> inboxRepositoryProvider;
    private final Provider<PoiRepository> poiRepositoryProvider;
    private final Provider<AddressSelectionController> addressSelectionControllerProvider;
    private final Provider<RecentlySentAddresses> recentlySentAddressesProvider;
    private final Provider<ListHeightExpander> listHeightExpanderProvider;
    private final Provider<OscarToast> oscarToastProvider;
    private final Provider<CurrentRoutingRequest> currentRoutingRequestProvider;
    private final Provider<GeocoderService> geocoderServiceProvider;
    private final Provider<Send2CarRouter> send2CarRouterProvider;
    private final Provider<StaleDataMonitor> staleDataMonitorProvider;
    private final Provider<LocationService> locationServiceProvider;

    /**
     * No argument is checked here; a null provider only fails when injectMembers reaches it.
     */
    public SelectAddressActivity_MembersInjector(Provider<StatusListProducer> statusListProducerProvider,
            Provider<CompositeDataStore> compositeDataStoreProvider,
            Provider<AppPreferences> appPreferencesProvider, Provider<OAuthService> oAuthServiceProvider,
            Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
            Provider<TermsOfUseUtil> termsOfUseUtilProvider,
            Provider<BuildConfiguration> buildConfigurationProvider,
            Provider<OscarPushHandler> oscarPushHandlerProvider,
            Provider<ActivitiesTracker> activitiesTrackerProvider,
            Provider<ConnectivityChecker> connectivityCheckerProvider,
            Provider<ViewHelpers> viewHelpersProvider, Provider<PermissionsHelper> permissionsHelperProvider,
            Provider<PushRegistration> pushRegistrationProvider,
            Provider<FeatureStatusRepository> featureStatusRepositoryProvider,
            Provider<GatewayRepository> gatewayRepositoryProvider,
            Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<InboxRepository> inboxRepositoryProvider, Provider<PoiRepository> poiRepositoryProvider,
            Provider<AddressSelectionController> addressSelectionControllerProvider,
            Provider<RecentlySentAddresses> recentlySentAddressesProvider,
            Provider<ListHeightExpander> listHeightExpanderProvider, Provider<OscarToast> oscarToastProvider,
            Provider<CurrentRoutingRequest> currentRoutingRequestProvider,
            Provider<GeocoderService> geocoderServiceProvider, Provider<Send2CarRouter> send2CarRouterProvider,
            Provider<StaleDataMonitor> staleDataMonitorProvider,
            Provider<LocationService> locationServiceProvider)
    {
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
        this.pushRegistrationProvider = pushRegistrationProvider;
        this.featureStatusRepositoryProvider = featureStatusRepositoryProvider;
        this.gatewayRepositoryProvider = gatewayRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.inboxRepositoryProvider = inboxRepositoryProvider;
        this.poiRepositoryProvider = poiRepositoryProvider;
        this.addressSelectionControllerProvider = addressSelectionControllerProvider;
        this.recentlySentAddressesProvider = recentlySentAddressesProvider;
        this.listHeightExpanderProvider = listHeightExpanderProvider;
        this.oscarToastProvider = oscarToastProvider;
        this.currentRoutingRequestProvider = currentRoutingRequestProvider;
        this.geocoderServiceProvider = geocoderServiceProvider;
        this.send2CarRouterProvider = send2CarRouterProvider;
        this.staleDataMonitorProvider = staleDataMonitorProvider;
        this.locationServiceProvider = locationServiceProvider;
    }

    /**
     * Static entry point with the same effect as the constructor; its return type is the
     * MembersInjector interface, so callers depend only on that type.
     */
    public static MembersInjector<SelectAddressActivity> create(Provider<StatusListProducer> statusListProducerProvider, Provider<CompositeDataStore> compositeDataStoreProvider, Provider<AppPreferences> appPreferencesProvider, Provider<OAuthService> oAuthServiceProvider, Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider, Provider<TermsOfUseUtil> termsOfUseUtilProvider, Provider<BuildConfiguration> buildConfigurationProvider, Provider<OscarPushHandler> oscarPushHandlerProvider, Provider<ActivitiesTracker> activitiesTrackerProvider, Provider<ConnectivityChecker> connectivityCheckerProvider, Provider<ViewHelpers> viewHelpersProvider, Provider<PermissionsHelper> permissionsHelperProvider, Provider<PushRegistration> pushRegistrationProvider, Provider<FeatureStatusRepository> featureStatusRepositoryProvider, Provider<GatewayRepository> gatewayRepositoryProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<InboxRepository> inboxRepositoryProvider, Provider<PoiRepository> poiRepositoryProvider, Provider<AddressSelectionController> addressSelectionControllerProvider, Provider<RecentlySentAddresses> recentlySentAddressesProvider, Provider<ListHeightExpander> listHeightExpanderProvider, Provider<OscarToast> oscarToastProvider, Provider<CurrentRoutingRequest> currentRoutingRequestProvider, Provider<GeocoderService> geocoderServiceProvider, Provider<Send2CarRouter> send2CarRouterProvider, Provider<StaleDataMonitor> staleDataMonitorProvider, Provider<LocationService> locationServiceProvider)
    {
        return new SelectAddressActivity_MembersInjector(statusListProducerProvider, compositeDataStoreProvider,
                appPreferencesProvider, oAuthServiceProvider, applicationLifecycleHandlerProvider,
                termsOfUseUtilProvider, buildConfigurationProvider, oscarPushHandlerProvider,
                activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider,
                poiRepositoryProvider, addressSelectionControllerProvider, recentlySentAddressesProvider,
                listHeightExpanderProvider, oscarToastProvider, currentRoutingRequestProvider, geocoderServiceProvider,
                send2CarRouterProvider, staleDataMonitorProvider, locationServiceProvider);
    }

    @Override
    public void injectMembers(SelectAddressActivity instance)
    {
        // Fails before any provider is called, so a null target triggers no provider work at all.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Direct assignment requires this member to be visible to this package; making it private
        // in the activity would break this line.
        instance.statusListProducer = statusListProducerProvider.get();
        // Passes the provider itself to the base activity's injector instead of a value, so when
        // and whether the value is fetched is left to that helper.
        BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, compositeDataStoreProvider);
        BaseOscarActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider);
        BaseOscarActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider);
        // Calls run top to bottom, so this order is also the order in which providers are reached
        // for this activity.
        BaseOscarActivity_MembersInjector
                .injectApplicationLifecycleHandler(instance, applicationLifecycleHandlerProvider);
        BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, termsOfUseUtilProvider);
        BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, buildConfigurationProvider);
        // Unlike the helper calls around it, this member is read from its provider right here.
        instance.oscarPushHandler = oscarPushHandlerProvider.get();
        BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, activitiesTrackerProvider);
        instance.connectivityChecker = connectivityCheckerProvider.get();
        instance.viewHelpers = viewHelpersProvider.get();
        instance.permissionsHelper = permissionsHelperProvider.get();
        instance.pushRegistration = pushRegistrationProvider.get();
        // Authenticated-activity members follow the same pattern with
        // BaseAuthenticatedActivity_MembersInjector, each receiving its provider rather than a
        // value.
        BaseAuthenticatedActivity_MembersInjector
                .injectFeatureStatusRepository(instance, featureStatusRepositoryProvider);
        BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, gatewayRepositoryProvider);
        BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider);
        BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, inboxRepositoryProvider);
        // Each remaining member costs one get() call; a provider that throws stops injection
        // partway, leaving the members after it unset.
        instance.poiRepository = poiRepositoryProvider.get();
        instance.addressSelectionController = addressSelectionControllerProvider.get();
        instance.recentlySentAddresses = recentlySentAddressesProvider.get();
        instance.listHeightExpander = listHeightExpanderProvider.get();
        // Second use of appPreferencesProvider. This get() call is separate from anything the base
        // injector fetches, so the two preferences members hold the same object only if the
        // provider returns the same instance.
        instance.preferences = appPreferencesProvider.get();
        instance.toast = oscarToastProvider.get();
        // Whether this routing request object is shared with other objects depends on the scope of
        // its provider.
        instance.routingRequest = currentRoutingRequestProvider.get();
        instance.geocoderService = geocoderServiceProvider.get();
        instance.send2CarRouter = send2CarRouterProvider.get();
        instance.staleDataMonitor = staleDataMonitorProvider.get();
        // Last assignment; by this point every one of the 27 providers has been read here or
        // passed to a base injector.
        instance.locationService = locationServiceProvider.get();
    }
}
