/*
 * Builds and hands out the app's OkHttp clients and Retrofit service clients, keyed by service
 * interface. The constructor and init both run initClients, which evicts and rebuilds the OkHttp
 * clients, makes the fixed clients, and caches one client for each service whose address is stored
 * in AppPreferences. getRetrofitClient serves from that cache. Failing that, it fetches pinning
 * domains and the stored configuration, writes changed addresses to preferences and reruns
 * initClients, and builds the client from the configuration if it is still missing. defaultClient
 * and oAuthClient are static, so every instance of this class shares and replaces the same pair.
 */
package com.ixtatia.mm.android;

import android.content.Context;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.authentication.http.ClientCertSocketFactory;
import com.ixtatia.mm.android.authentication.http.OscarOkClientBuilder;
import com.ixtatia.mm.android.authentication.http.interceptor.CertificatePinningInterceptor;
import com.ixtatia.mm.android.authentication.http.interceptor.NonexistentUserInterceptor;
import com.ixtatia.mm.android.authentication.http.interceptor.OauthRequestInterceptor;
import com.ixtatia.mm.android.authentication.http.interceptor.RequestErrorInterceptor;
import com.ixtatia.mm.android.authentication.repository.OAuthRepository;
import com.ixtatia.mm.android.authentication.repository.OAuthRetrofitClient;
import com.ixtatia.mm.android.configuration.CFSRetrofitClient;
import com.ixtatia.mm.android.configuration.ConfigurationRepository;
import com.ixtatia.mm.android.configuration.json.Configuration;
import com.ixtatia.mm.android.features.FtsRetrofitClient;
import com.ixtatia.mm.android.foursquare.FoursquareRetrofitClient;
import com.ixtatia.mm.android.guidevideos.GuideVideosRetrofitClient;
import com.ixtatia.mm.android.location.car2go.Car2goRetrofitClient;
import com.ixtatia.mm.android.location.evcorecharging.EvCoreChargingRetrofitClient;
import com.ixtatia.mm.android.location.evemsp.EvEmspRetrofitClient;
import com.ixtatia.mm.android.location.evrangeassist.EvRangeAssistRetrofitClient;
import com.ixtatia.mm.android.location.googleapis.GoogleMapApisRetrofitClient;
import com.ixtatia.mm.android.location.moovel.MoovelRetrofitClient;
import com.ixtatia.mm.android.location.mytaxi.MyTaxiRetrofitClient;
import com.ixtatia.mm.android.location.parking.ParkingOffstreetRetrofitClient;
import com.ixtatia.mm.android.location.parking.ParkingOnstreetRetrofitClient;
import com.ixtatia.mm.android.location.parking.ParkingRealtimeRetrofitClient;
import com.ixtatia.mm.android.location.rangeonmap.RangeOnMapRetrofitClient;
import com.ixtatia.mm.android.maintenance.MtsRetrofitClient;
import com.ixtatia.mm.android.news.api.NewsFeedRetrofitClient;
import com.ixtatia.mm.android.news.api.NewsFeedSettingsRetrofitClient;
import com.ixtatia.mm.android.poi.PoiRetrofitClient;
import com.ixtatia.mm.android.productiontracker.COMSRetrofitClient;
import com.ixtatia.mm.android.profile.inbox.InboxRetrofitClient;
import com.ixtatia.mm.android.repositories.retrofitclients.AppDataRetrofitClient;
import com.ixtatia.mm.android.repositories.retrofitclients.DashboardDataRetrofitClient;
import com.ixtatia.mm.android.repositories.retrofitclients.VehicleDataRetrofitClient;
import com.ixtatia.mm.android.repositories.sas.SasRetrofitClient;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.BffRetrofitClient;
import com.ixtatia.mm.android.settings.SESRetrofitClient;
import com.ixtatia.mm.android.settings.UrlStorageHelper;
import com.ixtatia.mm.android.settings.device.DeviceServiceRetrofitClient;
import com.ixtatia.mm.android.sundown.SundownServiceRetrofitClient;
import com.ixtatia.mm.android.user.UserServiceRetrofitClient;
import com.ixtatia.mm.android.util.CertificatePinningService;
import com.ixtatia.mm.android.util.LanguageHelper;
import com.ixtatia.mm.android.util.UrlUtils;
import com.ixtatia.mm.android.vehicle.VHSRetrofitClient;
import com.ixtatia.mm.android.warninglamp.WarninglampRetrofitClient;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.jakewharton.retrofit.Ok3Client;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.pmw.tinylog.Logger;

