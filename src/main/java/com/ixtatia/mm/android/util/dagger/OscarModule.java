/*
 * Supplies the application's object graph to Dagger. Each @Provides method builds one dependency
 * from the Context given to the constructor and from other bindings that Dagger resolves as its
 * parameters. Methods marked @Singleton yield one shared instance per singleton-scoped component;
 * the rest build a new object on every injection. Several shared roots fan out to many consumers:
 * AppPreferences on top of a SecurePreferences store, one ObjectMapper used by every Retrofit
 * client built here, and one OkHttpClient whose cookies go through the webview cookie adapter.
 * LoginManager, WebkitCookieManagerAdapter, that OkHttpClient and DataAccessSessionProvider depend
 * on each other in a loop, which Provider<LoginManager> breaks by deferring the login manager's
 * creation.
 */
package com.ixtatia.mm.android.util.dagger;

import android.animation.ValueAnimator;
import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import com.ixtatia.mm.android.BuildConfig;
import com.ixtatia.mm.android.OscarExecutorService;
import com.ixtatia.mm.android.OscarLegalFileProvider;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.RealOscarExecutorService;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.ServiceBase;
import com.ixtatia.mm.android.analytics.OmnitureAnalytics;
import com.ixtatia.mm.android.analytics.OmnitureWrapper;
import com.ixtatia.mm.android.data.DataAccessSessionProvider;
import com.ixtatia.mm.android.data.context.VehicleContextRetrofitClient;
import com.ixtatia.mm.android.data.mbe.MBERetrofitClient;
import com.ixtatia.mm.android.data.mbe.MbeHeadersRequestInterceptor;
import com.ixtatia.mm.android.login.CookieSyncManagerWrapper;
import com.ixtatia.mm.android.login.LoginManager;
import com.ixtatia.mm.android.login.siteminder.WebkitCookieManagerAdapter;
import com.ixtatia.mm.android.model.CompositeUserMapper;
import com.ixtatia.mm.android.model.CompositeVehicleMapper;
import com.ixtatia.mm.android.observables.InProgressCounter;
import com.ixtatia.mm.android.settings.LocalSettingsRepository;
import com.ixtatia.mm.android.vha.data.VhaRetrofitClient;
import com.squareup.okhttp.OkHttpClient;
import com.ixtatia.mm.android.model.PinRepository;
import com.ixtatia.mm.android.observables.MainThreadObserver;
import com.ixtatia.mm.android.onboarding.vincheck.VinCheckerRequestInterceptor;
import com.ixtatia.mm.android.onboarding.vincheck.VinCheckerRetrofitClient;
import com.ixtatia.mm.android.ShareIntentHandler;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.authentication.http.ClientCertSocketFactory;
import com.ixtatia.mm.android.authentication.util.OscarWebviewCertificatePinner;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.legal.LegalConfiguration;
import com.ixtatia.mm.android.location.AddressSelectionController;
import com.ixtatia.mm.android.location.CurrentRoutingRequest;
import com.ixtatia.mm.android.location.LocationMapViewModel;
import com.ixtatia.mm.android.location.MoveCamera;
import com.ixtatia.mm.android.location.RecentlySentAddresses;
import com.ixtatia.mm.android.location.mapapis.GeocoderServiceMap;
import com.ixtatia.mm.android.location.parking.ParkingSend2Car;
import com.ixtatia.mm.android.location.util.Send2CarHelper;
import com.ixtatia.mm.android.maps.BitmapDescriptorFactoryWrapper;
import com.ixtatia.mm.android.maps.DirectionsApiRequestProvider;
import com.ixtatia.mm.android.maps.GeocoderService;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.maps.MapGeocoder;
import com.ixtatia.mm.android.maps.services.GoogleMapApiService;
import com.ixtatia.mm.android.maps.services.MapApiService;
import com.ixtatia.mm.android.onboarding.UpdateDialog;
import com.ixtatia.mm.android.pushnotifications.NotificationSender;
import com.ixtatia.mm.android.pushnotifications.Notifications;
import com.ixtatia.mm.android.vha.VhaCommandResultCheckingAlarmReceiver;
import com.ixtatia.mm.android.pushnotifications.OscarPushHandler;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.SharedPreferencesAppPreferences;
import com.ixtatia.mm.android.settings.UrlStorageHelper;
import com.ixtatia.mm.android.sso.WebViewStackPinningSteward;
import com.ixtatia.mm.android.status.StatusListProducer;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.status.units.UnitListProvider;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.user.UserRatingHelper;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.AlertDialogUtil;
import com.ixtatia.mm.android.AndroidIdProvider;
import com.ixtatia.mm.android.util.AppStoreHelper;
import com.ixtatia.mm.android.util.ApplicationLifecycleHandler;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.CertificatePinningService;
import com.ixtatia.mm.android.util.ConnectivityChangeReceiver;
import com.ixtatia.mm.android.util.ConnectivityChangeReceiverUtil;
import com.ixtatia.mm.android.util.CurrentTimeProvider;
import com.ixtatia.mm.android.util.DPtoPXConverter;
import com.ixtatia.mm.android.util.DeviceHelper;
import com.ixtatia.mm.android.util.FileUtils;
import com.ixtatia.mm.android.util.GarageManager;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.LanguageHelper;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.util.ListHeightExpander;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.NetworkUtils;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.RandomProvider;
import com.ixtatia.mm.android.util.ResourceHelper;
import com.ixtatia.mm.android.util.RotateAnimationProvider;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.UiResizingHelper;
import com.ixtatia.mm.android.util.UrlUtils;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.easteregg.EasterEggHelper;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;
import com.ixtatia.mm.android.vha.CircularRevealAnimator;
import com.ixtatia.mm.android.vha.command.SecureVehicleCommandService;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit.Endpoint;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.JacksonConverter;
import com.google.maps.GeoApiContext;
import com.scottyab.rootbeer.RootBeer;
import com.securepreferences.SecurePreferences;

