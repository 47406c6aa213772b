/*
 * Builds the web addresses the app opens for vehicle, support, notification, violation, in-car
 * delivery and service activation pages. The synchronous builders take a base URL from
 * AppPreferences, the remote Configuration or Urls fallback values, and append query parameters
 * such as the selected VIN, plate, locale and theme with UrlBuilder, several through
 * appendCommonParams. The Observable methods fetch the configuration for the selected VIN, and
 * sometimes feature enablements, on ioScheduler and deliver on uiScheduler. Three of the four fall
 * back to a stored or default URL on error. Every method except the two departure-time ones reads
 * at least one injected field, so injection in the constructor has to have happened first.
 */
package com.ixtatia.mm.android.util;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.configuration.json.Configuration;
import com.ixtatia.mm.android.configuration.json.Urls;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.settings.AppPreferences;

import io.mikael.urlbuilder.UrlBuilder;

import java.util.Locale;

import javax.inject.Inject;

import kotlin.Triple;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LinkoutUrlProvider {

    @Inject
    AppPreferences preferences;

    @Inject
    RetrofitClientFactory retrofitClientFactory;

    @Inject
    LanguageHelper languageHelper;

    @Inject
    GatewayRepository gatewayRepository;

    private Scheduler uiScheduler;
    private Scheduler ioScheduler;

    public LinkoutUrlProvider() {
        // Injection needs the application's component; without an application instance the four
        // @Inject fields stay null and must be assigned from this package before any method that
        // reads them is called.
        if (OscarApplication.getInstance() != null) {
            OscarApplication.getInstance().getAppComponent().inject(this);
            // observe on the main thread, subscribe on a background scheduler
            uiScheduler = AndroidSchedulers.mainThread();
            ioScheduler = Schedulers.io();
        } else {
            // no application instance available: use the same scheduler for both
            uiScheduler = Schedulers.immediate();
            ioScheduler = Schedulers.immediate();
        }
    }

    /**
     * Returns the finished URL string with currentVehicleId appended, using the selected VIN from
     * preferences when vehicleId is null or empty.
     */
    private String appendCommonParams(final UrlBuilder urlBuilder,
                                      final String vehicleId) {
        String selectedVehicleId = vehicleId;

        if (Strings.isNullOrEmpty(selectedVehicleId)) {
            selectedVehicleId = preferences.getSelectedVin();
        }

        UrlBuilder builder;

        if (urlBuilder.queryParameters.isEmpty()) {
            builder = urlBuilder
                    .addParameter("theme", "native")
                    .addParameter("locale", LanguageHelper.getLocaleCode(Locale.getDefault()))
                    .addParameter("currentCountryCode", preferences.getCurrentCountryCode());
        } else {
            builder = urlBuilder;
        }

        return builder.addParameter("currentVehicleId", selectedVehicleId)
                .toString();
    }

    /**
     * Returns the configured departure-time SPA address as parsed and re-serialised by UrlBuilder;
     * no vehicle, locale or theme parameters are added.
     */
    public String getZevDepartureTimeSettingsUrl(Configuration configuration) {
        return UrlBuilder
                .fromString(configuration.getUrls().getZevDepartureTimeSettingsSpaUrl())
                .toString();
    }

    /** The departure time SPA: the same page as getZevDepartureTimeSettingsUrl. */
    public String getDepartureTimeSPALinkout(Configuration configuration) {
        return getZevDepartureTimeSettingsUrl(configuration);
    }

    /**
     * Adds the selected VIN as currentVehicleId to any path, without the theme, locale and country
     * parameters that appendCommonParams may add.
     */
    public String buildVehicleUrl(String path) {
        return UrlBuilder
            .fromString(path)
            .addParameter("currentVehicleId", preferences.getSelectedVin())
            .toString();
    }

    /**
     * Uses the vehicleId exactly as passed, with no fallback to the selected VIN when it is empty.
     */
    public String buildVhcServiceDashboardUrl(String vehicleId, Configuration configuration) {
        return UrlBuilder.fromString(configuration.getUrls().getVhcServiceDashboardUrl())
            .addParameter("currentVehicleId", vehicleId).toString();
    }

    public String getServiceLinkoutUrl(String vehicleId, Configuration configuration) {
        return buildVhcServiceDashboardUrl(vehicleId, configuration);
    }

    /**
     * Alias of buildInCarDeliveryUrl with the same argument order.
     */
    public String buildLinkoutUrl(String inCarTargetUrl, String licensePlate) {
        return buildInCarDeliveryUrl(inCarTargetUrl, licensePlate);
    }

    /** The valet protection page for the vehicle, at the configured address. */
    public String buildValetProtectUrl(String vehicleId) {
        // Here the VIN goes in a parameter named vin rather than currentVehicleId, and it is the
        // vehicleId passed in.
        return UrlBuilder.fromString(preferences.getValetProtectSpaUrl())
            .addParameter("vin", vehicleId)
            .toString();
    }

    public String buildInCarDeliveryUrl(String inCarTargetUrl, String licensePlate) {
        // A null or empty target is replaced by the in-car delivery URL from the Urls fallback
        // values.
        if (Strings.isNullOrEmpty(inCarTargetUrl)) {
            inCarTargetUrl = Urls.urlsFromFallbackValues().getInCarDeliveryUrl();
        }

        // finorvin carries the selected VIN from preferences, not a caller-supplied vehicle; the
        // plate is appended as given.
        return UrlBuilder.fromString(inCarTargetUrl)
            .addParameter("finorvin", preferences.getSelectedVin())
            .addParameter("plate", licensePlate)
            .toString();
    }

    /**
     * Emits the vehicle wizard deeplink from the remote configuration for the selected VIN. On any
     * error from the request or the map steps, it emits the wizard URL stored in preferences
     * instead.
     */
    public Observable<String> observeVehicleWizardUrl() {

        return retrofitClientFactory.getConfigurationRepository().getConfiguration(preferences.getSelectedVin())
            .map(Configuration::getUrls)
            .map(Urls::getOneWebDeeplinkVehicleWizardUrl)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .onErrorResumeNext(throwable -> Observable.just(preferences.getVehicleWizardUrl()));
    }

    public String getBaseUrl() {
        final UrlBuilder baseUrl = UrlBuilder.fromString(preferences.getBaseUrl());

        // Passing null makes appendCommonParams use the selected VIN as currentVehicleId; the same
        // holds for the default web, support and notification URLs.
        return appendCommonParams(baseUrl, null);
    }

    public String buildVinUrl(final String path) {
        return UrlBuilder.fromString(path).addParameter("vin", preferences.getSelectedVin()).toString();
    }

    /**
     * Returns null when no violation linkout URL is stored, so callers must check. Unlike
     * appendCommonParams, locale and country come from LanguageHelper's locale, and all five
     * parameters are added even if the stored URL already has a query.
     */
    @Nullable
    public String getViolationUrl(final String vehicleId, final String violationId) {
        final String linkoutUrl = preferences.getViolationLinkoutUrl();

        if (Strings.isNullOrEmpty(linkoutUrl)) {
            return null;
        }

        return UrlBuilder.fromString(linkoutUrl)
                         .addParameter("currentVehicleId", vehicleId)
                         .addParameter("locale", LanguageHelper.getLocaleCode(languageHelper.getLocale()))
                         .addParameter("currentCountryCode", languageHelper.getLocale().getCountry())
                         .addParameter("theme", "native")
                         .addParameter("violationId", violationId)
                         .toString();
    }

    public String getDefaultWebUrl() {
        final UrlBuilder onewebUrl = UrlBuilder.fromString(preferences.getOneWebUrl());

        return appendCommonParams(onewebUrl, null);
    }

    /**
     * Like the other appendCommonParams wrappers, but with the given vehicleId; an empty one falls
     * back to the selected VIN.
     */
    public String buildVehicleLinkoutUrl(final String vehicleId) {
        final UrlBuilder vehicleLinkoutUrl = UrlBuilder.fromString(preferences.getVehicleLinkoutUrl());

        return appendCommonParams(vehicleLinkoutUrl, vehicleId);
    }

    /**
     * Zips feature enablements and configuration for the selected VIN into (toggle activated,
     * OneWeb URL, MMP URL). It emits the OneWeb URL when ONEWEB_LINKOUT_TOGGLE is ACTIVATED and
     * the MMP URL otherwise. zip pairs the two sources' emissions in order. Errors are logged and
     * then still reach the subscriber.
     */
    public Observable<String> observeOneWebOrMmpUrl() {
        return Observable
            .zip(
                gatewayRepository.getFeatureEnablements(preferences.getSelectedVin()),
                retrofitClientFactory.getConfigurationRepository().getConfiguration(preferences.getSelectedVin()),
                (featureEnablements, configuration) ->
                    new Triple<>(FeatureStatusUtil.getEnablement(featureEnablements,
                                                   Feature.FeatureName.ONEWEB_LINKOUT_TOGGLE.name()) == Enablement.ACTIVATED,
                                 configuration.getUrls().getOneWebUrl(),
                                 configuration.getUrls().getMmpUrl())
            )
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .flatMap(p -> Observable.just(p.getFirst() ? p.getSecond() : p.getThird()))
            .doOnError(Logger::error);
    }

    /**
     * Emits the remote configuration URL, or an empty string on any error. The flatMap follows
     * observeOn and therefore runs on uiScheduler.
     */
    public Observable<String> observeRemoteConfigurationUrl() {
        return retrofitClientFactory.getConfigurationRepository()
                                    .getConfiguration(preferences.getSelectedVin())
                                    .observeOn(uiScheduler)
                                    .subscribeOn(ioScheduler)
                                    .flatMap(configuration -> Observable.just(configuration.getUrls().getRemoteConfigurationUrl()))
                                    .onErrorResumeNext(Observable.just(""));
    }

    /**
     * Uses the same zip as observeOneWebOrMmpUrl. With the toggle on, it emits the OneWeb URL
     * without a fin parameter. With it off, it emits the configured service activation URL with
     * the selected VIN as fin. Any error yields the fallback service activation URL, also with
     * fin.
     */
    public Observable<String> observeServiceActivationUrl() {

        return Observable
        .zip(
            gatewayRepository.getFeatureEnablements(preferences.getSelectedVin()),
            retrofitClientFactory.getConfigurationRepository().getConfiguration(preferences.getSelectedVin()),
            (featureEnablements, configuration) ->
                new Triple<>(FeatureStatusUtil.getEnablement(featureEnablements,
                                               Feature.FeatureName.ONEWEB_LINKOUT_TOGGLE.name()) == Enablement.ACTIVATED,
                             configuration.getUrls().getOneWebUrl(),
                             configuration.getUrls().getServiceActivationUrl())
        )
        .subscribeOn(ioScheduler)
        .observeOn(uiScheduler)
        .flatMap(
            p -> Observable
                .just(p.getFirst()
                      ? p.getSecond()
                      : buildServiceActivationUrl(p.getThird())
                )
        )
        .onErrorResumeNext(throwable -> Observable
            .just(buildServiceActivationUrl(Urls.urlsFromFallbackValues()
                                                .getServiceActivationUrl()
            ))
        );
    }

    private String buildServiceActivationUrl(String serviceActivationUrl) {
        return UrlBuilder
            .fromString(serviceActivationUrl)
            .addParameter("fin", preferences.getSelectedVin())
            .toString();
    }


    public String getSupportUrl() {
        final UrlBuilder supportUrl = UrlBuilder.fromString(preferences.getSupportUrl());

        return appendCommonParams(supportUrl, null);
    }

    public String getNotificationUrl() {
        final UrlBuilder notificationUrl = UrlBuilder.fromString(preferences.getNotificationUrl());
        return appendCommonParams(notificationUrl, null);
    }

}