import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;

import rx.Observable;

public class RetrofitClientFactory {

  /**
   * Replaced by each createHttpClients and handed out by getWebViewPinningClient.
   */
  private OkHttpClient webViewPinningClient;
  /**
   * Static and built with the OAuth interceptor; nearly every service client is made over it, and
   * init gives it to Picasso as its downloader.
   */
  private static OkHttpClient defaultClient;
  /**
   * Static and built without the OAuth request interceptor; it goes to createOAuthClient and to
   * the builder's createRetrofitClient fallback.
   */
  private static OkHttpClient oAuthClient;
  private AppPreferences appPreferences;
  private CFSRetrofitClient cfsClient;
  private ConfigurationRepository configurationRepository;
  private FoursquareRetrofitClient foursquareClient;
  private GoogleMapApisRetrofitClient googleMapApisClient;
  private MtsRetrofitClient mtsClient;
  private OAuthRetrofitClient oAuthRetrofitClient;
  private OAuthRepository oAuthRepository;
  private OAuthService oAuthService;
  private ObjectMapper objectMapper;
  private Picasso picasso;
  /**
   * Shares appPreferences and objectMapper with this factory through fields that the constructor
   * fills before initClients first uses the builder.
   */
  private RetrofitClientBuilder retrofitClientBuilder = new RetrofitClientBuilder();
  private SundownServiceRetrofitClient sundownClient;
  /**
   * Maps the toString of a service interface class to its built client; initClients adds or
   * overwrites entries, and this class never removes one.
   */
  private Map<String, Object> cachedClients = new HashMap<>();
  private CertificatePinningService certificatePinningService;
  private ClientCertSocketFactory clientCertSocketFactory;
  private LanguageHelper languageHelper;
  private UrlUtils urlUtils;

  public RetrofitClientFactory(AppPreferences appPreferences,
                               ObjectMapper objectMapper,
                               OAuthService oAuthService,
                               OAuthRepository oAuthRepository,
                               CertificatePinningService certificatePinningService,
                               ClientCertSocketFactory clientCertSocketFactory,
                               LanguageHelper languageHelper,
                               UrlUtils urlUtils) {
    this.appPreferences = appPreferences;
    this.retrofitClientBuilder.appPreferences = appPreferences;
    this.objectMapper = objectMapper;
    this.retrofitClientBuilder.objectMapper = objectMapper;
    this.oAuthService = oAuthService;
    this.oAuthRepository = oAuthRepository;
    this.certificatePinningService = certificatePinningService;
    this.clientCertSocketFactory = clientCertSocketFactory;
    this.languageHelper = languageHelper;
    this.urlUtils = urlUtils;
    // Runs last so that every field it reads, including the builder's preferences and mapper, is
    // already set.
    initClients();
  }

  /**
   * Builds a RestAdapter with Jackson conversion over the current static defaultClient, so the
   * result carries the pinning and OAuth interceptors; only the two fixed third-party endpoints in
   * initClients use it.
   */
  private <T> T createRetrofitClient(Class<T> clazz, String endpoint) {
    return new RestAdapter.Builder()
        .setConverter(new JacksonConverter(objectMapper))
        .setEndpoint(endpoint)
        .setClient(new Ok3Client(defaultClient))
        .build().create(clazz);
  }