import dagger.Provides;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Timer;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;
import javax.inject.Singleton;

import org.pmw.tinylog.Logger;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The Context is the module's only state, so the order in which objects are built follows only
 * from the parameters each method declares, not from the order of the methods in this class.
 */
@dagger.Module
public class OscarModule {

    /**
     * Handed to the constructors of many objects built here, so every one of them receives
     * whatever Context the module was created with.
     */
    private final Context context;

    public OscarModule(Context context) {
        this.context = context;
    }

    /**
     * Unscoped, so every injection gets its own Timer, and a java.util.Timer starts its own
     * background thread as soon as it is constructed.
     */
    @Provides public Timer provideTimer() {
        return new Timer();
    }

    @Provides public WebViewStackPinningSteward provideWebViewStackPinningSteward(OscarWebviewCertificatePinner oscarWebviewCertificatePinner) {
        return new WebViewStackPinningSteward(oscarWebviewCertificatePinner);
    }

    /**
     * Unscoped, so each injection gets a separate digest object; a MessageDigest accumulates input
     * between update and digest calls, and separate instances keep callers' inputs apart.
     */
    @Provides public MessageDigest provideMessageDigest() {
        try {
            return MessageDigest.getInstance("SHA1");
        } catch (NoSuchAlgorithmException e) {
            // If the runtime offers no SHA1 implementation, the failure is logged and null is
            // returned instead of an exception being raised.
            Logger.error("Cannot find message digest for SHA1", e);
            return null;
        }
    }

    /**
     * Each injection builds a new GeoApiContext, so the key and timeout are applied again every
     * time rather than cached.
     */
    @Provides public DirectionsApiRequestProvider provideDirectionsApiRequestProvider() {
        GeoApiContext geoApiContext = new GeoApiContext();
        // The API key is read from the app's string resources, not from BuildConfig.
        geoApiContext.setApiKey(context.getResources().getString(R.string.geo_api_key));
        // Only the connect phase is limited, to 3 seconds; read and write timeouts are not set
        // here, so they keep the library's defaults.
        geoApiContext.setConnectTimeout(3L, TimeUnit.SECONDS);
        return new DirectionsApiRequestProvider(geoApiContext);
    }

    @Provides public RootBeer provideRootBeer() {
        return new RootBeer(context);
    }
    /**
     * The cast is needed because getSystemService returns Object; for LOCATION_SERVICE it yields a
     * LocationManager.
     */
    @Provides public LocationManager provideLocationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Bound to the main looper, so Runnables posted to it run on the UI thread whichever thread
     * posts them; AlertDialogUtil and OscarToast receive this Handler.
     */
    @Provides public Handler provideHandler() {
        return new Handler(context.getMainLooper());
    }

