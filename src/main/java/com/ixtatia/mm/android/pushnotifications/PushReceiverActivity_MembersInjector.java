/*
 * Fills the injectable fields of a PushReceiverActivity from a set of Providers. The constructor
 * and create only store the twenty providers; no value is fetched until injectMembers runs. Fields
 * of the base activities are set through BaseOscarActivity_MembersInjector and
 * BaseAuthenticatedActivity_MembersInjector, which receive the provider itself, and the remaining
 * fields are assigned directly from get(). The appPreferences and gatewayRepository providers each
 * feed two fields, one through a base-class helper and one declared on PushReceiverActivity.
 */
package com.ixtatia.mm.android.pushnotifications;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.location.CurrentRoutingRequest;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.poi.PoiRepository;
import com.ixtatia.mm.android.profile.inbox.InboxRepository;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.device.DeviceRepository;
import com.ixtatia.mm.android.status.StatusListProducer;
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

/**
 * Implements Dagger's MembersInjector contract, so one instance can inject any number of
 * activities, each taking values from the providers at the moment of its own call.
 */
public final class PushReceiverActivity_MembersInjector implements MembersInjector<PushReceiverActivity> {
    /**
     * Fields hold Providers rather than values, so the scope bound to each provider decides
     * whether repeated injections share one instance or get new ones.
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
    private final Provider<PushRegistration> pushRegistration;
    private final Provider<FeatureStatusRepository> featureStatusRepository;
    private final Provider<GatewayRepository> gatewayRepository;
    private final Provider<DeviceRepository> deviceRepository;
    private final Provider<InboxRepository> inboxRepository;
    private final Provider<LocationService> locationService;
    private final Provider<CurrentRoutingRequest> routingRequest;
    private final Provider<PoiRepository> poiRepository;

    /**
     * Arguments follow the same order as in create and are stored without any null check.
     */
    public PushReceiverActivity_MembersInjector(Provider<StatusListProducer> statusListProducer, Provider<CompositeDataStore> compositeDataStore, Provider<AppPreferences> appPreferences, Provider<OAuthService> oAuthService, Provider<ApplicationLifecycleHandler> lifecycleHandler, Provider<TermsOfUseUtil> termsOfUseUtil, Provider<BuildConfiguration> buildConfiguration, Provider<OscarPushHandler> pushHandler, Provider<ActivitiesTracker> activitiesTracker, Provider<ConnectivityChecker> connectivityChecker, Provider<ViewHelpers> viewHelpers, Provider<PermissionsHelper> permissionsHelper, Provider<PushRegistration> pushRegistration, Provider<FeatureStatusRepository> featureStatusRepository, Provider<GatewayRepository> gatewayRepository, Provider<DeviceRepository> deviceRepository, Provider<InboxRepository> inboxRepository, Provider<LocationService> locationService, Provider<CurrentRoutingRequest> routingRequest, Provider<PoiRepository> poiRepository) {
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
        this.pushRegistration = pushRegistration;
        this.featureStatusRepository = featureStatusRepository;
        this.gatewayRepository = gatewayRepository;
        this.deviceRepository = deviceRepository;
        this.inboxRepository = inboxRepository;
        this.locationService = locationService;
        this.routingRequest = routingRequest;
        this.poiRepository = poiRepository;
    }

    /**
     * Static factory with the same result as the constructor, typed as the MembersInjector
     * interface so callers need not depend on this class.
     */
    public static MembersInjector<PushReceiverActivity> create(Provider<StatusListProducer> statusListProducer, Provider<CompositeDataStore> compositeDataStore, Provider<AppPreferences> appPreferences, Provider<OAuthService> oAuthService, Provider<ApplicationLifecycleHandler> lifecycleHandler, Provider<TermsOfUseUtil> termsOfUseUtil, Provider<BuildConfiguration> buildConfiguration, Provider<OscarPushHandler> pushHandler, Provider<ActivitiesTracker> activitiesTracker, Provider<ConnectivityChecker> connectivityChecker, Provider<ViewHelpers> viewHelpers, Provider<PermissionsHelper> permissionsHelper, Provider<PushRegistration> pushRegistration, Provider<FeatureStatusRepository> featureStatusRepository, Provider<GatewayRepository> gatewayRepository, Provider<DeviceRepository> deviceRepository, Provider<InboxRepository> inboxRepository, Provider<LocationService> locationService, Provider<CurrentRoutingRequest> routingRequest, Provider<PoiRepository> poiRepository) {
        return new PushReceiverActivity_MembersInjector(statusListProducer, compositeDataStore, appPreferences, oAuthService, lifecycleHandler, termsOfUseUtil, buildConfiguration, pushHandler, activitiesTracker, connectivityChecker, viewHelpers, permissionsHelper, pushRegistration, featureStatusRepository, gatewayRepository, deviceRepository, inboxRepository, locationService, routingRequest, poiRepository);
    }

    @Override
    public void injectMembers(PushReceiverActivity instance) {
        // Rejects a null activity up front with a clear message, before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields of the base activities are set before the five fields PushReceiverActivity
        // declares itself, which come last. Direct assignments like this one need the target field
        // to be visible from this package.
        instance.statusListProducer = this.statusListProducer.get();
        // Base-class helpers receive the provider rather than an already fetched value.
        BaseOscarActivity_MembersInjector.injectCompositeDataStore(instance, this.compositeDataStore);
        BaseOscarActivity_MembersInjector.injectAppPreferences(instance, this.appPreferences);
        BaseOscarActivity_MembersInjector.injectOAuthService(instance, this.oAuthService);
        BaseOscarActivity_MembersInjector.injectApplicationLifecycleHandler(instance, this.lifecycleHandler);
        BaseOscarActivity_MembersInjector.injectTermsOfUseUtil(instance, this.termsOfUseUtil);
        BaseOscarActivity_MembersInjector.injectBuildConfiguration(instance, this.buildConfiguration);
        instance.oscarPushHandler = this.pushHandler.get();
        BaseOscarActivity_MembersInjector.injectActivitiesTracker(instance, this.activitiesTracker);
        instance.connectivityChecker = this.connectivityChecker.get();
        instance.viewHelpers = this.viewHelpers.get();
        instance.permissionsHelper = this.permissionsHelper.get();
        instance.pushRegistration = this.pushRegistration.get();
        BaseAuthenticatedActivity_MembersInjector.injectFeatureStatusRepository(instance, this.featureStatusRepository);
        // The gatewayRepository provider is read again below for the field PushReceiverActivity
        // declares itself; the two fields hold the same object only if the provider returns a
        // shared instance.
        BaseAuthenticatedActivity_MembersInjector.injectGatewayRepository(instance, this.gatewayRepository);
        BaseAuthenticatedActivity_MembersInjector.injectDeviceRepository(instance, this.deviceRepository);
        BaseAuthenticatedActivity_MembersInjector.injectInboxRepository(instance, this.inboxRepository);
        // The activity's own fields, read by onResume and its callbacks, so injection has to
        // finish before the activity resumes.
        instance.locationService = this.locationService.get();
        instance.routingRequest = this.routingRequest.get();
        instance.gatewayRepository = this.gatewayRepository.get();
        // Second use of the appPreferences provider, for the activity's own field alongside the
        // base one set earlier.
        instance.appPreferences = this.appPreferences.get();
        instance.poiRepository = this.poiRepository.get();
    }
}