  /**
   * Drops the text after the last slash: "feed/items/latest" becomes "feed/items". Null comes back
   * as given, and so does a value whose last slash is at index 0 or at the very end, so "/feed"
   * and "feed/" stay unchanged.
   */
  private String trimLastPathSegment(String url) {

    // Trim off last path segment
    if (url != null) {
      int lastSlash = url.lastIndexOf('/');

      if (lastSlash > 0 && lastSlash < url.length() - 1) {
        url = url.substring(0, lastSlash);
      }
    }
    return url;
  }

  /**
   * Interceptors are added in this order: certificate pinning, the nonexistent-user check, request
   * error handling and, only when requestOAuth is true, the OAuth request interceptor.
   * createHttpClients passes true for defaultClient and false for oAuthClient.
   */
  private OkHttpClient createOkHttpClient(boolean requestOAuth) {
    List<Interceptor> interceptors = new ArrayList<>();
    interceptors.add(new CertificatePinningInterceptor(appPreferences, certificatePinningService));
    interceptors.add(new NonexistentUserInterceptor(objectMapper));
    interceptors.add(new RequestErrorInterceptor(appPreferences));
    if (requestOAuth) {
      interceptors.add(new OauthRequestInterceptor(appPreferences, oAuthService));
    }

    OscarOkClientBuilder builder = new OscarOkClientBuilder();
    builder.setClientCertSocketFactory(clientCertSocketFactory);
    // Pins come from getPinningCertificates, so they match what the pinning service held when this
    // client was built.
    builder.setPinningCertificates(getPinningCertificates());
    builder.setInterceptors(interceptors);

    return builder.build();
  }

  /**
   * Stores the display frequency every time, but writes the addresses and rebuilds all clients
   * only when isConfigurationStale finds a change. UrlStorageHelper receives the configuration in
   * both cases.
   */
  private void applyConfiguration(Configuration configuration) {

    appPreferences.setPhase1ScreenDisplayFrequencyInMinutes(configuration.getPhase1ScreenDisplayFrequencyInMinutes());

    // Each split yields a base and a suffix, and the two halves are compared and stored
    // separately; initClients joins the Moovel pair again.
    Pair<String, String> moovelUrls = urlUtils.splitMoovelUrl(configuration.getUrls().getMoovelUrl());
    Pair<String, String> chargingUrl = urlUtils.splitChargingStationsUrl(configuration.getUrls().getChargingStationsUrl());

    // If, say, only the store address changed, every address below is rewritten and every client
    // rebuilt, not only the store one.
    if (isConfigurationStale(configuration, moovelUrls, chargingUrl)) {
      appPreferences.setCgsUrl(configuration.getServices().getCgs());
      appPreferences.setComsUrl(configuration.getUrls().getComsUrl());
      // The newsfeed address is stored with its last path segment removed, as trimLastPathSegment
      // does.
      appPreferences.setNewsfeedUrl(trimLastPathSegment(configuration.getUrls().getNewsfeedUrl()));
      appPreferences.setSasUrl(configuration.getServices().getSas());
      appPreferences.setSesUrl(configuration.getServices().getSes());
      appPreferences.setPoiUrl(configuration.getServices().getPoi());
      appPreferences.setNewsFilterUrl(configuration.getUrls().getNewsFilterUrl());
      appPreferences.setFtsUrl(configuration.getServices().getFts());
      appPreferences.setVhsUrl(configuration.getServices().getVhs());
      appPreferences.setDvsUrl(configuration.getServices().getDvs());
      appPreferences.setMyTaxiRadarUrl(configuration.getUrls().getMyTaxiRadarUrl());
      appPreferences.setMoovelBaseUrl(moovelUrls.getFirst());
      appPreferences.setMoovelUrlSuffix(moovelUrls.getSecond());
      appPreferences.setInboxApiUrl(configuration.getUrls().getInboxApiUrl());
      appPreferences.setGuideVideoUrl(configuration.getUrls().getAssistServicesGuideVideoUrl());
      appPreferences.setWarningLampUrl(configuration.getUrls().getAssistServicesWarningLampUrl());
      appPreferences.setParkingServiceUrl(configuration.getUrls().getParkingServiceUrl());
      appPreferences.setParkingOnStreetServiceUrl(configuration.getUrls().getParkingOnStreetServiceUrl());
      appPreferences.setParkingRealtimeServiceUrl(configuration.getUrls().getParkingRealtimeServiceUrl());
      appPreferences.setChargingStationsBaseUrl(chargingUrl.getFirst());
      appPreferences.setChargingStationsUrlSuffix(chargingUrl.getSecond());
      appPreferences.setMyCarInfoUrl(configuration.getUrls().getMyCarInfoUrl());
      appPreferences.setStoreUrl(configuration.getUrls().getStoreUrl());

      // Rebuilds the OkHttp clients and recaches each service client from the addresses just
      // stored, overwriting entries that were built from the old ones.
      initClients();
    }
    // The gateway, user, EV and link-out addresses are stored too, for the readers of each.
    new UrlStorageHelper().applyConfiguration(configuration);
  }