    /**
     * The display metrics are taken when the converter is built; because the method is unscoped,
     * each injection captures the metrics current at that moment.
     */
    @Provides public DPtoPXConverter provideDPtoPXConverter() {
        return new DPtoPXConverter(context.getResources().getDisplayMetrics());
    }

    @Provides public Send2CarHelper provideSend2CarHelper() {
        return new Send2CarHelper();
    }

    @Provides public UiResizingHelper provideUiResizingHelper() {
        return new UiResizingHelper();
    }

    /**
     * The LocationManager parameter comes from provideLocationManager, so each LocationService
     * gets a freshly looked-up manager.
     */
    @Provides public LocationService provideLocationService(LocationManager locationManager) {
        return new LocationService(context, locationManager);
    }

    @Provides @Singleton public ServiceDialogFactory provideServiceDialogFactory() {
        return new ServiceDialogFactory();
    }

    @Provides @Singleton public ViewHelpers provideViewHelpers() {
        return new ViewHelpers();
    }

    @Provides public ListHeightExpander provideListHeightExpander() {
        return new ListHeightExpander();
    }

    @Provides public UrlStorageHelper provideUrlStorageHelper() {
        return new UrlStorageHelper();
    }

    @Provides @Singleton public PermissionsHelper providePermissionsHelper() {
        return new PermissionsHelper();
    }

    @Provides @Singleton public OscarWebviewCertificatePinner provideOscarWebviewCertificatePinner(RetrofitClientFactory retrofitClientFactory, CertificatePinningService certificatePinningService) {
        // Whether webview pinning is active is fixed at build time by
        // BuildConfig.WEBVIEW_PINNING_ENABLED; the Retrofit factory and the pinning service it
        // needs are injected rather than built here.
        return new OscarWebviewCertificatePinner(BuildConfig.WEBVIEW_PINNING_ENABLED, retrofitClientFactory, certificatePinningService);
    }

    @Provides @Singleton public AddressSelectionController provideAddressSelectionController(GeocoderServiceMap geocoderServiceMap, OscarToast oscarToast) {
        return new AddressSelectionController(geocoderServiceMap, oscarToast);
    }

    /**
     * Gets the shared ObjectMapper, so the unknown-property and unknown-enum rules set in
     * provideObjectMapper apply to any JSON it reads through that mapper.
     */
    @Provides @Singleton public RecentlySentAddresses provideRecentlySentAddresses(AppPreferences appPreferences, ObjectMapper objectMapper, CurrentTimeProvider currentTimeProvider) {
        return new RecentlySentAddresses(appPreferences, objectMapper, currentTimeProvider);
    }

    @Provides @Singleton public ShareIntentHandler provideShareIntentHandler() {
        return new ShareIntentHandler();
    }

    /**
     * GeocoderServiceMap here and GeocoderService below both receive the single executor from
     * provideOscarExecutorService, so their work competes for the same five threads.
     */
    @Provides @Singleton public GeocoderServiceMap provideGeocoderServiceMap(MapGeocoder mapGeocoder, OscarExecutorService oscarExecutorService) {
        return new GeocoderServiceMap(mapGeocoder, oscarExecutorService);
    }

    /**
     * Unscoped, so GeocoderServiceMap and GeocoderService are each built on a separate MapGeocoder
     * instance.
     */
    @Provides public MapGeocoder provideMapGeocoder(AppPreferences appPreferences) {
        return new MapGeocoder(context, appPreferences);
    }

    /**
     * Bound to the AppPreferences interface, so swapping the implementation only needs a change
     * here; the digest it receives is the SHA1 instance from provideMessageDigest.
     */
    @Provides @Singleton public AppPreferences provideAppPreferences(CurrentTimeProvider currentTimeProvider, MessageDigest messageDigest, RandomProvider randomProvider) {
        // The AndroidIdProvider and BuildConfiguration are created inline rather than taken from
        // the graph, so this BuildConfiguration is a different object from the one
        // provideBuildConfiguration supplies.
        return new SharedPreferencesAppPreferences(new SecurePreferences(context), currentTimeProvider, messageDigest, randomProvider, new AndroidIdProvider(context), new BuildConfiguration());
    }

