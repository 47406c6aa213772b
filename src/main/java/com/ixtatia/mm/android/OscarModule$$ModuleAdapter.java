/*
 * Hands the module's provider methods to a Dagger 1 object graph. The adapter first declares which
 * types may have their members injected, then getBindings registers ninety ProvidesBinding
 * objects, each keyed by the full name of the type it returns. Each binding is an inner class that
 * keeps the module instance, asks the Linker in attach for the bindings of its method's parameter
 * types, reports those in getDependencies, and in get fetches each value and calls the matching
 * module method. These calls must come in that order, because get reads Binding fields that only
 * attach fills. A binding whose singleton flag is true is built once per graph and then shared;
 * the others call the module method again on every request.
 */
package com.ixtatia.mm.android;

import android.app.Activity;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Handler;

import com.ixtatia.mm.android.analytics.OmnitureAnalytics;
import com.ixtatia.mm.android.data.DataAccessSessionProvider;
import com.ixtatia.mm.android.data.context.VehicleContextRetrofitClient;
import com.ixtatia.mm.android.data.mbe.CFSRetrofitClient;
import com.ixtatia.mm.android.data.mbe.DeviceRepository;
import com.ixtatia.mm.android.data.mbe.DeviceServiceRetrofitClient;
import com.ixtatia.mm.android.data.mbe.FeatureStatusRepository;
import com.ixtatia.mm.android.data.mbe.MBERetrofitClient;
import com.ixtatia.mm.android.data.mbe.MbeHeadersRequestInterceptor;
import com.ixtatia.mm.android.data.mbe.NonexistentUserInterceptor;
import com.ixtatia.mm.android.data.mbe.PhoneNumbersRepository;
import com.ixtatia.mm.android.data.mbe.PointOfInterestRepository;
import com.ixtatia.mm.android.data.mbe.RouteRepository;
import com.ixtatia.mm.android.data.mbe.UrlsRepository;
import com.ixtatia.mm.android.data.mbe.VersionsRepository;
import com.ixtatia.mm.android.data.mbe.json.CFSHeadersRequestInterceptor;
import com.ixtatia.mm.android.gemalto.GemaltoEligibilityChecker;
import com.ixtatia.mm.android.gemalto.GemaltoServiceManager;
import com.ixtatia.mm.android.location.AddressInputField;
import com.ixtatia.mm.android.location.AddressSelectionController;
import com.ixtatia.mm.android.location.CurrentRoutingRequest;
import com.ixtatia.mm.android.location.LocationMachine;
import com.ixtatia.mm.android.location.LocationMapViewModel;
import com.ixtatia.mm.android.location.LocationMapViewProvider;
import com.ixtatia.mm.android.location.RouteToController;
import com.ixtatia.mm.android.location.parking.ParkingRepository;
import com.ixtatia.mm.android.location.parking.ParkingRequestInterceptor;
import com.ixtatia.mm.android.location.parking.ParkingRetrofitClient;
import com.ixtatia.mm.android.location.util.CameraPositionProvider;
import com.ixtatia.mm.android.location.util.GooglePlayServicesUtilWrapper;
import com.ixtatia.mm.android.location.util.MoveCamera;
import com.ixtatia.mm.android.login.CookieSyncManagerWrapper;
import com.ixtatia.mm.android.login.LoginManager;
import com.ixtatia.mm.android.login.siteminder.CertificatePinningInterceptor;
import com.ixtatia.mm.android.login.siteminder.ClientCertSocketFactory;
import com.ixtatia.mm.android.login.siteminder.InternalServerErrorInterceptor;
import com.ixtatia.mm.android.login.siteminder.OscarCertificatePinner;
import com.ixtatia.mm.android.login.siteminder.SiteMinderAuthenticationInterceptor;
import com.ixtatia.mm.android.login.siteminder.UserAgentInterceptor;
import com.ixtatia.mm.android.login.siteminder.WebkitCookieManagerAdapter;
import com.ixtatia.mm.android.maps.BitmapDescriptorFactoryWrapper;
import com.ixtatia.mm.android.maps.CameraUpdateWrapper;
import com.ixtatia.mm.android.maps.DirectionsApiRequestProvider;
import com.ixtatia.mm.android.maps.GeocoderService;
import com.ixtatia.mm.android.maps.GoogleMapsInstallationChecker;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.maps.TravelTimeRepository;
import com.ixtatia.mm.android.model.CompositeDataStore;
import com.ixtatia.mm.android.model.CompositeUserMapper;
import com.ixtatia.mm.android.model.PinRepository;
import com.ixtatia.mm.android.model.RecentlySentAddresses;
import com.ixtatia.mm.android.model.StaleDataMonitor;
import com.ixtatia.mm.android.model.units.UnitProvider;
import com.ixtatia.mm.android.news.NewsRepository;
import com.ixtatia.mm.android.observables.InProgressCounter;
import com.ixtatia.mm.android.observables.MainThreadObserver;
import com.ixtatia.mm.android.observables.NetworkFailureToastHandler;
import com.ixtatia.mm.android.onboarding.UpdateDialog;
import com.ixtatia.mm.android.onboarding.vincheck.VinCheckerRetrofitClient;
import com.ixtatia.mm.android.pushnotifications.NotificationSender;
import com.ixtatia.mm.android.pushnotifications.Notifications;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.LocalSettingsRepository;
import com.ixtatia.mm.android.settings.SettingsRepository;
import com.ixtatia.mm.android.util.CurrentTimeProvider;
import com.ixtatia.mm.android.util.DPtoPXConverter;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.ListHeightExpander;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.ProviderUnary;
import com.ixtatia.mm.android.util.RandomProvider;
import com.ixtatia.mm.android.util.RotateAnimationProvider;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.ToastProvider;
import com.ixtatia.mm.android.vha.CircularRevealAnimator;
import com.ixtatia.mm.android.vha.VhaCommandResultCheckingAlarmReceiver;
import com.ixtatia.mm.android.vha.data.VhaCommandRepository;
import com.ixtatia.mm.android.vha.data.VhaCommandStateRepository;
import com.ixtatia.mm.android.vha.data.VhaRetrofitClient;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import io.pivotal.android.push.Push;

import java.security.MessageDigest;
import java.util.Set;
import java.util.Timer;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Registers the {@code @Provides} methods of {@link OscarModule} as bindings.
 */
public final class OscarModule$$ModuleAdapter extends ModuleAdapter<OscarModule> {
  private static final String[] INJECTS = {
      "members/com.ixtatia.mm.android.location.AddressDisambiguationDialogFragment", 
      "members/com.ixtatia.mm.android.onboarding.AddVehicleActivity", 
      "members/com.ixtatia.mm.android.onboarding.AlmostThereActivity", 
      "members/com.ixtatia.mm.android.location.AllowLocationActivity", 
      "members/com.ixtatia.mm.android.login.AuthenticationActivity", 
      "members/com.ixtatia.mm.android.vha.AuxHeatActivity", 
      "members/com.ixtatia.mm.android.dashboard.BaseRecyclerListAdapter", 
      "members/com.ixtatia.mm.android.login.siteminder.ClientCertSocketFactory", 
      "members/com.ixtatia.mm.android.onboarding.CoachingActivity", 
      "members/com.ixtatia.mm.android.settings.CarSettingsActivity", 
      "members/com.ixtatia.mm.android.vha.EnterPinActivity", 
      "members/com.ixtatia.mm.android.location.CommuteAlertsActivity", 
      "members/com.ixtatia.mm.android.location.LocationFragment", 
      "members/com.ixtatia.mm.android.dashboard.DashboardFragment", 
      "members/com.ixtatia.mm.android.news.DiscoverFragment", 
      "members/com.ixtatia.mm.android.dashboard.DrawerActivity", 
      "members/com.ixtatia.mm.android.vha.DoorStatusActivity", 
      "members/com.ixtatia.mm.android.vha.DoorUnlockVerifyPinActivity", 
      "members/com.ixtatia.mm.android.pushnotifications.EnableNotificationActivity", 
      "members/com.ixtatia.mm.android.vha.ForgotPinActivity", 
      "members/com.ixtatia.mm.android.status.LastTripActivity", 
      "members/com.ixtatia.mm.android.gemalto.GemaltoRegistrationIntentService", 
      "members/com.ixtatia.mm.android.legal.LegalActivity", 
      "members/com.ixtatia.mm.android.legal.LegalLeafActivity", 
      "members/com.ixtatia.mm.android.dashboard.LoadingDialogFragment", 
      "members/com.ixtatia.mm.android.view.LoadingSpinner", 
      "members/com.ixtatia.mm.android.settings.LocalSettingsRepository", 
      "members/com.ixtatia.mm.android.location.LocationMapView", 
      "members/com.ixtatia.mm.android.login.LoginManager", 
      "members/com.ixtatia.mm.android.news.NewsArticleActivity", 
      "members/com.ixtatia.mm.android.gemalto.NFCBroadcastReceiver", 
      "members/com.ixtatia.mm.android.OscarApplication", 
      "members/com.ixtatia.mm.android.login.siteminder.OscarCertificatePinner", 
      "members/com.ixtatia.mm.android.pushnotifications.OscarPushReceiverService", 
      "members/com.ixtatia.mm.android.location.OscarMapView", 
      "members/com.ixtatia.mm.android.onboarding.PinCoachingActivity", 
      "members/com.ixtatia.mm.android.vha.PinKeyboard", 
      "members/com.ixtatia.mm.android.data.mbe.PointOfInterestRepository", 
      "members/com.ixtatia.mm.android.pushnotifications.PushReceiverActivity", 
      "members/com.ixtatia.mm.android.pushnotifications.PushSslProvider", 
      "members/com.ixtatia.mm.android.vha.RemoteCommandSentActivity", 
      "members/com.ixtatia.mm.android.data.mbe.RouteRepository", 
      "members/com.ixtatia.mm.android.location.SelectAddressActivity", 
      "members/com.ixtatia.mm.android.location.SendToVehicleActivity", 
      "members/com.ixtatia.mm.android.settings.SettingsFragment", 
      "members/com.ixtatia.mm.android.onboarding.ShareTutorialActivity", 
      "members/com.ixtatia.mm.android.onboarding.SplashActivity", 
      "members/com.ixtatia.mm.android.status.StatusListActivity", 
      "members/com.ixtatia.mm.android.onboarding.UserAgreementActivity", 
      "members/com.ixtatia.mm.android.status.TirePressureActivity", 
      "members/com.ixtatia.mm.android.onboarding.UpdateApplicationActivity", 
      "members/com.ixtatia.mm.android.onboarding.UpdateDialog", 
      "members/com.ixtatia.mm.android.location.EditHomeFavoriteActivity", 
      "members/com.ixtatia.mm.android.location.EditCustomFavoriteActivity", 
      "members/com.ixtatia.mm.android.location.EditWorkFavoriteActivity", 
      "members/com.ixtatia.mm.android.login.siteminder.UserAgentInterceptor", 
      "members/com.ixtatia.mm.android.data.mbe.UserRepository", 
      "members/com.ixtatia.mm.android.data.context.json.VehicleContext", 
      "members/com.ixtatia.mm.android.data.mbe.VersionsRepository", 
      "members/com.ixtatia.mm.android.vha.data.VhaCommandExecutor", 
      "members/com.ixtatia.mm.android.vha.VhaCommandResultCheckingAlarmReceiver", 
      "members/com.ixtatia.mm.android.onboarding.vincheck.VinCheckActivity", 
      "members/com.ixtatia.mm.android.gemalto.GemaltoEligibilityChecker", 
  };

  /**
   * Empty, so the graph injects no static fields on behalf of this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  /**
   * Empty: the module pulls in no other module. Every key its bindings request must therefore come
   * from the ninety bindings below or from bindings the linker derives itself, as it does for the
   * javax.inject.Provider keys.
   */
  private static final Class<?>[] INCLUDES = {
  };