  /**
   * True when the configuration or either of its sections is null, or when any stored address
   * differs from the fetched one under differs. Short-circuit evaluation stops at the first
   * difference.
   */
  private boolean isConfigurationStale(Configuration configuration, Pair<String, String> moovelUrls,
                                       Pair<String, String> chargingUrl) {
    return configuration == null
        || configuration.getServices() == null
        || configuration.getUrls() == null
        || differs(appPreferences.getCgsUrl(), configuration.getServices().getCgs())
        || differs(appPreferences.getComsUrl(), configuration.getUrls().getComsUrl())
        || differs(appPreferences.getNewsfeedUrl(), configuration.getUrls().getNewsfeedUrl())
        || differs(appPreferences.getSasUrl(), configuration.getServices().getSas())
        || differs(appPreferences.getSesUrl(), configuration.getServices().getSes())
        || differs(appPreferences.getPoiUrl(), configuration.getServices().getPoi())
        || differs(appPreferences.getNewsFilterUrl(), configuration.getUrls().getNewsFilterUrl())
        || differs(appPreferences.getFtsUrl(), configuration.getServices().getFts())
        || differs(appPreferences.getVhsUrl(), configuration.getServices().getVhs())
        || differs(appPreferences.getDvsUrl(), configuration.getServices().getDvs())
        || differs(appPreferences.getMyTaxiRadarUrl(), configuration.getUrls().getMyTaxiRadarUrl())
        || differs(appPreferences.getMoovelBaseUrl(), moovelUrls.getFirst())
        || differs(appPreferences.getMoovelUrlSuffix(), moovelUrls.getSecond())
        || differs(appPreferences.getInboxApiUrl(), configuration.getUrls().getInboxApiUrl())
        || differs(appPreferences.getGuideVideoUrl(), configuration.getUrls().getAssistServicesGuideVideoUrl())
        || differs(appPreferences.getWarningLampUrl(), configuration.getUrls().getAssistServicesWarningLampUrl())
        || differs(appPreferences.getParkingServiceUrl(), configuration.getUrls().getParkingServiceUrl())
        || differs(appPreferences.getParkingOnStreetServiceUrl(), configuration.getUrls().getParkingOnStreetServiceUrl())
        || differs(appPreferences.getParkingRealtimeServiceUrl(), configuration.getUrls().getParkingRealtimeServiceUrl())
        || differs(appPreferences.getChargingStationsBaseUrl(), chargingUrl.getFirst())
        || differs(appPreferences.getChargingStationsUrlSuffix(), chargingUrl.getSecond())
        || differs(appPreferences.getMyCarInfoUrl(), configuration.getUrls().getMyCarInfoUrl())
        || differs(appPreferences.getStoreUrl(), configuration.getUrls().getStoreUrl());
  }

  /**
   * Compares ignoring case, with null equal only to null. Stored "ABC" and fetched "abc" do not
   * differ; stored null against fetched "abc" does. Stored "abc" against fetched null also
   * differs, because equalsIgnoreCase returns false for null.
   */
  private boolean differs(String stored, String fetched) {
    return stored == null ? fetched != null : !stored.equalsIgnoreCase(fetched);
  }