    @Provides public TermsOfUseUtil provideTermsOfUseUtil(AppPreferences appPreferences) {
        return new TermsOfUseUtil(context, appPreferences);
    }

    @Provides @Singleton public RotateAnimationProvider provideRotateAnimationProvider() {
        return new RotateAnimationProvider();
    }

    @Provides @Singleton public ParkingSend2Car provideParkingSend2Car() {
        return new ParkingSend2Car();
    }

    @Provides public EasterEggHelper provideEasterEggHelper() {
        return new EasterEggHelper();
    }

    @Provides public RandomProvider provideRandomProvider() {
        return new RandomProvider();
    }

    @Provides @Singleton public UrlUtils provideUrlUtils() {
        return new UrlUtils();
    }

    @Provides @Singleton public UserRatingHelper provideUserRatingHelper() {
        return new UserRatingHelper();
    }

    @Provides @Singleton public NetworkUtils provideNetworkUtils() {
        return new NetworkUtils();
    }

    @Provides @Singleton public NotificationSender provideNotificationSender() {
        return new NotificationSender();
    }

    @Provides @Singleton public OAuthService provideOAuthService() {
        return new OAuthService();
    }

    /**
     * A single mapper for the whole component, shared by every Retrofit converter in this module
     * and by RecentlySentAddresses.
     */
    @Provides @Singleton public ObjectMapper provideObjectMapper() {
        ObjectMapper objectMapper = new ObjectMapper();
        // Unknown JSON fields are ignored instead of raising an error, so a response that carries
        // an extra field beside id still maps onto a class that declares only id.
        objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        // An enum string that the Java enum does not declare becomes null instead of an error; for
        // example, a status of NEW_STATE on an enum with only OPEN and CLOSED deserializes as
        // null, so readers must allow null enum fields.
        objectMapper.enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL);
        return objectMapper;
    }

    @Provides @Singleton public ApplicationLifecycleHandler provideApplicationLifecycleHandler() {
        return new ApplicationLifecycleHandler();
    }

    @Provides @Singleton public UiOscarErrorActionBuilder provideUiOscarErrorActionBuilder() {
        return new UiOscarErrorActionBuilder(context);
    }

    @Provides @Singleton public OscarLegalFileProvider provideOscarLegalFileProvider() {
        return new OscarLegalFileProvider(context);
    }

    @Provides @Singleton public OscarPushHandler provideOscarPushHandler() {
        return new OscarPushHandler(context);
    }

    /**
     * Unscoped like its DPtoPXConverter, so each MoveCamera works with the display metrics
     * captured when it was created.
     */
    @Provides public MoveCamera provideMoveCamera(DPtoPXConverter dPtoPXConverter) {
        return new MoveCamera(dPtoPXConverter);
    }

    @Provides @Singleton public GeocoderService provideGeocoderService(MapGeocoder mapGeocoder, OscarExecutorService oscarExecutorService) {
        return new GeocoderService(mapGeocoder, oscarExecutorService);
    }

    @Provides @Singleton public StatusListProducer provideStatusListProducer(IVehicleCommandContract.ICommandManager commandManager, UnitProvider unitProvider, LinkoutUrlProvider linkoutUrlProvider, MeasurementProvider measurementProvider) {
        return new StatusListProducer(commandManager, unitProvider, linkoutUrlProvider, measurementProvider);
    }

    @Provides @Singleton public ActivitiesTracker provideActivitiesTracker() {
        return new ActivitiesTracker();
    }

    @Provides @Singleton public AlertDialogUtil provideAlertDialogUtil(Handler handler) {
        return new AlertDialogUtil(handler);
    }

    @Provides @Singleton public ConnectivityChangeReceiverUtil provideConnectivityChangeReceiverUtil(AppPreferences appPreferences, FeatureStatusRepository featureStatusRepository, ConnectivityChangeReceiver connectivityChangeReceiver) {
        return new ConnectivityChangeReceiverUtil(appPreferences, featureStatusRepository, connectivityChangeReceiver);
    }

    @Provides @Singleton public ImageService provideImageService(RetrofitClientFactory retrofitClientFactory, AppPreferences appPreferences) {
        return new ImageService(context, retrofitClientFactory, appPreferences);
    }

    @Provides @Singleton public LanguageHelper provideLanguageHelper(AppPreferences appPreferences) {
        return new LanguageHelper(appPreferences);
    }

    @Provides @Singleton public NetworkFailureToastHandler provideNetworkFailureToastHandler(OscarToast oscarToast) {
        return new NetworkFailureToastHandler(oscarToast);
    }

    /**
     * Unscoped, so each injection builds a new OscarToast with a new main-looper Handler and a new
     * DPtoPXConverter.
     */
    @Provides public OscarToast provideOscarToast(Handler handler, DPtoPXConverter dPtoPXConverter) {
        return new OscarToast(context, handler, dPtoPXConverter);
    }

    @Provides @Singleton public ResourceHelper provideResourceHelper(LanguageHelper languageHelper) {
        return new ResourceHelper(context, languageHelper);
    }

    @Provides @Singleton public SecureVehicleCommandService provideSecureVehicleCommandService(IVehicleCommandContract.ICommandManager commandManager) {
        return new SecureVehicleCommandService(commandManager);
    }

    @Provides @Singleton public AppStoreHelper provideAppStoreHelper() {
        return new AppStoreHelper();
    }

    @Provides @Singleton public BitmapDescriptorFactoryWrapper provideBitmapDescriptorFactoryWrapper() {
        return new BitmapDescriptorFactoryWrapper();
    }

    @Provides @Singleton public UnitListProvider provideUnitListProvider(AppPreferences appPreferences) {
        return new UnitListProvider(appPreferences);
    }

    @Provides @Singleton public BuildConfiguration provideBuildConfiguration() {
        return new BuildConfiguration();
    }

    @Provides @Singleton public UnitProvider provideUnitProvider(AppPreferences appPreferences) {
        return new UnitProvider(appPreferences);
    }

    @Provides @Singleton public CertificatePinningService provideCertificatePinningService() {
        return new CertificatePinningService();
    }

    @Provides public UpdateDialog provideUpdateDialog(AppPreferences appPreferences) {
        return new UpdateDialog(appPreferences, context);
    }

    @Provides public CircularRevealAnimator provideCircularRevealAnimator() {
        // A new ValueAnimator for every injection, so two reveal animators never share timing or
        // listeners.
        return new CircularRevealAnimator(new ValueAnimator());
    }

    @Provides public ClientCertSocketFactory provideClientCertSocketFactory() {
        return new ClientCertSocketFactory();
    }

    @Provides @Singleton public ConnectivityChangeReceiver provideConnectivityChangeReceiver() {
        return new ConnectivityChangeReceiver();
    }

    @Provides @Singleton public CurrentRoutingRequest provideCurrentRoutingRequest() {
        return new CurrentRoutingRequest();
    }

    @Provides @Singleton public CurrentTimeProvider provideCurrentTimeProvider() {
        return new CurrentTimeProvider();
    }

    @Provides @Singleton public DeviceHelper provideDeviceHelper() {
        return new DeviceHelper();
    }

    @Provides @Singleton public OscarExecutorService provideOscarExecutorService() {
        // One pool with 5 core threads for the whole component; a ScheduledThreadPoolExecutor
        // never grows beyond its core size, so at most five tasks run at once and the rest wait in
        // its queue.
        return new RealOscarExecutorService(new ScheduledThreadPoolExecutor(5));
    }

    @Provides @Singleton public FileUtils provideFileUtils() {
        return new FileUtils();
    }

    @Provides @Singleton public GarageManager provideGarageManager() {
        return new GarageManager();
    }

    @Provides @Singleton public LegalConfiguration provideLegalConfiguration() {
        return new LegalConfiguration();
    }

    @Provides @Singleton public LinkoutUrlProvider provideLinkoutUrlProvider() {
        return new LinkoutUrlProvider();
    }

    @Provides @Singleton public LocationMapViewModel provideLocationMapViewModel() {
        return new LocationMapViewModel();
    }

    /**
     * Only consumers of this binding get the scheduler through it; provideMainThreadObserver and
     * provideDataAccessSessionProvider call AndroidSchedulers.mainThread() themselves.
     */
    @Provides @Singleton public Scheduler provideScheduler() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * Callers depend on the MapApiService interface; because the method is unscoped, each
     * injection gets a new GoogleMapApiService.
     */
    @Provides public MapApiService provideMapApiService() {
        return new GoogleMapApiService();
    }

    @Provides public MeasurementProvider provideMeasurementProvider() {
        return new MeasurementProvider();
    }

    /**
     * Results observed through it are delivered on the Android main thread.
     */
    @Provides public MainThreadObserver provideMainThreadObserver() {
        // Unscoped, so each injection gets a separate observer instance.
        return new MainThreadObserver(AndroidSchedulers.mainThread());
    }

    /**
     * The VIN check of the portal, on the portal host, with the application id header.
     */
    @Provides public VinCheckerRetrofitClient provideVinCheckerRetrofitClient(ObjectMapper objectMapper) {
        // Unscoped, so a new RestAdapter and client are built for every injection; no HTTP client
        // is set, so Retrofit falls back to its default client instead of the cookie-handling
        // OkHttpClient singleton.
        return new RestAdapter.Builder()
                .setEndpoint(ServiceBase.of("https://portal.vendor.example"))
                .setConverter(new JacksonConverter(objectMapper))
                .setRequestInterceptor(new VinCheckerRequestInterceptor(BuildConfig.APPLICATION_ID))
                .build().create(VinCheckerRetrofitClient.class);
    }

    @Provides public PinRepository providePinRepository(AppPreferences appPreferences) {
        return new PinRepository(context, appPreferences);
    }

    @Provides public Notifications provideNotifications(NotificationSender notificationSender) {
        return new Notifications(notificationSender);
    }

    /**
     * Schedules the background checks of a sent vehicle command.
     */
    @Provides @Singleton public VhaCommandResultCheckingAlarmReceiver.Controller provideVhaCommandCheckerController(CurrentTimeProvider currentTimeProvider) {
        // @Singleton, so the DataAccessSessionProvider and any other class that injects this
        // controller schedule through one instance.
        return new VhaCommandResultCheckingAlarmReceiver.Controller(context, currentTimeProvider);
    }

    /**
     * The legacy data session of the settings screen: the backend's user with its settings and
     * vehicles (on the backend host), the vehicles' pictures (media service) and feature states
     * (the VHA root the backend names). Its first session starts here.
     */
    @Provides @Singleton public DataAccessSessionProvider provideDataAccessSessionProvider(AppPreferences appPreferences,
            ObjectMapper objectMapper, OkHttpClient okHttpClient, CurrentTimeProvider currentTimeProvider,
            VhaCommandResultCheckingAlarmReceiver.Controller vhaCommandCheckingController,
            OmnitureAnalytics omnitureAnalytics, Provider<LoginManager> loginManagerProvider) {
        // The header interceptor gets Provider<LoginManager> instead of LoginManager because
        // LoginManager itself needs this DataAccessSessionProvider; the provider defers the lookup
        // until the interceptor calls get(), which breaks a cycle that Dagger would otherwise
        // reject.
        MBERetrofitClient mbeRetrofitClient = new RestAdapter.Builder()
                .setEndpoint(ServiceBase.of("https://ui.backend.example"))
                .setClient(new OkClient(okHttpClient))
                .setConverter(new JacksonConverter(objectMapper))
                .setRequestInterceptor(new MbeHeadersRequestInterceptor(loginManagerProvider, appPreferences))
                .build().create(MBERetrofitClient.class);
        // Uses the same OkHttpClient and converter as the client above but sets no request
        // interceptor, so none of the headers that MbeHeadersRequestInterceptor adds are sent.
        VehicleContextRetrofitClient vehicleContextRetrofitClient = new RestAdapter.Builder()
                .setEndpoint(ServiceBase.of("https://media.service.example/mm-rest/v1/media"))
                .setClient(new OkClient(okHttpClient))
                .setConverter(new JacksonConverter(objectMapper))
                .build().create(VehicleContextRetrofitClient.class);
        VhaRetrofitClient vhaRetrofitClient = new RestAdapter.Builder()
                .setEndpoint(new Endpoint() {
                    // The base URL is not fixed when the client is built: Retrofit asks the
                    // Endpoint for its URL each time it builds a request, so a VHA root URL later
                    // saved to AppPreferences takes effect without rebuilding the client.
                    @Override public String getUrl() {
                        return appPreferences.getVhaRootUrl();
                    }

                    // This name only labels the endpoint for Retrofit and plays no part in
                    // building the request URL.
                    @Override public String getName() {
                        return "vha";
                    }
                })
                .setClient(new OkClient(okHttpClient))
                .setConverter(new JacksonConverter(objectMapper))
                .build().create(VhaRetrofitClient.class);
        // All three clients share okHttpClient, so every call made by this session passes its
        // cookies through WebkitCookieManagerAdapter; the session also receives the main-thread
        // scheduler.
        DataAccessSessionProvider dataAccessSessionProvider = new DataAccessSessionProvider(appPreferences,
                mbeRetrofitClient, currentTimeProvider, vehicleContextRetrofitClient,
                new CompositeUserMapper(new CompositeVehicleMapper()), vhaCommandCheckingController, omnitureAnalytics,
                AndroidSchedulers.mainThread(), vhaRetrofitClient);
        // A session exists before anyone receives the provider, so injectors never get it without
        // one; as a singleton this runs once per component.
        dataAccessSessionProvider.createNewSession();
        return dataAccessSessionProvider;
    }

    @Provides public com.ixtatia.mm.android.model.CompositeDataStore provideLegacyCompositeDataStore(
            DataAccessSessionProvider dataAccessSessionProvider) {
        // Unscoped, so nothing is cached here: each injection calls compositeDataStore() on the
        // singleton session provider at that moment.
        return dataAccessSessionProvider.compositeDataStore();
    }

    /**
     * The DataAccessSessionProvider needs LoginManager in turn, through its cookie adapter and its
     * header interceptor; both of those take Provider<LoginManager>, so this constructor can run
     * first.
     */
    @Provides @Singleton public LoginManager provideLoginManager(DataAccessSessionProvider dataAccessSessionProvider,
            WebkitCookieManagerAdapter webkitCookieManagerAdapter, AppPreferences appPreferences,
            CurrentTimeProvider currentTimeProvider) {
        return new LoginManager(dataAccessSessionProvider, webkitCookieManagerAdapter, appPreferences, currentTimeProvider);
    }

    @Provides @Singleton public WebkitCookieManagerAdapter provideWebkitCookieManagerAdapter(
            Provider<LoginManager> loginManagerProvider) {
        // Takes Provider<LoginManager> for the same reason: LoginManager needs this adapter, so a
        // direct LoginManager parameter would form a cycle.
        return new WebkitCookieManagerAdapter(new CookieSyncManagerWrapper(), loginManagerProvider);
    }

    /**
     * The legacy backend's HTTP client, which keeps its cookies in the webview's cookie store.
     */
    @Provides @Singleton public OkHttpClient provideLegacyOkHttpClient(WebkitCookieManagerAdapter webkitCookieManagerAdapter) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // With setCookieHandler, OkHttp hands each response's cookies to the adapter and asks it
        // for cookies before each request; because the client is @Singleton, all legacy clients
        // share this handler and one connection pool.
        okHttpClient.setCookieHandler(webkitCookieManagerAdapter);
        return okHttpClient;
    }

    @Provides @Singleton public OmnitureAnalytics provideOmnitureAnalytics() {
        // The analytics wrapper is created inline rather than injected, so it cannot be replaced
        // through the graph.
        return new OmnitureAnalytics(context, new OmnitureWrapper());
    }

    @Provides public LocalSettingsRepository provideLocalSettingsRepository(AppPreferences appPreferences) {
        return new LocalSettingsRepository(appPreferences);
    }

    @Provides public InProgressCounter provideInProgressCounter() {
        return new InProgressCounter();
    }

    /**
     * A separate NetworkFailureToastHandler type from the observables package; unlike the util one
     * above, it is unscoped, so each injection gets a new handler.
     */
    @Provides public com.ixtatia.mm.android.observables.NetworkFailureToastHandler provideLegacyNetworkFailureToastHandler(
            OscarToast oscarToast) {
        return new com.ixtatia.mm.android.observables.NetworkFailureToastHandler(oscarToast);
    }
}