  public OscarModule$$ModuleAdapter() {
    // The arguments pass the members keys and declare four things. The module does not override
    // other modules' bindings, so a key bound twice is a conflict rather than a replacement. It
    // claims to be complete, meaning every dependency its bindings request must resolve. It is not
    // a library, so its bindings are not treated as optional extras.
    super(com.ixtatia.mm.android.OscarModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  /**
   * The graph calls this once with the module instance it was built from, and every adapter keeps
   * that same object. Each key must match, character for character, the string dependents pass to
   * requestBinding. Nested types use $, and generic types spell out their arguments separated by a
   * comma and a space. Renaming or moving a provided type therefore means changing its key here
   * and every requestBinding that names it.
   */
  @Override
  public void getBindings(BindingsGroup bindings, OscarModule module) {
    // Ninety contributions follow, one per line. None repeats a key, so each type here has exactly
    // one provides binding from this module.
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.location.AddressInputField", new AddressInputFieldProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.location.AddressSelectionController", new AddressSelectionControllerProvidesAdapter(module));
    // The key is the returned analytics type, not the method name analytics. Any request for that
    // type, from any class, resolves to this binding.
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.analytics.OmnitureAnalytics", new AnalyticsProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.settings.AppPreferences", new AppPreferencesProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.maps.BitmapDescriptorFactoryWrapper", new BitmapDescriptorFactoryWrapperProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.login.siteminder.CertificatePinningInterceptor", new CertificatePinningInterceptorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.vha.CircularRevealAnimator", new CircularRevealAnimatorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.login.siteminder.ClientCertSocketFactory", new ClientCertSocketFactoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.model.CompositeDataStore", new CompositeDataStoreProvidesAdapter(module));
    // The adapter name follows the module method contextRetrofitClient, but the binding is keyed
    // by VehicleContextRetrofitClient. Look adapters up by key string rather than by class name.
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.data.context.VehicleContextRetrofitClient", new ContextRetrofitClientProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.login.CookieSyncManagerWrapper", new CookieSyncManagerWrapperProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.location.CurrentRoutingRequest", new CurrentRoutingRequestProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.util.CurrentTimeProvider", new CurrentTimeProviderProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.util.DPtoPXConverter", new DPtoPXConverterProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.data.DataAccessSessionProvider", new DataAccessSessionProviderProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.data.mbe.DeviceRepository", new DeviceRepositoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.maps.DirectionsApiRequestProvider", new DirectionsApiRequestProviderProvidesAdapter(module));
    // The key is OscarExecutorService, even though the module method and the adapter are named
    // after executorService.
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.OscarExecutorService", new ExecutorServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.location.LocationMachine$FusedLocationApiWrapper", new FusedLocationApiWrapperProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.maps.GeocoderService", new GeocodeServiceProvidesAdapter(module));
    // A generic key. The linker matches the whole string including the type arguments, so a
    // request for ProviderUnary with other arguments, or with different spacing, would not find
    // this binding.
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.util.ProviderUnary<android.location.Geocoder, android.app.Activity>", new GeocoderProviderProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.location.LocationMachine$GoogleApiClientBuilder", new GoogleApiClientBuilderProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.maps.GoogleMapsInstallationChecker", new GoogleMapsInstallationCheckerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.location.util.GooglePlayServicesUtilWrapper", new GooglePlayServicesUtilWrapperProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.squareup.okhttp.OkHttpClient", new HttpClientProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.util.ImageService", new ImageServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.login.siteminder.InternalServerErrorInterceptor", new InternalServerErrorInterceptorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.util.ListHeightExpander", new ListHeightExpanderProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.settings.LocalSettingsRepository", new LocalSettingsRepositoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.location.LocationMapViewModel", new LocationMapViewModelProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.location.LocationMachine", new LocationMachineProvidesAdapter(module));
    bindings.contributeProvidesBinding("android.location.LocationManager", new LocationManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.util.TermsOfUseUtil", new TermsOfUseUtilProvidesAdapter(module));
    // The Handler key carries no qualifier. Every unqualified request for android.os.Handler
    // receives what mainThreadHandler returns, and a second unqualified Handler binding in the
    // graph would clash with this one.
    bindings.contributeProvidesBinding("android.os.Handler", new MainThreadHandlerProvidesAdapter(module));
    // Likewise unqualified: any plain request for rx.Scheduler gets the module's
    // mainThreadScheduler result. No other kind of Scheduler can be bound under this key alongside
    // it.
    bindings.contributeProvidesBinding("rx.Scheduler", new MainThreadSchedulerProvidesAdapter(module));
    // The two headers interceptors on this line and the next are registered through adapters named
    // after the module methods languageSpecifyingRequestInterceptor and
    // acceptLanguageRequestInterceptor. The keys are MbeHeadersRequestInterceptor and
    // CFSHeadersRequestInterceptor.
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.data.mbe.MbeHeadersRequestInterceptor", new LanguageSpecifyingRequestInterceptorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.data.mbe.json.CFSHeadersRequestInterceptor", new AcceptLanguageRequestInterceptorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.data.mbe.MBERetrofitClient", new MbeRetrofitClientProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.data.mbe.CFSRetrofitClient", new CfsRetrofitClientProvidesAdapter(module));
    // Two module methods share the name create. This line registers the overload that returns
    // VhaRetrofitClient, and the line with CreateProvidesAdapter2 registers the one returning
    // DeviceServiceRetrofitClient. Their different keys keep them apart.
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.vha.data.VhaRetrofitClient", new CreateProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.location.parking.ParkingRequestInterceptor", new ParkingRequestInterceptorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.location.parking.ParkingRetrofitClient", new ParkingRetrofitClientProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.data.mbe.DeviceServiceRetrofitClient", new CreateProvidesAdapter2(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.location.util.MoveCamera", new MoveCameraToPointsProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.location.util.CameraPositionProvider", new CameraPositionProviderProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.observables.NetworkFailureToastHandler", new NetworkFailureToastHandlerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.news.NewsRepository", new NewsRepositoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.pushnotifications.NotificationSender", new NotificationServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.fasterxml.jackson.databind.ObjectMapper", new ObjectMapperProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.login.siteminder.OscarCertificatePinner", new OscarCertificatePinnerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.location.LocationMapViewProvider", new OscarLocationLayoutProviderProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.util.OscarToast", new OscarToastProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.login.siteminder.OscarCertificatePinner$OscarCertificatePinnerWrapper", new OscarCertificatePinnerWrapperProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.squareup.picasso.Picasso", new PicassoProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.model.PinRepository", new PinRepositoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.data.mbe.PointOfInterestRepository", new PointOfInterestRepositoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("io.pivotal.android.push.Push", new PushProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.login.LoginManager", new LoginManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.pushnotifications.PushRegistration", new PushRegistrationProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.util.RandomProvider", new RandomProviderProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.model.RecentlySentAddresses", new RecentlySentAddressesProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.util.RotateAnimationProvider", new RotateAnimationProviderProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.data.mbe.RouteRepository", new RouteRepositoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.location.RouteToController", new RouteToControllerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.settings.SettingsRepository", new SettingsRepositoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.data.mbe.NonexistentUserInterceptor", new NonexistentUserInterceptorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.login.siteminder.SiteMinderAuthenticationInterceptor", new SiteMinderAuthenticationInterceptorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.model.StaleDataMonitor", new StaleDataMonitorProvidesAdapter(module));
    // Timer is registered under its plain type. StaleDataMonitor never requests this key directly;
    // it asks for javax.inject.Provider<java.util.Timer>, which the linker builds on top of this
    // binding.
    bindings.contributeProvidesBinding("java.util.Timer", new TimerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.util.ToastProvider", new ToastProviderProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.maps.TravelTimeRepository", new TravelTimeRepositoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.model.units.UnitProvider", new UnitProviderProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.onboarding.UpdateDialog", new UpdateDialogProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.login.siteminder.UserAgentInterceptor", new UserAgentInterceptorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.vha.VhaCommandResultCheckingAlarmReceiver$Controller", new VhaCommandCheckerControllerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.login.siteminder.WebkitCookieManagerAdapter", new WebkitCookieManagerAdapterProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.observables.MainThreadObserver", new MainThreadObserverProvidesAdapter(module));
    // MessageDigest is bound unqualified as well, so it is one digest binding for the whole graph.
    // The binding itself is not a singleton, so each request gets a fresh module call.
    bindings.contributeProvidesBinding("java.security.MessageDigest", new MessageDigestProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.observables.InProgressCounter", new InProgressCounterProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.vha.data.VhaCommandStateRepository", new VhaCommandStateRepositoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.data.mbe.PhoneNumbersRepository", new PhoneNumbersRepositoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.data.mbe.UrlsRepository", new UrlsRepositoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.data.mbe.VersionsRepository", new VersionsRepositoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.location.parking.ParkingRepository", new ParkingRepositoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.data.mbe.FeatureStatusRepository", new FeatureStatusRepositoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.pushnotifications.Notifications", new NotificationsProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.onboarding.vincheck.VinCheckerRetrofitClient", new VinCheckerRetrofitClientProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.vha.data.VhaCommandRepository", new VhaCommandRepositoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.gemalto.GemaltoServiceManager", new GemaltoServiceManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtatia.mm.android.gemalto.GemaltoEligibilityChecker", new GemaltoEligibilityCheckerProvidesAdapter(module));
  }

  /**
   * This binding has no dependencies and a false singleton flag, so each request calls
   * module.addressInputField() again. No other adapter here requests it.
   */
  public static final class AddressInputFieldProvidesAdapter
      extends ProvidesBinding<AddressInputField>
      implements Provider<AddressInputField> {
    private final OscarModule module;

    public AddressInputFieldProvidesAdapter(OscarModule module) {
      // The super arguments are the key, the singleton flag, the module's class name and the
      // provider method name. Only the key takes part in lookup and must equal the string
      // getBindings uses. The last two just label the binding in messages.
      super("com.ixtatia.mm.android.location.AddressInputField", false, "com.ixtatia.mm.android.OscarModule", "addressInputField");
      this.module = module;
      // Marks the binding as not belonging to a library, matching the false library argument the
      // module adapter passes. Every adapter in this file makes the same call.
      setLibrary(false);
    }

    @Override
    public AddressInputField get() {
      // Without an attach override there is nothing to link, so this get works as soon as the
      // binding is registered.
      return module.addressInputField();
    }
  }

  /**
   * A singleton built from two dependencies. The linker caches its first result, so
   * module.addressSelectionController runs at most once per graph, and no other adapter here
   * requests it.
   */
  public static final class AddressSelectionControllerProvidesAdapter
      extends ProvidesBinding<AddressSelectionController>
      implements Provider<AddressSelectionController> {
    private Binding<GeocoderService> geocoderService;
    private Binding<OscarToast> oscarToast;
    private final OscarModule module;

    public AddressSelectionControllerProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.location.AddressSelectionController", true, "com.ixtatia.mm.android.OscarModule", "addressSelectionController");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The linker calls attach while linking. requestBinding may return a binding that is not yet
      // linked, and the linker links it before any get runs. OscarModule.class is passed as the
      // requiring class, which names this module when a key cannot be resolved.
      geocoderService = (Binding<GeocoderService>) linker.requestBinding("com.ixtatia.mm.android.maps.GeocoderService", OscarModule.class, getClass().getClassLoader());
      oscarToast = (Binding<OscarToast>) linker.requestBinding("com.ixtatia.mm.android.util.OscarToast", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports the same bindings attach fetched, so graph analysis sees these edges. The second
      // set, for members-injection dependencies, stays empty because this binding fills no fields.
      getBindings.add(geocoderService);
      getBindings.add(oscarToast);
    }

    @Override
    public AddressSelectionController get() {
      // OscarToast is not a singleton, so this call makes the module build a new toast. It happens
      // only once, because this controller is cached after its first build.
      return module.addressSelectionController(geocoderService.get(), oscarToast.get());
    }
  }