  /**
   * Returns null when no entry exists under the class's toString, or when the stored object is not
   * an instance of that class.
   */
  private <T> T getCachedClient(Class<T> clazz) {

    if (cachedClients.containsKey(clazz.toString())) {
      Object cachedClient = cachedClients.get(clazz.toString());

      if (clazz.isInstance(cachedClient)) {
        return clazz.cast(cachedClient);
      }
    }

    return null;
  }

  /**
   * Prefers the certificates held by the pinning service; while it has none, the set compiled into
   * BuildConfig is used.
   */
  private String[][] getPinningCertificates() {
    if (certificatePinningService.hasCertificates()) {
      return certificatePinningService.getCertificates();
    }

    return BuildConfig.PINNING_CERTIFICATES;
  }

  /**
   * Updates the pinning domains first, then reads the configuration cached under the stored
   * configuration key. Each emitted configuration is applied before it reaches the subscriber, so
   * getRetrofitClient's map sees any clients that applying it cached.
   */
  private Observable<Configuration> fetchConfiguration() {
    return configurationRepository.getPinningDomains()
        .flatMap(pinningDomains -> {
          certificatePinningService.updatePinningDomains(pinningDomains);
          return configurationRepository.getCachedConfiguration(appPreferences.getConfigurationKey())
              .doOnNext(configuration -> applyConfiguration(configuration));
        });
  }

