/*
 * Fills the six injected fields of a ShareIntentHandler from one provider each: create wraps the
 * providers in an injector, and injectMembers calls get on every provider and writes the result
 * straight into the matching package-visible field. Providers are passed by position, so the
 * parameter order of create and the constructor must stay the same.
 */
package com.ixtatia.mm.android;

import com.ixtatia.mm.android.foursquare.FoursquareRepository;
import com.ixtatia.mm.android.location.mapapis.GeocoderServiceMap;
import com.ixtatia.mm.android.maps.GeocoderService;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.UrlUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareIntentHandler_MembersInjector implements MembersInjector<ShareIntentHandler> {
    private final Provider<OscarToast> oscarToastProvider;

    private final Provider<GeocoderService> geocoderServiceProvider;

    private final Provider<ObjectMapper> objectMapperProvider;

    private final Provider<UrlUtils> urlUtilsProvider;

    private final Provider<FoursquareRepository> foursquareRepositoryProvider;

    private final Provider<GeocoderServiceMap> geocoderServiceMapProvider;

    /**
     * Providers are stored without any null check, so a null provider only fails later, with a
     * NullPointerException when injectMembers calls get on it.
     */
    public ShareIntentHandler_MembersInjector(
            Provider<OscarToast> oscarToastProvider,
            Provider<GeocoderService> geocoderServiceProvider,
            Provider<ObjectMapper> objectMapperProvider,
            Provider<UrlUtils> urlUtilsProvider,
            Provider<FoursquareRepository> foursquareRepositoryProvider,
            Provider<GeocoderServiceMap> geocoderServiceMapProvider) {
        this.oscarToastProvider = oscarToastProvider;
        this.geocoderServiceProvider = geocoderServiceProvider;
        this.objectMapperProvider = objectMapperProvider;
        this.urlUtilsProvider = urlUtilsProvider;
        this.foursquareRepositoryProvider = foursquareRepositoryProvider;
        this.geocoderServiceMapProvider = geocoderServiceMapProvider;
    }

    /**
     * Passes the providers through to the constructor in the same order; each call returns a new
     * injector.
     */
    public static MembersInjector<ShareIntentHandler> create(
            Provider<OscarToast> oscarToastProvider,
            Provider<GeocoderService> geocoderServiceProvider,
            Provider<ObjectMapper> objectMapperProvider,
            Provider<UrlUtils> urlUtilsProvider,
            Provider<FoursquareRepository> foursquareRepositoryProvider,
            Provider<GeocoderServiceMap> geocoderServiceMapProvider) {
        return new ShareIntentHandler_MembersInjector(
                oscarToastProvider,
                geocoderServiceProvider,
                objectMapperProvider,
                urlUtilsProvider,
                foursquareRepositoryProvider,
                geocoderServiceMapProvider);
    }

    @Override
    public void injectMembers(ShareIntentHandler instance) {
        // A null target is rejected before any provider is queried, so no provider's get runs for
        // a failed injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field gets whatever its provider returns at this call, so injecting the same
        // instance twice replaces all six fields.
        instance.toast = oscarToastProvider.get();
        instance.geocoderService = geocoderServiceProvider.get();
        instance.objectMapper = objectMapperProvider.get();
        instance.urlUtils = urlUtilsProvider.get();
        instance.foursquareRepository = foursquareRepositoryProvider.get();
        instance.geocoderServiceMap = geocoderServiceMapProvider.get();
    }
}