  /**
   * A singleton with no inputs. DataAccessSessionProvider, the LocationMapViewProvider binding,
   * PointOfInterestRepository and TravelTimeRepository all receive this one instance.
   */
  public static final class AnalyticsProvidesAdapter
      extends ProvidesBinding<OmnitureAnalytics>
      implements Provider<OmnitureAnalytics> {
    private final OscarModule module;

    public AnalyticsProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.analytics.OmnitureAnalytics", true, "com.ixtatia.mm.android.OscarModule", "analytics");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public OmnitureAnalytics get() {
      return module.analytics();
    }
  }

  /**
   * A singleton with three inputs. It is the most requested key in this file, asked for by
   * thirteen other adapters, and all of them share the one cached instance.
   */
  public static final class AppPreferencesProvidesAdapter
      extends ProvidesBinding<AppPreferences>
      implements Provider<AppPreferences> {
    private Binding<CurrentTimeProvider> currentTimeProvider;
    private Binding<MessageDigest> messageDigest;
    private Binding<RandomProvider> randomProvider;
    private final OscarModule module;

    public AppPreferencesProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.settings.AppPreferences", true, "com.ixtatia.mm.android.OscarModule", "appPreferences");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The three requests are made in the order of module.appPreferences's parameters. Only get's
      // argument order matters, but keeping the same order here makes the two easy to compare.
      currentTimeProvider = (Binding<CurrentTimeProvider>) linker.requestBinding("com.ixtatia.mm.android.util.CurrentTimeProvider", OscarModule.class, getClass().getClassLoader());
      messageDigest = (Binding<MessageDigest>) linker.requestBinding("java.security.MessageDigest", OscarModule.class, getClass().getClassLoader());
      randomProvider = (Binding<RandomProvider>) linker.requestBinding("com.ixtatia.mm.android.util.RandomProvider", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(currentTimeProvider);
      getBindings.add(messageDigest);
      getBindings.add(randomProvider);
    }

    @Override
    public AppPreferences get() {
      // MessageDigest and RandomProvider are not singletons, so this call causes one fresh module
      // call for each. Because AppPreferences itself is cached, those calls happen once per graph
      // through this path.
      return module.appPreferences(currentTimeProvider.get(), messageDigest.get(), randomProvider.get());
    }
  }

  /**
   * A singleton without dependencies. Its only requester here is the LocationMapViewProvider
   * binding, which is rebuilt on every request but always receives this cached instance.
   */
  public static final class BitmapDescriptorFactoryWrapperProvidesAdapter
      extends ProvidesBinding<BitmapDescriptorFactoryWrapper>
      implements Provider<BitmapDescriptorFactoryWrapper> {
    private final OscarModule module;

    public BitmapDescriptorFactoryWrapperProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.maps.BitmapDescriptorFactoryWrapper", true, "com.ixtatia.mm.android.OscarModule", "bitmapDescriptorFactoryWrapper");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public BitmapDescriptorFactoryWrapper get() {
      return module.bitmapDescriptorFactoryWrapper();
    }
  }

  /**
   * A singleton that depends only on AppPreferences. The HTTP client binding passes it to
   * module.httpClient, so building the shared OkHttpClient for the first time also builds
   * AppPreferences through this binding if it is not cached yet.
   */
  public static final class CertificatePinningInterceptorProvidesAdapter
      extends ProvidesBinding<CertificatePinningInterceptor>
      implements Provider<CertificatePinningInterceptor> {
    private Binding<AppPreferences> appPreferences;
    private final OscarModule module;

    public CertificatePinningInterceptorProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.login.siteminder.CertificatePinningInterceptor", true, "com.ixtatia.mm.android.OscarModule", "certificatePinningInterceptor");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      appPreferences = (Binding<AppPreferences>) linker.requestBinding("com.ixtatia.mm.android.settings.AppPreferences", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appPreferences);
    }

    @Override
    public CertificatePinningInterceptor get() {
      // appPreferences.get() returns the cached preferences once built. Calling get before attach
      // would throw a NullPointerException, because the field is still null.
      return module.certificatePinningInterceptor(appPreferences.get());
    }
  }

  /**
   * Not a singleton and without inputs, so every request calls module.circularRevealAnimator
   * afresh. No adapter here requests it.
   */
  public static final class CircularRevealAnimatorProvidesAdapter
      extends ProvidesBinding<CircularRevealAnimator>
      implements Provider<CircularRevealAnimator> {
    private final OscarModule module;

    public CircularRevealAnimatorProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.vha.CircularRevealAnimator", false, "com.ixtatia.mm.android.OscarModule", "circularRevealAnimator");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public CircularRevealAnimator get() {
      return module.circularRevealAnimator();
    }
  }

  /**
   * Not a singleton. The HTTP client and Picasso bindings each get the result of their own
   * module.clientCertSocketFactory call, so they hold two separate factory objects. The type is
   * also in the members list, but this adapter does not inject its fields.
   */
  public static final class ClientCertSocketFactoryProvidesAdapter
      extends ProvidesBinding<ClientCertSocketFactory>
      implements Provider<ClientCertSocketFactory> {
    private final OscarModule module;

    public ClientCertSocketFactoryProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.login.siteminder.ClientCertSocketFactory", false, "com.ixtatia.mm.android.OscarModule", "clientCertSocketFactory");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public ClientCertSocketFactory get() {
      return module.clientCertSocketFactory();
    }
  }

  /**
   * Not a singleton. It needs the shared DataAccessSessionProvider, so the first request may build
   * that provider's whole chain. NewsRepository is the only adapter here that asks for it.
   */
  public static final class CompositeDataStoreProvidesAdapter
      extends ProvidesBinding<CompositeDataStore>
      implements Provider<CompositeDataStore> {
    private Binding<DataAccessSessionProvider> dataAccessSessionProvider;
    private final OscarModule module;

    public CompositeDataStoreProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.model.CompositeDataStore", false, "com.ixtatia.mm.android.OscarModule", "compositeDataStore");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      dataAccessSessionProvider = (Binding<DataAccessSessionProvider>) linker.requestBinding("com.ixtatia.mm.android.data.DataAccessSessionProvider", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(dataAccessSessionProvider);
    }

    @Override
    public CompositeDataStore get() {
      // On a cold graph, dataAccessSessionProvider.get() first builds the session provider's nine
      // inputs, including AppPreferences, an MBERetrofitClient and the shared OkHttpClient. Later
      // calls reuse the cached provider and only run module.compositeDataStore again.
      return module.compositeDataStore(dataAccessSessionProvider.get());
    }
  }

  /**
   * Not a singleton. Its only requester here, DataAccessSessionProvider, is cached, so through
   * that path module.contextRetrofitClient runs once per graph.
   */
  public static final class ContextRetrofitClientProvidesAdapter
      extends ProvidesBinding<VehicleContextRetrofitClient>
      implements Provider<VehicleContextRetrofitClient> {
    private Binding<ObjectMapper> objectMapper;
    private Binding<OkHttpClient> okHttpClient;
    private final OscarModule module;

    public ContextRetrofitClientProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.data.context.VehicleContextRetrofitClient", false, "com.ixtatia.mm.android.OscarModule", "contextRetrofitClient");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The okHttpClient binding is requested first even though objectMapper is declared first.
      // Neither order affects anything; only get's argument order has to follow
      // module.contextRetrofitClient's parameters.
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", OscarModule.class, getClass().getClassLoader());
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(okHttpClient);
      getBindings.add(objectMapper);
    }

    @Override
    public VehicleContextRetrofitClient get() {
      // The client and the mapper passed here are the shared singletons that every other Retrofit
      // client binding in this file also receives.
      return module.contextRetrofitClient(okHttpClient.get(), objectMapper.get());
    }
  }

  /**
   * A singleton with no inputs, consumed here only by the WebkitCookieManagerAdapter binding.
   */
  public static final class CookieSyncManagerWrapperProvidesAdapter
      extends ProvidesBinding<CookieSyncManagerWrapper>
      implements Provider<CookieSyncManagerWrapper> {
    private final OscarModule module;

    public CookieSyncManagerWrapperProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.login.CookieSyncManagerWrapper", true, "com.ixtatia.mm.android.OscarModule", "cookieSyncManagerWrapper");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public CookieSyncManagerWrapper get() {
      return module.cookieSyncManagerWrapper();
    }
  }

  /**
   * A singleton with no inputs. LocationMachine is its only requester, so every LocationMachine
   * the non-singleton binding builds shares this one routing request object.
   */
  public static final class CurrentRoutingRequestProvidesAdapter
      extends ProvidesBinding<CurrentRoutingRequest>
      implements Provider<CurrentRoutingRequest> {
    private final OscarModule module;

    public CurrentRoutingRequestProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.location.CurrentRoutingRequest", true, "com.ixtatia.mm.android.OscarModule", "currentRoutingRequest");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public CurrentRoutingRequest get() {
      return module.currentRoutingRequest();
    }
  }

  /**
   * A singleton with no inputs, requested by six adapters: AppPreferences,
   * DataAccessSessionProvider, LoginManager, RecentlySentAddresses, StaleDataMonitor and
   * VhaCommandResultCheckingAlarmReceiver.Controller. They all share the same instance.
   */
  public static final class CurrentTimeProviderProvidesAdapter
      extends ProvidesBinding<CurrentTimeProvider>
      implements Provider<CurrentTimeProvider> {
    private final OscarModule module;

    public CurrentTimeProviderProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.util.CurrentTimeProvider", true, "com.ixtatia.mm.android.OscarModule", "currentTimeProvider");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public CurrentTimeProvider get() {
      return module.currentTimeProvider();
    }
  }

  /**
   * Not a singleton. MoveCamera and OscarToast each get a fresh result of module.dPtoPXConverter
   * whenever they themselves are built, and both of those are rebuilt per request.
   */
  public static final class DPtoPXConverterProvidesAdapter
      extends ProvidesBinding<DPtoPXConverter>
      implements Provider<DPtoPXConverter> {
    private final OscarModule module;

    public DPtoPXConverterProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.util.DPtoPXConverter", false, "com.ixtatia.mm.android.OscarModule", "dPtoPXConverter");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public DPtoPXConverter get() {
      return module.dPtoPXConverter();
    }
  }

  /**
   * A singleton with nine inputs, the third widest after LocationMachine and
   * LocationMapViewProvider. Seven adapters here request it, LoginManager among them. Building it
   * reaches OkHttpClient and WebkitCookieManagerAdapter, which is why that adapter takes
   * LoginManager only through a provider.
   */
  public static final class DataAccessSessionProviderProvidesAdapter
      extends ProvidesBinding<DataAccessSessionProvider>
      implements Provider<DataAccessSessionProvider> {
    private Binding<AppPreferences> appPreferences;
    private Binding<MBERetrofitClient> mbeRetrofitClient;
    private Binding<CurrentTimeProvider> currentTimeProvider;
    private Binding<VehicleContextRetrofitClient> vehicleContextRetrofitClient;
    private Binding<CompositeUserMapper> compositeUserMapper;
    private Binding<VhaCommandResultCheckingAlarmReceiver.Controller> vhaCommandCheckingController;
    private Binding<OmnitureAnalytics> omnitureAnalytics;
    private Binding<Scheduler> mainThreadScheduler;
    private Binding<VhaRetrofitClient> vhaRetrofitClient;
    private final OscarModule module;

    public DataAccessSessionProviderProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.data.DataAccessSessionProvider", true, "com.ixtatia.mm.android.OscarModule", "dataAccessSessionProvider");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      appPreferences = (Binding<AppPreferences>) linker.requestBinding("com.ixtatia.mm.android.settings.AppPreferences", OscarModule.class, getClass().getClassLoader());
      mbeRetrofitClient = (Binding<MBERetrofitClient>) linker.requestBinding("com.ixtatia.mm.android.data.mbe.MBERetrofitClient", OscarModule.class, getClass().getClassLoader());
      currentTimeProvider = (Binding<CurrentTimeProvider>) linker.requestBinding("com.ixtatia.mm.android.util.CurrentTimeProvider", OscarModule.class, getClass().getClassLoader());
      vehicleContextRetrofitClient = (Binding<VehicleContextRetrofitClient>) linker.requestBinding("com.ixtatia.mm.android.data.context.VehicleContextRetrofitClient", OscarModule.class, getClass().getClassLoader());
      // No contribution in getBindings uses the CompositeUserMapper key. The linker has to resolve
      // it without this module, as it can for a type with an @Inject constructor; otherwise
      // linking fails and names OscarModule as the requirer.
      compositeUserMapper = (Binding<CompositeUserMapper>) linker.requestBinding("com.ixtatia.mm.android.model.CompositeUserMapper", OscarModule.class, getClass().getClassLoader());
      // The nested Controller type is written with $ in the key, matching the way getBindings
      // registers it.
      vhaCommandCheckingController = (Binding<VhaCommandResultCheckingAlarmReceiver.Controller>) linker.requestBinding("com.ixtatia.mm.android.vha.VhaCommandResultCheckingAlarmReceiver$Controller", OscarModule.class, getClass().getClassLoader());
      omnitureAnalytics = (Binding<OmnitureAnalytics>) linker.requestBinding("com.ixtatia.mm.android.analytics.OmnitureAnalytics", OscarModule.class, getClass().getClassLoader());
      mainThreadScheduler = (Binding<Scheduler>) linker.requestBinding("rx.Scheduler", OscarModule.class, getClass().getClassLoader());
      vhaRetrofitClient = (Binding<VhaRetrofitClient>) linker.requestBinding("com.ixtatia.mm.android.vha.data.VhaRetrofitClient", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appPreferences);
      getBindings.add(mbeRetrofitClient);
      getBindings.add(currentTimeProvider);
      getBindings.add(vehicleContextRetrofitClient);
      getBindings.add(compositeUserMapper);
      getBindings.add(vhaCommandCheckingController);
      getBindings.add(omnitureAnalytics);
      getBindings.add(mainThreadScheduler);
      getBindings.add(vhaRetrofitClient);
    }

    @Override
    public DataAccessSessionProvider get() {
      // Arguments are evaluated left to right in module.dataAccessSessionProvider's parameter
      // order. On a cold graph, AppPreferences is built first, then an MBERetrofitClient, which in
      // turn builds the shared OkHttpClient and its eight collaborators before the remaining seven
      // values are fetched.
      return module.dataAccessSessionProvider(appPreferences.get(), mbeRetrofitClient.get(), currentTimeProvider.get(), vehicleContextRetrofitClient.get(), compositeUserMapper.get(), vhaCommandCheckingController.get(), omnitureAnalytics.get(), mainThreadScheduler.get(), vhaRetrofitClient.get());
    }
  }

  /**
   * A singleton that takes LoginManager directly rather than through a provider. No cycle arises,
   * because nothing on LoginManager's own construction path requests DeviceRepository.
   * PushRegistration is its only requester here.
   */
  public static final class DeviceRepositoryProvidesAdapter
      extends ProvidesBinding<DeviceRepository>
      implements Provider<DeviceRepository> {
    private Binding<MBERetrofitClient> mbeRetrofitClient;
    private Binding<LoginManager> loginManager;
    private final OscarModule module;

    public DeviceRepositoryProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.data.mbe.DeviceRepository", true, "com.ixtatia.mm.android.OscarModule", "deviceRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      mbeRetrofitClient = (Binding<MBERetrofitClient>) linker.requestBinding("com.ixtatia.mm.android.data.mbe.MBERetrofitClient", OscarModule.class, getClass().getClassLoader());
      loginManager = (Binding<LoginManager>) linker.requestBinding("com.ixtatia.mm.android.login.LoginManager", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(mbeRetrofitClient);
      getBindings.add(loginManager);
    }

    @Override
    public DeviceRepository get() {
      // Its MBERetrofitClient comes from a fresh module call, since that client is not cached.
      // This repository therefore holds its own client object, which still wraps the shared
      // OkHttpClient.
      return module.deviceRepository(mbeRetrofitClient.get(), loginManager.get());
    }
  }

  /**
   * Not a singleton and without inputs. TravelTimeRepository, which is cached, is its one
   * requester here, so through that path it is built once per graph.
   */
  public static final class DirectionsApiRequestProviderProvidesAdapter
      extends ProvidesBinding<DirectionsApiRequestProvider>
      implements Provider<DirectionsApiRequestProvider> {
    private final OscarModule module;

    public DirectionsApiRequestProviderProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.maps.DirectionsApiRequestProvider", false, "com.ixtatia.mm.android.OscarModule", "directionsApiRequestProvider");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public DirectionsApiRequestProvider get() {
      return module.directionsApiRequestProvider();
    }
  }

  /**
   * A singleton. GeocoderService and TravelTimeRepository both receive this same executor object.
   */
  public static final class ExecutorServiceProvidesAdapter
      extends ProvidesBinding<OscarExecutorService>
      implements Provider<OscarExecutorService> {
    private final OscarModule module;

    public ExecutorServiceProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.OscarExecutorService", true, "com.ixtatia.mm.android.OscarModule", "executorService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public OscarExecutorService get() {
      return module.executorService();
    }
  }

  /**
   * Not a singleton, so each LocationMachine build calls module.fusedLocationApiWrapper again. The
   * key uses $ because the type is nested in LocationMachine.
   */
  public static final class FusedLocationApiWrapperProvidesAdapter
      extends ProvidesBinding<LocationMachine.FusedLocationApiWrapper>
      implements Provider<LocationMachine.FusedLocationApiWrapper> {
    private final OscarModule module;

    public FusedLocationApiWrapperProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.location.LocationMachine$FusedLocationApiWrapper", false, "com.ixtatia.mm.android.OscarModule", "fusedLocationApiWrapper");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public LocationMachine.FusedLocationApiWrapper get() {
      return module.fusedLocationApiWrapper();
    }
  }

  /**
   * A singleton built from the geocoder ProviderUnary and the shared executor.
   * AddressSelectionController is its one requester here, and the module method it calls is
   * geocodeService.
   */
  public static final class GeocodeServiceProvidesAdapter
      extends ProvidesBinding<GeocoderService>
      implements Provider<GeocoderService> {
    private Binding<ProviderUnary<Geocoder, Activity>> geocoderProvider;
    private Binding<OscarExecutorService> oscarExecutorService;
    private final OscarModule module;

    public GeocodeServiceProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.maps.GeocoderService", true, "com.ixtatia.mm.android.OscarModule", "geocodeService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The key spells out the type arguments exactly as getBindings registered them, comma and
      // space included. Any other spelling would not resolve.
      geocoderProvider = (Binding<ProviderUnary<Geocoder, Activity>>) linker.requestBinding("com.ixtatia.mm.android.util.ProviderUnary<android.location.Geocoder, android.app.Activity>", OscarModule.class, getClass().getClassLoader());
      oscarExecutorService = (Binding<OscarExecutorService>) linker.requestBinding("com.ixtatia.mm.android.OscarExecutorService", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(geocoderProvider);
      getBindings.add(oscarExecutorService);
    }

    @Override
    public GeocoderService get() {
      // Both values come from get calls made here, once. Because this binding is cached, later
      // requesters never trigger module.geocoderProvider through this path again.
      return module.geocodeService(geocoderProvider.get(), oscarExecutorService.get());
    }
  }

  /**
   * Not a singleton. Its only requester, GeocoderService, is cached, so through that path
   * module.geocoderProvider runs once per graph.
   */
  public static final class GeocoderProviderProvidesAdapter
      extends ProvidesBinding<ProviderUnary<Geocoder, Activity>>
      implements Provider<ProviderUnary<Geocoder, Activity>> {
    private final OscarModule module;

    public GeocoderProviderProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.util.ProviderUnary<android.location.Geocoder, android.app.Activity>", false, "com.ixtatia.mm.android.OscarModule", "geocoderProvider");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public ProviderUnary<Geocoder, Activity> get() {
      return module.geocoderProvider();
    }
  }

  /**
   * Not a singleton. LocationMachine, which is not cached either, gets a fresh builder from
   * module.googleApiClientBuilder on every build.
   */
  public static final class GoogleApiClientBuilderProvidesAdapter
      extends ProvidesBinding<LocationMachine.GoogleApiClientBuilder>
      implements Provider<LocationMachine.GoogleApiClientBuilder> {
    private final OscarModule module;

    public GoogleApiClientBuilderProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.location.LocationMachine$GoogleApiClientBuilder", false, "com.ixtatia.mm.android.OscarModule", "googleApiClientBuilder");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public LocationMachine.GoogleApiClientBuilder get() {
      return module.googleApiClientBuilder();
    }
  }

  /**
   * Not a singleton. Each build of the LocationMapViewProvider binding calls
   * module.googleMapsInstallationChecker again and passes the new checker along.
   */
  public static final class GoogleMapsInstallationCheckerProvidesAdapter
      extends ProvidesBinding<GoogleMapsInstallationChecker>
      implements Provider<GoogleMapsInstallationChecker> {
    private final OscarModule module;

    public GoogleMapsInstallationCheckerProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.maps.GoogleMapsInstallationChecker", false, "com.ixtatia.mm.android.OscarModule", "googleMapsInstallationChecker");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public GoogleMapsInstallationChecker get() {
      return module.googleMapsInstallationChecker();
    }
  }

  /**
   * Not a singleton, requested only by LocationMachine. A new wrapper therefore accompanies each
   * new LocationMachine.
   */
  public static final class GooglePlayServicesUtilWrapperProvidesAdapter
      extends ProvidesBinding<GooglePlayServicesUtilWrapper>
      implements Provider<GooglePlayServicesUtilWrapper> {
    private final OscarModule module;

    public GooglePlayServicesUtilWrapperProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.location.util.GooglePlayServicesUtilWrapper", false, "com.ixtatia.mm.android.OscarModule", "googlePlayServicesUtilWrapper");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public GooglePlayServicesUtilWrapper get() {
      return module.googlePlayServicesUtilWrapper();
    }
  }

  /**
   * A singleton for the shared OkHttpClient, assembled from eight collaborators. Eight adapters
   * request it: the VehicleContext, MBE, CFS, Vha, parking, DeviceService and VinChecker Retrofit
   * client bindings, plus NewsRepository. All of them end up on one client with one set of
   * interceptors.
   */
  public static final class HttpClientProvidesAdapter
      extends ProvidesBinding<OkHttpClient>
      implements Provider<OkHttpClient> {
    private Binding<SiteMinderAuthenticationInterceptor> siteMinderAuthenticationInterceptor;
    private Binding<OscarCertificatePinner.OscarCertificatePinnerWrapper> oscarCertificatePinnerWrapper;
    private Binding<CertificatePinningInterceptor> certificatePinningInterceptor;
    private Binding<UserAgentInterceptor> userAgentInterceptor;
    private Binding<NonexistentUserInterceptor> nonexistentUserInterceptor;
    private Binding<InternalServerErrorInterceptor> internalServerErrorInterceptor;
    private Binding<WebkitCookieManagerAdapter> webkitCookieManagerAdapter;
    private Binding<ClientCertSocketFactory> clientCertSocketFactory;
    private final OscarModule module;

    public HttpClientProvidesAdapter(OscarModule module) {
      super("com.squareup.okhttp.OkHttpClient", true, "com.ixtatia.mm.android.OscarModule", "httpClient");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The eight requests mirror the eight parameters of module.httpClient. Five of the
      // interceptors are singletons with no inputs of their own, so linking them adds no further
      // edges.
      siteMinderAuthenticationInterceptor = (Binding<SiteMinderAuthenticationInterceptor>) linker.requestBinding("com.ixtatia.mm.android.login.siteminder.SiteMinderAuthenticationInterceptor", OscarModule.class, getClass().getClassLoader());
      oscarCertificatePinnerWrapper = (Binding<OscarCertificatePinner.OscarCertificatePinnerWrapper>) linker.requestBinding("com.ixtatia.mm.android.login.siteminder.OscarCertificatePinner$OscarCertificatePinnerWrapper", OscarModule.class, getClass().getClassLoader());
      certificatePinningInterceptor = (Binding<CertificatePinningInterceptor>) linker.requestBinding("com.ixtatia.mm.android.login.siteminder.CertificatePinningInterceptor", OscarModule.class, getClass().getClassLoader());
      userAgentInterceptor = (Binding<UserAgentInterceptor>) linker.requestBinding("com.ixtatia.mm.android.login.siteminder.UserAgentInterceptor", OscarModule.class, getClass().getClassLoader());
      nonexistentUserInterceptor = (Binding<NonexistentUserInterceptor>) linker.requestBinding("com.ixtatia.mm.android.data.mbe.NonexistentUserInterceptor", OscarModule.class, getClass().getClassLoader());
      internalServerErrorInterceptor = (Binding<InternalServerErrorInterceptor>) linker.requestBinding("com.ixtatia.mm.android.login.siteminder.InternalServerErrorInterceptor", OscarModule.class, getClass().getClassLoader());
      webkitCookieManagerAdapter = (Binding<WebkitCookieManagerAdapter>) linker.requestBinding("com.ixtatia.mm.android.login.siteminder.WebkitCookieManagerAdapter", OscarModule.class, getClass().getClassLoader());
      // ClientCertSocketFactory is not a singleton, so the factory handed to this client is a
      // different object from the one Picasso's binding receives.
      clientCertSocketFactory = (Binding<ClientCertSocketFactory>) linker.requestBinding("com.ixtatia.mm.android.login.siteminder.ClientCertSocketFactory", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(siteMinderAuthenticationInterceptor);
      getBindings.add(oscarCertificatePinnerWrapper);
      getBindings.add(certificatePinningInterceptor);
      getBindings.add(userAgentInterceptor);
      getBindings.add(nonexistentUserInterceptor);
      getBindings.add(internalServerErrorInterceptor);
      getBindings.add(webkitCookieManagerAdapter);
      getBindings.add(clientCertSocketFactory);
    }

    @Override
    public OkHttpClient get() {
      // Values are fetched in module.httpClient's parameter order. WebkitCookieManagerAdapter
      // receives only a provider of LoginManager, so building this client never needs a finished
      // LoginManager. Without that indirection the chain from LoginManager to
      // DataAccessSessionProvider to MBERetrofitClient to OkHttpClient to
      // WebkitCookieManagerAdapter would lead back to LoginManager and never finish.
      return module.httpClient(siteMinderAuthenticationInterceptor.get(), oscarCertificatePinnerWrapper.get(), certificatePinningInterceptor.get(), userAgentInterceptor.get(), nonexistentUserInterceptor.get(), internalServerErrorInterceptor.get(), webkitCookieManagerAdapter.get(), clientCertSocketFactory.get());
    }
  }

  /**
   * A singleton that needs Picasso and AppPreferences, both cached themselves. No adapter here
   * requests it.
   */
  public static final class ImageServiceProvidesAdapter
      extends ProvidesBinding<ImageService>
      implements Provider<ImageService> {
    private Binding<Picasso> picasso;
    private Binding<AppPreferences> appPreferences;
    private final OscarModule module;

    public ImageServiceProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.util.ImageService", true, "com.ixtatia.mm.android.OscarModule", "imageService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", OscarModule.class, getClass().getClassLoader());
      appPreferences = (Binding<AppPreferences>) linker.requestBinding("com.ixtatia.mm.android.settings.AppPreferences", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(picasso);
      getBindings.add(appPreferences);
    }

    @Override
    public ImageService get() {
      return module.imageService(picasso.get(), appPreferences.get());
    }
  }

  /**
   * A singleton with no inputs whose only requester here is the HTTP client binding.
   */
  public static final class InternalServerErrorInterceptorProvidesAdapter
      extends ProvidesBinding<InternalServerErrorInterceptor>
      implements Provider<InternalServerErrorInterceptor> {
    private final OscarModule module;

    public InternalServerErrorInterceptorProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.login.siteminder.InternalServerErrorInterceptor", true, "com.ixtatia.mm.android.OscarModule", "internalServerErrorInterceptor");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public InternalServerErrorInterceptor get() {
      return module.internalServerErrorInterceptor();
    }
  }

  /**
   * Not a singleton and not requested by any other adapter here, so each direct request calls
   * module.listHeightExpander.
   */
  public static final class ListHeightExpanderProvidesAdapter
      extends ProvidesBinding<ListHeightExpander>
      implements Provider<ListHeightExpander> {
    private final OscarModule module;

    public ListHeightExpanderProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.util.ListHeightExpander", false, "com.ixtatia.mm.android.OscarModule", "listHeightExpander");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public ListHeightExpander get() {
      return module.listHeightExpander();
    }
  }

  /**
   * A singleton over AppPreferences. SettingsRepository, which is not cached, receives this same
   * instance on every build. The type also appears in the members list.
   */
  public static final class LocalSettingsRepositoryProvidesAdapter
      extends ProvidesBinding<LocalSettingsRepository>
      implements Provider<LocalSettingsRepository> {
    private Binding<AppPreferences> appPreferences;
    private final OscarModule module;

    public LocalSettingsRepositoryProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.settings.LocalSettingsRepository", true, "com.ixtatia.mm.android.OscarModule", "localSettingsRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      appPreferences = (Binding<AppPreferences>) linker.requestBinding("com.ixtatia.mm.android.settings.AppPreferences", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appPreferences);
    }

    @Override
    public LocalSettingsRepository get() {
      return module.localSettingsRepository(appPreferences.get());
    }
  }

  /**
   * A singleton with no inputs, shared by LocationMachine and RouteToController. Every
   * LocationMachine built, and the one route controller, see the same model object.
   */
  public static final class LocationMapViewModelProvidesAdapter
      extends ProvidesBinding<LocationMapViewModel>
      implements Provider<LocationMapViewModel> {
    private final OscarModule module;

    public LocationMapViewModelProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.location.LocationMapViewModel", true, "com.ixtatia.mm.android.OscarModule", "locationMapViewModel");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public LocationMapViewModel get() {
      return module.locationMapViewModel();
    }
  }

  /**
   * Not a singleton, with fifteen inputs, the most of any binding here. Each request runs
   * module.locationMachine again, plus one fresh module call for each of its five non-singleton
   * inputs from this module: Handler, GoogleApiClientBuilder, FusedLocationApiWrapper,
   * MBERetrofitClient and GooglePlayServicesUtilWrapper. The other bindings of this module that it
   * uses return cached instances.
   */
  public static final class LocationMachineProvidesAdapter
      extends ProvidesBinding<LocationMachine>
      implements Provider<LocationMachine> {
    private Binding<Scheduler> mainThreadScheduler;
    private Binding<Handler> mainHandler;
    private Binding<LocationMapViewModel> locationMapViewModel;
    private Binding<LocationMachine.GoogleApiClientBuilder> googleApiClientBuilder;
    private Binding<LocationMachine.FusedLocationApiWrapper> fusedLocationApiWrapper;
    private Binding<MBERetrofitClient> mbeRetrofitClient;
    private Binding<TravelTimeRepository> travelTimeRepository;
    private Binding<LocationService> locationService;
    private Binding<CameraUpdateWrapper> cameraUpdateWrapper;
    private Binding<DataAccessSessionProvider> dataAccessSessionProvider;
    private Binding<NetworkFailureToastHandler> networkFailureToastHandler;
    private Binding<GooglePlayServicesUtilWrapper> googlePlayServicesUtilWrapper;
    private Binding<RouteToController> routeToController;
    private Binding<MainThreadObserver> mainThreadObserver;
    private Binding<CurrentRoutingRequest> currentRouteRequest;
    private final OscarModule module;

    public LocationMachineProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.location.LocationMachine", false, "com.ixtatia.mm.android.OscarModule", "locationMachine");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The fifteen requests follow the order of module.locationMachine's parameters. The field
      // currentRouteRequest holds the CurrentRoutingRequest binding despite the shorter name.
      mainThreadScheduler = (Binding<Scheduler>) linker.requestBinding("rx.Scheduler", OscarModule.class, getClass().getClassLoader());
      mainHandler = (Binding<Handler>) linker.requestBinding("android.os.Handler", OscarModule.class, getClass().getClassLoader());
      locationMapViewModel = (Binding<LocationMapViewModel>) linker.requestBinding("com.ixtatia.mm.android.location.LocationMapViewModel", OscarModule.class, getClass().getClassLoader());
      googleApiClientBuilder = (Binding<LocationMachine.GoogleApiClientBuilder>) linker.requestBinding("com.ixtatia.mm.android.location.LocationMachine$GoogleApiClientBuilder", OscarModule.class, getClass().getClassLoader());
      fusedLocationApiWrapper = (Binding<LocationMachine.FusedLocationApiWrapper>) linker.requestBinding("com.ixtatia.mm.android.location.LocationMachine$FusedLocationApiWrapper", OscarModule.class, getClass().getClassLoader());
      mbeRetrofitClient = (Binding<MBERetrofitClient>) linker.requestBinding("com.ixtatia.mm.android.data.mbe.MBERetrofitClient", OscarModule.class, getClass().getClassLoader());
      travelTimeRepository = (Binding<TravelTimeRepository>) linker.requestBinding("com.ixtatia.mm.android.maps.TravelTimeRepository", OscarModule.class, getClass().getClassLoader());
      // Neither LocationService nor CameraUpdateWrapper, on the next line, has an entry in
      // getBindings. The linker must supply both without this module, or linking fails and names
      // OscarModule as the requirer.
      locationService = (Binding<LocationService>) linker.requestBinding("com.ixtatia.mm.android.maps.LocationService", OscarModule.class, getClass().getClassLoader());
      cameraUpdateWrapper = (Binding<CameraUpdateWrapper>) linker.requestBinding("com.ixtatia.mm.android.maps.CameraUpdateWrapper", OscarModule.class, getClass().getClassLoader());
      dataAccessSessionProvider = (Binding<DataAccessSessionProvider>) linker.requestBinding("com.ixtatia.mm.android.data.DataAccessSessionProvider", OscarModule.class, getClass().getClassLoader());
      networkFailureToastHandler = (Binding<NetworkFailureToastHandler>) linker.requestBinding("com.ixtatia.mm.android.observables.NetworkFailureToastHandler", OscarModule.class, getClass().getClassLoader());
      googlePlayServicesUtilWrapper = (Binding<GooglePlayServicesUtilWrapper>) linker.requestBinding("com.ixtatia.mm.android.location.util.GooglePlayServicesUtilWrapper", OscarModule.class, getClass().getClassLoader());
      routeToController = (Binding<RouteToController>) linker.requestBinding("com.ixtatia.mm.android.location.RouteToController", OscarModule.class, getClass().getClassLoader());
      mainThreadObserver = (Binding<MainThreadObserver>) linker.requestBinding("com.ixtatia.mm.android.observables.MainThreadObserver", OscarModule.class, getClass().getClassLoader());
      currentRouteRequest = (Binding<CurrentRoutingRequest>) linker.requestBinding("com.ixtatia.mm.android.location.CurrentRoutingRequest", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(mainThreadScheduler);
      getBindings.add(mainHandler);
      getBindings.add(locationMapViewModel);
      getBindings.add(googleApiClientBuilder);
      getBindings.add(fusedLocationApiWrapper);
      getBindings.add(mbeRetrofitClient);
      getBindings.add(travelTimeRepository);
      getBindings.add(locationService);
      getBindings.add(cameraUpdateWrapper);
      getBindings.add(dataAccessSessionProvider);
      getBindings.add(networkFailureToastHandler);
      getBindings.add(googlePlayServicesUtilWrapper);
      getBindings.add(routeToController);
      getBindings.add(mainThreadObserver);
      // All fifteen edges are reported, so an analysis of this binding sees every module binding
      // it reaches, such as DataAccessSessionProvider and the OkHttpClient beneath it.
      getBindings.add(currentRouteRequest);
    }

    @Override
    public LocationMachine get() {
      // Its only requester here, the LocationMapViewProvider binding, is not a singleton either.
      // Each layout provider built therefore gets its own LocationMachine, with its own Handler
      // and MBERetrofitClient.
      return module.locationMachine(mainThreadScheduler.get(), mainHandler.get(), locationMapViewModel.get(), googleApiClientBuilder.get(), fusedLocationApiWrapper.get(), mbeRetrofitClient.get(), travelTimeRepository.get(), locationService.get(), cameraUpdateWrapper.get(), dataAccessSessionProvider.get(), networkFailureToastHandler.get(), googlePlayServicesUtilWrapper.get(), routeToController.get(), mainThreadObserver.get(), currentRouteRequest.get());
    }
  }

  /**
   * Binds the platform's LocationManager type. It is not a singleton, so each request runs
   * module.locationManager again, and no adapter here requests it.
   */
  public static final class LocationManagerProvidesAdapter
      extends ProvidesBinding<LocationManager>
      implements Provider<LocationManager> {
    private final OscarModule module;

    public LocationManagerProvidesAdapter(OscarModule module) {
      super("android.location.LocationManager", false, "com.ixtatia.mm.android.OscarModule", "locationManager");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public LocationManager get() {
      return module.locationManager();
    }
  }

  /**
   * Not a singleton and without inputs. No adapter here requests it, so each direct request calls
   * module.termsOfUseUtil.
   */
  public static final class TermsOfUseUtilProvidesAdapter
      extends ProvidesBinding<TermsOfUseUtil>
      implements Provider<TermsOfUseUtil> {
    private final OscarModule module;

    public TermsOfUseUtilProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.util.TermsOfUseUtil", false, "com.ixtatia.mm.android.OscarModule", "termsOfUseUtil");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public TermsOfUseUtil get() {
      return module.termsOfUseUtil();
    }
  }

  /**
   * Not a singleton. OscarToast and LocationMachine each receive a separate result of
   * module.mainThreadHandler whenever they are built.
   */
  public static final class MainThreadHandlerProvidesAdapter
      extends ProvidesBinding<Handler>
      implements Provider<Handler> {
    private final OscarModule module;

    public MainThreadHandlerProvidesAdapter(OscarModule module) {
      super("android.os.Handler", false, "com.ixtatia.mm.android.OscarModule", "mainThreadHandler");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public Handler get() {
      return module.mainThreadHandler();
    }
  }

  /**
   * A singleton. DataAccessSessionProvider, LocationMachine and MainThreadObserver all receive the
   * same Scheduler object.
   */
  public static final class MainThreadSchedulerProvidesAdapter
      extends ProvidesBinding<Scheduler>
      implements Provider<Scheduler> {
    private final OscarModule module;

    public MainThreadSchedulerProvidesAdapter(OscarModule module) {
      super("rx.Scheduler", true, "com.ixtatia.mm.android.OscarModule", "mainThreadScheduler");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public Scheduler get() {
      return module.mainThreadScheduler();
    }
  }

  /**
   * Binds MbeHeadersRequestInterceptor through the module method
   * languageSpecifyingRequestInterceptor. It is a singleton, and its one requester here is the
   * MBERetrofitClient binding.
   */
  public static final class LanguageSpecifyingRequestInterceptorProvidesAdapter
      extends ProvidesBinding<MbeHeadersRequestInterceptor>
      implements Provider<MbeHeadersRequestInterceptor> {
    private Binding<Provider<LoginManager>> loginManagerProvider;
    private Binding<AppPreferences> appPreferences;
    private final OscarModule module;

    public LanguageSpecifyingRequestInterceptorProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.data.mbe.MbeHeadersRequestInterceptor", true, "com.ixtatia.mm.android.OscarModule", "languageSpecifyingRequestInterceptor");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Asks for javax.inject.Provider<LoginManager> rather than LoginManager. The linker derives
      // that binding from LoginManager's, and its get returns a provider without building
      // LoginManager. LoginManager needs DataAccessSessionProvider, which needs MBERetrofitClient,
      // which needs this interceptor, so requesting LoginManager directly would close a cycle.
      loginManagerProvider = (Binding<Provider<LoginManager>>) linker.requestBinding("javax.inject.Provider<com.ixtatia.mm.android.login.LoginManager>", OscarModule.class, getClass().getClassLoader());
      appPreferences = (Binding<AppPreferences>) linker.requestBinding("com.ixtatia.mm.android.settings.AppPreferences", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(loginManagerProvider);
      getBindings.add(appPreferences);
    }

    @Override
    public MbeHeadersRequestInterceptor get() {
      // loginManagerProvider.get() returns the provider itself, not a LoginManager. Calling that
      // provider later yields the cached LoginManager singleton once it exists.
      return module.languageSpecifyingRequestInterceptor(loginManagerProvider.get(), appPreferences.get());
    }
  }

  /**
   * The same shape as the MbeHeadersRequestInterceptor binding, but for
   * CFSHeadersRequestInterceptor. It is a singleton, requested here only by CFSRetrofitClient.
   */
  public static final class AcceptLanguageRequestInterceptorProvidesAdapter
      extends ProvidesBinding<CFSHeadersRequestInterceptor>
      implements Provider<CFSHeadersRequestInterceptor> {
    private Binding<Provider<LoginManager>> loginManagerProvider;
    private Binding<AppPreferences> appPreferences;
    private final OscarModule module;

    public AcceptLanguageRequestInterceptorProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.data.mbe.json.CFSHeadersRequestInterceptor", true, "com.ixtatia.mm.android.OscarModule", "acceptLanguageRequestInterceptor");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // This interceptor also takes LoginManager only through a javax.inject.Provider, so
      // constructing it never builds LoginManager.
      loginManagerProvider = (Binding<Provider<LoginManager>>) linker.requestBinding("javax.inject.Provider<com.ixtatia.mm.android.login.LoginManager>", OscarModule.class, getClass().getClassLoader());
      appPreferences = (Binding<AppPreferences>) linker.requestBinding("com.ixtatia.mm.android.settings.AppPreferences", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(loginManagerProvider);
      getBindings.add(appPreferences);
    }

    @Override
    public CFSHeadersRequestInterceptor get() {
      return module.acceptLanguageRequestInterceptor(loginManagerProvider.get(), appPreferences.get());
    }
  }

  /**
   * Not a singleton. Each of its five requesters (DataAccessSessionProvider, DeviceRepository,
   * LocationMachine, PointOfInterestRepository and RouteRepository) triggers its own
   * module.mbeRetrofitClient call when built. All five still receive the same cached OkHttpClient,
   * ObjectMapper and headers interceptor.
   */
  public static final class MbeRetrofitClientProvidesAdapter
      extends ProvidesBinding<MBERetrofitClient>
      implements Provider<MBERetrofitClient> {
    private Binding<OkHttpClient> okHttpClient;
    private Binding<ObjectMapper> objectMapper;
    private Binding<MbeHeadersRequestInterceptor> interceptor;
    private final OscarModule module;

    public MbeRetrofitClientProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.data.mbe.MBERetrofitClient", false, "com.ixtatia.mm.android.OscarModule", "mbeRetrofitClient");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", OscarModule.class, getClass().getClassLoader());
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", OscarModule.class, getClass().getClassLoader());
      interceptor = (Binding<MbeHeadersRequestInterceptor>) linker.requestBinding("com.ixtatia.mm.android.data.mbe.MbeHeadersRequestInterceptor", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(okHttpClient);
      getBindings.add(objectMapper);
      getBindings.add(interceptor);
    }

    @Override
    public MBERetrofitClient get() {
      // The interceptor passed as the third argument is the MbeHeadersRequestInterceptor, not the
      // CFS one. The types differ, so mixing them up would not compile.
      return module.mbeRetrofitClient(okHttpClient.get(), objectMapper.get(), interceptor.get());
    }
  }

  /**
   * Not a singleton. Its four requesters (PhoneNumbersRepository, UrlsRepository,
   * VersionsRepository and FeatureStatusRepository) are all singletons. If all four are built,
   * module.cfsRetrofitClient runs four times per graph, once for each.
   */
  public static final class CfsRetrofitClientProvidesAdapter
      extends ProvidesBinding<CFSRetrofitClient>
      implements Provider<CFSRetrofitClient> {
    private Binding<OkHttpClient> okHttpClient;
    private Binding<ObjectMapper> objectMapper;
    private Binding<CFSHeadersRequestInterceptor> interceptor;
    private final OscarModule module;

    public CfsRetrofitClientProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.data.mbe.CFSRetrofitClient", false, "com.ixtatia.mm.android.OscarModule", "cfsRetrofitClient");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", OscarModule.class, getClass().getClassLoader());
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", OscarModule.class, getClass().getClassLoader());
      interceptor = (Binding<CFSHeadersRequestInterceptor>) linker.requestBinding("com.ixtatia.mm.android.data.mbe.json.CFSHeadersRequestInterceptor", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(okHttpClient);
      getBindings.add(objectMapper);
      getBindings.add(interceptor);
    }

    @Override
    public CFSRetrofitClient get() {
      // It receives the CFSHeadersRequestInterceptor singleton, so all four CFS clients share one
      // interceptor, just as they share the OkHttpClient.
      return module.cfsRetrofitClient(okHttpClient.get(), objectMapper.get(), interceptor.get());
    }
  }

  /**
   * Binds VhaRetrofitClient through the module method create, whose name it shares with the method
   * CreateProvidesAdapter2 calls. It is not a singleton, and DataAccessSessionProvider is its one
   * requester here.
   */
  public static final class CreateProvidesAdapter
      extends ProvidesBinding<VhaRetrofitClient>
      implements Provider<VhaRetrofitClient> {
    private Binding<ObjectMapper> objectMapper;
    private Binding<AppPreferences> appPreferences;
    private Binding<OkHttpClient> okHttpClient;
    private final OscarModule module;

    public CreateProvidesAdapter(OscarModule module) {
      // The method name create only labels the binding; the key VhaRetrofitClient is what tells
      // this binding apart from the other create.
      super("com.ixtatia.mm.android.vha.data.VhaRetrofitClient", false, "com.ixtatia.mm.android.OscarModule", "create");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", OscarModule.class, getClass().getClassLoader());
      appPreferences = (Binding<AppPreferences>) linker.requestBinding("com.ixtatia.mm.android.settings.AppPreferences", OscarModule.class, getClass().getClassLoader());
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
      getBindings.add(appPreferences);
      getBindings.add(okHttpClient);
    }

    @Override
    public VhaRetrofitClient get() {
      // Calls the three-argument create overload taking ObjectMapper, AppPreferences and
      // OkHttpClient. Java picks the overload from these argument types, which is how it returns
      // the VhaRetrofitClient this binding is keyed by.
      return module.create(objectMapper.get(), appPreferences.get(), okHttpClient.get());
    }
  }

  /**
   * A singleton with no inputs, consumed here only by the ParkingRetrofitClient binding.
   */
  public static final class ParkingRequestInterceptorProvidesAdapter
      extends ProvidesBinding<ParkingRequestInterceptor>
      implements Provider<ParkingRequestInterceptor> {
    private final OscarModule module;

    public ParkingRequestInterceptorProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.location.parking.ParkingRequestInterceptor", true, "com.ixtatia.mm.android.OscarModule", "parkingRequestInterceptor");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public ParkingRequestInterceptor get() {
      return module.parkingRequestInterceptor();
    }
  }

  /**
   * Not a singleton, with four inputs. ParkingRepository, which is cached, is its sole requester
   * here, so through that path one client is built per graph.
   */
  public static final class ParkingRetrofitClientProvidesAdapter
      extends ProvidesBinding<ParkingRetrofitClient>
      implements Provider<ParkingRetrofitClient> {
    private Binding<ObjectMapper> objectMapper;
    private Binding<OkHttpClient> okHttpClient;
    private Binding<ParkingRequestInterceptor> parkingRequestInterceptor;
    private Binding<AppPreferences> appPreferences;
    private final OscarModule module;

    public ParkingRetrofitClientProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.location.parking.ParkingRetrofitClient", false, "com.ixtatia.mm.android.OscarModule", "parkingRetrofitClient");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", OscarModule.class, getClass().getClassLoader());
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", OscarModule.class, getClass().getClassLoader());
      parkingRequestInterceptor = (Binding<ParkingRequestInterceptor>) linker.requestBinding("com.ixtatia.mm.android.location.parking.ParkingRequestInterceptor", OscarModule.class, getClass().getClassLoader());
      appPreferences = (Binding<AppPreferences>) linker.requestBinding("com.ixtatia.mm.android.settings.AppPreferences", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
      getBindings.add(okHttpClient);
      getBindings.add(parkingRequestInterceptor);
      getBindings.add(appPreferences);
    }

    @Override
    public ParkingRetrofitClient get() {
      // Argument order follows module.parkingRetrofitClient: the mapper comes first and the client
      // second, the reverse of the MBE and CFS client bindings.
      return module.parkingRetrofitClient(objectMapper.get(), okHttpClient.get(), parkingRequestInterceptor.get(), appPreferences.get());
    }
  }

  /**
   * Binds DeviceServiceRetrofitClient through the two-argument create overload. It is not a
   * singleton, and no adapter here requests it.
   */
  public static final class CreateProvidesAdapter2
      extends ProvidesBinding<DeviceServiceRetrofitClient>
      implements Provider<DeviceServiceRetrofitClient> {
    private Binding<ObjectMapper> objectMapper;
    private Binding<OkHttpClient> okHttpClient;
    private final OscarModule module;

    public CreateProvidesAdapter2(OscarModule module) {
      super("com.ixtatia.mm.android.data.mbe.DeviceServiceRetrofitClient", false, "com.ixtatia.mm.android.OscarModule", "create");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", OscarModule.class, getClass().getClassLoader());
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
      getBindings.add(okHttpClient);
    }

    @Override
    public DeviceServiceRetrofitClient get() {
      // The two-argument call resolves to the create overload taking ObjectMapper and
      // OkHttpClient. The three-argument overload in CreateProvidesAdapter is a separate method.
      return module.create(objectMapper.get(), okHttpClient.get());
    }
  }

  /**
   * Binds MoveCamera through moveCameraToPoints. Neither it nor its DPtoPXConverter input is a
   * singleton, so each LocationMapViewProvider build makes a fresh converter and a fresh
   * MoveCamera.
   */
  public static final class MoveCameraToPointsProvidesAdapter
      extends ProvidesBinding<MoveCamera>
      implements Provider<MoveCamera> {
    private Binding<DPtoPXConverter> dptoPXConverter;
    private final OscarModule module;

    public MoveCameraToPointsProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.location.util.MoveCamera", false, "com.ixtatia.mm.android.OscarModule", "moveCameraToPoints");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      dptoPXConverter = (Binding<DPtoPXConverter>) linker.requestBinding("com.ixtatia.mm.android.util.DPtoPXConverter", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(dptoPXConverter);
    }

    @Override
    public MoveCamera get() {
      return module.moveCameraToPoints(dptoPXConverter.get());
    }
  }

  /**
   * A singleton with no inputs, requested here only by the LocationMapViewProvider binding.
   */
  public static final class CameraPositionProviderProvidesAdapter
      extends ProvidesBinding<CameraPositionProvider>
      implements Provider<CameraPositionProvider> {
    private final OscarModule module;

    public CameraPositionProviderProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.location.util.CameraPositionProvider", true, "com.ixtatia.mm.android.OscarModule", "cameraPositionProvider");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public CameraPositionProvider get() {
      return module.cameraPositionProvider();
    }
  }

  /**
   * A singleton over a single OscarToast. Because OscarToast is not cached, this handler keeps the
   * toast made at its first build, while other requesters of OscarToast get their own.
   * LocationMachine, the LocationMapViewProvider binding and PushRegistration share this handler.
   */
  public static final class NetworkFailureToastHandlerProvidesAdapter
      extends ProvidesBinding<NetworkFailureToastHandler>
      implements Provider<NetworkFailureToastHandler> {
    private Binding<OscarToast> oscarToast;
    private final OscarModule module;

    public NetworkFailureToastHandlerProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.observables.NetworkFailureToastHandler", true, "com.ixtatia.mm.android.OscarModule", "networkFailureToastHandler");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      oscarToast = (Binding<OscarToast>) linker.requestBinding("com.ixtatia.mm.android.util.OscarToast", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(oscarToast);
    }

    @Override
    public NetworkFailureToastHandler get() {
      return module.networkFailureToastHandler(oscarToast.get());
    }
  }

  /**
   * A singleton combining the shared mapper and HTTP client with a CompositeDataStore. Building it
   * for the first time can therefore build the whole DataAccessSessionProvider chain. No adapter
   * here requests it.
   */
  public static final class NewsRepositoryProvidesAdapter
      extends ProvidesBinding<NewsRepository>
      implements Provider<NewsRepository> {
    private Binding<ObjectMapper> objectMapper;
    private Binding<OkHttpClient> okHttpClient;
    private Binding<CompositeDataStore> compositeDataStore;
    private final OscarModule module;

    public NewsRepositoryProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.news.NewsRepository", true, "com.ixtatia.mm.android.OscarModule", "newsRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", OscarModule.class, getClass().getClassLoader());
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", OscarModule.class, getClass().getClassLoader());
      compositeDataStore = (Binding<CompositeDataStore>) linker.requestBinding("com.ixtatia.mm.android.model.CompositeDataStore", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
      getBindings.add(okHttpClient);
      getBindings.add(compositeDataStore);
    }

    @Override
    public NewsRepository get() {
      return module.newsRepository(objectMapper.get(), okHttpClient.get(), compositeDataStore.get());
    }
  }

  /**
   * Binds NotificationSender through the module method notificationService. It is a singleton with
   * no inputs, and no adapter here requests it.
   */
  public static final class NotificationServiceProvidesAdapter
      extends ProvidesBinding<NotificationSender>
      implements Provider<NotificationSender> {
    private final OscarModule module;

    public NotificationServiceProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.pushnotifications.NotificationSender", true, "com.ixtatia.mm.android.OscarModule", "notificationService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public NotificationSender get() {
      return module.notificationService();
    }
  }

  /**
   * A singleton requested by eleven adapters: seven Retrofit client bindings plus NewsRepository,
   * RouteRepository, RecentlySentAddresses and NonexistentUserInterceptor. All of them share one
   * mapper and whatever configuration module.objectMapper applies.
   */
  public static final class ObjectMapperProvidesAdapter
      extends ProvidesBinding<ObjectMapper>
      implements Provider<ObjectMapper> {
    private final OscarModule module;

    public ObjectMapperProvidesAdapter(OscarModule module) {
      super("com.fasterxml.jackson.databind.ObjectMapper", true, "com.ixtatia.mm.android.OscarModule", "objectMapper");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public ObjectMapper get() {
      return module.objectMapper();
    }
  }

  /**
   * A singleton built from the certificate pinner wrapper, the same cached wrapper the HTTP client
   * binding receives. No adapter here requests the pinner itself, though its type is in the
   * members list.
   */
  public static final class OscarCertificatePinnerProvidesAdapter
      extends ProvidesBinding<OscarCertificatePinner>
      implements Provider<OscarCertificatePinner> {
    private Binding<OscarCertificatePinner.OscarCertificatePinnerWrapper> oscarCertificatePinnerWrapper;
    private final OscarModule module;

    public OscarCertificatePinnerProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.login.siteminder.OscarCertificatePinner", true, "com.ixtatia.mm.android.OscarModule", "oscarCertificatePinner");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      oscarCertificatePinnerWrapper = (Binding<OscarCertificatePinner.OscarCertificatePinnerWrapper>) linker.requestBinding("com.ixtatia.mm.android.login.siteminder.OscarCertificatePinner$OscarCertificatePinnerWrapper", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(oscarCertificatePinnerWrapper);
    }

    @Override
    public OscarCertificatePinner get() {
      return module.oscarCertificatePinner(oscarCertificatePinnerWrapper.get());
    }
  }

  /**
   * Binds LocationMapViewProvider through oscarLocationLayoutProvider. It is not a singleton and
   * has eleven inputs. Five of them (LocationMachine, GoogleMapsInstallationChecker, MoveCamera,
   * PointOfInterestRepository and OscarToast) are rebuilt per request, while the other six come
   * from the cache.
   */
  public static final class OscarLocationLayoutProviderProvidesAdapter
      extends ProvidesBinding<LocationMapViewProvider>
      implements Provider<LocationMapViewProvider> {
    private Binding<LocationMachine> locationMachine;
    private Binding<GoogleMapsInstallationChecker> googleMapsInstallationChecker;
    private Binding<BitmapDescriptorFactoryWrapper> bitmapDescriptorFactoryWrapper;
    private Binding<MoveCamera> moveCamera;
    private Binding<OmnitureAnalytics> analytics;
    private Binding<PointOfInterestRepository> pointOfInterestRepository;
    private Binding<CameraPositionProvider> cameraPositionProvider;
    private Binding<OscarToast> oscarToast;
    private Binding<ParkingRepository> parkingRepository;
    private Binding<NetworkFailureToastHandler> networkFailureToastHandler;
    private Binding<FeatureStatusRepository> featureStatusRepository;
    private final OscarModule module;

    public OscarLocationLayoutProviderProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.location.LocationMapViewProvider", false, "com.ixtatia.mm.android.OscarModule", "oscarLocationLayoutProvider");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      locationMachine = (Binding<LocationMachine>) linker.requestBinding("com.ixtatia.mm.android.location.LocationMachine", OscarModule.class, getClass().getClassLoader());
      googleMapsInstallationChecker = (Binding<GoogleMapsInstallationChecker>) linker.requestBinding("com.ixtatia.mm.android.maps.GoogleMapsInstallationChecker", OscarModule.class, getClass().getClassLoader());
      bitmapDescriptorFactoryWrapper = (Binding<BitmapDescriptorFactoryWrapper>) linker.requestBinding("com.ixtatia.mm.android.maps.BitmapDescriptorFactoryWrapper", OscarModule.class, getClass().getClassLoader());
      moveCamera = (Binding<MoveCamera>) linker.requestBinding("com.ixtatia.mm.android.location.util.MoveCamera", OscarModule.class, getClass().getClassLoader());
      analytics = (Binding<OmnitureAnalytics>) linker.requestBinding("com.ixtatia.mm.android.analytics.OmnitureAnalytics", OscarModule.class, getClass().getClassLoader());
      pointOfInterestRepository = (Binding<PointOfInterestRepository>) linker.requestBinding("com.ixtatia.mm.android.data.mbe.PointOfInterestRepository", OscarModule.class, getClass().getClassLoader());
      cameraPositionProvider = (Binding<CameraPositionProvider>) linker.requestBinding("com.ixtatia.mm.android.location.util.CameraPositionProvider", OscarModule.class, getClass().getClassLoader());
      oscarToast = (Binding<OscarToast>) linker.requestBinding("com.ixtatia.mm.android.util.OscarToast", OscarModule.class, getClass().getClassLoader());
      parkingRepository = (Binding<ParkingRepository>) linker.requestBinding("com.ixtatia.mm.android.location.parking.ParkingRepository", OscarModule.class, getClass().getClassLoader());
      networkFailureToastHandler = (Binding<NetworkFailureToastHandler>) linker.requestBinding("com.ixtatia.mm.android.observables.NetworkFailureToastHandler", OscarModule.class, getClass().getClassLoader());
      // FeatureStatusRepository is cached, so every layout provider built shares one, along with
      // the CFSRetrofitClient it was built with.
      featureStatusRepository = (Binding<FeatureStatusRepository>) linker.requestBinding("com.ixtatia.mm.android.data.mbe.FeatureStatusRepository", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(locationMachine);
      getBindings.add(googleMapsInstallationChecker);
      getBindings.add(bitmapDescriptorFactoryWrapper);
      getBindings.add(moveCamera);
      getBindings.add(analytics);
      getBindings.add(pointOfInterestRepository);
      getBindings.add(cameraPositionProvider);
      getBindings.add(oscarToast);
      getBindings.add(parkingRepository);
      getBindings.add(networkFailureToastHandler);
      getBindings.add(featureStatusRepository);
    }

    @Override
    public LocationMapViewProvider get() {
      // With the singletons already cached, one get here makes sixteen provider-method calls on
      // the module. They are: this method 1; locationMachine plus its five fresh inputs 6;
      // googleMapsInstallationChecker 1; moveCameraToPoints and dPtoPXConverter 2;
      // pointOfInterestRepository and mbeRetrofitClient 2; oscarToast with its handler, toast
      // provider and converter 4. Whatever LocationService and CameraUpdateWrapper cost comes on
      // top.
      return module.oscarLocationLayoutProvider(locationMachine.get(), googleMapsInstallationChecker.get(), bitmapDescriptorFactoryWrapper.get(), moveCamera.get(), analytics.get(), pointOfInterestRepository.get(), cameraPositionProvider.get(), oscarToast.get(), parkingRepository.get(), networkFailureToastHandler.get(), featureStatusRepository.get());
    }
  }

  /**
   * Not a singleton, and none of its three inputs is one either. One request therefore makes four
   * module calls: mainThreadHandler, toastProvider and dPtoPXConverter, then oscarToast.
   */
  public static final class OscarToastProvidesAdapter
      extends ProvidesBinding<OscarToast>
      implements Provider<OscarToast> {
    private Binding<Handler> mainThreadHandler;
    private Binding<ToastProvider> toastProvider;
    private Binding<DPtoPXConverter> dPtoPXConverter;
    private final OscarModule module;

    public OscarToastProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.util.OscarToast", false, "com.ixtatia.mm.android.OscarModule", "oscarToast");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      mainThreadHandler = (Binding<Handler>) linker.requestBinding("android.os.Handler", OscarModule.class, getClass().getClassLoader());
      toastProvider = (Binding<ToastProvider>) linker.requestBinding("com.ixtatia.mm.android.util.ToastProvider", OscarModule.class, getClass().getClassLoader());
      dPtoPXConverter = (Binding<DPtoPXConverter>) linker.requestBinding("com.ixtatia.mm.android.util.DPtoPXConverter", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(mainThreadHandler);
      getBindings.add(toastProvider);
      getBindings.add(dPtoPXConverter);
    }

    @Override
    public OscarToast get() {
      // The converter passed here comes from its own module call, separate from the one MoveCamera
      // receives.
      return module.oscarToast(mainThreadHandler.get(), toastProvider.get(), dPtoPXConverter.get());
    }
  }

  /**
   * A singleton with no inputs. The HTTP client and OscarCertificatePinner bindings both get this
   * same wrapper.
   */
  public static final class OscarCertificatePinnerWrapperProvidesAdapter
      extends ProvidesBinding<OscarCertificatePinner.OscarCertificatePinnerWrapper>
      implements Provider<OscarCertificatePinner.OscarCertificatePinnerWrapper> {
    private final OscarModule module;

    public OscarCertificatePinnerWrapperProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.login.siteminder.OscarCertificatePinner$OscarCertificatePinnerWrapper", true, "com.ixtatia.mm.android.OscarModule", "oscarCertificatePinnerWrapper");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public OscarCertificatePinner.OscarCertificatePinnerWrapper get() {
      return module.oscarCertificatePinnerWrapper();
    }
  }

  /**
   * A singleton that needs a ClientCertSocketFactory. Since that factory is not cached, Picasso
   * and the HTTP client each hold a separate factory object. ImageService is its one requester
   * here.
   */
  public static final class PicassoProvidesAdapter
      extends ProvidesBinding<Picasso>
      implements Provider<Picasso> {
    private Binding<ClientCertSocketFactory> clientCertSocketFactory;
    private final OscarModule module;

    public PicassoProvidesAdapter(OscarModule module) {
      super("com.squareup.picasso.Picasso", true, "com.ixtatia.mm.android.OscarModule", "picasso");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      clientCertSocketFactory = (Binding<ClientCertSocketFactory>) linker.requestBinding("com.ixtatia.mm.android.login.siteminder.ClientCertSocketFactory", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(clientCertSocketFactory);
    }

    @Override
    public Picasso get() {
      return module.picasso(clientCertSocketFactory.get());
    }
  }

  /**
   * Not a singleton, built over the cached AppPreferences. No adapter here requests it, so each
   * direct request calls module.pinRepository again.
   */
  public static final class PinRepositoryProvidesAdapter
      extends ProvidesBinding<PinRepository>
      implements Provider<PinRepository> {
    private Binding<AppPreferences> appPreferences;
    private final OscarModule module;

    public PinRepositoryProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.model.PinRepository", false, "com.ixtatia.mm.android.OscarModule", "pinRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      appPreferences = (Binding<AppPreferences>) linker.requestBinding("com.ixtatia.mm.android.settings.AppPreferences", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appPreferences);
    }

    @Override
    public PinRepository get() {
      return module.pinRepository(appPreferences.get());
    }
  }

  /**
   * Not a singleton. Each LocationMapViewProvider build gets a new repository with its own
   * MBERetrofitClient, both from fresh module calls. The type is also in the members list.
   */
  public static final class PointOfInterestRepositoryProvidesAdapter
      extends ProvidesBinding<PointOfInterestRepository>
      implements Provider<PointOfInterestRepository> {
    private Binding<MBERetrofitClient> mbeRetrofitClient;
    private Binding<OmnitureAnalytics> omnitureAnalytics;
    private final OscarModule module;

    public PointOfInterestRepositoryProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.data.mbe.PointOfInterestRepository", false, "com.ixtatia.mm.android.OscarModule", "pointOfInterestRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      mbeRetrofitClient = (Binding<MBERetrofitClient>) linker.requestBinding("com.ixtatia.mm.android.data.mbe.MBERetrofitClient", OscarModule.class, getClass().getClassLoader());
      omnitureAnalytics = (Binding<OmnitureAnalytics>) linker.requestBinding("com.ixtatia.mm.android.analytics.OmnitureAnalytics", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(mbeRetrofitClient);
      getBindings.add(omnitureAnalytics);
    }

    @Override
    public PointOfInterestRepository get() {
      return module.pointOfInterestRepository(mbeRetrofitClient.get(), omnitureAnalytics.get());
    }
  }

  /**
   * Binds the push library's Push type. It is not a singleton, but PushRegistration, its one
   * requester, is cached, so through that path it is built once per graph.
   */
  public static final class PushProvidesAdapter
      extends ProvidesBinding<Push>
      implements Provider<Push> {
    private final OscarModule module;

    public PushProvidesAdapter(OscarModule module) {
      super("io.pivotal.android.push.Push", false, "com.ixtatia.mm.android.OscarModule", "push");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public Push get() {
      return module.push();
    }
  }

  /**
   * A singleton. DeviceRepository and PushRegistration take it directly, while the two headers
   * interceptors and WebkitCookieManagerAdapter take a javax.inject.Provider of it, which the
   * linker derives from this binding.
   */
  public static final class LoginManagerProvidesAdapter
      extends ProvidesBinding<LoginManager>
      implements Provider<LoginManager> {
    private Binding<DataAccessSessionProvider> dataAccessSessionProvider;
    private Binding<WebkitCookieManagerAdapter> webkitCookieManagerAdapter;
    private Binding<AppPreferences> appPreferences;
    private Binding<CurrentTimeProvider> currentTimeProvider;
    private final OscarModule module;

    public LoginManagerProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.login.LoginManager", true, "com.ixtatia.mm.android.OscarModule", "loginManager");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      dataAccessSessionProvider = (Binding<DataAccessSessionProvider>) linker.requestBinding("com.ixtatia.mm.android.data.DataAccessSessionProvider", OscarModule.class, getClass().getClassLoader());
      webkitCookieManagerAdapter = (Binding<WebkitCookieManagerAdapter>) linker.requestBinding("com.ixtatia.mm.android.login.siteminder.WebkitCookieManagerAdapter", OscarModule.class, getClass().getClassLoader());
      appPreferences = (Binding<AppPreferences>) linker.requestBinding("com.ixtatia.mm.android.settings.AppPreferences", OscarModule.class, getClass().getClassLoader());
      currentTimeProvider = (Binding<CurrentTimeProvider>) linker.requestBinding("com.ixtatia.mm.android.util.CurrentTimeProvider", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(dataAccessSessionProvider);
      getBindings.add(webkitCookieManagerAdapter);
      getBindings.add(appPreferences);
      getBindings.add(currentTimeProvider);
    }

    @Override
    public LoginManager get() {
      // On a cold graph, fetching dataAccessSessionProvider first builds the chain down to
      // WebkitCookieManagerAdapter. That adapter is already cached when
      // webkitCookieManagerAdapter.get() runs as the second argument, so LoginManager and the HTTP
      // client hold the same adapter object.
      return module.loginManager(dataAccessSessionProvider.get(), webkitCookieManagerAdapter.get(), appPreferences.get(), currentTimeProvider.get());
    }
  }

  /**
   * A singleton with five inputs, four of them cached; the Push input is built once through this
   * binding. No adapter here requests it.
   */
  public static final class PushRegistrationProvidesAdapter
      extends ProvidesBinding<PushRegistration>
      implements Provider<PushRegistration> {
    private Binding<LoginManager> loginManager;
    private Binding<Push> push;
    private Binding<AppPreferences> appPreferences;
    private Binding<DeviceRepository> deviceRepository;
    private Binding<NetworkFailureToastHandler> networkFailureToastHandler;
    private final OscarModule module;

    public PushRegistrationProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.pushnotifications.PushRegistration", true, "com.ixtatia.mm.android.OscarModule", "pushRegistration");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      loginManager = (Binding<LoginManager>) linker.requestBinding("com.ixtatia.mm.android.login.LoginManager", OscarModule.class, getClass().getClassLoader());
      push = (Binding<Push>) linker.requestBinding("io.pivotal.android.push.Push", OscarModule.class, getClass().getClassLoader());
      appPreferences = (Binding<AppPreferences>) linker.requestBinding("com.ixtatia.mm.android.settings.AppPreferences", OscarModule.class, getClass().getClassLoader());
      deviceRepository = (Binding<DeviceRepository>) linker.requestBinding("com.ixtatia.mm.android.data.mbe.DeviceRepository", OscarModule.class, getClass().getClassLoader());
      networkFailureToastHandler = (Binding<NetworkFailureToastHandler>) linker.requestBinding("com.ixtatia.mm.android.observables.NetworkFailureToastHandler", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(loginManager);
      getBindings.add(push);
      getBindings.add(appPreferences);
      getBindings.add(deviceRepository);
      getBindings.add(networkFailureToastHandler);
    }

    @Override
    public PushRegistration get() {
      // Asking for loginManager here builds LoginManager if it does not exist yet, and with it
      // DataAccessSessionProvider and the OkHttpClient behind it.
      return module.pushRegistration(loginManager.get(), push.get(), appPreferences.get(), deviceRepository.get(), networkFailureToastHandler.get());
    }
  }

  /**
   * Not a singleton. AppPreferences is its only requester here, so through that path
   * module.randomProvider runs once per graph.
   */
  public static final class RandomProviderProvidesAdapter
      extends ProvidesBinding<RandomProvider>
      implements Provider<RandomProvider> {
    private final OscarModule module;

    public RandomProviderProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.util.RandomProvider", false, "com.ixtatia.mm.android.OscarModule", "randomProvider");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public RandomProvider get() {
      return module.randomProvider();
    }
  }

  /**
   * A singleton combining AppPreferences, the shared ObjectMapper and CurrentTimeProvider. No
   * adapter here requests it.
   */
  public static final class RecentlySentAddressesProvidesAdapter
      extends ProvidesBinding<RecentlySentAddresses>
      implements Provider<RecentlySentAddresses> {
    private Binding<AppPreferences> appPreferences;
    private Binding<ObjectMapper> objectMapper;
    private Binding<CurrentTimeProvider> currentTimeProvider;
    private final OscarModule module;

    public RecentlySentAddressesProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.model.RecentlySentAddresses", true, "com.ixtatia.mm.android.OscarModule", "recentlySentAddresses");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      appPreferences = (Binding<AppPreferences>) linker.requestBinding("com.ixtatia.mm.android.settings.AppPreferences", OscarModule.class, getClass().getClassLoader());
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", OscarModule.class, getClass().getClassLoader());
      currentTimeProvider = (Binding<CurrentTimeProvider>) linker.requestBinding("com.ixtatia.mm.android.util.CurrentTimeProvider", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appPreferences);
      getBindings.add(objectMapper);
      getBindings.add(currentTimeProvider);
    }

    @Override
    public RecentlySentAddresses get() {
      return module.recentlySentAddresses(appPreferences.get(), objectMapper.get(), currentTimeProvider.get());
    }
  }

  /**
   * A singleton with no inputs, not requested by any adapter here.
   */
  public static final class RotateAnimationProviderProvidesAdapter
      extends ProvidesBinding<RotateAnimationProvider>
      implements Provider<RotateAnimationProvider> {
    private final OscarModule module;

    public RotateAnimationProviderProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.util.RotateAnimationProvider", true, "com.ixtatia.mm.android.OscarModule", "rotateAnimationProvider");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public RotateAnimationProvider get() {
      return module.rotateAnimationProvider();
    }
  }

  /**
   * A singleton over the shared mapper and an MBERetrofitClient of its own. RouteToController is
   * its one requester, and the type also has a members entry.
   */
  public static final class RouteRepositoryProvidesAdapter
      extends ProvidesBinding<RouteRepository>
      implements Provider<RouteRepository> {
    private Binding<ObjectMapper> objectMapper;
    private Binding<MBERetrofitClient> mbeRetrofitClient;
    private final OscarModule module;

    public RouteRepositoryProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.data.mbe.RouteRepository", true, "com.ixtatia.mm.android.OscarModule", "routeRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", OscarModule.class, getClass().getClassLoader());
      mbeRetrofitClient = (Binding<MBERetrofitClient>) linker.requestBinding("com.ixtatia.mm.android.data.mbe.MBERetrofitClient", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
      getBindings.add(mbeRetrofitClient);
    }

    @Override
    public RouteRepository get() {
      return module.routeRepository(objectMapper.get(), mbeRetrofitClient.get());
    }
  }

  /**
   * A singleton. It and LocationMachine receive the same LocationMapViewModel, and LocationMachine
   * also receives this controller, so every LocationMachine shares both the controller and the
   * model.
   */
  public static final class RouteToControllerProvidesAdapter
      extends ProvidesBinding<RouteToController>
      implements Provider<RouteToController> {
    private Binding<RouteRepository> routeRepository;
    private Binding<LocationMapViewModel> model;
    private final OscarModule module;

    public RouteToControllerProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.location.RouteToController", true, "com.ixtatia.mm.android.OscarModule", "routeToController");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      routeRepository = (Binding<RouteRepository>) linker.requestBinding("com.ixtatia.mm.android.data.mbe.RouteRepository", OscarModule.class, getClass().getClassLoader());
      model = (Binding<LocationMapViewModel>) linker.requestBinding("com.ixtatia.mm.android.location.LocationMapViewModel", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(routeRepository);
      getBindings.add(model);
    }

    @Override
    public RouteToController get() {
      return module.routeToController(routeRepository.get(), model.get());
    }
  }

  /**
   * Not a singleton. Each request makes a new repository, but every one of them gets the same
   * cached DataAccessSessionProvider and LocalSettingsRepository.
   */
  public static final class SettingsRepositoryProvidesAdapter
      extends ProvidesBinding<SettingsRepository>
      implements Provider<SettingsRepository> {
    private Binding<DataAccessSessionProvider> dataAccessSessionProvider;
    private Binding<LocalSettingsRepository> localSettingsRepository;
    private final OscarModule module;

    public SettingsRepositoryProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.settings.SettingsRepository", false, "com.ixtatia.mm.android.OscarModule", "settingsRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      dataAccessSessionProvider = (Binding<DataAccessSessionProvider>) linker.requestBinding("com.ixtatia.mm.android.data.DataAccessSessionProvider", OscarModule.class, getClass().getClassLoader());
      localSettingsRepository = (Binding<LocalSettingsRepository>) linker.requestBinding("com.ixtatia.mm.android.settings.LocalSettingsRepository", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(dataAccessSessionProvider);
      getBindings.add(localSettingsRepository);
    }

    @Override
    public SettingsRepository get() {
      return module.settingsRepository(dataAccessSessionProvider.get(), localSettingsRepository.get());
    }
  }

  /**
   * A singleton over the shared ObjectMapper, requested here only by the HTTP client binding.
   */
  public static final class NonexistentUserInterceptorProvidesAdapter
      extends ProvidesBinding<NonexistentUserInterceptor>
      implements Provider<NonexistentUserInterceptor> {
    private Binding<ObjectMapper> objectMapper;
    private final OscarModule module;

    public NonexistentUserInterceptorProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.data.mbe.NonexistentUserInterceptor", true, "com.ixtatia.mm.android.OscarModule", "nonexistentUserInterceptor");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
    }

    @Override
    public NonexistentUserInterceptor get() {
      return module.nonexistentUserInterceptor(objectMapper.get());
    }
  }

  /**
   * A singleton with no inputs. Its value becomes the first argument of module.httpClient.
   */
  public static final class SiteMinderAuthenticationInterceptorProvidesAdapter
      extends ProvidesBinding<SiteMinderAuthenticationInterceptor>
      implements Provider<SiteMinderAuthenticationInterceptor> {
    private final OscarModule module;

    public SiteMinderAuthenticationInterceptorProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.login.siteminder.SiteMinderAuthenticationInterceptor", true, "com.ixtatia.mm.android.OscarModule", "siteMinderAuthenticationInterceptor");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public SiteMinderAuthenticationInterceptor get() {
      return module.siteMinderAuthenticationInterceptor();
    }
  }

  /**
   * Not a singleton. It asks for javax.inject.Provider<java.util.Timer> instead of a Timer, so it
   * can obtain timers after it has been constructed. No adapter here requests it.
   */
  public static final class StaleDataMonitorProvidesAdapter
      extends ProvidesBinding<StaleDataMonitor>
      implements Provider<StaleDataMonitor> {
    private Binding<DataAccessSessionProvider> dataAccessSessionProvider;
    private Binding<Provider<Timer>> timerProvider;
    private Binding<CurrentTimeProvider> currentTimeProvider;
    private final OscarModule module;

    public StaleDataMonitorProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.model.StaleDataMonitor", false, "com.ixtatia.mm.android.OscarModule", "staleDataMonitor");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      dataAccessSessionProvider = (Binding<DataAccessSessionProvider>) linker.requestBinding("com.ixtatia.mm.android.data.DataAccessSessionProvider", OscarModule.class, getClass().getClassLoader());
      // The linker derives this provider key from the Timer binding registered in getBindings.
      // Each call on the provider runs that binding's get.
      timerProvider = (Binding<Provider<Timer>>) linker.requestBinding("javax.inject.Provider<java.util.Timer>", OscarModule.class, getClass().getClassLoader());
      currentTimeProvider = (Binding<CurrentTimeProvider>) linker.requestBinding("com.ixtatia.mm.android.util.CurrentTimeProvider", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(dataAccessSessionProvider);
      getBindings.add(timerProvider);
      getBindings.add(currentTimeProvider);
    }

    @Override
    public StaleDataMonitor get() {
      // timerProvider.get() hands over the provider. Because the Timer binding is not cached, each
      // later call on that provider runs module.timer() again.
      return module.staleDataMonitor(dataAccessSessionProvider.get(), timerProvider.get(), currentTimeProvider.get());
    }
  }

  /**
   * Not a singleton. If it were cached, every provider call would return the same Timer, and
   * java.util.Timer throws IllegalStateException when a task is scheduled on a cancelled timer.
   */
  public static final class TimerProvidesAdapter
      extends ProvidesBinding<Timer>
      implements Provider<Timer> {
    private final OscarModule module;

    public TimerProvidesAdapter(OscarModule module) {
      super("java.util.Timer", false, "com.ixtatia.mm.android.OscarModule", "timer");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public Timer get() {
      return module.timer();
    }
  }

  /**
   * Not a singleton. OscarToast is its only requester here and is rebuilt per request, so each
   * toast gets its own ToastProvider.
   */
  public static final class ToastProviderProvidesAdapter
      extends ProvidesBinding<ToastProvider>
      implements Provider<ToastProvider> {
    private final OscarModule module;

    public ToastProviderProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.util.ToastProvider", false, "com.ixtatia.mm.android.OscarModule", "toastProvider");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public ToastProvider get() {
      return module.toastProvider();
    }
  }

  /**
   * A singleton sharing the executor object with GeocoderService. LocationMachine is its one
   * requester, so every LocationMachine gets this same repository.
   */
  public static final class TravelTimeRepositoryProvidesAdapter
      extends ProvidesBinding<TravelTimeRepository>
      implements Provider<TravelTimeRepository> {
    private Binding<OscarExecutorService> oscarExecutorService;
    private Binding<DirectionsApiRequestProvider> directionsApiRequestProvider;
    private Binding<OmnitureAnalytics> analytics;
    private final OscarModule module;

    public TravelTimeRepositoryProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.maps.TravelTimeRepository", true, "com.ixtatia.mm.android.OscarModule", "travelTimeRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      oscarExecutorService = (Binding<OscarExecutorService>) linker.requestBinding("com.ixtatia.mm.android.OscarExecutorService", OscarModule.class, getClass().getClassLoader());
      directionsApiRequestProvider = (Binding<DirectionsApiRequestProvider>) linker.requestBinding("com.ixtatia.mm.android.maps.DirectionsApiRequestProvider", OscarModule.class, getClass().getClassLoader());
      analytics = (Binding<OmnitureAnalytics>) linker.requestBinding("com.ixtatia.mm.android.analytics.OmnitureAnalytics", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(oscarExecutorService);
      getBindings.add(directionsApiRequestProvider);
      getBindings.add(analytics);
    }

    @Override
    public TravelTimeRepository get() {
      return module.travelTimeRepository(oscarExecutorService.get(), directionsApiRequestProvider.get(), analytics.get());
    }
  }

  /**
   * Not a singleton and without inputs. No adapter here requests it.
   */
  public static final class UnitProviderProvidesAdapter
      extends ProvidesBinding<UnitProvider>
      implements Provider<UnitProvider> {
    private final OscarModule module;

    public UnitProviderProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.model.units.UnitProvider", false, "com.ixtatia.mm.android.OscarModule", "unitProvider");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public UnitProvider get() {
      return module.unitProvider();
    }
  }

  /**
   * Not a singleton, built over AppPreferences. The same type also has a members entry, so
   * instances can be injected into as well as provided.
   */
  public static final class UpdateDialogProvidesAdapter
      extends ProvidesBinding<UpdateDialog>
      implements Provider<UpdateDialog> {
    private Binding<AppPreferences> appPreferences;
    private final OscarModule module;

    public UpdateDialogProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.onboarding.UpdateDialog", false, "com.ixtatia.mm.android.OscarModule", "updateDialog");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      appPreferences = (Binding<AppPreferences>) linker.requestBinding("com.ixtatia.mm.android.settings.AppPreferences", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appPreferences);
    }

    @Override
    public UpdateDialog get() {
      return module.updateDialog(appPreferences.get());
    }
  }

  /**
   * A singleton with no inputs, requested here only by the HTTP client binding. Its type is also
   * in the members list.
   */
  public static final class UserAgentInterceptorProvidesAdapter
      extends ProvidesBinding<UserAgentInterceptor>
      implements Provider<UserAgentInterceptor> {
    private final OscarModule module;

    public UserAgentInterceptorProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.login.siteminder.UserAgentInterceptor", true, "com.ixtatia.mm.android.OscarModule", "userAgentInterceptor");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public UserAgentInterceptor get() {
      return module.userAgentInterceptor();
    }
  }

  /**
   * A singleton keyed by the nested type VhaCommandResultCheckingAlarmReceiver$Controller, built
   * over CurrentTimeProvider. DataAccessSessionProvider is its only requester here.
   */
  public static final class VhaCommandCheckerControllerProvidesAdapter
      extends ProvidesBinding<VhaCommandResultCheckingAlarmReceiver.Controller>
      implements Provider<VhaCommandResultCheckingAlarmReceiver.Controller> {
    private Binding<CurrentTimeProvider> currentTimeProvider;
    private final OscarModule module;

    public VhaCommandCheckerControllerProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.vha.VhaCommandResultCheckingAlarmReceiver$Controller", true, "com.ixtatia.mm.android.OscarModule", "vhaCommandCheckerController");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      currentTimeProvider = (Binding<CurrentTimeProvider>) linker.requestBinding("com.ixtatia.mm.android.util.CurrentTimeProvider", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(currentTimeProvider);
    }

    @Override
    public VhaCommandResultCheckingAlarmReceiver.Controller get() {
      return module.vhaCommandCheckerController(currentTimeProvider.get());
    }
  }

  /**
   * A singleton shared by the HTTP client binding and LoginManager.
   */
  public static final class WebkitCookieManagerAdapterProvidesAdapter
      extends ProvidesBinding<WebkitCookieManagerAdapter>
      implements Provider<WebkitCookieManagerAdapter> {
    private Binding<CookieSyncManagerWrapper> cookieSyncManagerWrapper;
    private Binding<Provider<LoginManager>> loginManagerProvider;
    private final OscarModule module;

    public WebkitCookieManagerAdapterProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.login.siteminder.WebkitCookieManagerAdapter", true, "com.ixtatia.mm.android.OscarModule", "webkitCookieManagerAdapter");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      cookieSyncManagerWrapper = (Binding<CookieSyncManagerWrapper>) linker.requestBinding("com.ixtatia.mm.android.login.CookieSyncManagerWrapper", OscarModule.class, getClass().getClassLoader());
      // This provider request is what breaks the cycle traced at the HTTP client's get. The
      // adapter is built while LoginManager is still being built, and receives only a handle that
      // yields the finished LoginManager when called later.
      loginManagerProvider = (Binding<Provider<LoginManager>>) linker.requestBinding("javax.inject.Provider<com.ixtatia.mm.android.login.LoginManager>", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cookieSyncManagerWrapper);
      getBindings.add(loginManagerProvider);
    }

    @Override
    public WebkitCookieManagerAdapter get() {
      return module.webkitCookieManagerAdapter(cookieSyncManagerWrapper.get(), loginManagerProvider.get());
    }
  }

  /**
   * A singleton over the Scheduler binding. LocationMachine is its only requester here, so every
   * LocationMachine shares one observer.
   */
  public static final class MainThreadObserverProvidesAdapter
      extends ProvidesBinding<MainThreadObserver>
      implements Provider<MainThreadObserver> {
    private Binding<Scheduler> mainThreadScheduler;
    private final OscarModule module;

    public MainThreadObserverProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.observables.MainThreadObserver", true, "com.ixtatia.mm.android.OscarModule", "mainThreadObserver");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      mainThreadScheduler = (Binding<Scheduler>) linker.requestBinding("rx.Scheduler", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(mainThreadScheduler);
    }

    @Override
    public MainThreadObserver get() {
      return module.mainThreadObserver(mainThreadScheduler.get());
    }
  }

  /**
   * Not a singleton. AppPreferences is its only requester here, so through that path it is built
   * once per graph. Because every request calls the module afresh, another requester would get its
   * own digest and not share its state.
   */
  public static final class MessageDigestProvidesAdapter
      extends ProvidesBinding<MessageDigest>
      implements Provider<MessageDigest> {
    private final OscarModule module;

    public MessageDigestProvidesAdapter(OscarModule module) {
      super("java.security.MessageDigest", false, "com.ixtatia.mm.android.OscarModule", "messageDigest");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public MessageDigest get() {
      return module.messageDigest();
    }
  }

  /**
   * Not a singleton and without inputs. No adapter here requests it, so each injection point that
   * asks for it gets a new counter.
   */
  public static final class InProgressCounterProvidesAdapter
      extends ProvidesBinding<InProgressCounter>
      implements Provider<InProgressCounter> {
    private final OscarModule module;

    public InProgressCounterProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.observables.InProgressCounter", false, "com.ixtatia.mm.android.OscarModule", "inProgressCounter");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public InProgressCounter get() {
      return module.inProgressCounter();
    }
  }

  /**
   * Not a singleton, built over the cached DataAccessSessionProvider. No adapter here requests it.
   */
  public static final class VhaCommandStateRepositoryProvidesAdapter
      extends ProvidesBinding<VhaCommandStateRepository>
      implements Provider<VhaCommandStateRepository> {
    private Binding<DataAccessSessionProvider> dataAccessSessionProvider;
    private final OscarModule module;

    public VhaCommandStateRepositoryProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.vha.data.VhaCommandStateRepository", false, "com.ixtatia.mm.android.OscarModule", "vhaCommandStateRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      dataAccessSessionProvider = (Binding<DataAccessSessionProvider>) linker.requestBinding("com.ixtatia.mm.android.data.DataAccessSessionProvider", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(dataAccessSessionProvider);
    }

    @Override
    public VhaCommandStateRepository get() {
      return module.vhaCommandStateRepository(dataAccessSessionProvider.get());
    }
  }

  /**
   * A singleton over a CFSRetrofitClient of its own, one of the four CFS client calls counted at
   * the CFSRetrofitClient binding.
   */
  public static final class PhoneNumbersRepositoryProvidesAdapter
      extends ProvidesBinding<PhoneNumbersRepository>
      implements Provider<PhoneNumbersRepository> {
    private Binding<CFSRetrofitClient> cfsRetrofitClient;
    private final OscarModule module;

    public PhoneNumbersRepositoryProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.data.mbe.PhoneNumbersRepository", true, "com.ixtatia.mm.android.OscarModule", "phoneNumbersRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      cfsRetrofitClient = (Binding<CFSRetrofitClient>) linker.requestBinding("com.ixtatia.mm.android.data.mbe.CFSRetrofitClient", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cfsRetrofitClient);
    }

    @Override
    public PhoneNumbersRepository get() {
      return module.phoneNumbersRepository(cfsRetrofitClient.get());
    }
  }

  /**
   * A singleton built the same way from a CFSRetrofitClient of its own. No adapter here requests
   * it.
   */
  public static final class UrlsRepositoryProvidesAdapter
      extends ProvidesBinding<UrlsRepository>
      implements Provider<UrlsRepository> {
    private Binding<CFSRetrofitClient> cfsRetrofitClient;
    private final OscarModule module;

    public UrlsRepositoryProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.data.mbe.UrlsRepository", true, "com.ixtatia.mm.android.OscarModule", "urlsRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      cfsRetrofitClient = (Binding<CFSRetrofitClient>) linker.requestBinding("com.ixtatia.mm.android.data.mbe.CFSRetrofitClient", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cfsRetrofitClient);
    }

    @Override
    public UrlsRepository get() {
      return module.urlsRepository(cfsRetrofitClient.get());
    }
  }

  /**
   * A singleton built from a CFSRetrofitClient of its own. Its type also has a members entry.
   */
  public static final class VersionsRepositoryProvidesAdapter
      extends ProvidesBinding<VersionsRepository>
      implements Provider<VersionsRepository> {
    private Binding<CFSRetrofitClient> cfsRetrofitClient;
    private final OscarModule module;

    public VersionsRepositoryProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.data.mbe.VersionsRepository", true, "com.ixtatia.mm.android.OscarModule", "versionsRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      cfsRetrofitClient = (Binding<CFSRetrofitClient>) linker.requestBinding("com.ixtatia.mm.android.data.mbe.CFSRetrofitClient", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cfsRetrofitClient);
    }

    @Override
    public VersionsRepository get() {
      return module.versionsRepository(cfsRetrofitClient.get());
    }
  }

  /**
   * A singleton over the parking client. The LocationMapViewProvider binding is its one requester,
   * so all layout providers share this repository.
   */
  public static final class ParkingRepositoryProvidesAdapter
      extends ProvidesBinding<ParkingRepository>
      implements Provider<ParkingRepository> {
    private Binding<ParkingRetrofitClient> parkingRetrofitClient;
    private final OscarModule module;

    public ParkingRepositoryProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.location.parking.ParkingRepository", true, "com.ixtatia.mm.android.OscarModule", "parkingRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      parkingRetrofitClient = (Binding<ParkingRetrofitClient>) linker.requestBinding("com.ixtatia.mm.android.location.parking.ParkingRetrofitClient", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(parkingRetrofitClient);
    }

    @Override
    public ParkingRepository get() {
      return module.parkingRepository(parkingRetrofitClient.get());
    }
  }

  /**
   * A singleton built from a CFSRetrofitClient of its own, shared by every LocationMapViewProvider
   * built.
   */
  public static final class FeatureStatusRepositoryProvidesAdapter
      extends ProvidesBinding<FeatureStatusRepository>
      implements Provider<FeatureStatusRepository> {
    private Binding<CFSRetrofitClient> cfsRetrofitClient;
    private final OscarModule module;

    public FeatureStatusRepositoryProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.data.mbe.FeatureStatusRepository", true, "com.ixtatia.mm.android.OscarModule", "featureStatusRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      cfsRetrofitClient = (Binding<CFSRetrofitClient>) linker.requestBinding("com.ixtatia.mm.android.data.mbe.CFSRetrofitClient", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cfsRetrofitClient);
    }

    @Override
    public FeatureStatusRepository get() {
      return module.featureStatusRepository(cfsRetrofitClient.get());
    }
  }

  /**
   * Not a singleton and without inputs. No adapter here requests it.
   */
  public static final class NotificationsProvidesAdapter
      extends ProvidesBinding<Notifications>
      implements Provider<Notifications> {
    private final OscarModule module;

    public NotificationsProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.pushnotifications.Notifications", false, "com.ixtatia.mm.android.OscarModule", "notifications");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public Notifications get() {
      return module.notifications();
    }
  }

  /**
   * Not a singleton, built from the shared mapper and HTTP client. No adapter here requests it.
   */
  public static final class VinCheckerRetrofitClientProvidesAdapter
      extends ProvidesBinding<VinCheckerRetrofitClient>
      implements Provider<VinCheckerRetrofitClient> {
    private Binding<ObjectMapper> objectMapper;
    private Binding<OkHttpClient> okHttpClient;
    private final OscarModule module;

    public VinCheckerRetrofitClientProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.onboarding.vincheck.VinCheckerRetrofitClient", false, "com.ixtatia.mm.android.OscarModule", "vinCheckerRetrofitClient");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", OscarModule.class, getClass().getClassLoader());
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
      getBindings.add(okHttpClient);
    }

    @Override
    public VinCheckerRetrofitClient get() {
      return module.vinCheckerRetrofitClient(objectMapper.get(), okHttpClient.get());
    }
  }

  /**
   * Not a singleton, built over the cached DataAccessSessionProvider. No adapter here requests it.
   */
  public static final class VhaCommandRepositoryProvidesAdapter
      extends ProvidesBinding<VhaCommandRepository>
      implements Provider<VhaCommandRepository> {
    private Binding<DataAccessSessionProvider> dataAccessSessionProvider;
    private final OscarModule module;

    public VhaCommandRepositoryProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.vha.data.VhaCommandRepository", false, "com.ixtatia.mm.android.OscarModule", "vhaCommandRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      dataAccessSessionProvider = (Binding<DataAccessSessionProvider>) linker.requestBinding("com.ixtatia.mm.android.data.DataAccessSessionProvider", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(dataAccessSessionProvider);
    }

    @Override
    public VhaCommandRepository get() {
      return module.vhaCommandRepository(dataAccessSessionProvider.get());
    }
  }

  /**
   * A singleton with no inputs. Its only requester here is the eligibility checker binding below,
   * and both are cached, so the graph holds one of each, paired.
   */
  public static final class GemaltoServiceManagerProvidesAdapter
      extends ProvidesBinding<GemaltoServiceManager>
      implements Provider<GemaltoServiceManager> {
    private final OscarModule module;

    public GemaltoServiceManagerProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.gemalto.GemaltoServiceManager", true, "com.ixtatia.mm.android.OscarModule", "gemaltoServiceManager");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public GemaltoServiceManager get() {
      return module.gemaltoServiceManager();
    }
  }

  /**
   * A singleton over the service manager above. Its type is also in the members list, so an
   * existing instance can have its fields injected as well.
   */
  public static final class GemaltoEligibilityCheckerProvidesAdapter
      extends ProvidesBinding<GemaltoEligibilityChecker>
      implements Provider<GemaltoEligibilityChecker> {
    private Binding<GemaltoServiceManager> gemaltoServiceManager;
    private final OscarModule module;

    public GemaltoEligibilityCheckerProvidesAdapter(OscarModule module) {
      super("com.ixtatia.mm.android.gemalto.GemaltoEligibilityChecker", true, "com.ixtatia.mm.android.OscarModule", "gemaltoEligibilityChecker");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      gemaltoServiceManager = (Binding<GemaltoServiceManager>) linker.requestBinding("com.ixtatia.mm.android.gemalto.GemaltoServiceManager", OscarModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(gemaltoServiceManager);
    }

    @Override
    public GemaltoEligibilityChecker get() {
      return module.gemaltoEligibilityChecker(gemaltoServiceManager.get());
    }
  }
}