  /**
   * Order matters here. evictConnectionPools also rebuilds the OkHttp clients, so the fixed
   * clients below are built over the fresh defaultClient and oAuthClient and not over the ones
   * just evicted.
   */
  private void initClients() {
    evictConnectionPools();
    // The builder gets its interceptors before any of the fixed clients is created through it.
    retrofitClientBuilder.setCachedRequestInterceptors(oAuthService, languageHelper);

    // These fixed clients do not depend on stored addresses, so every run recreates them.
    mtsClient = retrofitClientBuilder.createMtsClient(defaultClient);
    sundownClient = retrofitClientBuilder.createSundownClient(defaultClient);
    cfsClient = retrofitClientBuilder.createCfsClient(defaultClient);
    oAuthRetrofitClient = retrofitClientBuilder.createOAuthClient(oAuthClient);
    foursquareClient = createRetrofitClient(FoursquareRetrofitClient.class, ServiceBase.of("https://api.foursquare.com"));
    googleMapApisClient = createRetrofitClient(GoogleMapApisRetrofitClient.class, ServiceBase.of("https://maps.googleapis.com/maps/api"));

    // Created on the first run only and kept across later runs; it receives this factory.
    if (configurationRepository == null) {
      configurationRepository = new ConfigurationRepository(this);
    }

    if (defaultClient == null || oAuthClient == null) {
      createHttpClients();
    }
    // Depending on whether certain client URLs exist, initialize the client impls here
    if (appPreferences.getCgsUrl() != null) {
      // Keys use the interface's toString, so getCachedClient finds them by the same Class. A null
      // address leaves any earlier entry for that type in place.
      cachedClients.put(Car2goRetrofitClient.class.toString(),
          retrofitClientBuilder.createCar2goClient(appPreferences.getCgsUrl(), defaultClient));
    }
    if (appPreferences.getComsUrl() != null) {
      cachedClients.put(COMSRetrofitClient.class.toString(),
          retrofitClientBuilder.createComsClient(appPreferences.getComsUrl(), defaultClient));
    }
    if (appPreferences.getNewsfeedUrl() != null) {
      cachedClients.put(NewsFeedRetrofitClient.class.toString(),
          retrofitClientBuilder.createNewsFeedClient(appPreferences.getNewsfeedUrl(), defaultClient));
    }
    if (appPreferences.getSasUrl() != null) {
      cachedClients.put(SasRetrofitClient.class.toString(),
          retrofitClientBuilder.createSasClient(appPreferences.getSasUrl(), defaultClient));
    }
    if (appPreferences.getSesUrl() != null) {
      cachedClients.put(SESRetrofitClient.class.toString(),
          retrofitClientBuilder.createSesClient(appPreferences.getSesUrl(), defaultClient));
    }
    if (appPreferences.getPoiUrl() != null) {
      cachedClients.put(PoiRetrofitClient.class.toString(),
          retrofitClientBuilder.createPoiClient(appPreferences.getPoiUrl(), defaultClient));
    }
    if (appPreferences.getNewsFilterUrl() != null) {
      cachedClients.put(NewsFeedSettingsRetrofitClient.class.toString(),
          retrofitClientBuilder.createNewsFeedSettingsClient(appPreferences.getNewsFilterUrl(), defaultClient));
    }
    if (appPreferences.getFtsUrl() != null) {
      cachedClients.put(FtsRetrofitClient.class.toString(),
          retrofitClientBuilder.createFtsClient(appPreferences.getFtsUrl(), defaultClient));
    }
    if (appPreferences.getVhsUrl() != null) {
      cachedClients.put(VHSRetrofitClient.class.toString(),
          retrofitClientBuilder.createVhsClient(appPreferences.getVhsUrl(), defaultClient));
    }
    // This address, like the BFF, range-on-map and EV ones below, is not written by
    // applyConfiguration before its rebuild. UrlStorageHelper runs after that rebuild, so a value
    // it stores takes effect only at the next initClients.
    if (appPreferences.getUserServiceUrl() != null) {
      cachedClients.put(UserServiceRetrofitClient.class.toString(),
          retrofitClientBuilder.createUserServiceClient(appPreferences.getUserServiceUrl(), defaultClient));
    }
    if (appPreferences.getDvsUrl() != null) {
      cachedClients.put(DeviceServiceRetrofitClient.class.toString(),
          retrofitClientBuilder.createDeviceServiceClient(appPreferences.getDvsUrl(), defaultClient));
    }

    // The next four clients share the getBffUrl address, each cached under its own interface.
    if (appPreferences.getBffUrl() != null) {
      cachedClients.put(VehicleDataRetrofitClient.class.toString(),
          retrofitClientBuilder.createVehicleDataClient(appPreferences.getBffUrl(), defaultClient));
    }

    if (appPreferences.getBffUrl() != null) {
      cachedClients.put(BffRetrofitClient.class.toString(),
          retrofitClientBuilder.createBffClient(appPreferences.getBffUrl(), defaultClient));
    }

    if (appPreferences.getBffUrl() != null) {
      cachedClients.put(DashboardDataRetrofitClient.class.toString(),
          retrofitClientBuilder.createDashboardDataClient(appPreferences.getBffUrl(), defaultClient));
    }

    if (appPreferences.getBffUrl() != null) {
      cachedClients.put(AppDataRetrofitClient.class.toString(),
          retrofitClientBuilder.createAppDataClient(appPreferences.getBffUrl(), defaultClient));
    }

    if (appPreferences.getMyTaxiRadarUrl() != null) {
      cachedClients.put(MyTaxiRetrofitClient.class.toString(),
          retrofitClientBuilder.createMyTaxiClient(appPreferences.getMyTaxiRadarUrl(), defaultClient));
    }

    // Only the base is checked; the suffix is appended as stored.
    if (appPreferences.getMoovelBaseUrl() != null) {
      cachedClients.put(MoovelRetrofitClient.class.toString(),
          // the whole configured address, as the configuration's own client has it: base and path
          retrofitClientBuilder.createMoovelClient(appPreferences.getMoovelBaseUrl() + appPreferences.getMoovelUrlSuffix(), defaultClient));
    }

    if (appPreferences.getInboxApiUrl() != null) {
      cachedClients.put(InboxRetrofitClient.class.toString(),
          retrofitClientBuilder.createInboxClient(appPreferences.getInboxApiUrl(), defaultClient));
    }

    if (appPreferences.getGuideVideoUrl() != null) {
      cachedClients.put(GuideVideosRetrofitClient.class.toString(),
          retrofitClientBuilder.createGuideVideosClient(appPreferences.getGuideVideoUrl(), defaultClient));
    }

    if (appPreferences.getWarningLampUrl() != null) {
      cachedClients.put(WarninglampRetrofitClient.class.toString(),
          retrofitClientBuilder.createWarninglampClient(appPreferences.getWarningLampUrl(), defaultClient));
    }

    if (appPreferences.getParkingServiceUrl() != null) {
      cachedClients.put(ParkingOffstreetRetrofitClient.class.toString(),
          retrofitClientBuilder.createParkingOffstreetClient(appPreferences.getParkingServiceUrl(), defaultClient));
    }

    if (appPreferences.getParkingOnStreetServiceUrl() != null) {
      cachedClients.put(ParkingOnstreetRetrofitClient.class.toString(),
          retrofitClientBuilder.createParkingOnstreetClient(appPreferences.getParkingOnStreetServiceUrl(), defaultClient));
    }

    if (appPreferences.getParkingRealtimeServiceUrl() != null) {
      cachedClients.put(ParkingRealtimeRetrofitClient.class.toString(),
          retrofitClientBuilder.createParkingRealtimeClient(appPreferences.getParkingRealtimeServiceUrl(), defaultClient));
    }
    if (appPreferences.getRangeOnMapUrl() != null) {
      cachedClients.put(RangeOnMapRetrofitClient.class.toString(),
          retrofitClientBuilder.createRangeOnMapClient(appPreferences.getRangeOnMapUrl(), defaultClient));
    }
    if (appPreferences.getEvCoreChargingUrl() != null) {
      cachedClients.put(EvCoreChargingRetrofitClient.class.toString(),
          retrofitClientBuilder.createEvCoreChargingClient(appPreferences.getEvCoreChargingUrl(), defaultClient));
    }
    if (appPreferences.getEvEmspUrl() != null) {
      cachedClients.put(EvEmspRetrofitClient.class.toString(),
          retrofitClientBuilder.createEvEmspClient(appPreferences.getEvEmspUrl(), defaultClient));
    }
    if (appPreferences.getEvRangeAssistUrl() != null) {
      cachedClients.put(EvRangeAssistRetrofitClient.class.toString(),
          retrofitClientBuilder.createEvRangeAssistClient(appPreferences.getEvRangeAssistUrl(), defaultClient));
    }

    // Runs last, so on every run the OAuth repository receives this factory after all clients are
    // in place.
    oAuthRepository.setRetrofitClientFactory(this);
  }

  private void evictConnectionPools() {
    // Evicts the connection pools on a separate thread, waits for it and then rebuilds the clients.
    Thread cleanupThread = new Thread(() -> {
      // Each pool is evicted only if its client exists, so nothing happens here before any client
      // has been built.
      try {
        if (webViewPinningClient != null && webViewPinningClient.connectionPool() != null) {
          webViewPinningClient.connectionPool().evictAll();
          Logger.debug("webViewPinningOkHttpClient connection Pool successfully evicted");
        }
        if (defaultClient != null && defaultClient.connectionPool() != null) {
          defaultClient.connectionPool().evictAll();
          Logger.debug("defaultOkHttpClient connection Pool successfully evicted");
        }
        if (oAuthClient != null && oAuthClient.connectionPool() != null) {
          oAuthClient.connectionPool().evictAll();
          Logger.debug("oAuthOkHttpClient connection Pool successfully evicted");
        }
      } catch (Exception e1) {
        Logger.error(e1);
      }
    });
    try {
      cleanupThread.start();
      // join makes the caller wait for the eviction before the clients are rebuilt. If the wait is
      // interrupted, or eviction throws inside the thread, the error is only logged and the
      // rebuild still runs.
      cleanupThread.join();
    } catch (InterruptedException iE) {
      Logger.error("Failure while trying to reset HTTP Clients. " + iE.toString());
    }
    createHttpClients();
  }

  /**
   * Replaces all three OkHttp clients. The web view client gets the pins and the client
   * certificate socket factory but no interceptor list.
   */
  private void createHttpClients() {

    defaultClient = createOkHttpClient(true);
    oAuthClient = createOkHttpClient(false);

    OscarOkClientBuilder webViewPinningBuilder = new OscarOkClientBuilder();
    webViewPinningBuilder.setClientCertSocketFactory(clientCertSocketFactory);
    webViewPinningBuilder.setPinningCertificates(getPinningCertificates());

    webViewPinningClient = webViewPinningBuilder.build();
  }

  /**
   * Like the other fixed-client getters, this returns the field as it is now. Each initClients
   * replaces the field, so a reference kept by a caller still points at the older client.
   */
  public CFSRetrofitClient getCfsClient() {
    return cfsClient;
  }

  /**
   * The fast path returns the cached client without any network call. Otherwise the result arrives
   * only after the configuration fetch, and the cache is checked again because applying that
   * configuration can run initClients and fill it.
   */
  @SuppressWarnings("unchecked")
  public <T> Observable<T> getRetrofitClient(final Class<T> serviceType) {

    // return the cached client if there is one
    T cachedClient = getCachedClient(serviceType);
    if (cachedClient != null) {
      return Observable.just(cachedClient);
    }

    // init OkHttpClient if HTTP clients are missing
    if (defaultClient == null || oAuthClient == null) {
      createHttpClients();
    }

    return fetchConfiguration()
        .map(configuration -> {
          Object client = getCachedClient(serviceType);

          // return early if client is already constructed
          // this would be the case if preloading already
          // constructed a client
          if (client != null) {
            return (T) client;
          }

          Logger.debug("No cached Retrofitclient found for type {0}, building RetrofitInstance...", serviceType.getSimpleName());
          // Builds from the fetched configuration, not from preferences, over the current static
          // clients. The cast is unchecked, so the builder has to return an instance of
          // serviceType.
          return (T) retrofitClientBuilder.createRetrofitClient(
              configuration,
              serviceType,
              defaultClient,
              oAuthClient);
        });
  }

  /** The same client as getRetrofitClient. */
  public <T> Observable<T> getClient(final Class<T> serviceType) {
    return getRetrofitClient(serviceType);
  }

  public Picasso getPicasso() {
    return picasso;
  }

  public ConfigurationRepository getConfigurationRepository() {
    return configurationRepository;
  }

  /** The configuration repository, under the names its callers use for it. */
  public ConfigurationRepository getConfigurationClient() {
    return getConfigurationRepository();
  }

  public ConfigurationRepository getConfigurationService() {
    return configurationRepository;
  }

  /**
   * Returns the existing repository, like the two getters above; nothing new is created.
   */
  public ConfigurationRepository createConfigurationService() {
    return configurationRepository;
  }

  /**
   * Reruns initClients, so every OkHttp and service client is rebuilt. Picasso is created only for
   * a non-null context and otherwise stays as it was, which is null until the first such call.
   */
  public void init(Context context) {

    initClients();

    if (context != null) {
      // Picasso downloads through the defaultClient current at this point, so image requests pass
      // through the same interceptors and pins.
      picasso = new Picasso
          .Builder(context)
          .downloader(new OkHttp3Downloader(defaultClient))
          .listener((picasso, uri, e) -> {
            // Each failed image is logged here; the listener does not rethrow.
            Logger.error("Picasso image failed to load for uri " + uri + " " + e.getMessage());
          })
          .build();
    }
  }


  public FoursquareRetrofitClient getFoursquareClient() {
    return foursquareClient;
  }

  public GoogleMapApisRetrofitClient getGoogleMapApisClient() {
    return googleMapApisClient;
  }

  public MtsRetrofitClient getMtsClient() {
    return mtsClient;
  }

  public OAuthRetrofitClient getOAuthRetrofitClient() {
    return oAuthRetrofitClient;
  }

  public SundownServiceRetrofitClient getSundownClient() {
    return sundownClient;
  }

  /**
   * createHttpClients replaces this client, so a reference kept by a caller stays on the older
   * client and its pins.
   */
  public OkHttpClient getWebViewPinningClient() {
    return webViewPinningClient;
  }
}
