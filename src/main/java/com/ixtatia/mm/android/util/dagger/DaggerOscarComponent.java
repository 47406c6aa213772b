/*
 * Builds the app's Dagger object graph and fills the injected fields of the screens, presenters,
 * views, services and helpers that ask for it. The Builder collects the modules. The constructor
 * runs initialize, initialize2 and initialize3 in order, and these only wire providers and members
 * injectors. Each inject method later hands its target to one injector, and only then are
 * providers asked for values. Providers wrapped in DoubleCheck give every caller one shared
 * instance, while the others go back to their module on each get(). Map and location classes are
 * sent to an inner location component that is made on first use and can be released.
 */
package com.ixtatia.mm.android.util.dagger;

import android.location.LocationManager;
import android.os.Handler;

import com.ixtatia.mm.android.GemaltoFacade;
import com.ixtatia.mm.android.GemaltoFacade_MembersInjector;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.OscarApplication_MembersInjector;
import com.ixtatia.mm.android.OscarExecutorService;
import com.ixtatia.mm.android.OscarLegalFileProvider;
import com.ixtatia.mm.android.OscarLegalFileProvider_MembersInjector;
import com.ixtatia.mm.android.RepositoryManager;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.ShareIntentHandler;
import com.ixtatia.mm.android.ShareIntentHandler_MembersInjector;
import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.analytics.AnalyticsTracker;
import com.ixtatia.mm.android.analytics.AnalyticsTracker_Factory;
import com.ixtatia.mm.android.assist.AssistanceFragment;
import com.ixtatia.mm.android.assist.AssistanceFragment_MembersInjector;
import com.ixtatia.mm.android.assist.presenter.AssistancePresenter;
import com.ixtatia.mm.android.assist.presenter.AssistancePresenter_MembersInjector;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.authentication.OAuthService_MembersInjector;
import com.ixtatia.mm.android.authentication.SessionManager;
import com.ixtatia.mm.android.authentication.http.ClientCertSocketFactory;
import com.ixtatia.mm.android.authentication.presenter.LoginPresenter;
import com.ixtatia.mm.android.authentication.presenter.LoginPresenter_MembersInjector;
import com.ixtatia.mm.android.authentication.repository.OAuthRepository;
import com.ixtatia.mm.android.authentication.util.OscarWebviewCertificatePinner;
import com.ixtatia.mm.android.authentication.view.LoginActivity;
import com.ixtatia.mm.android.authentication.view.LoginActivity_MembersInjector;
import com.ixtatia.mm.android.authentication.view.LoginWebViewClient;
import com.ixtatia.mm.android.authentication.view.LoginWebViewClient_MembersInjector;
import com.ixtatia.mm.android.authentication.view.ReLoginActivity;
import com.ixtatia.mm.android.companion.Companion;
import com.ixtatia.mm.android.companion.Companion_Factory;
import com.ixtatia.mm.android.companion.Companion_MembersInjector;
import com.ixtatia.mm.android.companion.Send2CarRouter;
import com.ixtatia.mm.android.companion.Send2CarRouter_Factory;
import com.ixtatia.mm.android.companion.receiver.CompanionBluetoothReceiver;
import com.ixtatia.mm.android.companion.receiver.CompanionBluetoothReceiver_MembersInjector;
import com.ixtatia.mm.android.companion.util.BluetoothFeaturesStatusHelper;
import com.ixtatia.mm.android.dashboard.DashboardFragmentProductionTracker;
import com.ixtatia.mm.android.dashboard.DashboardFragmentProductionTracker_MembersInjector;
import com.ixtatia.mm.android.dashboard.DashboardFragmentState2;
import com.ixtatia.mm.android.dashboard.DashboardFragmentState2_MembersInjector;
import com.ixtatia.mm.android.dashboard.DashboardFragmentState3;
import com.ixtatia.mm.android.dashboard.DashboardFragmentState3_MembersInjector;
import com.ixtatia.mm.android.dashboard.DashboardFragmentState4;
import com.ixtatia.mm.android.dashboard.DashboardFragmentState42;
import com.ixtatia.mm.android.dashboard.DashboardFragmentState42_MembersInjector;
import com.ixtatia.mm.android.dashboard.DashboardFragmentState4_MembersInjector;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.dashboard.DrawerActivity_MembersInjector;
import com.ixtatia.mm.android.dashboard.State3VehicleDetailDataActivity;
import com.ixtatia.mm.android.dashboard.State3VehicleDetailDataActivity_MembersInjector;
import com.ixtatia.mm.android.dashboard.adapter.VehicleListViewAdapter;
import com.ixtatia.mm.android.dashboard.adapter.VehicleListViewAdapter_MembersInjector;
import com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea.DashboardConnectLinkoutArea;
import com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea.DashboardConnectLinkoutArea_MembersInjector;
import com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea.DashboardLegacyLinkoutArea;
import com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea.DashboardLegacyLinkoutArea_MembersInjector;
import com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea.DashboardVehicleImageArea;
import com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea.DashboardVehicleImageArea_MembersInjector;
import com.ixtatia.mm.android.dashboard.drawermenu.DrawerMenu;
import com.ixtatia.mm.android.dashboard.drawermenu.DrawerMenu_MembersInjector;
import com.ixtatia.mm.android.dashboard.leafpage.sunroof.SunroofContentView;
import com.ixtatia.mm.android.dashboard.leafpage.sunroof.SunroofContentView_MembersInjector;
import com.ixtatia.mm.android.dashboard.leafpage.warninglamps.presenter.BaseWarningLampLeafPagePresenter;
import com.ixtatia.mm.android.dashboard.leafpage.warninglamps.presenter.BaseWarningLampLeafPagePresenter_MembersInjector;
import com.ixtatia.mm.android.dashboard.leafpage.window.WindowContentView;
import com.ixtatia.mm.android.dashboard.leafpage.window.WindowContentView_MembersInjector;
import com.ixtatia.mm.android.dashboard.presenter.DashboardFragmentProductionPresenter;
import com.ixtatia.mm.android.dashboard.presenter.DashboardFragmentProductionPresenter_MembersInjector;
import com.ixtatia.mm.android.dashboard.presenter.DashboardFragmentState4Presenter;
import com.ixtatia.mm.android.dashboard.presenter.DashboardFragmentState4Presenter_MembersInjector;
import com.ixtatia.mm.android.dashboard.presenter.DashboardPresenter;
import com.ixtatia.mm.android.dashboard.presenter.DashboardPresenter_MembersInjector;
import com.ixtatia.mm.android.dashboard.presenter.DrawerPresenter;
import com.ixtatia.mm.android.dashboard.presenter.DrawerPresenter_MembersInjector;
import com.ixtatia.mm.android.dashboard.presenter.State2Presenter;
import com.ixtatia.mm.android.dashboard.presenter.State2Presenter_MembersInjector;
import com.ixtatia.mm.android.dashboard.presenter.State3Presenter;
import com.ixtatia.mm.android.dashboard.presenter.State3Presenter_MembersInjector;
import com.ixtatia.mm.android.errorhandling.ui.UiErrorHandler;
import com.ixtatia.mm.android.errorhandling.ui.UiErrorHandler_MembersInjector;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.foursquare.FoursquareRepository;
import com.ixtatia.mm.android.gemalto.GemaltoRegistrationIntentService;
import com.ixtatia.mm.android.gemalto.GemaltoRegistrationIntentService_MembersInjector;
import com.ixtatia.mm.android.guidevideos.GuideVideoActivity;
import com.ixtatia.mm.android.guidevideos.GuideVideoActivity_MembersInjector;
import com.ixtatia.mm.android.guidevideos.GuideVideoRepository;
import com.ixtatia.mm.android.guidevideos.json.GuideVideoErrorResponse;
import com.ixtatia.mm.android.guidevideos.json.GuideVideoErrorResponse_MembersInjector;
import com.ixtatia.mm.android.legal.LegalActivity;
import com.ixtatia.mm.android.legal.LegalActivity_MembersInjector;
import com.ixtatia.mm.android.legal.LegalBaseActivity;
import com.ixtatia.mm.android.legal.LegalBaseActivity_MembersInjector;
import com.ixtatia.mm.android.legal.LegalConfiguration;
import com.ixtatia.mm.android.legal.LegalLeafActivity;
import com.ixtatia.mm.android.legal.LegalLeafActivity_MembersInjector;
import com.ixtatia.mm.android.legal.configurablelogging.ConfigurableLoggingActivity;
import com.ixtatia.mm.android.legal.configurablelogging.ConfigurableLoggingActivity_MembersInjector;
import com.ixtatia.mm.android.legal.configurablelogging.ConfigurableLoggingPresenter;
import com.ixtatia.mm.android.legal.configurablelogging.ConfigurableLoggingPresenter_MembersInjector;
import com.ixtatia.mm.android.legal.configurablewebview.ConfigurableWebviewActivity;
import com.ixtatia.mm.android.legal.configurablewebview.ConfigurableWebviewActivity_MembersInjector;
import com.ixtatia.mm.android.location.AddressDisambiguationDialogFragment;
import com.ixtatia.mm.android.location.AddressDisambiguationDialogFragment_MembersInjector;
import com.ixtatia.mm.android.location.AddressSelectionController;
import com.ixtatia.mm.android.location.AllowLocationActivity;
import com.ixtatia.mm.android.location.AllowLocationActivity_MembersInjector;
import com.ixtatia.mm.android.location.BaseSendToVehicleActivity;
import com.ixtatia.mm.android.location.BaseSendToVehicleActivity_MembersInjector;
import com.ixtatia.mm.android.location.CarLocationDetailsView;
import com.ixtatia.mm.android.location.CarLocationDetailsView_MembersInjector;
import com.ixtatia.mm.android.location.CommuteAlertsActivity;
import com.ixtatia.mm.android.location.CommuteAlertsActivity_MembersInjector;
import com.ixtatia.mm.android.location.CurrentRoutingRequest;
import com.ixtatia.mm.android.location.EditCustomFavoriteActivity;
import com.ixtatia.mm.android.location.EditCustomFavoriteActivity_MembersInjector;
import com.ixtatia.mm.android.location.EditFavoriteActivity;
import com.ixtatia.mm.android.location.EditFavoriteActivity_MembersInjector;
import com.ixtatia.mm.android.location.EditHomeFavoriteActivity;
import com.ixtatia.mm.android.location.EditHomeFavoriteActivity_MembersInjector;
import com.ixtatia.mm.android.location.EditWorkFavoriteActivity;
import com.ixtatia.mm.android.location.EditWorkFavoriteActivity_MembersInjector;
import com.ixtatia.mm.android.location.LocationMapViewModel;
import com.ixtatia.mm.android.location.MoveCamera;
import com.ixtatia.mm.android.location.OscarMapView;
import com.ixtatia.mm.android.location.OscarMapView_MembersInjector;
import com.ixtatia.mm.android.location.RecentlySentAddresses;
import com.ixtatia.mm.android.location.RouteToController;
import com.ixtatia.mm.android.location.SelectAddressActivity;
import com.ixtatia.mm.android.location.SelectAddressActivity_MembersInjector;
import com.ixtatia.mm.android.location.SendToCarRepository;
import com.ixtatia.mm.android.location.SendToVehicleActivity;
import com.ixtatia.mm.android.location.SendToVehicleActivity_MembersInjector;
import com.ixtatia.mm.android.location.SendToVehicleDialog;
import com.ixtatia.mm.android.location.SendToVehicleDialog_MembersInjector;
import com.ixtatia.mm.android.location.VehicleLocationController;
import com.ixtatia.mm.android.location.VehiclePickerAdapter;
import com.ixtatia.mm.android.location.VehiclePickerAdapter_MembersInjector;
import com.ixtatia.mm.android.location.car2go.Car2goClusterRenderer;
import com.ixtatia.mm.android.location.car2go.Car2goClusterRenderer_MembersInjector;
import com.ixtatia.mm.android.location.car2go.Car2goDetailsView;
import com.ixtatia.mm.android.location.car2go.Car2goDetailsView_MembersInjector;
import com.ixtatia.mm.android.location.car2go.Car2goRepository;
import com.ixtatia.mm.android.location.car2go.presenter.Car2goDetailPresenter;
import com.ixtatia.mm.android.location.car2go.presenter.Car2goDetailPresenter_MembersInjector;
import com.ixtatia.mm.android.location.dagger.LocationComponent;
import com.ixtatia.mm.android.location.dagger.LocationModule;
import com.ixtatia.mm.android.location.dagger.LocationModule_ClusterIconHelperFactory;
import com.ixtatia.mm.android.location.dagger.LocationModule_GoogleMapsInstallationCheckerFactory;
import com.ixtatia.mm.android.location.dagger.LocationModule_GooglePlayServicesUtilWrapperFactory;
import com.ixtatia.mm.android.location.dagger.LocationRepositoryModule;
import com.ixtatia.mm.android.location.dagger.LocationRepositoryModule_Car2goRepositoryFactory;
import com.ixtatia.mm.android.location.dagger.LocationRepositoryModule_EvCoreChargingRepositoryFactory;
import com.ixtatia.mm.android.location.dagger.LocationRepositoryModule_EvEmspChargingSessionProviderFactory;
import com.ixtatia.mm.android.location.dagger.LocationRepositoryModule_EvRangeAssistDataProviderFactory;
import com.ixtatia.mm.android.location.dagger.LocationRepositoryModule_EvRangeAssistRepositoryFactory;
import com.ixtatia.mm.android.location.dagger.LocationRepositoryModule_GetRealTimeMonitoringDataProviderFactory;
import com.ixtatia.mm.android.location.dagger.LocationRepositoryModule_GoogleMapApisHelperFactory;
import com.ixtatia.mm.android.location.dagger.LocationRepositoryModule_MoovelRepositoryFactory;
import com.ixtatia.mm.android.location.dagger.LocationRepositoryModule_MyTaxiRepositoryFactory;
import com.ixtatia.mm.android.location.dagger.LocationRepositoryModule_ParkingRepositoryFactory;
import com.ixtatia.mm.android.location.dagger.LocationRepositoryModule_PointOfInterestRepositoryFactory;
import com.ixtatia.mm.android.location.dagger.LocationRepositoryModule_RangeOnMapRepositoryFactory;
import com.ixtatia.mm.android.location.dagger.LocationRepositoryModule_RouteToControllerFactory;
import com.ixtatia.mm.android.location.dagger.LocationRepositoryModule_ThirdPartyRepositoryFactory;
import com.ixtatia.mm.android.location.dagger.LocationRepositoryModule_WalkingTimeControllerFactory;
import com.ixtatia.mm.android.location.evcharging.EVChargingClusterRenderer;
import com.ixtatia.mm.android.location.evcharging.EVChargingClusterRenderer_MembersInjector;
import com.ixtatia.mm.android.location.evcorecharging.EvCoreChargingClusterRenderer;
import com.ixtatia.mm.android.location.evcorecharging.EvCoreChargingClusterRenderer_MembersInjector;
import com.ixtatia.mm.android.location.evcorecharging.EvCoreChargingRepository;
import com.ixtatia.mm.android.location.evcorecharging.EvRealTimeMonitoringDataProvider;
import com.ixtatia.mm.android.location.evemsp.EvEmspChargingRepository;
import com.ixtatia.mm.android.location.evemsp.EvEmspChargingSessionProvider;
import com.ixtatia.mm.android.location.evrangeassist.EvRangeAssistDataProvider;
import com.ixtatia.mm.android.location.evrangeassist.EvRangeAssistRepository;
import com.ixtatia.mm.android.location.fragment.LocationFragment;
import com.ixtatia.mm.android.location.fragment.LocationFragment_MembersInjector;
import com.ixtatia.mm.android.location.fragment.presenter.LocationFragmentPresenter;
import com.ixtatia.mm.android.location.fragment.presenter.LocationFragmentPresenter_MembersInjector;
import com.ixtatia.mm.android.location.locationmap.LocationMapSearchBox;
import com.ixtatia.mm.android.location.locationmap.LocationMapSearchBox_MembersInjector;
import com.ixtatia.mm.android.location.locationmap.LocationMapView;
import com.ixtatia.mm.android.location.locationmap.LocationMapView_MembersInjector;
import com.ixtatia.mm.android.location.locationmap.ToggleLayer;
import com.ixtatia.mm.android.location.locationmap.ToggleLayerLeft;
import com.ixtatia.mm.android.location.locationmap.ToggleLayerLeft_MembersInjector;
import com.ixtatia.mm.android.location.locationmap.ToggleLayerRight;
import com.ixtatia.mm.android.location.locationmap.ToggleLayerRight_MembersInjector;
import com.ixtatia.mm.android.location.locationmap.ToggleLayer_MembersInjector;
import com.ixtatia.mm.android.location.locationmap.presenter.LocationMapPresenter;
import com.ixtatia.mm.android.location.locationmap.presenter.LocationMapPresenter_MembersInjector;
import com.ixtatia.mm.android.location.locationmap.presenter.PoiPresenter;
import com.ixtatia.mm.android.location.locationmap.presenter.PoiPresenter_MembersInjector;
import com.ixtatia.mm.android.location.mapapis.GeocoderServiceMap;
import com.ixtatia.mm.android.location.mapapis.MapApisRepository;
import com.ixtatia.mm.android.location.mapapis.MapsInstallationChecker;
import com.ixtatia.mm.android.location.mapapis.MapsInstallationChecker_Factory;
import com.ixtatia.mm.android.location.moovel.CarContentView;
import com.ixtatia.mm.android.location.moovel.MoovelContentView;
import com.ixtatia.mm.android.location.moovel.MoovelDetailsView;
import com.ixtatia.mm.android.location.moovel.MoovelDetailsView_MembersInjector;
import com.ixtatia.mm.android.location.moovel.MoovelRepository;
import com.ixtatia.mm.android.location.moovel.presenter.MoovelContentPresenter;
import com.ixtatia.mm.android.location.moovel.presenter.MoovelContentPresenter_MembersInjector;
import com.ixtatia.mm.android.location.moovel.presenter.MoovelDetailsPresenter;
import com.ixtatia.mm.android.location.moovel.presenter.MoovelDetailsPresenter_MembersInjector;
import com.ixtatia.mm.android.location.mytaxi.MyTaxiClusterRenderer;
import com.ixtatia.mm.android.location.mytaxi.MyTaxiClusterRenderer_MembersInjector;
import com.ixtatia.mm.android.location.mytaxi.MyTaxiDetailsView;
import com.ixtatia.mm.android.location.mytaxi.MyTaxiDetailsView_MembersInjector;
import com.ixtatia.mm.android.location.mytaxi.MyTaxiRepository;
import com.ixtatia.mm.android.location.parking.ParkingClusterRenderer;
import com.ixtatia.mm.android.location.parking.ParkingClusterRenderer_MembersInjector;
import com.ixtatia.mm.android.location.parking.ParkingDataProvider;
import com.ixtatia.mm.android.location.parking.ParkingDataProvider_MembersInjector;
import com.ixtatia.mm.android.location.parking.ParkingOffstreetDetailsView;
import com.ixtatia.mm.android.location.parking.ParkingOffstreetDetailsView_MembersInjector;
import com.ixtatia.mm.android.location.parking.ParkingOnstreetDetailsView;
import com.ixtatia.mm.android.location.parking.ParkingOnstreetDetailsView_MembersInjector;
import com.ixtatia.mm.android.location.parking.ParkingRealtimeDetailsView;
import com.ixtatia.mm.android.location.parking.ParkingRealtimeDetailsView_MembersInjector;
import com.ixtatia.mm.android.location.parking.ParkingRepository;
import com.ixtatia.mm.android.location.parking.ParkingSend2Car;
import com.ixtatia.mm.android.location.parking.ParkingSend2Car_MembersInjector;
import com.ixtatia.mm.android.location.rangeonmap.RangeOnMapRepository;
import com.ixtatia.mm.android.location.thirdparty.controller.evcharging.EVChargingDetailsV2Presenter;
import com.ixtatia.mm.android.location.thirdparty.controller.evcharging.EVChargingDetailsV2Presenter_MembersInjector;
import com.ixtatia.mm.android.location.thirdparty.services.ThirdPartyRepository;
import com.ixtatia.mm.android.location.util.ClusterIconHelper;
import com.ixtatia.mm.android.location.util.GooglePlayServicesUtilWrapper;
import com.ixtatia.mm.android.location.util.Send2CarHelper;
import com.ixtatia.mm.android.maintenance.MaintenanceRepository;
import com.ixtatia.mm.android.maps.GeocoderService;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.maps.MapGeocoder;
import com.ixtatia.mm.android.maps.services.MapApiService;
import com.ixtatia.mm.android.news.NewsArticleActivity;
import com.ixtatia.mm.android.news.NewsArticleActivity_MembersInjector;
import com.ixtatia.mm.android.news.NewsFeedFragment;
import com.ixtatia.mm.android.news.NewsFeedFragment_MembersInjector;
import com.ixtatia.mm.android.news.NewsSettingsActivity;
import com.ixtatia.mm.android.news.NewsSettingsActivity_MembersInjector;
import com.ixtatia.mm.android.news.api.NewsFeedRepository;
import com.ixtatia.mm.android.news.api.NewsFeedSettingsRepository;
import com.ixtatia.mm.android.news.presenter.NewsArticlePresenter;
import com.ixtatia.mm.android.news.presenter.NewsArticlePresenter_MembersInjector;
import com.ixtatia.mm.android.news.presenter.NewsFeedPresenter;
import com.ixtatia.mm.android.news.presenter.NewsFeedPresenter_MembersInjector;
import com.ixtatia.mm.android.onboarding.AddVehicleActivity;
import com.ixtatia.mm.android.onboarding.AddVehicleActivity_MembersInjector;
import com.ixtatia.mm.android.onboarding.CoachingActivity;
import com.ixtatia.mm.android.onboarding.CoachingActivity_MembersInjector;
import com.ixtatia.mm.android.onboarding.ConnectionInfoActivity;
import com.ixtatia.mm.android.onboarding.ConnectionInfoActivity_MembersInjector;
import com.ixtatia.mm.android.onboarding.CountrySelectionActivity;
import com.ixtatia.mm.android.onboarding.CountrySelectionActivity_MembersInjector;
import com.ixtatia.mm.android.onboarding.CountrySelectionFragment;
import com.ixtatia.mm.android.onboarding.CountrySelectionFragment_MembersInjector;
import com.ixtatia.mm.android.onboarding.CountrySelectionInfoActivity;
import com.ixtatia.mm.android.onboarding.CountrySelectionInfoActivity_MembersInjector;
import com.ixtatia.mm.android.onboarding.LanguageSelectionFragment;
import com.ixtatia.mm.android.onboarding.LanguageSelectionFragment_MembersInjector;
import com.ixtatia.mm.android.onboarding.PinBruteForceActivity;
import com.ixtatia.mm.android.onboarding.PinBruteForceActivity_MembersInjector;
import com.ixtatia.mm.android.onboarding.PinCoachingActivity;
import com.ixtatia.mm.android.onboarding.PinCoachingActivity_MembersInjector;
import com.ixtatia.mm.android.onboarding.ShareTutorialActivity;
import com.ixtatia.mm.android.onboarding.ShareTutorialActivity_MembersInjector;
import com.ixtatia.mm.android.onboarding.UpdateApplicationActivity;
import com.ixtatia.mm.android.onboarding.UpdateApplicationActivity_MembersInjector;
import com.ixtatia.mm.android.onboarding.UpdateDialog;
import com.ixtatia.mm.android.onboarding.UpdateDialog_MembersInjector;
import com.ixtatia.mm.android.onboarding.UserAgreementActivity;
import com.ixtatia.mm.android.onboarding.UserAgreementActivity_MembersInjector;
import com.ixtatia.mm.android.onboarding.appstart.AppStartActivity;
import com.ixtatia.mm.android.onboarding.appstart.AppStartActivity_MembersInjector;
import com.ixtatia.mm.android.onboarding.appstart.presenter.AppStartPresenter;
import com.ixtatia.mm.android.onboarding.appstart.presenter.AppStartPresenter_MembersInjector;
import com.ixtatia.mm.android.onboarding.appstart.view.RootDetectionFragment;
import com.ixtatia.mm.android.onboarding.appstart.view.SplashFragment;
import com.ixtatia.mm.android.onboarding.appstart.view.SplashFragment_MembersInjector;
import com.ixtatia.mm.android.onboarding.presenter.CoachingPresenter;
import com.ixtatia.mm.android.onboarding.presenter.CoachingPresenter_MembersInjector;
import com.ixtatia.mm.android.overlay.OverlayActivity;
import com.ixtatia.mm.android.overlay.OverlayActivity_MembersInjector;
import com.ixtatia.mm.android.poi.PoiRepository;
import com.ixtatia.mm.android.productiontracker.AddNewOrOrderedVehicleActivity;
import com.ixtatia.mm.android.productiontracker.AddNewOrOrderedVehicleActivity_MembersInjector;
import com.ixtatia.mm.android.productiontracker.AddOrderedVehicleActivity;
import com.ixtatia.mm.android.productiontracker.AddOrderedVehicleActivity_MembersInjector;
import com.ixtatia.mm.android.productiontracker.BaseAddVehicleActivity;
import com.ixtatia.mm.android.productiontracker.BaseAddVehicleActivity_MembersInjector;
import com.ixtatia.mm.android.productiontracker.OMSErrorResponse;
import com.ixtatia.mm.android.productiontracker.OMSErrorResponse_MembersInjector;
import com.ixtatia.mm.android.productiontracker.OrderManagementRepository;
import com.ixtatia.mm.android.productiontracker.ProductionLeafActivity;
import com.ixtatia.mm.android.productiontracker.ProductionLeafActivity_MembersInjector;
import com.ixtatia.mm.android.productiontracker.presenter.AddNewOrOrderedVehiclePresenter;
import com.ixtatia.mm.android.productiontracker.presenter.AddNewOrOrderedVehiclePresenter_MembersInjector;
import com.ixtatia.mm.android.productiontracker.presenter.AddOrderedVehiclePresenter;
import com.ixtatia.mm.android.productiontracker.presenter.AddOrderedVehiclePresenter_MembersInjector;
import com.ixtatia.mm.android.products.ProductsFragment;
import com.ixtatia.mm.android.products.ProductsFragment_MembersInjector;
import com.ixtatia.mm.android.products.presenter.ProductsFragmentPresenter;
import com.ixtatia.mm.android.products.presenter.ProductsFragmentPresenter_MembersInjector;
import com.ixtatia.mm.android.profile.ProfileActivity;
import com.ixtatia.mm.android.profile.ProfileActivity_MembersInjector;
import com.ixtatia.mm.android.profile.chargingtransaction.ChargingTransactionActivity;
import com.ixtatia.mm.android.profile.chargingtransaction.ChargingTransactionActivity_MembersInjector;
import com.ixtatia.mm.android.profile.inbox.InboxRepository;
import com.ixtatia.mm.android.profile.presenter.ProfilePresenter;
import com.ixtatia.mm.android.profile.presenter.ProfilePresenter_MembersInjector;
import com.ixtatia.mm.android.pushnotifications.NotificationSender;
import com.ixtatia.mm.android.pushnotifications.OscarPushHandler;
import com.ixtatia.mm.android.pushnotifications.OscarPushHandler_MembersInjector;
import com.ixtatia.mm.android.pushnotifications.OscarPushNotificationService;
import com.ixtatia.mm.android.pushnotifications.OscarPushNotificationService_MembersInjector;
import com.ixtatia.mm.android.pushnotifications.OscarPushReceiverService;
import com.ixtatia.mm.android.pushnotifications.OscarPushReceiverService_MembersInjector;
import com.ixtatia.mm.android.pushnotifications.PushReceiverActivity;
import com.ixtatia.mm.android.pushnotifications.PushReceiverActivity_MembersInjector;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.pushnotifications.PushSslProvider;
import com.ixtatia.mm.android.pushnotifications.PushSslProvider_MembersInjector;
import com.ixtatia.mm.android.qrcode.AddNewVehicleViaQrActivity;
import com.ixtatia.mm.android.qrcode.AddNewVehicleViaQrActivity_MembersInjector;
import com.ixtatia.mm.android.qrcode.api.QrErrorResponseParser;
import com.ixtatia.mm.android.qrcode.api.QrErrorResponseParser_MembersInjector;
import com.ixtatia.mm.android.qrcode.presenter.AddNewVehicleViaQrPresenter;
import com.ixtatia.mm.android.qrcode.presenter.AddNewVehicleViaQrPresenter_MembersInjector;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.sas.SasRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.BffRepository;
import com.ixtatia.mm.android.settings.CarAlarmSensorsActivity;
import com.ixtatia.mm.android.settings.CarAlarmSensorsActivity_MembersInjector;
import com.ixtatia.mm.android.settings.CarSettingsActivity;
import com.ixtatia.mm.android.settings.CarSettingsActivity_MembersInjector;
import com.ixtatia.mm.android.settings.EditCarLicensePlateActivity;
import com.ixtatia.mm.android.settings.EditCarLicensePlateActivity_MembersInjector;
import com.ixtatia.mm.android.settings.FeatureSettings;
import com.ixtatia.mm.android.settings.FeatureSettings_Factory;
import com.ixtatia.mm.android.settings.HolidayModeActivity;
import com.ixtatia.mm.android.settings.HolidayModeActivity_MembersInjector;
import com.ixtatia.mm.android.settings.NotificationSettingsActivity;
import com.ixtatia.mm.android.settings.NotificationSettingsActivity_MembersInjector;
import com.ixtatia.mm.android.settings.PredictiveEQSettingsActivity;
import com.ixtatia.mm.android.settings.PredictiveEQSettingsActivity_MembersInjector;
import com.ixtatia.mm.android.settings.SettingsRepository;
import com.ixtatia.mm.android.settings.UnitSettingsActivity;
import com.ixtatia.mm.android.settings.UnitSettingsActivity_MembersInjector;
import com.ixtatia.mm.android.settings.UrlStorageHelper;
import com.ixtatia.mm.android.settings.UrlStorageHelper_MembersInjector;
import com.ixtatia.mm.android.settings.device.DeviceRepository;
import com.ixtatia.mm.android.settings.presenter.BaseSettingsPresenter;
import com.ixtatia.mm.android.settings.presenter.BaseSettingsPresenter_MembersInjector;
import com.ixtatia.mm.android.settings.presenter.CarSettingsPresenter;
import com.ixtatia.mm.android.settings.presenter.CarSettingsPresenter_MembersInjector;
import com.ixtatia.mm.android.settings.presenter.EditCarLicensePlatePresenter;
import com.ixtatia.mm.android.settings.presenter.EditCarLicensePlatePresenter_MembersInjector;
import com.ixtatia.mm.android.settings.presenter.HolidayModePresenter;
import com.ixtatia.mm.android.settings.presenter.HolidayModePresenter_MembersInjector;
import com.ixtatia.mm.android.settings.presenter.UnitSettingsPresenter;
import com.ixtatia.mm.android.settings.presenter.UnitSettingsPresenter_MembersInjector;
import com.ixtatia.mm.android.sso.AuthenticatedSSOWebViewActivity;
import com.ixtatia.mm.android.sso.AuthenticatedSSOWebViewActivity_MembersInjector;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.sso.SSOWebViewActivity_MembersInjector;
import com.ixtatia.mm.android.sso.SSOWebViewClient;
import com.ixtatia.mm.android.sso.SSOWebViewClient_MembersInjector;
import com.ixtatia.mm.android.sso.SSOWebViewCommandPresenter;
import com.ixtatia.mm.android.sso.SSOWebViewCommandPresenter_MembersInjector;
import com.ixtatia.mm.android.sso.WebViewStackPinningSteward;
import com.ixtatia.mm.android.sso.helper.BlobJavaScriptInterface;
import com.ixtatia.mm.android.sso.helper.BlobJavaScriptInterface_MembersInjector;
import com.ixtatia.mm.android.status.FuelBatteryActivity;
import com.ixtatia.mm.android.status.FuelBatteryActivity_MembersInjector;
import com.ixtatia.mm.android.status.FuelBatteryCustomAdapter;
import com.ixtatia.mm.android.status.FuelBatteryCustomAdapter_MembersInjector;
import com.ixtatia.mm.android.status.LastTripActivity;
import com.ixtatia.mm.android.status.LastTripActivity_MembersInjector;
import com.ixtatia.mm.android.status.StarterBatteryActivity;
import com.ixtatia.mm.android.status.StarterBatteryActivity_MembersInjector;
import com.ixtatia.mm.android.status.StatusListActivity;
import com.ixtatia.mm.android.status.StatusListActivity_MembersInjector;
import com.ixtatia.mm.android.status.StatusListProducer;
import com.ixtatia.mm.android.status.TirePressureActivity;
import com.ixtatia.mm.android.status.TirePressureActivity_MembersInjector;
import com.ixtatia.mm.android.status.WarningMessageDialog;
import com.ixtatia.mm.android.status.WarningMessageDialog_MembersInjector;
import com.ixtatia.mm.android.status.adapter.StatusListScrollAdapter;
import com.ixtatia.mm.android.status.adapter.StatusListScrollAdapter_MembersInjector;
import com.ixtatia.mm.android.status.caralarm.CarAlarmActivity;
import com.ixtatia.mm.android.status.caralarm.CarAlarmActivity_MembersInjector;
import com.ixtatia.mm.android.status.caralarm.CarAlarmStatusFragment;
import com.ixtatia.mm.android.status.caralarm.CarAlarmStatusFragment_MembersInjector;
import com.ixtatia.mm.android.status.caralarm.LastCarAlarmFragment;
import com.ixtatia.mm.android.status.caralarm.LastCarAlarmFragment_MembersInjector;
import com.ixtatia.mm.android.status.caralarm.presenter.CarAlarmPresenter;
import com.ixtatia.mm.android.status.caralarm.presenter.CarAlarmPresenter_MembersInjector;
import com.ixtatia.mm.android.status.caralarm.presenter.CarAlarmStatusPresenter;
import com.ixtatia.mm.android.status.caralarm.presenter.CarAlarmStatusPresenter_MembersInjector;
import com.ixtatia.mm.android.status.charging.ChargingFragmentV2;
import com.ixtatia.mm.android.status.charging.ChargingFragmentV2_MembersInjector;
import com.ixtatia.mm.android.status.charging.ChargingFragmentV3;
import com.ixtatia.mm.android.status.charging.ChargingFragmentV3_MembersInjector;
import com.ixtatia.mm.android.status.charging.presenter.BatteryChargingPresenter;
import com.ixtatia.mm.android.status.charging.presenter.BatteryChargingPresenter_MembersInjector;
import com.ixtatia.mm.android.status.charging.presenter.BatteryChargingV3Presenter;
import com.ixtatia.mm.android.status.charging.presenter.BatteryChargingV3Presenter_MembersInjector;
import com.ixtatia.mm.android.status.fuel.FuelFragment;
import com.ixtatia.mm.android.status.fuel.FuelFragment_MembersInjector;
import com.ixtatia.mm.android.status.fuel.presenter.FuelLevelPresenter;
import com.ixtatia.mm.android.status.fuel.presenter.FuelLevelPresenter_MembersInjector;
import com.ixtatia.mm.android.status.hydrogen.HydrogenFragment;
import com.ixtatia.mm.android.status.hydrogen.HydrogenFragment_MembersInjector;
import com.ixtatia.mm.android.status.hydrogen.presenter.HydrogenLevelPresenter;
import com.ixtatia.mm.android.status.hydrogen.presenter.HydrogenLevelPresenter_MembersInjector;
import com.ixtatia.mm.android.status.presenter.LastTripPresenter;
import com.ixtatia.mm.android.status.presenter.LastTripPresenter_MembersInjector;
import com.ixtatia.mm.android.status.presenter.StatusListPresenter;
import com.ixtatia.mm.android.status.presenter.StatusListPresenter_MembersInjector;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.status.units.UnitListProvider;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.sundown.ShareUserIdentifierSundownActivity;
import com.ixtatia.mm.android.sundown.ShareUserIdentifierSundownActivity_MembersInjector;
import com.ixtatia.mm.android.sundown.SundownPhaseNullActivity;
import com.ixtatia.mm.android.sundown.SundownPhaseNullActivity_MembersInjector;
import com.ixtatia.mm.android.sundown.SundownPhaseOneActivity;
import com.ixtatia.mm.android.sundown.SundownPhaseOneActivity_MembersInjector;
import com.ixtatia.mm.android.sundown.SundownPhaseTwoActivity;
import com.ixtatia.mm.android.sundown.SundownPhaseTwoActivity_MembersInjector;
import com.ixtatia.mm.android.sundown.SundownRepository;
import com.ixtatia.mm.android.sundown.presenter.SundownPhaseTwoPresenter;
import com.ixtatia.mm.android.sundown.presenter.SundownPhaseTwoPresenter_MembersInjector;
import com.ixtatia.mm.android.sundown.presenter.SundownPresenter;
import com.ixtatia.mm.android.sundown.presenter.SundownPresenter_MembersInjector;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.user.CompositeDataStore_MembersInjector;
import com.ixtatia.mm.android.user.UserRatingHelper;
import com.ixtatia.mm.android.user.UserRatingHelper_MembersInjector;
import com.ixtatia.mm.android.user.UserServiceRepository;
import com.ixtatia.mm.android.user.model.BaseErrorResponse;
import com.ixtatia.mm.android.user.model.BaseErrorResponse_MembersInjector;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ActivitiesTracker_MembersInjector;
import com.ixtatia.mm.android.util.AlertDialogUtil;
import com.ixtatia.mm.android.util.AppStoreHelper;
import com.ixtatia.mm.android.util.ApplicationLifecycleHandler;
import com.ixtatia.mm.android.util.ApplicationLifecycleHandler_MembersInjector;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.CertificatePinningService;
import com.ixtatia.mm.android.util.ConnectivityChangeReceiver;
import com.ixtatia.mm.android.util.ConnectivityChangeReceiver_MembersInjector;
import com.ixtatia.mm.android.util.ConnectivityChecker;
import com.ixtatia.mm.android.util.CurrentTimeProvider;
import com.ixtatia.mm.android.util.DPtoPXConverter;
import com.ixtatia.mm.android.util.DeviceHelper;
import com.ixtatia.mm.android.util.DeviceHelper_MembersInjector;
import com.ixtatia.mm.android.util.FileUtils;
import com.ixtatia.mm.android.util.GarageManager;
import com.ixtatia.mm.android.util.GarageManager_MembersInjector;
import com.ixtatia.mm.android.util.ImageLoader_Factory;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.ImageUtils;
import com.ixtatia.mm.android.util.ImageUtils_MembersInjector;
import com.ixtatia.mm.android.util.LanguageHelper;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.util.LinkoutUrlProvider_MembersInjector;
import com.ixtatia.mm.android.util.ListHeightExpander;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.NetworkUtils;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.PinningConfig;
import com.ixtatia.mm.android.util.PinningConfig_Factory;
import com.ixtatia.mm.android.util.RandomProvider;
import com.ixtatia.mm.android.util.ResourceHelper;
import com.ixtatia.mm.android.util.RotateAnimationProvider;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.util.ServiceDialogFactory_MembersInjector;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.TermsOfUseUtil_MembersInjector;
import com.ixtatia.mm.android.util.UiResizingHelper;
import com.ixtatia.mm.android.util.UrlUtils;
import com.ixtatia.mm.android.util.VehicleCommandStorageHelper;
import com.ixtatia.mm.android.util.VehicleCommandStorageHelper_MembersInjector;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.easteregg.EasterEggHelper;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;
import com.ixtatia.mm.android.vehicle.CompositeVehicleMapper_Factory;
import com.ixtatia.mm.android.vehicle.VHSErrorResponseParser;
import com.ixtatia.mm.android.vehicle.VHSErrorResponseParser_MembersInjector;
import com.ixtatia.mm.android.vehicle.VehicleServiceRepository;
import com.ixtatia.mm.android.vha.AuxHeatActivity;
import com.ixtatia.mm.android.vha.AuxHeatActivity_MembersInjector;
import com.ixtatia.mm.android.vha.BaseRemoteCommandActivity;
import com.ixtatia.mm.android.vha.CircularRevealAnimator;
import com.ixtatia.mm.android.vha.DepartureTimesActivity;
import com.ixtatia.mm.android.vha.DepartureTimesActivity_MembersInjector;
import com.ixtatia.mm.android.vha.DoorStatusActivity;
import com.ixtatia.mm.android.vha.DoorStatusActivity_MembersInjector;
import com.ixtatia.mm.android.vha.PreconditionActivity;
import com.ixtatia.mm.android.vha.PreconditionActivity_MembersInjector;
import com.ixtatia.mm.android.vha.EnterPinActivity;
import com.ixtatia.mm.android.vha.EnterPinActivity_MembersInjector;
import com.ixtatia.mm.android.vha.PreconditionV2Activity;
import com.ixtatia.mm.android.vha.PreconditionV2Activity_MembersInjector;
import com.ixtatia.mm.android.vha.PreconditionV3Activity;
import com.ixtatia.mm.android.vha.PreconditionV3Activity_MembersInjector;
import com.ixtatia.mm.android.vha.RemoteCommandActivity;
import com.ixtatia.mm.android.vha.RemoteCommandActivity_MembersInjector;
import com.ixtatia.mm.android.vha.RemoteCommandRevealAnimationActivity;
import com.ixtatia.mm.android.vha.RemoteCommandRevealAnimationActivity_MembersInjector;
import com.ixtatia.mm.android.vha.RemoteCommandSentActivity;
import com.ixtatia.mm.android.vha.RemoteCommandSentActivity_MembersInjector;
import com.ixtatia.mm.android.vha.RemoteEngineActivity;
import com.ixtatia.mm.android.vha.RemoteEngineActivity_MembersInjector;
import com.ixtatia.mm.android.vha.RemoteEngineV2Activity;
import com.ixtatia.mm.android.vha.RemoteEngineV2Activity_MembersInjector;
import com.ixtatia.mm.android.vha.VerifyPinActivity;
import com.ixtatia.mm.android.onboarding.vincheck.VinCheckActivity;
import com.ixtatia.mm.android.settings.SettingsFragment;
import com.ixtatia.mm.android.settings.SettingsFragment_MembersInjector;
import com.ixtatia.mm.android.login.LoginManager;
import dagger.internal.DelegateFactory;
import com.ixtatia.mm.android.onboarding.vincheck.VinCheckActivity_MembersInjector;
import com.ixtatia.mm.android.vha.DoorUnlockVerifyPinActivity;
import com.ixtatia.mm.android.vha.DoorUnlockVerifyPinActivity_MembersInjector;
import com.ixtatia.mm.android.vha.VhaCommandResultCheckingAlarmReceiver;
import com.ixtatia.mm.android.vha.VhaCommandResultCheckingAlarmReceiver_MembersInjector;
import com.ixtatia.mm.android.vha.data.VhaCommandStateRepository_Factory;
import com.ixtatia.mm.android.vha.VerifyPinActivity_MembersInjector;
import com.ixtatia.mm.android.vha.command.SecureVehicleCommandService;
import com.ixtatia.mm.android.vha.controller.AuxHeatPresenter;
import com.ixtatia.mm.android.vha.controller.AuxHeatPresenter_MembersInjector;
import com.ixtatia.mm.android.vha.controller.CarAlarmSensorsPresenter;
import com.ixtatia.mm.android.vha.controller.CarAlarmSensorsPresenter_MembersInjector;
import com.ixtatia.mm.android.vha.controller.DepartureTimesPresenter;
import com.ixtatia.mm.android.vha.controller.DepartureTimesPresenter_MembersInjector;
import com.ixtatia.mm.android.vha.controller.PinPresenter;
import com.ixtatia.mm.android.vha.controller.PinPresenter_MembersInjector;
import com.ixtatia.mm.android.vha.controller.PreconditionPresenter;
import com.ixtatia.mm.android.vha.controller.PreconditionPresenterV3;
import com.ixtatia.mm.android.vha.controller.PreconditionPresenterV3_MembersInjector;
import com.ixtatia.mm.android.vha.controller.PreconditionPresenter_MembersInjector;
import com.ixtatia.mm.android.vha.controller.RemoteCommandPresenter;
import com.ixtatia.mm.android.vha.controller.RemoteCommandPresenter_MembersInjector;
import com.ixtatia.mm.android.vha.controller.RemoteEnginePresenter;
import com.ixtatia.mm.android.vha.controller.RemoteEnginePresenter_MembersInjector;
import com.ixtatia.mm.android.vha.controller.StarterBatteryPresenter;
import com.ixtatia.mm.android.vha.controller.StarterBatteryPresenter_MembersInjector;
import com.ixtatia.mm.android.vha.controller.TirePressurePresenter;
import com.ixtatia.mm.android.vha.controller.TirePressurePresenter_MembersInjector;
import com.ixtatia.mm.android.vha.controller.VHABasePresenter;
import com.ixtatia.mm.android.vha.controller.VHABasePresenter_MembersInjector;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;
import com.ixtatia.mm.android.vha.departuretime.presenter.DepartureTimeSettingsPresenter;
import com.ixtatia.mm.android.vha.departuretime.presenter.DepartureTimeSettingsPresenter_MembersInjector;
import com.ixtatia.mm.android.vha.departuretime.presenter.WeeklyDepartureTimeSettingsPresenter;
import com.ixtatia.mm.android.vha.departuretime.presenter.WeeklyDepartureTimeSettingsPresenter_MembersInjector;
import com.ixtatia.mm.android.vha.departuretime.view.AddDepartureTimeWeeklyProfileActivity;
import com.ixtatia.mm.android.vha.departuretime.view.AddDepartureTimeWeeklyProfileActivity_MembersInjector;
import com.ixtatia.mm.android.vha.departuretime.view.DepartureTimeSettingsActivity;
import com.ixtatia.mm.android.vha.departuretime.view.DepartureTimeSettingsActivity_MembersInjector;
import com.ixtatia.mm.android.vha.departuretime.view.DepartureTimeWeeklySettingsActivity;
import com.ixtatia.mm.android.vha.departuretime.view.DepartureTimeWeeklySettingsActivity_MembersInjector;
import com.ixtatia.mm.android.vha.polling.AuxHeatCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.AuxHeatConfigureCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.CarAlarmCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.CarAlarmInteriorSensorCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.CarAlarmTowAwaySensorCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.DepartureTimeOnceCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.DepartureTimeWeeklyCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.DoorStatusCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.InstantChargeCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.MaxBatteryCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.PrecondAtDepartureCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.PreconditionCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.RemoteEngineCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.TemperatureCommandStatePoller;
import com.ixtatia.mm.android.view.LoadingSpinner;
import com.ixtatia.mm.android.view.LoadingSpinner_MembersInjector;
import com.ixtatia.mm.android.view.activities.MmErrorActivity;
import com.ixtatia.mm.android.view.activities.MmErrorActivity_MembersInjector;
import com.ixtatia.mm.android.view.activities.MmSecondaryLevelViewActivity;
import com.ixtatia.mm.android.view.activities.MmSecondaryLevelViewActivity_MembersInjector;
import com.ixtatia.mm.android.view.dialog.CarSharingDialog;
import com.ixtatia.mm.android.view.dialog.CarSharingDialog_MembersInjector;
import com.ixtatia.mm.android.view.dialog.FeatureNotEnabledBanner;
import com.ixtatia.mm.android.view.dialog.FeatureNotEnabledBanner_MembersInjector;
import com.ixtatia.mm.android.view.dialog.OscarBanner;
import com.ixtatia.mm.android.view.dialog.OscarBanner_MembersInjector;
import com.ixtatia.mm.android.view.dialog.RomInfoBannerView;
import com.ixtatia.mm.android.view.dialog.RomInfoBannerView_MembersInjector;
import com.ixtatia.mm.android.view.dialog.UsaLinkoutDialog;
import com.ixtatia.mm.android.view.dialog.UsaLinkoutDialog_MembersInjector;
import com.ixtatia.mm.android.view.leafpagetemplate.presenter.MmRootLeafPageFragmentPresenter;
import com.ixtatia.mm.android.view.leafpagetemplate.presenter.MmRootLeafPageFragmentPresenter_MembersInjector;
import com.ixtatia.mm.android.view.leafpagetemplate.view.MmRootLeafPageFragment;
import com.ixtatia.mm.android.view.leafpagetemplate.view.MmRootLeafPageFragment_MembersInjector;
import com.ixtatia.mm.android.warninglamp.WarninglampActivity;
import com.ixtatia.mm.android.warninglamp.WarninglampActivity_MembersInjector;
import com.ixtatia.mm.android.warninglamp.WarninglampDetailFragment;
import com.ixtatia.mm.android.warninglamp.WarninglampDetailFragment_MembersInjector;
import com.ixtatia.mm.android.warninglamp.WarninglampOverviewFragment;
import com.ixtatia.mm.android.warninglamp.WarninglampOverviewFragment_MembersInjector;
import com.ixtatia.mm.android.warninglamp.WarninglampRepository;
import com.ixtatia.mm.android.warninglamp.presenter.WarninglampPresenter;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.scottyab.rootbeer.RootBeer;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.security.MessageDigest;
import java.util.Timer;

import javax.inject.Provider;

/**
 * Holds one field per provider or members injector. The constructor writes all of them except
 * appLocationComponent, which changes later under this object's lock. Building the component
 * creates none of the app's objects. The first inject call that needs a cached binding makes its
 * DoubleCheck provider build that instance, and every later request returns the same object.
 */
public final class DaggerOscarComponent implements OscarComponent {
    /**
     * Assigned in initialize, not with its neighbours in initialize3, and wrapped in DoubleCheck.
     * Every activity injector that lists it as the eleventh argument therefore hands out the same
     * ViewHelpers instance.
     */
    private Provider<ViewHelpers> viewHelpersProvider;
    /**
     * Not wrapped in DoubleCheck, so nothing here caches a tracker and each get() goes back to
     * AnalyticsTracker_Factory. Its consumers are the push receiver service, toggle layer and
     * location permission screen injectors, and they do not share a tracker through this field.
     */
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    /**
     * Uncached factory over appPreferencesProvider. It is created in initialize3, long after
     * appPreferencesProvider exists, and it feeds only the toggle layer and location permission
     * screen injectors.
     */
    private Provider<FeatureSettings> featureSettingsProvider;
    /**
     * Uncached, and its only consumer is pushSslProviderMembersInjector. Every
     * inject(PushSslProvider) call therefore asks PinningConfig_Factory for a config again.
     */
    private Provider<PinningConfig> pinningConfigProvider;
    /**
     * Built near the end of initialize3 from the uncached tracker provider and the cached push
     * handler. Services it fills get their own tracker but the one shared OscarPushHandler.
     */
    private MembersInjector<OscarPushReceiverService> oscarPushReceiverServiceMembersInjector;
    private MembersInjector<PushSslProvider> pushSslProviderMembersInjector;
    private MembersInjector<ToggleLayer> toggleLayerMembersInjector;
    private MembersInjector<AllowLocationActivity> allowLocationActivityMembersInjector;
    private MembersInjector<GemaltoRegistrationIntentService> gemaltoRegistrationIntentServiceMembersInjector;
    /**
     * Takes only objectMapperProvider. Four more injectors are built the same way, for
     * BaseErrorResponse, the guide video error response, the QR parser and the VHS parser. Because
     * the mapper is cached, all five give their targets the one ObjectMapper.
     */
    private MembersInjector<OMSErrorResponse> omsErrorResponseMembersInjector;
    /**
     * Cached executor. geocoderServiceProvider and geocoderServiceMapProvider are both created
     * with this provider, so the two geocoders are handed the same executor instance.
     */
    private Provider<OscarExecutorService> executorServiceProvider;
    /**
     * One LocationMapViewModel for the whole outer component, not one per location component. The
     * profile presenter and, inside each LocationComponentImpl, the vehicle location controller,
     * the route-to controller and the map presenter all read this outer provider. Releasing the
     * location component therefore keeps the same view model.
     */
    private Provider<LocationMapViewModel> locationMapViewModelProvider;
    private MembersInjector<PinBruteForceActivity> pinBruteForceActivityMembersInjector;
    /**
     * Cached. Every activity injector takes it as the twelfth argument, and the location fragment
     * and map view injectors inside the location component read this same outer provider.
     */
    private Provider<PermissionsHelper> permissionsHelperProvider;
    private MembersInjector<BaseErrorResponse> baseErrorResponseMembersInjector;
    /**
     * Cached. The share intent handler, the select address screen and the send-to-vehicle screen
     * all receive this one GeocoderService.
     */
    private Provider<GeocoderService> geocoderServiceProvider;
    private MembersInjector<ProfilePresenter> profilePresenterMembersInjector;
    private MembersInjector<LastTripPresenter> lastTripPresenterMembersInjector;
    /**
     * Cached. It belongs to the five-provider block (push registration, feature status, gateway,
     * device, inbox) that most activity injectors add after the first twelve.
     * pushRegistrationProvider is built on it.
     */
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private MembersInjector<EnterPinActivity> enterPinActivityMembersInjector;
    private Provider<FoursquareRepository> foursquareRepositoryProvider;
    private MembersInjector<AddOrderedVehiclePresenter> addOrderedVehiclePresenterMembersInjector;
    private MembersInjector<BaseWarningLampLeafPagePresenter> baseWarningLampLeafPagePresenterMembersInjector;
    /**
     * Cached and one of the most widely passed repositories. Push registration, the news feed
     * repository, the linkout URL injector, the Bluetooth helper and most presenters take it, and
     * all get the same instance.
     */
    private Provider<GatewayRepository> gatewayRepositoryProvider;
    /**
     * Made by the module's door lock command factory over the cached command manager, then cached
     * itself. The door status screen and the PIN, remote engine, precondition and precondition V3
     * presenters share this one service.
     */
    private Provider<SecureVehicleCommandService> secureVehicleCommandServiceProvider;
    /**
     * Cached. The share intent handler, the push handler, the address selection controller and
     * each location component's location fragment injector all receive the same
     * GeocoderServiceMap.
     */
    private Provider<GeocoderServiceMap> geocoderServiceMapProvider;
    private MembersInjector<CarSettingsPresenter> carSettingsPresenterMembersInjector;
    private MembersInjector<MmRootLeafPageFragment> mmRootLeafPageFragmentMembersInjector;
    /**
     * Cached, and built from preferences, the device repository and the gateway repository, so
     * both must be assigned first. The activity injectors, presenters and the legacy settings
     * fragment all talk to this one PushRegistration object.
     */
    private Provider<PushRegistration> pushRegistrationProvider;
    private MembersInjector<PinPresenter> pinPresenterMembersInjector;
    private MembersInjector<ShareIntentHandler> shareIntentHandlerMembersInjector;
    private MembersInjector<AddNewOrOrderedVehiclePresenter> addNewOrOrderedVehiclePresenterMembersInjector;
    private MembersInjector<VehicleListViewAdapter> vehicleListViewAdapterMembersInjector;
    private Provider<FeatureStatusRepository> featureStatusRepositoryProvider;
    private MembersInjector<GuideVideoErrorResponse> guideVideoErrorResponseMembersInjector;
    private MembersInjector<ProductionLeafActivity> productionLeafActivityMembersInjector;
    private MembersInjector<CountrySelectionInfoActivity> countrySelectionInfoActivityMembersInjector;
    private MembersInjector<StatusListPresenter> statusListPresenterMembersInjector;
    private Provider<InboxRepository> inboxRepositoryProvider;
    private MembersInjector<ServiceDialogFactory> serviceDialogFactoryMembersInjector;
    private MembersInjector<ProfileActivity> profileActivityMembersInjector;
    private MembersInjector<CountrySelectionActivity> countrySelectionActivityMembersInjector;
    private MembersInjector<StatusListScrollAdapter> statusListScrollAdapterMembersInjector;
    /**
     * Not cached, unlike the repositories beside it. The assistance presenter and each
     * RepositoryManager that repositoryManagerProvider builds ask this provider separately, with
     * nothing here reusing an instance.
     */
    private Provider<GuideVideoRepository> guideVideoRepositoryProvider;
    private MembersInjector<LinkoutUrlProvider> linkoutUrlProviderMembersInjector;
    /**
     * Outer singleton that each location component's charging session provider is built on. A
     * released and rebuilt location component gets a new session provider on top of this same
     * repository.
     */
    private Provider<EvEmspChargingRepository> evEmspChargingRepositoryProvider;
    private MembersInjector<CountrySelectionFragment> countrySelectionFragmentMembersInjector;
    private MembersInjector<DrawerMenu> drawerMenuMembersInjector;
    private Provider<NewsFeedSettingsRepository> newsFeedSettingsRepositoryProvider;
    private MembersInjector<ActivitiesTracker> activitiesTrackerMembersInjector;
    private MembersInjector<ChargingTransactionActivity> chargingTransactionActivityMembersInjector;
    private MembersInjector<LanguageSelectionFragment> languageSelectionFragmentMembersInjector;
    private MembersInjector<WindowContentView> windowContentViewMembersInjector;
    private Provider<OrderManagementRepository> orderManagementRepositoryProvider;
    private MembersInjector<WarningMessageDialog> warningMessageDialogMembersInjector;
    private MembersInjector<AddNewOrOrderedVehicleActivity> addNewOrOrderedVehicleActivityMembersInjector;
    private MembersInjector<BaseAddVehicleActivity> baseAddVehicleActivityMembersInjector;
    private MembersInjector<DashboardVehicleImageArea> dashboardVehicleImageAreaMembersInjector;
    private Provider<UserServiceRepository> userServiceRepositoryProvider;
    private MembersInjector<UrlStorageHelper> urlStorageHelperMembersInjector;
    private MembersInjector<Car2goDetailPresenter> car2goDetailPresenterMembersInjector;
    /**
     * One GarageManager from OscarModule, shared by the dashboard, state-4 and production
     * presenters. inject(GarageManager) is a separate path that fills whichever manager the caller
     * passes.
     */
    private Provider<GarageManager> garageManagerProvider;
    private MembersInjector<ConnectivityChangeReceiver> connectivityChangeReceiverMembersInjector;
    private Provider<WarninglampRepository> warninglampRepositoryProvider;
    /**
     * Not cached. The dashboard fragments, the profile and drawer screens and the user rating
     * helper injector each get whatever OscarModule returns for their own call.
     */
    private Provider<EasterEggHelper> easterEggHelperProvider;
    private MembersInjector<NewsSettingsActivity> newsSettingsActivityMembersInjector;
    private MembersInjector<DashboardFragmentState4Presenter> dashboardFragmentState4PresenterMembersInjector;
    private MembersInjector<ChargingFragmentV2> chargingFragmentV2MembersInjector;
    private Provider<SettingsRepository> settingsRepositoryProvider;
    private MembersInjector<DashboardFragmentState2> dashboardFragmentState2MembersInjector;
    private MembersInjector<GuideVideoActivity> guideVideoActivityMembersInjector;
    /**
     * Built from MapsInstallationChecker_Factory with a no-op members injector and not cached, so
     * the push handler asks for a fresh checker each time. Each location component keeps its own
     * cached checker from LocationModule, which is a different object.
     */
    private Provider<MapsInstallationChecker> mapsInstallationCheckerProvider;
    private MembersInjector<ChargingFragmentV3> chargingFragmentV3MembersInjector;
    /**
     * Not cached. Each get() builds a RepositoryManager over seven repository providers. Six of
     * them are cached singletons; guideVideoRepositoryProvider is not, so the manager the session
     * manager holds and one built later may hold different guide video repositories.
     */
    private Provider<RepositoryManager> repositoryManagerProvider;
    private Provider<NewsFeedRepository> newsFeedRepositoryProvider;
    private MembersInjector<TirePressurePresenter> tirePressurePresenterMembersInjector;
    private MembersInjector<OscarPushHandler> oscarPushHandlerMembersInjector;
    private MembersInjector<DashboardConnectLinkoutArea> dashboardConnectLinkoutAreaMembersInjector;
    /**
     * Cached routing request. The session manager, the push receiver screen, the select address
     * screen and the location map presenter all share it.
     */
    private Provider<CurrentRoutingRequest> currentRoutingRequestProvider;
    private MembersInjector<State2Presenter> state2PresenterMembersInjector;
    private MembersInjector<BatteryChargingPresenter> batteryChargingPresenterMembersInjector;
    private Provider<AppStoreHelper> appStoreHelperProvider;
    private MembersInjector<PreconditionV2Activity> preconditionV2ActivityMembersInjector;
    /**
     * Cached. Its one instance is built by the first injection that needs it, from the composite
     * store, preferences, a RepositoryManager made at that moment, the routing request and the
     * OAuth service. The add-vehicle, profile and login screens and the profile presenter share
     * it.
     */
    private Provider<SessionManager> sessionManagerProvider;
    private MembersInjector<DashboardFragmentState3> dashboardFragmentState3MembersInjector;
    private MembersInjector<BatteryChargingV3Presenter> batteryChargingV3PresenterMembersInjector;
    private MembersInjector<DeviceHelper> deviceHelperMembersInjector;
    private MembersInjector<PreconditionV3Activity> preconditionV3ActivityMembersInjector;
    private MembersInjector<AddVehicleActivity> addVehicleActivityMembersInjector;
    private MembersInjector<State3Presenter> state3PresenterMembersInjector;
    private MembersInjector<FuelLevelPresenter> fuelLevelPresenterMembersInjector;
    private MembersInjector<AuxHeatPresenter> auxHeatPresenterMembersInjector;
    private MembersInjector<PreconditionPresenter> preconditionPresenterMembersInjector;
    /**
     * Cached. Every fragment injector takes it as its first argument. inject(ServiceDialogFactory)
     * is a separate path that fills a factory the caller passes in.
     */
    private Provider<ServiceDialogFactory> serviceDialogFactoryProvider;
    private MembersInjector<DashboardFragmentState4> dashboardFragmentState4MembersInjector;
    private MembersInjector<HydrogenLevelPresenter> hydrogenLevelPresenterMembersInjector;
    private MembersInjector<RemoteCommandPresenter> remoteCommandPresenterMembersInjector;
    private MembersInjector<PreconditionPresenterV3> preconditionPresenterV3MembersInjector;
    /**
     * Cached ImageService built from the Retrofit factory and preferences. The views, adapters and
     * presenters that show images hold this one instance, and the precondition screen reaches it
     * through an ImageLoader factory.
     */
    private Provider<ImageService> imageServiceProvider;
    private MembersInjector<DashboardFragmentState42> dashboardFragmentState42MembersInjector;
    private MembersInjector<ConnectionInfoActivity> connectionInfoActivityMembersInjector;
    private MembersInjector<NewsArticlePresenter> newsArticlePresenterMembersInjector;
    private MembersInjector<DashboardLegacyLinkoutArea> dashboardLegacyLinkoutAreaMembersInjector;
    /**
     * Not cached. Each get() calls OscarModule for an android.os.Handler; the toast provider, the
     * alert dialog util and the splash fragment read it.
     */
    private Provider<Handler> mainThreadHandlerProvider;
    private MembersInjector<DashboardFragmentProductionTracker> dashboardFragmentProductionTrackerMembersInjector;
    private MembersInjector<LegalBaseActivity> legalBaseActivityMembersInjector;
    private MembersInjector<EditCarLicensePlatePresenter> editCarLicensePlatePresenterMembersInjector;
    private MembersInjector<DashboardPresenter> dashboardPresenterMembersInjector;
    /**
     * Not cached. It is read by the toast provider, the banners and moveCameraProvider, each
     * asking the module again.
     */
    private Provider<DPtoPXConverter> dPtoPXConverterProvider;
    private MembersInjector<NewsFeedFragment> newsFeedFragmentMembersInjector;
    private MembersInjector<SSOWebViewActivity> ssoWebViewActivityMembersInjector;
    private MembersInjector<UiErrorHandler> uiErrorHandlerMembersInjector;
    private MembersInjector<UnitSettingsActivity> unitSettingsActivityMembersInjector;
    /**
     * Not cached. Each get() calls OscarModule with a handler and converter that are asked for
     * afresh. Each injected class therefore holds the toast made for it rather than a shared one.
     */
    private Provider<OscarToast> oscarToastProvider;
    private MembersInjector<NewsFeedPresenter> newsFeedPresenterMembersInjector;
    private MembersInjector<AuthenticatedSSOWebViewActivity> authenticatedSSOWebViewActivityMembersInjector;
    private MembersInjector<CoachingPresenter> coachingPresenterMembersInjector;
    private MembersInjector<UnitSettingsPresenter> unitSettingsPresenterMembersInjector;
    /**
     * Cached over the uncached toast provider. Its factory runs once, so the handler receives
     * exactly one toast, while other classes keep receiving their own.
     */
    private Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;
    /**
     * Not cached. Each get() calls OscarModule for the platform LocationManager, and only
     * locationServiceProvider reads it.
     */
    private Provider<LocationManager> locationManagerProvider;
    private MembersInjector<AddOrderedVehicleActivity> addOrderedVehicleActivityMembersInjector;
    private MembersInjector<ProductsFragmentPresenter> productsFragmentPresenterMembersInjector;
    private MembersInjector<CarSharingDialog> carSharingDialogMembersInjector;
    private MembersInjector<WarninglampOverviewFragment> warninglampOverviewFragmentMembersInjector;
    /**
     * Uncached and built over locationManagerProvider. The drawer, push receiver, address screens,
     * map views and presenters each get the module's result for their own call.
     */
    private Provider<LocationService> locationServiceProvider;
    private MembersInjector<EditCarLicensePlateActivity> editCarLicensePlateActivityMembersInjector;
    private MembersInjector<ParkingSend2Car> parkingSend2CarMembersInjector;
    private MembersInjector<UserRatingHelper> userRatingHelperMembersInjector;
    private MembersInjector<WarninglampDetailFragment> warninglampDetailFragmentMembersInjector;
    /**
     * Cached helper handed to the drawer screen. inject(UserRatingHelper) fills whatever helper
     * the caller passes, using the clock, preferences and easter egg helper.
     */
    private Provider<UserRatingHelper> userRatingHelperProvider;
    private MembersInjector<WarninglampActivity> warninglampActivityMembersInjector;
    private MembersInjector<CarAlarmActivity> carAlarmActivityMembersInjector;
    private MembersInjector<SSOWebViewCommandPresenter> ssoWebViewCommandPresenterMembersInjector;
    /**
     * Cached. It is assigned before the first injector that lists it, the assistance fragment's,
     * and many screens plus the location component read it afterwards.
     */
    private Provider<UiOscarErrorActionBuilder> uiOscarErrorActionBuilderProvider;
    private MembersInjector<DrawerActivity> drawerActivityMembersInjector;
    private MembersInjector<FuelBatteryActivity> fuelBatteryActivityMembersInjector;
    private MembersInjector<CarAlarmStatusFragment> carAlarmStatusFragmentMembersInjector;
    private MembersInjector<FuelBatteryCustomAdapter> fuelBatteryCustomAdapterMembersInjector;
    private MembersInjector<DoorStatusActivity> doorStatusActivityMembersInjector;
    private MembersInjector<PreconditionActivity> preconditionActivityMembersInjector;
    private MembersInjector<FuelFragment> fuelFragmentMembersInjector;
    private MembersInjector<LastCarAlarmFragment> lastCarAlarmFragmentMembersInjector;
    private MembersInjector<VehicleCommandStorageHelper> vehicleCommandStorageHelperMembersInjector;
    /**
     * Not cached. It is handed to the cached RetrofitClientFactory, which sees it only through
     * this provider.
     */
    private Provider<ClientCertSocketFactory> clientCertSocketFactoryProvider;
    private MembersInjector<AssistanceFragment> assistanceFragmentMembersInjector;
    private MembersInjector<LastTripActivity> lastTripActivityMembersInjector;
    private MembersInjector<HydrogenFragment> hydrogenFragmentMembersInjector;
    private MembersInjector<CarAlarmPresenter> carAlarmPresenterMembersInjector;
    private MembersInjector<GarageManager> garageManagerMembersInjector;
    /**
     * Cached clock, assigned before appPreferencesProvider because preferences are built on it.
     * User rating, recently sent addresses, the command check controller and the alarm receiver
     * share the same instance.
     */
    private Provider<CurrentTimeProvider> currentTimeProvider;
    private MembersInjector<AssistancePresenter> assistancePresenterMembersInjector;
    /**
     * Cached DeviceHelper. inject(DeviceHelper) separately fills a helper the caller passes, using
     * appStoreHelperProvider, which is created at the very end of initialize2.
     */
    private Provider<DeviceHelper> deviceHelperProvider;
    private MembersInjector<FeatureNotEnabledBanner> featureNotEnabledBannerMembersInjector;
    private MembersInjector<CompanionBluetoothReceiver> companionBluetoothReceiverMembersInjector;
    private MembersInjector<DashboardFragmentProductionPresenter> dashboardFragmentProductionPresenterMembersInjector;
    /**
     * Not cached. Only appPreferencesProvider consumes it, and since preferences are cached, the
     * module is asked for a digest only while preferences are first built.
     */
    private Provider<MessageDigest> messageDigestProvider;
    /**
     * Uncached, and read only by the application lifecycle handler injector.
     * inject(UrlStorageHelper) is a separate path that fills a helper the caller passes.
     */
    private Provider<UrlStorageHelper> urlStorageHelperProvider;
    private Provider<ResourceHelper> resourceHelperProvider;
    private MembersInjector<SplashFragment> splashFragmentMembersInjector;
    private MembersInjector<DrawerPresenter> drawerPresenterMembersInjector;
    private MembersInjector<VehiclePickerAdapter> vehiclePickerAdapterMembersInjector;
    /**
     * Not cached. It is read by the preferences factory and the custom favorite screen, which each
     * ask OscarModule on their own.
     */
    private Provider<RandomProvider> randomProvider;
    private Provider<SasRepository> sasRepositoryProvider;
    /**
     * Cached, so the three legal screens share one provider object. inject(OscarLegalFileProvider)
     * fills a passed instance using languageHelperProvider only.
     */
    private Provider<OscarLegalFileProvider> oscarLegalFileProviderProvider;
    /**
     * Not cached. It is read only by the app start presenter injector, so each
     * inject(AppStartPresenter) asks the module's root detection factory again.
     */
    private Provider<RootBeer> rootBeerProvider;
    private MembersInjector<CarAlarmStatusPresenter> carAlarmStatusPresenterMembersInjector;
    private MembersInjector<DepartureTimeSettingsPresenter> departureTimeSettingsPresenterMembersInjector;
    /**
     * The most widely shared binding: cached, built from the clock, a digest and a random
     * provider, and passed to nearly every injector in this class. Any provider that lists it must
     * be created after it, which is why it is fifth in initialize.
     */
    private Provider<AppPreferences> appPreferencesProvider;
    /**
     * Cached. Only the application lifecycle handler and unit settings presenter injectors read
     * it.
     */
    private Provider<UnitListProvider> unitListProvider;
    /**
     * Cached. Only LegalActivity's injector takes it; the leaf and base legal screens do not.
     */
    private Provider<LegalConfiguration> legalConfigurationProvider;
    private MembersInjector<AppStartPresenter> appStartPresenterMembersInjector;
    private MembersInjector<RemoteEnginePresenter> remoteEnginePresenterMembersInjector;
    private MembersInjector<WeeklyDepartureTimeSettingsPresenter> weeklyDepartureTimeSettingsPresenterMembersInjector;
    /**
     * Cached Jackson mapper, created before the OAuth repository and Retrofit factory that take
     * it. The error parsers, share intent handler, recently sent addresses, VIN checker client and
     * data session all get this one instance.
     */
    private Provider<ObjectMapper> objectMapperProvider;
    private Provider<SundownRepository> sundownRepositoryProvider;
    private MembersInjector<LegalActivity> legalActivityMembersInjector;
    private MembersInjector<AppStartActivity> appStartActivityMembersInjector;
    private MembersInjector<RemoteEngineActivity> remoteEngineActivityMembersInjector;
    private MembersInjector<DepartureTimeSettingsActivity> departureTimeSettingsActivityMembersInjector;
    /**
     * One cached OAuthService from OscarModule, passed to every activity injector as the fourth
     * argument. inject(OAuthService) is a separate path that fills a passed service with
     * preferences and the OAuth repository.
     */
    private Provider<OAuthService> oAuthServiceProvider;
    private MembersInjector<ApplicationLifecycleHandler> applicationLifecycleHandlerMembersInjector;
    private MembersInjector<LegalLeafActivity> legalLeafActivityMembersInjector;
    private MembersInjector<ConfigurableWebviewActivity> configurableWebviewActivityMembersInjector;
    private MembersInjector<RemoteEngineV2Activity> remoteEngineV2ActivityMembersInjector;
    private MembersInjector<DepartureTimeWeeklySettingsActivity> departureTimeWeeklySettingsActivityMembersInjector;
    /**
     * Cached and built on the shared mapper. The Retrofit factory, the OAuth service injector and
     * the login presenter all use this instance.
     */
    private Provider<OAuthRepository> oAuthRepositoryProvider;
    /**
     * Not cached. The remote command, door status, engine and precondition screens and the car
     * alarm fragment each get the module's result.
     */
    private Provider<CircularRevealAnimator> circularRevealAnimatorProvider;
    private MembersInjector<OscarPushNotificationService> oscarPushNotificationServiceMembersInjector;
    private MembersInjector<AddNewVehicleViaQrActivity> addNewVehicleViaQrActivityMembersInjector;
    private MembersInjector<Car2goDetailsView> car2goDetailsViewMembersInjector;
    private MembersInjector<AddDepartureTimeWeeklyProfileActivity> addDepartureTimeWeeklyProfileActivityMembersInjector;
    /**
     * Cached. The Retrofit factory, the lifecycle handler, the webview pinner, the user agreement
     * screen and the app start presenter share it.
     */
    private Provider<CertificatePinningService> certificatePinningServiceProvider;
    /**
     * Cached despite its name. The remote command screens, the loading spinner, the status list
     * adapter and the VIN check screen share one instance.
     */
    private Provider<RotateAnimationProvider> rotateAnimationProvider;
    private MembersInjector<LoadingSpinner> loadingSpinnerMembersInjector;
    private MembersInjector<AddNewVehicleViaQrPresenter> addNewVehicleViaQrPresenterMembersInjector;
    private MembersInjector<UsaLinkoutDialog> usaLinkoutDialogMembersInjector;
    private MembersInjector<TermsOfUseUtil> termsOfUseUtilMembersInjector;
    /**
     * Cached and built on preferences, so it comes after appPreferencesProvider and before the
     * Retrofit factory and resource helper that take it.
     */
    private Provider<LanguageHelper> languageHelperProvider;
    private MembersInjector<RemoteCommandActivity> remoteCommandActivityMembersInjector;
    /**
     * Not cached. The news article, production and guide video screens each ask the module's
     * screen size factory.
     */
    private Provider<UiResizingHelper> uiResizingHelperProvider;
    private MembersInjector<OscarBanner> oscarBannerMembersInjector;
    private MembersInjector<MmErrorActivity> mmErrorActivityMembersInjector;
    private MembersInjector<RomInfoBannerView> romInfoBannerViewMembersInjector;
    /**
     * Cached. It is an input of the Retrofit factory and is also given directly to screens,
     * banners and the send-to-vehicle dialog.
     */
    private Provider<UrlUtils> urlUtilsProvider;
    private MembersInjector<RemoteCommandRevealAnimationActivity> remoteCommandRevealAnimationActivityMembersInjector;
    private MembersInjector<NewsArticleActivity> newsArticleActivityMembersInjector;
    private MembersInjector<StarterBatteryActivity> starterBatteryActivityMembersInjector;
    private MembersInjector<State3VehicleDetailDataActivity> state3VehicleDetailDataActivityMembersInjector;
    private MembersInjector<SundownPhaseNullActivity> sundownPhaseNullActivityMembersInjector;
    /**
     * Cached and built from eight providers: socket factory, preferences, mapper, OAuth service,
     * OAuth repository, pinning service, language helper and URL utils. Most repositories take it,
     * so all of them reach the network through one RetrofitClientFactory.
     */
    private Provider<RetrofitClientFactory> retrofitClientFactoryProvider;
    /**
     * Cached. The SSO and login web view clients and the pinning steward all use this one pinner.
     */
    private Provider<OscarWebviewCertificatePinner> oscarWebviewCertificatePinnerProvider;
    private MembersInjector<OscarApplication> oscarApplicationMembersInjector;
    private MembersInjector<StarterBatteryPresenter> starterBatteryPresenterMembersInjector;
    private MembersInjector<StatusListActivity> statusListActivityMembersInjector;
    private MembersInjector<SundownPresenter> sundownPresenterMembersInjector;
    /**
     * Cached. The command manager, the QR presenter, the license plate presenter, the SSO command
     * presenter, the door unlock screen and each location component's vehicle location controller
     * share it.
     */
    private Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider;
    /**
     * Not cached. Each SSO client injection asks the module for a steward over the cached pinner.
     */
    private Provider<WebViewStackPinningSteward> webViewStackPinningStewardProvider;
    private MembersInjector<VerifyPinActivity> verifyPinActivityMembersInjector;
    private MembersInjector<VinCheckActivity> vinCheckActivityMembersInjector;
    private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
    private MembersInjector<DoorUnlockVerifyPinActivity> doorUnlockVerifyPinActivityMembersInjector;
    private MembersInjector<VhaCommandResultCheckingAlarmReceiver> vhaCommandResultCheckingAlarmReceiverMembersInjector;
    private MembersInjector<VHABasePresenter> vhaBasePresenterMembersInjector;
    private MembersInjector<MmSecondaryLevelViewActivity> mmSecondaryLevelViewActivityMembersInjector;
    private MembersInjector<SundownPhaseOneActivity> sundownPhaseOneActivityMembersInjector;
    /**
     * Cached ICommandManager over the vehicle service repository and preferences. The status list
     * producer, the secure command service, the composite store injector and every presenter that
     * lists it get the same manager.
     */
    private Provider<IVehicleCommandContract.ICommandManager> vhaCommandManagerProvider;
    private MembersInjector<SSOWebViewClient> ssoWebViewClientMembersInjector;
    /**
     * Cached. It is assigned in initialize2 before the push receiver screen uses it, and the
     * location component's address screens read the same instance.
     */
    private Provider<PoiRepository> poiRepositoryProvider;
    /**
     * Not cached. Settings presenters, parking, map detail views and the charging session provider
     * each get the module's result.
     */
    private Provider<Send2CarHelper> send2CarHelperProvider;
    private MembersInjector<ConfigurableLoggingPresenter> configurableLoggingPresenterMembersInjector;
    private MembersInjector<SundownPhaseTwoActivity> sundownPhaseTwoActivityMembersInjector;
    /**
     * Cached unit provider built on preferences, despite the field name lacking a Provider suffix.
     */
    private Provider<UnitProvider> unitProvider;
    private MembersInjector<CompositeDataStore> compositeDataStoreMembersInjector;
    private MembersInjector<PushReceiverActivity> pushReceiverActivityMembersInjector;
    private MembersInjector<BaseSettingsPresenter> baseSettingsPresenterMembersInjector;
    private MembersInjector<ConfigurableLoggingActivity> configurableLoggingActivityMembersInjector;
    /**
     * Cached, and read only by the ImageUtils injector, together with networkUtilsProvider.
     */
    private Provider<FileUtils> fileUtilsProvider;
    private Provider<LinkoutUrlProvider> linkoutUrlProvider;
    private MembersInjector<AuxHeatActivity> auxHeatActivityMembersInjector;
    private MembersInjector<RemoteCommandSentActivity> remoteCommandSentActivityMembersInjector;
    private MembersInjector<DepartureTimesActivity> departureTimesActivityMembersInjector;
    private MembersInjector<CarAlarmSensorsActivity> carAlarmSensorsActivityMembersInjector;
    private Provider<NetworkUtils> networkUtilsProvider;
    /**
     * Not cached. Each get() calls OscarModule, so activities, presenters, adapters and map
     * classes that take it do not share an instance through it.
     */
    private Provider<MeasurementProvider> measurementProvider;
    /**
     * Cached over the uncached main thread handler, so the one util holds the handler it received
     * when first built.
     */
    private Provider<AlertDialogUtil> alertDialogUtilProvider;
    private MembersInjector<ShareTutorialActivity> shareTutorialActivityMembersInjector;
    private MembersInjector<DepartureTimesPresenter> departureTimesPresenterMembersInjector;
    private MembersInjector<CarAlarmSensorsPresenter> carAlarmSensorsPresenterMembersInjector;
    private MembersInjector<ImageUtils> imageUtilsMembersInjector;
    /**
     * Cached. Every activity injector takes it as the first argument, and it is built from the
     * command manager, unit, linkout and measurement providers, which must be assigned above it.
     */
    private Provider<StatusListProducer> statusListProducerProvider;
    private MembersInjector<CoachingActivity> coachingActivityMembersInjector;
    private MembersInjector<UserAgreementActivity> userAgreementActivityMembersInjector;
    private MembersInjector<QrErrorResponseParser> qrErrorResponseParserMembersInjector;
    private MembersInjector<LoginPresenter> loginPresenterMembersInjector;
    private MembersInjector<BlobJavaScriptInterface> blobJavaScriptInterfaceMembersInjector;
    /**
     * Cached store created from RepositoryModule with no providers. inject(CompositeDataStore) is
     * a separate path that fills a store the caller passes.
     */
    private Provider<CompositeDataStore> compositeDataStoreProvider;
    /**
     * Cached, and it must exist before companionMembersInjector is built. The car settings
     * presenter and drawer presenter use the same helper.
     */
    private Provider<BluetoothFeaturesStatusHelper> bluetoothFeaturesStatusHelperProvider;
    private MembersInjector<ProductsFragment> productsFragmentMembersInjector;
    private MembersInjector<OverlayActivity> overlayActivityMembersInjector;
    /**
     * Cached. The three parking detail views and each location fragment share it;
     * inject(ParkingSend2Car) instead fills a passed instance with a toast and the send helper.
     */
    private Provider<ParkingSend2Car> parkingSend2CarProvider;
    private MembersInjector<SundownPhaseTwoPresenter> sundownPhaseTwoPresenterMembersInjector;
    /**
     * Cached lifecycle handler supplied by the module's OnApplicationResumeHandler factory. It is
     * the fifth argument of every activity injector and is also read by the activities tracker and
     * push handler injectors.
     */
    private Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;
    private MembersInjector<Companion> companionMembersInjector;
    /**
     * Not cached, and only the stale data monitor factory reads it. Because the monitor is cached,
     * the timer is asked for when the monitor is first built.
     */
    private Provider<Timer> timerProvider;
    /**
     * Cached. The facade, the push handler, the JavaScript blob interface and the alarm receiver's
     * notifications factory share one NotificationSender.
     */
    private Provider<NotificationSender> notificationSenderProvider;
    private MembersInjector<ParkingRealtimeDetailsView> parkingRealtimeDetailsViewMembersInjector;
    private MembersInjector<ShareUserIdentifierSundownActivity> shareUserIdentifierSundownActivityMembersInjector;
    /**
     * Not cached. Each activity injector's sixth argument asks OscarModule again with the shared
     * preferences.
     */
    private Provider<TermsOfUseUtil> termsOfUseUtilProvider;
    /**
     * Cached Companion whose factory receives companionMembersInjector. The one Companion is built
     * with its injected fields already set before anyone gets it.
     */
    private Provider<Companion> companionProvider;
    /**
     * Cached monitor built from the composite store, the timer and preferences. Every presenter
     * and screen that watches data age shares it.
     */
    private Provider<StaleDataMonitor> staleDataMonitorProvider;
    private MembersInjector<GemaltoFacade> gemaltoFacadeMembersInjector;
    private MembersInjector<ParkingOnstreetDetailsView> parkingOnstreetDetailsViewMembersInjector;
    /**
     * Not cached. Each get() calls the module with a fresh converter, so the map views and
     * send-to-vehicle dialog each get their own camera helper.
     */
    private Provider<MoveCamera> moveCameraProvider;
    private Provider<BuildConfiguration> buildConfigurationProvider;
    private MembersInjector<CarSettingsActivity> carSettingsActivityMembersInjector;
    private MembersInjector<TirePressureActivity> tirePressureActivityMembersInjector;
    private MembersInjector<VHSErrorResponseParser> vhsErrorResponseParserMembersInjector;
    private MembersInjector<ParkingOffstreetDetailsView> parkingOffstreetDetailsViewMembersInjector;
    /**
     * Cached. It is built on the geocoder map and a toast, and is shared by the address and
     * favorite screens.
     */
    private Provider<AddressSelectionController> addressSelectionControllerProvider;
    /**
     * Cached handler from OscarModule that every activity injector gets as its eighth argument.
     * inject(OscarPushHandler) fills the caller's handler with eleven providers.
     */
    private Provider<OscarPushHandler> oscarPushHandlerProvider;
    private MembersInjector<NotificationSettingsActivity> notificationSettingsActivityMembersInjector;
    /**
     * Not cached. Each update screen injection asks the module again; inject(UpdateDialog) is a
     * separate path for a dialog the caller passes.
     */
    private Provider<UpdateDialog> updateDialogProvider;
    private MembersInjector<OAuthService> oAuthServiceMembersInjector;
    private MembersInjector<OscarLegalFileProvider> oscarLegalFileProviderMembersInjector;
    /**
     * Cached. It is built from preferences, the mapper and the clock, and shared by the address
     * screens and the map presenter.
     */
    private Provider<RecentlySentAddresses> recentlySentAddressesProvider;
    /**
     * Cached. It is the ninth argument of every activity injector and the second of every fragment
     * injector.
     */
    private Provider<ActivitiesTracker> activitiesTrackerProvider;
    private MembersInjector<PredictiveEQSettingsActivity> predictiveEQSettingsActivityMembersInjector;
    private MembersInjector<UpdateApplicationActivity> updateApplicationActivityMembersInjector;
    private MembersInjector<LoginActivity> loginActivityMembersInjector;
    private MembersInjector<MmRootLeafPageFragmentPresenter> mmRootLeafPageFragmentPresenterMembersInjector;
    /**
     * Not cached. Only the select address screen reads it.
     */
    private Provider<ListHeightExpander> listHeightExpanderProvider;
    /**
     * Cached. The connectivity checker is built on it, so it has to be assigned before
     * connectivityCheckerProvider.
     */
    private Provider<MaintenanceRepository> maintenanceRepositoryProvider;
    private MembersInjector<HolidayModePresenter> holidayModePresenterMembersInjector;
    private MembersInjector<UpdateDialog> updateDialogMembersInjector;
    private MembersInjector<LoginWebViewClient> loginWebViewClientMembersInjector;
    private MembersInjector<SunroofContentView> sunroofContentViewMembersInjector;
    /**
     * Cached handler from OscarModule, read by the send-to-vehicle screens.
     * inject(ShareIntentHandler) fills a handler the caller passes, with six providers.
     */
    private Provider<ShareIntentHandler> shareIntentHandlerProvider;
    /**
     * Cached, and the tenth argument of every activity injector. The connectivity change
     * receiver's injector uses the same instance.
     */
    private Provider<ConnectivityChecker> connectivityCheckerProvider;
    private MembersInjector<HolidayModeActivity> holidayModeActivityMembersInjector;
    /**
     * Not cached. Both geocoder providers are built on it.
     */
    private Provider<MapGeocoder> mapGeocoderProvider;
    private Provider<BffRepository> bffRepositoryProvider;
    private MembersInjector<PinCoachingActivity> pinCoachingActivityMembersInjector;
    /**
     * Not cached. Only the EV charging details presenter inside the location component reads it.
     */
    private Provider<MapApiService> mapApiServiceProvider;

    /**
     * Runs the three initialize steps in order. Each later step passes fields that the earlier
     * steps set into new factories, so reordering them would hand those factories providers that
     * are still null. locationModule has to be assigned here because it is a final field, and the
     * builder has already rejected null for it.
     */
    private DaggerOscarComponent(Builder builder) {
        this.locationModule = builder.locationModule;
        initialize(builder);
        initialize2(builder);
        initialize3(builder);
    }

    /**
     * The only way to get a Builder, whose constructor is private. Callers set the modules on it
     * and call build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds the core graph: clock, preferences, networking, repositories and the first injectors.
     * A create call only stores the providers it is given and nothing is built yet. What matters
     * here is order: a field passed to a factory before it is assigned is still null at that
     * moment.
     */
    private void initialize(Builder builder) {
        // First because the Retrofit factory takes it a few steps below. It stays uncached, so
        // only the cached Retrofit factory ever asks it for a value.
        clientCertSocketFactoryProvider = OscarModule_ClientCertSocketFactoryFactory.create(builder.oscarModule);
        // The clock must be ready before preferences, which take it. Wrapping it in DoubleCheck
        // gives the whole graph one time source.
        currentTimeProvider = DoubleCheck.provider(OscarModule_CurrentTimeProviderFactory.create(builder.oscarModule));
        messageDigestProvider = OscarModule_MessageDigestFactory.create(builder.oscarModule);
        randomProvider = OscarModule_RandomProviderFactory.create(builder.oscarModule);
        // Takes the three providers assigned just above. Example: moving this line above the clock
        // line would pass a null clock provider into the preferences factory.
        appPreferencesProvider = DoubleCheck.provider(OscarModule_AppPreferencesFactory.create(builder.oscarModule,
                currentTimeProvider, messageDigestProvider, randomProvider));
        // The mapper comes before the OAuth repository and Retrofit factory, both of which take
        // it.
        objectMapperProvider = DoubleCheck.provider(OscarModule_ObjectMapperFactory.create(builder.oscarModule));
        // Cached OAuth service with no inputs, assigned here so the repository below and the
        // Retrofit factory can take it.
        oAuthServiceProvider = DoubleCheck.provider(OscarModule_OAuthServiceFactory.create(builder.oscarModule));
        // Needs objectMapperProvider from two steps above.
        oAuthRepositoryProvider = DoubleCheck.provider(RepositoryModule_OAuthRepositoryFactory.create(
                builder.repositoryModule, objectMapperProvider));
        certificatePinningServiceProvider = DoubleCheck.provider(
                OscarModule_CertificatePinningServiceFactory.create(builder.oscarModule));
        // Depends on preferences. News settings, resource helper, legal screens and the Retrofit
        // factory take it later.
        languageHelperProvider = DoubleCheck.provider(OscarModule_LanguageHelperFactory.create(builder.oscarModule,
                appPreferencesProvider));
        urlUtilsProvider = DoubleCheck.provider(OscarModule_UrlUtilsFactory.create(builder.oscarModule));
        // All eight inputs are assigned above. Because the factory is cached, every repository
        // that follows is handed the same Retrofit factory.
        retrofitClientFactoryProvider = DoubleCheck.provider(RepositoryModule_RetrofitClientFactoryFactory.create(
                builder.repositoryModule, clientCertSocketFactoryProvider, appPreferencesProvider, objectMapperProvider,
                oAuthServiceProvider, oAuthRepositoryProvider, certificatePinningServiceProvider,
                languageHelperProvider, urlUtilsProvider));
        // Built on the Retrofit factory and preferences. The command manager below depends on it,
        // so it comes first.
        vehicleServiceRepositoryProvider = DoubleCheck.provider(RepositoryModule_VehicleServiceRepositoryFactory.create(
                builder.repositoryModule, retrofitClientFactoryProvider, appPreferencesProvider));
        // The command manager sits on the cached vehicle service repository, so commands and
        // direct repository calls go through the same repository object.
        vhaCommandManagerProvider = DoubleCheck.provider(RepositoryModule_VhaCommandManagerFactory.create(
                builder.repositoryModule, vehicleServiceRepositoryProvider, appPreferencesProvider));
        // Built on preferences, cached, and assigned before the status list producer that takes
        // it.
        unitProvider = DoubleCheck.provider(OscarModule_UnitProviderFactory.create(builder.oscarModule,
                appPreferencesProvider));
        // Cached linkout provider with no inputs. inject(LinkoutUrlProvider) separately fills a
        // passed instance with preferences, Retrofit, language and gateway providers.
        linkoutUrlProvider = DoubleCheck.provider(OscarModule_LinkoutUrlProviderFactory.create(builder.oscarModule));
        // Left uncached. The status list producer, being cached, asks for it only when first
        // built, while other consumers ask each time.
        measurementProvider = OscarModule_MeasurementProviderFactory.create(builder.oscarModule);
        // All four inputs are set on the lines above; without them this first activity argument
        // could not be built.
        statusListProducerProvider = DoubleCheck.provider(OscarModule_StatusListProducerFactory.create(
                builder.oscarModule, vhaCommandManagerProvider, unitProvider, linkoutUrlProvider, measurementProvider));
        // The store itself takes no providers here. Its fields come only when
        // inject(CompositeDataStore) is called on an instance.
        compositeDataStoreProvider = DoubleCheck.provider(RepositoryModule_CompositeDataStoreFactory.create(
                builder.repositoryModule));
        // The resume handler factory supplies the lifecycle handler that every activity injector
        // takes fifth.
        applicationLifecycleHandlerProvider = DoubleCheck.provider(
                OscarModule_OnApplicationResumeHandlerFactory.create(builder.oscarModule));
        // Uncached factory over preferences; activities ask it again for each injection.
        termsOfUseUtilProvider = OscarModule_TermsOfUseUtilFactory.create(builder.oscarModule, appPreferencesProvider);
        buildConfigurationProvider = DoubleCheck.provider(
                OscarModule_BuildConfigurationFactory.create(builder.oscarModule));
        oscarPushHandlerProvider = DoubleCheck.provider(OscarModule_OscarPushHandlerFactory.create(builder.oscarModule));
        activitiesTrackerProvider = DoubleCheck.provider(
                OscarModule_ActivitiesTrackerFactory.create(builder.oscarModule));
        // Assigned before the connectivity checker, which is built on it.
        maintenanceRepositoryProvider = DoubleCheck.provider(RepositoryModule_MaintenanceRepositoryFactory.create(
                builder.repositoryModule, retrofitClientFactoryProvider));
        // The checker is built on the maintenance repository assigned just above, so the two lines
        // cannot swap.
        connectivityCheckerProvider = DoubleCheck.provider(RepositoryModule_ConnectivityCheckerFactory.create(
                builder.repositoryModule, maintenanceRepositoryProvider));
        viewHelpersProvider = DoubleCheck.provider(OscarModule_ViewHelpersFactory.create(builder.oscarModule));
        permissionsHelperProvider = DoubleCheck.provider(
                OscarModule_PermissionsHelperFactory.create(builder.oscarModule));
        // Needs Retrofit, OAuth service and preferences, all of which are set above.
        deviceRepositoryProvider = DoubleCheck.provider(RepositoryModule_DeviceRepositoryFactory.create(
                builder.repositoryModule, retrofitClientFactoryProvider, oAuthServiceProvider, appPreferencesProvider));
        gatewayRepositoryProvider = DoubleCheck.provider(RepositoryModule_GatewayRepositoryFactory.create(
                builder.repositoryModule, retrofitClientFactoryProvider, appPreferencesProvider));
        // Reads the device and gateway repositories created on the two preceding statements.
        // Example: with pushRegistrationProvider built before gatewayRepositoryProvider, the
        // factory would get a null gateway provider.
        pushRegistrationProvider = DoubleCheck.provider(RepositoryModule_PushRegistrationFactory.create(
                builder.repositoryModule, appPreferencesProvider, deviceRepositoryProvider, gatewayRepositoryProvider));
        featureStatusRepositoryProvider = DoubleCheck.provider(RepositoryModule_FeatureStatusRepositoryFactory.create(
                builder.repositoryModule, retrofitClientFactoryProvider));
        inboxRepositoryProvider = DoubleCheck.provider(RepositoryModule_InboxRepositoryFactory.create(
                builder.repositoryModule, retrofitClientFactoryProvider));
        // The only repository here left uncached, so each RepositoryManager and the assistance
        // presenter may get a different instance.
        guideVideoRepositoryProvider = RepositoryModule_GuideVideoRepositoryFactory.create(builder.repositoryModule,
                retrofitClientFactoryProvider);
        // Takes the language helper as well as Retrofit, and is cached so the news feed repository
        // and news presenters share it.
        newsFeedSettingsRepositoryProvider = DoubleCheck.provider(
                RepositoryModule_NewsFeedSettingsRepositoryFactory.create(builder.repositoryModule,
                        retrofitClientFactoryProvider, languageHelperProvider));
        orderManagementRepositoryProvider = DoubleCheck.provider(
                RepositoryModule_OrderManagementRepositoryFactory.create(builder.repositoryModule,
                        retrofitClientFactoryProvider));
        userServiceRepositoryProvider = DoubleCheck.provider(RepositoryModule_UserServiceRepositoryFactory.create(
                builder.repositoryModule, retrofitClientFactoryProvider, appPreferencesProvider));
        warninglampRepositoryProvider = DoubleCheck.provider(RepositoryModule_WarninglampRepositoryFactory.create(
                builder.repositoryModule, retrofitClientFactoryProvider));
        settingsRepositoryProvider = DoubleCheck.provider(RepositoryModule_SettingsRepositoryFactory.create(
                builder.repositoryModule, retrofitClientFactoryProvider, appPreferencesProvider));
        // Uncached manager over the seven repository providers assigned above; the session manager
        // just below takes it.
        repositoryManagerProvider = RepositoryModule_RepositoryManagerFactory.create(builder.repositoryModule,
                guideVideoRepositoryProvider, newsFeedSettingsRepositoryProvider, orderManagementRepositoryProvider,
                userServiceRepositoryProvider, warninglampRepositoryProvider, settingsRepositoryProvider,
                featureStatusRepositoryProvider);
        // Cached routing request, assigned before the session manager that takes it.
        currentRoutingRequestProvider = DoubleCheck.provider(
                OscarModule_CurrentRoutingRequestFactory.create(builder.oscarModule));
        // The last cached core service in initialize. It takes five providers, all set above, and
        // is built on the first injection that needs a session.
        sessionManagerProvider = DoubleCheck.provider(RepositoryModule_SessionManagerFactory.create(
                builder.repositoryModule, compositeDataStoreProvider, appPreferencesProvider, repositoryManagerProvider,
                currentRoutingRequestProvider, oAuthServiceProvider));
        // First of the long activity injectors. The first twelve providers and the next five (push
        // registration, feature status, gateway, device, inbox) recur in the same order in most of
        // them. Here two more follow, session manager and Retrofit, for nineteen in all.
        addVehicleActivityMembersInjector = AddVehicleActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider, sessionManagerProvider,
                retrofitClientFactoryProvider);
        // The module's service activation dialog factory supplies the cached ServiceDialogFactory
        // shared by all fragment injectors.
        serviceDialogFactoryProvider = DoubleCheck.provider(
                OscarModule_ServiceActivationDialogFactoryFactory.create(builder.oscarModule));
        // The image service needs Retrofit and preferences, and is cached so all image consumers
        // share it.
        imageServiceProvider = DoubleCheck.provider(OscarModule_ImageServiceFactory.create(builder.oscarModule,
                retrofitClientFactoryProvider, appPreferencesProvider));
        // Both helpers stay uncached; the toast provider below asks for fresh ones on every get().
        mainThreadHandlerProvider = OscarModule_MainThreadHandlerFactory.create(builder.oscarModule);
        dPtoPXConverterProvider = OscarModule_DPtoPXConverterFactory.create(builder.oscarModule);
        // Takes the two uncached providers just assigned, which must come first.
        oscarToastProvider = OscarModule_OscarToastFactory.create(builder.oscarModule, mainThreadHandlerProvider,
                dPtoPXConverterProvider);
        // Caching here means the handler is built once with one toast, however many classes
        // receive it.
        networkFailureToastHandlerProvider = DoubleCheck.provider(
                OscarModule_NetworkFailureToastHandlerFactory.create(builder.oscarModule, oscarToastProvider));
        // Fragment injectors begin with the dialog factory and the activities tracker; this one
        // adds images, preferences and the failure toast handler.
        warninglampOverviewFragmentMembersInjector = WarninglampOverviewFragment_MembersInjector.create(
                serviceDialogFactoryProvider, activitiesTrackerProvider, imageServiceProvider, appPreferencesProvider,
                networkFailureToastHandlerProvider);
        // Same start as the overview fragment but without the failure toast handler.
        warninglampDetailFragmentMembersInjector = WarninglampDetailFragment_MembersInjector.create(
                serviceDialogFactoryProvider, activitiesTrackerProvider, imageServiceProvider, appPreferencesProvider);
        // Assigned before the assistance fragment injector below, which is its first consumer.
        uiOscarErrorActionBuilderProvider = DoubleCheck.provider(
                OscarModule_OscarErrorActionBuilderFactory.create(builder.oscarModule));
        // Gets the cached error action builder and an uncached toast.
        assistanceFragmentMembersInjector = AssistanceFragment_MembersInjector.create(serviceDialogFactoryProvider,
                activitiesTrackerProvider, uiOscarErrorActionBuilderProvider, oscarToastProvider);
        // Uses the uncached guide video provider alongside cached repositories, so each presenter
        // injection asks it again.
        assistancePresenterMembersInjector = AssistancePresenter_MembersInjector.create(appPreferencesProvider,
                linkoutUrlProvider, retrofitClientFactoryProvider, guideVideoRepositoryProvider,
                warninglampRepositoryProvider, gatewayRepositoryProvider);
        // Uncached URL storage helper, needed by the lifecycle handler injector below.
        urlStorageHelperProvider = OscarModule_UrlStorageHelperFactory.create(builder.oscarModule);
        // The next three providers are assigned here because the lifecycle handler injector right
        // after takes all three.
        sasRepositoryProvider = DoubleCheck.provider(RepositoryModule_SasRepositoryFactory.create(
                builder.repositoryModule, retrofitClientFactoryProvider));
        unitListProvider = DoubleCheck.provider(OscarModule_UnitListProviderFactory.create(builder.oscarModule,
                appPreferencesProvider));
        sundownRepositoryProvider = DoubleCheck.provider(RepositoryModule_SundownRepositoryFactory.create(
                builder.repositoryModule, retrofitClientFactoryProvider));
        // The widest non-activity injector, with nineteen providers. Sas, unit list and sundown
        // must already be assigned, which the three statements just above ensure.
        applicationLifecycleHandlerMembersInjector = ApplicationLifecycleHandler_MembersInjector.create(
                buildConfigurationProvider, vehicleServiceRepositoryProvider, appPreferencesProvider,
                retrofitClientFactoryProvider, urlStorageHelperProvider, orderManagementRepositoryProvider,
                repositoryManagerProvider, inboxRepositoryProvider, oAuthServiceProvider,
                certificatePinningServiceProvider, deviceRepositoryProvider, pushRegistrationProvider,
                sasRepositoryProvider, gatewayRepositoryProvider, settingsRepositoryProvider, unitListProvider,
                unitProvider, vhaCommandManagerProvider, sundownRepositoryProvider);
        // Uncached reveal animator, needed by the remote command injectors that follow.
        circularRevealAnimatorProvider = OscarModule_CircularRevealAnimatorFactory.create(builder.oscarModule);
        // The rotate animation provider is cached, so every screen gets the same
        // RotateAnimationProvider.
        rotateAnimationProvider = DoubleCheck.provider(
                OscarModule_RotateAnimationProviderFactory.create(builder.oscarModule));
        // The seventeen shared activity providers plus reveal animator, failure toast handler,
        // toast and rotate animation, for twenty-one in all.
        remoteCommandActivityMembersInjector = RemoteCommandActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider,
                circularRevealAnimatorProvider, networkFailureToastHandlerProvider, oscarToastProvider,
                rotateAnimationProvider);
        // Takes the same twenty-one providers as the remote command injector.
        // inject(BaseRemoteCommandActivity) also uses this injector.
        remoteCommandRevealAnimationActivityMembersInjector = RemoteCommandRevealAnimationActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider,
                circularRevealAnimatorProvider, networkFailureToastHandlerProvider, oscarToastProvider,
                rotateAnimationProvider);
        // The pinner needs Retrofit and the pinning service, both cached and set earlier in
        // initialize.
        oscarWebviewCertificatePinnerProvider = DoubleCheck.provider(OscarModule_OscarCertificatePinnerFactory.create(
                builder.oscarModule, retrofitClientFactoryProvider, certificatePinningServiceProvider));
        // Uncached steward over the cached pinner; each SSO client injection gets one.
        webViewStackPinningStewardProvider = OscarModule_ProvideWebViewStackPinningStewardFactory.create(
                builder.oscarModule, oscarWebviewCertificatePinnerProvider);
        // The SSO web view client gets the shared pinner, OAuth service, a toast, a steward and
        // the error builder.
        ssoWebViewClientMembersInjector = SSOWebViewClient_MembersInjector.create(oscarWebviewCertificatePinnerProvider,
                oAuthServiceProvider, oscarToastProvider, webViewStackPinningStewardProvider,
                uiOscarErrorActionBuilderProvider);
        // CompositeVehicleMapper_Factory is created inline and stored nowhere else, so only this
        // injector uses that factory, and it caches nothing.
        compositeDataStoreMembersInjector = CompositeDataStore_MembersInjector.create(appPreferencesProvider,
                CompositeVehicleMapper_Factory.create(), gatewayRepositoryProvider, vehicleServiceRepositoryProvider,
                networkFailureToastHandlerProvider, vhaCommandManagerProvider);
        // Twenty-one remote command providers plus the image service.
        auxHeatActivityMembersInjector = AuxHeatActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider,
                circularRevealAnimatorProvider, networkFailureToastHandlerProvider, oscarToastProvider,
                rotateAnimationProvider, imageServiceProvider);
        // Cached util over the uncached main thread handler.
        alertDialogUtilProvider = DoubleCheck.provider(OscarModule_AlertDialogFactory.create(builder.oscarModule,
                mainThreadHandlerProvider));
        // Takes only the first twelve shared activity providers, not the five-provider block, and
        // then adds URL utils and the alert dialog util.
        coachingActivityMembersInjector = CoachingActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, urlUtilsProvider, alertDialogUtilProvider);
        // Must come before the companion injector, which takes it as its second argument.
        bluetoothFeaturesStatusHelperProvider = DoubleCheck.provider(
                RepositoryModule_BluetoothFeaturesStatusHelperFactory.create(builder.repositoryModule,
                        appPreferencesProvider, gatewayRepositoryProvider, settingsRepositoryProvider));
        // Built before companionProvider because Companion_Factory takes this injector; swapping
        // the two would hand the factory null.
        companionMembersInjector = Companion_MembersInjector.create(appPreferencesProvider,
                bluetoothFeaturesStatusHelperProvider, oAuthServiceProvider, oscarToastProvider);
        // Cached, so every consumer, including the Bluetooth receiver and send routers, shares one
        // Companion.
        companionProvider = DoubleCheck.provider(Companion_Factory.create(companionMembersInjector));
        // The seventeen shared providers plus companion, image service, dialog factory, linkout
        // and error builder.
        carSettingsActivityMembersInjector = CarSettingsActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider, companionProvider,
                imageServiceProvider, serviceDialogFactoryProvider, linkoutUrlProvider,
                uiOscarErrorActionBuilderProvider);
        // Shares the car settings tail minus companion and image service.
        notificationSettingsActivityMembersInjector = NotificationSettingsActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider,
                serviceDialogFactoryProvider, linkoutUrlProvider, uiOscarErrorActionBuilderProvider);
        // Adds only the error builder to the seventeen shared providers.
        predictiveEQSettingsActivityMembersInjector = PredictiveEQSettingsActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider,
                uiOscarErrorActionBuilderProvider);
        // The holiday mode presenter takes just settings and preferences.
        holidayModePresenterMembersInjector = HolidayModePresenter_MembersInjector.create(settingsRepositoryProvider,
                appPreferencesProvider);
        // Adds the failure toast handler and the error builder to the shared seventeen.
        holidayModeActivityMembersInjector = HolidayModeActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider,
                networkFailureToastHandlerProvider, uiOscarErrorActionBuilderProvider);
        // Both parsers take only the cached mapper, so they decode with the same ObjectMapper.
        omsErrorResponseMembersInjector = OMSErrorResponse_MembersInjector.create(objectMapperProvider);
        baseErrorResponseMembersInjector = BaseErrorResponse_MembersInjector.create(objectMapperProvider);
        // The seventeen shared providers and the error builder, the same list as the predictive
        // settings screen.
        enterPinActivityMembersInjector = EnterPinActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider,
                uiOscarErrorActionBuilderProvider);
        // The door lock command factory supplies the SecureVehicleCommandService, cached over the
        // command manager. It must exist before the PIN presenter below.
        secureVehicleCommandServiceProvider = DoubleCheck.provider(
                OscarModule_ExecuteCommandDoorLockFactory.create(builder.oscarModule, vhaCommandManagerProvider));
        // Takes the user service repository and the secure command service just created.
        pinPresenterMembersInjector = PinPresenter_MembersInjector.create(userServiceRepositoryProvider,
                secureVehicleCommandServiceProvider);
        // Another error response filled from the shared mapper.
        guideVideoErrorResponseMembersInjector = GuideVideoErrorResponse_MembersInjector.create(objectMapperProvider);
        // Fills a dialog factory the caller passes. The cached serviceDialogFactoryProvider hands
        // out one built by the module instead.
        serviceDialogFactoryMembersInjector = ServiceDialogFactory_MembersInjector.create(linkoutUrlProvider,
                appPreferencesProvider, urlUtilsProvider, networkFailureToastHandlerProvider);
        // Fills a passed LinkoutUrlProvider; instances from the cached linkoutUrlProvider come
        // from the module.
        linkoutUrlProviderMembersInjector = LinkoutUrlProvider_MembersInjector.create(appPreferencesProvider,
                retrofitClientFactoryProvider, languageHelperProvider, gatewayRepositoryProvider);
        // The activities tracker gets only the cached lifecycle handler.
        activitiesTrackerMembersInjector = ActivitiesTracker_MembersInjector.create(
                applicationLifecycleHandlerProvider);
        // The warning dialog takes Retrofit and preferences.
        warningMessageDialogMembersInjector = WarningMessageDialog_MembersInjector.create(retrofitClientFactoryProvider,
                appPreferencesProvider);
        // Fills a passed URL storage helper with preferences and URL utils.
        urlStorageHelperMembersInjector = UrlStorageHelper_MembersInjector.create(appPreferencesProvider,
                urlUtilsProvider);
        // Uncached easter egg helper, needed by the dashboard injectors below.
        easterEggHelperProvider = OscarModule_EasterEggHelperFactory.create(builder.oscarModule);
        // Uses createInjector rather than create, the factory method this injector class offers.
        dashboardFragmentState2MembersInjector = DashboardFragmentState2_MembersInjector.createInjector(
                serviceDialogFactoryProvider, activitiesTrackerProvider, imageServiceProvider,
                easterEggHelperProvider);
        // Must precede the state-2 presenter and news presenters that take it.
        newsFeedRepositoryProvider = DoubleCheck.provider(RepositoryModule_NewsRepositoryFactory.create(
                builder.repositoryModule, appPreferencesProvider, newsFeedSettingsRepositoryProvider,
                gatewayRepositoryProvider, retrofitClientFactoryProvider, languageHelperProvider));
        // Takes the news repository created just above.
        state2PresenterMembersInjector = State2Presenter_MembersInjector.create(networkFailureToastHandlerProvider,
                newsFeedRepositoryProvider, appPreferencesProvider, gatewayRepositoryProvider);
        // Also built through createInjector, with preferences instead of the image service.
        dashboardFragmentState3MembersInjector = DashboardFragmentState3_MembersInjector.createInjector(
                serviceDialogFactoryProvider, activitiesTrackerProvider, appPreferencesProvider,
                easterEggHelperProvider);
        // The state-3 presenter takes the failure handler, preferences and gateway.
        state3PresenterMembersInjector = State3Presenter_MembersInjector.create(networkFailureToastHandlerProvider,
                appPreferencesProvider, gatewayRepositoryProvider);
        // Adds the error builder, preferences, the status list producer and the easter egg helper
        // to the fragment base.
        dashboardFragmentState4MembersInjector = DashboardFragmentState4_MembersInjector.create(
                serviceDialogFactoryProvider, activitiesTrackerProvider, uiOscarErrorActionBuilderProvider,
                appPreferencesProvider, statusListProducerProvider, easterEggHelperProvider);
        // Shares the fragment base plus preferences and the easter egg helper.
        dashboardFragmentState42MembersInjector = DashboardFragmentState42_MembersInjector.create(
                serviceDialogFactoryProvider, activitiesTrackerProvider, appPreferencesProvider,
                easterEggHelperProvider);
        // Adds images, preferences and a toast.
        dashboardFragmentProductionTrackerMembersInjector = DashboardFragmentProductionTracker_MembersInjector.create(
                serviceDialogFactoryProvider, activitiesTrackerProvider, imageServiceProvider, appPreferencesProvider,
                oscarToastProvider);
        // Adds only the image service.
        newsFeedFragmentMembersInjector = NewsFeedFragment_MembersInjector.create(serviceDialogFactoryProvider,
                activitiesTrackerProvider, imageServiceProvider);
        // Last in initialize; the news repositories it takes are assigned above.
        newsFeedPresenterMembersInjector = NewsFeedPresenter_MembersInjector.create(newsFeedRepositoryProvider,
                newsFeedSettingsRepositoryProvider, appPreferencesProvider);
    }

    /**
     * Second wiring step. It reads many fields set in initialize and adds location, legal,
     * geocoder, push and presenter providers. It must run after initialize and before initialize3.
     */
    private void initialize2(Builder builder) {
        // The uncached LocationManager provider has to exist before the location service built on
        // it.
        locationManagerProvider = OscarModule_LocationManagerFactory.create(builder.oscarModule);
        // Uncached, so the drawer, push receiver and map classes each ask the module for a
        // location service.
        locationServiceProvider = OscarModule_LocationServiceFactory.create(builder.oscarModule,
                locationManagerProvider);
        // Cached helper, needed by the drawer screen injector below.
        userRatingHelperProvider = DoubleCheck.provider(OscarModule_UserRatingHelperFactory.create(builder.oscarModule));
        // The seventeen shared providers plus seven more, twenty-four in all; location service,
        // companion and user rating helper must already be assigned.
        drawerActivityMembersInjector = DrawerActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider, locationServiceProvider,
                companionProvider, oscarToastProvider, userRatingHelperProvider, easterEggHelperProvider,
                uiOscarErrorActionBuilderProvider, alertDialogUtilProvider);
        // Twenty-one remote command providers plus image service and the secure command service
        // from initialize.
        doorStatusActivityMembersInjector = DoorStatusActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider,
                circularRevealAnimatorProvider, networkFailureToastHandlerProvider, oscarToastProvider,
                rotateAnimationProvider, imageServiceProvider, secureVehicleCommandServiceProvider);
        // ImageLoader_Factory is created inline over the cached image service and is uncached, so
        // each precondition screen gets its own loader.
        preconditionActivityMembersInjector = PreconditionActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider,
                circularRevealAnimatorProvider, networkFailureToastHandlerProvider, oscarToastProvider,
                rotateAnimationProvider, ImageLoader_Factory.create(imageServiceProvider), vhaCommandManagerProvider);
        // Adds unit and measurement providers to the shared seventeen.
        lastTripActivityMembersInjector = LastTripActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider, unitProvider,
                measurementProvider);
        // The device helper, resource helper, legal file provider and legal configuration are
        // assigned here because the legal screen injectors below take them.
        deviceHelperProvider = DoubleCheck.provider(OscarModule_DeviceHelperFactory.create(builder.oscarModule));
        // The resource helper depends on the language helper from initialize.
        resourceHelperProvider = DoubleCheck.provider(OscarModule_ResourceHelperFactory.create(builder.oscarModule,
                languageHelperProvider));
        oscarLegalFileProviderProvider = DoubleCheck.provider(
                OscarModule_OscarLegalFileProviderFactory.create(builder.oscarModule));
        legalConfigurationProvider = DoubleCheck.provider(
                OscarModule_LegalConfigurationFactory.create(builder.oscarModule));
        // The first twelve shared providers plus device helper, Retrofit, language, resource
        // helper, legal file provider and legal configuration.
        legalActivityMembersInjector = LegalActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, deviceHelperProvider, retrofitClientFactoryProvider, languageHelperProvider,
                resourceHelperProvider, oscarLegalFileProviderProvider, legalConfigurationProvider);
        // The same as the legal screen but without legal configuration.
        legalLeafActivityMembersInjector = LegalLeafActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, deviceHelperProvider, retrofitClientFactoryProvider, languageHelperProvider,
                resourceHelperProvider, oscarLegalFileProviderProvider);
        // The push notification service gets the shared push handler and push registration.
        oscarPushNotificationServiceMembersInjector = OscarPushNotificationService_MembersInjector.create(
                oscarPushHandlerProvider, pushRegistrationProvider);
        // Takes the cached rotate animation provider, so all spinners share one.
        loadingSpinnerMembersInjector = LoadingSpinner_MembersInjector.create(rotateAnimationProvider);
        // Uncached screen size helper, needed by the news article screen just below.
        uiResizingHelperProvider = OscarModule_UiScreenSizeHelperFactory.create(builder.oscarModule);
        // Adds images, screen resizing and a toast to the shared seventeen.
        newsArticleActivityMembersInjector = NewsArticleActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider, imageServiceProvider,
                uiResizingHelperProvider, oscarToastProvider);
        // The application object receives only the build configuration and preferences.
        oscarApplicationMembersInjector = OscarApplication_MembersInjector.create(buildConfigurationProvider,
                appPreferencesProvider);
        // Takes exactly the seventeen shared providers and nothing more.
        verifyPinActivityMembersInjector = VerifyPinActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider);
        // Must precede the push receiver screen below and any location component, both of which
        // take it.
        poiRepositoryProvider = DoubleCheck.provider(RepositoryModule_PoiRepositoryFactory.create(
                builder.repositoryModule, retrofitClientFactoryProvider, appPreferencesProvider));
        // Adds location service, routing request and POI repository to the shared seventeen.
        pushReceiverActivityMembersInjector = PushReceiverActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider, locationServiceProvider,
                currentRoutingRequestProvider, poiRepositoryProvider);
        // Adds the settings repository to the shared seventeen.
        remoteCommandSentActivityMembersInjector = RemoteCommandSentActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider,
                settingsRepositoryProvider);
        // Takes exactly the seventeen shared providers.
        shareTutorialActivityMembersInjector = ShareTutorialActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider);
        // The first twelve shared providers plus language, pinning, Retrofit, maintenance and
        // sundown.
        userAgreementActivityMembersInjector = UserAgreementActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, languageHelperProvider, certificatePinningServiceProvider,
                retrofitClientFactoryProvider, maintenanceRepositoryProvider, sundownRepositoryProvider);
        // Adds the error builder and preferences to the fragment base.
        productsFragmentMembersInjector = ProductsFragment_MembersInjector.create(serviceDialogFactoryProvider,
                activitiesTrackerProvider, uiOscarErrorActionBuilderProvider, appPreferencesProvider);
        // Uncached timer, needed only by the stale data monitor just below.
        timerProvider = OscarModule_TimerFactory.create(builder.oscarModule);
        // Cached monitor over the composite store, timer and preferences; later presenters share
        // it.
        staleDataMonitorProvider = DoubleCheck.provider(RepositoryModule_StaleDataMonitorFactory.create(
                builder.repositoryModule, compositeDataStoreProvider, timerProvider, appPreferencesProvider));
        // Adds the stale monitor and measurement to the shared seventeen.
        tirePressureActivityMembersInjector = TirePressureActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider, staleDataMonitorProvider,
                measurementProvider);
        // Uncached dialog over preferences, needed by the update screen injector below.
        updateDialogProvider = OscarModule_UpdateDialogFactory.create(builder.oscarModule, appPreferencesProvider);
        // The first twelve shared providers plus the update dialog provider.
        updateApplicationActivityMembersInjector = UpdateApplicationActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, updateDialogProvider);
        // Fills a passed dialog with the cached device helper.
        updateDialogMembersInjector = UpdateDialog_MembersInjector.create(deviceHelperProvider);
        // Uncached geocoder over preferences; the two geocoder services below read it.
        mapGeocoderProvider = OscarModule_MapGeocoderFactory.create(builder.oscarModule, appPreferencesProvider);
        // The executor must exist before both geocoder services built on it.
        executorServiceProvider = DoubleCheck.provider(OscarModule_ExecutorServiceFactory.create(builder.oscarModule));
        // The cached geocoder service takes the map geocoder and the executor, both just assigned.
        geocoderServiceProvider = DoubleCheck.provider(OscarModule_GeocodeServiceFactory.create(builder.oscarModule,
                mapGeocoderProvider, executorServiceProvider));
        foursquareRepositoryProvider = DoubleCheck.provider(RepositoryModule_FoursquareRepositoryFactory.create(
                builder.repositoryModule, retrofitClientFactoryProvider));
        // A second cached geocoder built from the same inputs as the one above, so both share the
        // executor.
        geocoderServiceMapProvider = DoubleCheck.provider(OscarModule_GeocoderServiceMapFactory.create(
                builder.oscarModule, mapGeocoderProvider, executorServiceProvider));
        // Needs both geocoder services and the repository built just above, so it comes after all
        // three.
        shareIntentHandlerMembersInjector = ShareIntentHandler_MembersInjector.create(oscarToastProvider,
                geocoderServiceProvider, objectMapperProvider, urlUtilsProvider, foursquareRepositoryProvider,
                geocoderServiceMapProvider);
        // Adds images and resizing to the shared seventeen.
        productionLeafActivityMembersInjector = ProductionLeafActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider, imageServiceProvider,
                uiResizingHelperProvider);
        // Adds easter egg, session manager, error builder, alert util and URL utils to the shared
        // seventeen.
        profileActivityMembersInjector = ProfileActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider, easterEggHelperProvider,
                sessionManagerProvider, uiOscarErrorActionBuilderProvider, alertDialogUtilProvider, urlUtilsProvider);
        // Cached charging repository, needed by the charging transaction screen and each location
        // component's session provider.
        evEmspChargingRepositoryProvider = DoubleCheck.provider(RepositoryModule_EvEmspChargingRepositoryFactory.create(
                builder.repositoryModule, retrofitClientFactoryProvider));
        // The first twelve shared providers plus the charging repository.
        chargingTransactionActivityMembersInjector = ChargingTransactionActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, evEmspChargingRepositoryProvider);
        // Adds error builder, alert util and URL utils to the shared seventeen.
        addNewOrOrderedVehicleActivityMembersInjector = AddNewOrOrderedVehicleActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider,
                uiOscarErrorActionBuilderProvider, alertDialogUtilProvider, urlUtilsProvider);
        // Fills the presenter with the cached device helper.
        car2goDetailPresenterMembersInjector = Car2goDetailPresenter_MembersInjector.create(deviceHelperProvider);
        // Adds the two news repositories and the failure handler to the shared seventeen.
        newsSettingsActivityMembersInjector = NewsSettingsActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider,
                newsFeedRepositoryProvider, newsFeedSettingsRepositoryProvider, networkFailureToastHandlerProvider);
        // Adds images, failure handler, resizing and device helper to the shared seventeen.
        guideVideoActivityMembersInjector = GuideVideoActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider, imageServiceProvider,
                networkFailureToastHandlerProvider, uiResizingHelperProvider, deviceHelperProvider);
        // Tire pressure values come through the composite store, gateway and unit provider.
        tirePressurePresenterMembersInjector = TirePressurePresenter_MembersInjector.create(compositeDataStoreProvider,
                gatewayRepositoryProvider, appPreferencesProvider, networkFailureToastHandlerProvider, unitProvider,
                imageServiceProvider);
        // Ten providers, including the stale monitor and command manager.
        batteryChargingPresenterMembersInjector = BatteryChargingPresenter_MembersInjector.create(
                compositeDataStoreProvider, networkFailureToastHandlerProvider, unitProvider, staleDataMonitorProvider,
                linkoutUrlProvider, gatewayRepositoryProvider, appPreferencesProvider, retrofitClientFactoryProvider,
                measurementProvider, vhaCommandManagerProvider);
        // The same ten providers as the V2 presenter, with gateway moved to last; the order
        // follows this injector's create signature.
        batteryChargingV3PresenterMembersInjector = BatteryChargingV3Presenter_MembersInjector.create(
                compositeDataStoreProvider, networkFailureToastHandlerProvider, unitProvider, staleDataMonitorProvider,
                linkoutUrlProvider, appPreferencesProvider, retrofitClientFactoryProvider, measurementProvider,
                vhaCommandManagerProvider, gatewayRepositoryProvider);
        // The fuel presenter takes seven providers.
        fuelLevelPresenterMembersInjector = FuelLevelPresenter_MembersInjector.create(compositeDataStoreProvider,
                networkFailureToastHandlerProvider, unitProvider, gatewayRepositoryProvider, appPreferencesProvider,
                staleDataMonitorProvider, measurementProvider);
        // The same seven providers, in the same order, as the fuel presenter.
        hydrogenLevelPresenterMembersInjector = HydrogenLevelPresenter_MembersInjector.create(
                compositeDataStoreProvider, networkFailureToastHandlerProvider, unitProvider,
                gatewayRepositoryProvider, appPreferencesProvider, staleDataMonitorProvider, measurementProvider);
        // The first twelve shared providers plus URL utils and linkout.
        connectionInfoActivityMembersInjector = ConnectionInfoActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, urlUtilsProvider, linkoutUrlProvider);
        // The same list as the legal leaf screen, without legal configuration.
        legalBaseActivityMembersInjector = LegalBaseActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, deviceHelperProvider, retrofitClientFactoryProvider, languageHelperProvider,
                resourceHelperProvider, oscarLegalFileProviderProvider);
        // The first twelve shared providers plus language, toast, error builder and alert util.
        ssoWebViewActivityMembersInjector = SSOWebViewActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, languageHelperProvider, oscarToastProvider,
                uiOscarErrorActionBuilderProvider, alertDialogUtilProvider);
        // The seventeen shared providers plus the four extras the plain SSO screen takes.
        authenticatedSSOWebViewActivityMembersInjector = AuthenticatedSSOWebViewActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider, languageHelperProvider,
                oscarToastProvider, uiOscarErrorActionBuilderProvider, alertDialogUtilProvider);
        // The next four screens take exactly the seventeen shared providers.
        addOrderedVehicleActivityMembersInjector = AddOrderedVehicleActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider);
        editCarLicensePlateActivityMembersInjector = EditCarLicensePlateActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider);
        warninglampActivityMembersInjector = WarninglampActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider);
        // Adds the failure handler and unit provider to the shared seventeen.
        fuelBatteryActivityMembersInjector = FuelBatteryActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider,
                networkFailureToastHandlerProvider, unitProvider);
        // The fragment base only.
        fuelFragmentMembersInjector = FuelFragment_MembersInjector.create(serviceDialogFactoryProvider,
                activitiesTrackerProvider);
        // The fragment base plus measurement.
        hydrogenFragmentMembersInjector = HydrogenFragment_MembersInjector.create(serviceDialogFactoryProvider,
                activitiesTrackerProvider, measurementProvider);
        // The banner takes linkout, converter and URL utils.
        featureNotEnabledBannerMembersInjector = FeatureNotEnabledBanner_MembersInjector.create(linkoutUrlProvider,
                dPtoPXConverterProvider, urlUtilsProvider);
        // The splash fragment gets the uncached main thread handler.
        splashFragmentMembersInjector = SplashFragment_MembersInjector.create(mainThreadHandlerProvider);
        // Uncached root detection object; only the app start presenter reads it.
        rootBeerProvider = OscarModule_RootDetectionFactory.create(builder.oscarModule);
        // Nine providers: preferences, root detection, device helper, gateway, sundown, OAuth
        // service, Retrofit, pinning and terms util.
        appStartPresenterMembersInjector = AppStartPresenter_MembersInjector.create(appPreferencesProvider,
                rootBeerProvider, deviceHelperProvider, gatewayRepositoryProvider, sundownRepositoryProvider,
                oAuthServiceProvider, retrofitClientFactoryProvider, certificatePinningServiceProvider,
                termsOfUseUtilProvider);
        // The first twelve shared providers plus Retrofit.
        appStartActivityMembersInjector = AppStartActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, retrofitClientFactoryProvider);
        // The next screen takes exactly the seventeen shared providers.
        configurableWebviewActivityMembersInjector = ConfigurableWebviewActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider);
        // Adds a toast and the error builder to the shared seventeen.
        addNewVehicleViaQrActivityMembersInjector = AddNewVehicleViaQrActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider, oscarToastProvider,
                uiOscarErrorActionBuilderProvider);
        // The QR presenter takes the user service repository, vehicle service repository and
        // composite store.
        addNewVehicleViaQrPresenterMembersInjector = AddNewVehicleViaQrPresenter_MembersInjector.create(
                userServiceRepositoryProvider, vehicleServiceRepositoryProvider, compositeDataStoreProvider);
        // The banner takes only the converter.
        oscarBannerMembersInjector = OscarBanner_MembersInjector.create(dPtoPXConverterProvider);
        starterBatteryActivityMembersInjector = StarterBatteryActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider);
        // The starter battery presenter uses the stale data monitor alongside the four base
        // presenter providers.
        starterBatteryPresenterMembersInjector = StarterBatteryPresenter_MembersInjector.create(
                compositeDataStoreProvider, gatewayRepositoryProvider, appPreferencesProvider,
                networkFailureToastHandlerProvider, staleDataMonitorProvider);
        // The four providers that begin several presenter injectors in this class.
        vhaBasePresenterMembersInjector = VHABasePresenter_MembersInjector.create(compositeDataStoreProvider,
                gatewayRepositoryProvider, appPreferencesProvider, networkFailureToastHandlerProvider);
        // Uncached helper, needed by the base settings presenter just below.
        send2CarHelperProvider = OscarModule_Send2CarHelperFactory.create(builder.oscarModule);
        // Nine providers; the car settings presenter below takes these nine plus two.
        baseSettingsPresenterMembersInjector = BaseSettingsPresenter_MembersInjector.create(compositeDataStoreProvider,
                gatewayRepositoryProvider, appPreferencesProvider, networkFailureToastHandlerProvider,
                staleDataMonitorProvider, settingsRepositoryProvider, linkoutUrlProvider, pushRegistrationProvider,
                send2CarHelperProvider);
        // Takes exactly the seventeen shared providers.
        departureTimesActivityMembersInjector = DepartureTimesActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider);
        // The departure times presenter adds the command manager and stale monitor to the four
        // base presenter providers.
        departureTimesPresenterMembersInjector = DepartureTimesPresenter_MembersInjector.create(
                compositeDataStoreProvider, gatewayRepositoryProvider, appPreferencesProvider,
                networkFailureToastHandlerProvider, vhaCommandManagerProvider, staleDataMonitorProvider);
        // Another parser filled only from the shared mapper.
        qrErrorResponseParserMembersInjector = QrErrorResponseParser_MembersInjector.create(objectMapperProvider);
        // Takes only the first twelve shared providers.
        overlayActivityMembersInjector = OverlayActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider);
        // Cached sender, needed by the facade injector just below and later by the push handler.
        notificationSenderProvider = DoubleCheck.provider(
                OscarModule_NotificationServiceFactory.create(builder.oscarModule));
        // Fills the facade with preferences, the sender and Retrofit.
        gemaltoFacadeMembersInjector = GemaltoFacade_MembersInjector.create(appPreferencesProvider,
                notificationSenderProvider, retrofitClientFactoryProvider);
        // Another parser filled only from the shared mapper.
        vhsErrorResponseParserMembersInjector = VHSErrorResponseParser_MembersInjector.create(objectMapperProvider);
        // Fills a passed OAuth service with preferences and the OAuth repository.
        oAuthServiceMembersInjector = OAuthService_MembersInjector.create(appPreferencesProvider,
                oAuthRepositoryProvider);
        // The first twelve shared providers plus error builder and session manager.
        // inject(ReLoginActivity) also uses this injector.
        loginActivityMembersInjector = LoginActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, uiOscarErrorActionBuilderProvider, sessionManagerProvider);
        // The login web client gets only the shared pinner.
        loginWebViewClientMembersInjector = LoginWebViewClient_MembersInjector.create(
                oscarWebviewCertificatePinnerProvider);
        // Must exist before the profile presenter below.
        bffRepositoryProvider = DoubleCheck.provider(RepositoryModule_BffRepositoryFactory.create(
                builder.repositoryModule, retrofitClientFactoryProvider));
        // Cached view model, assigned before the profile presenter. Every location component reads
        // this outer field later.
        locationMapViewModelProvider = DoubleCheck.provider(
                OscarModule_LocationMapViewModelFactory.create(builder.oscarModule));
        // Nine providers, including the bff repository and view model just created.
        profilePresenterMembersInjector = ProfilePresenter_MembersInjector.create(appPreferencesProvider,
                retrofitClientFactoryProvider, bffRepositoryProvider, sessionManagerProvider,
                settingsRepositoryProvider, pushRegistrationProvider, networkFailureToastHandlerProvider,
                locationMapViewModelProvider, gatewayRepositoryProvider);
        // Six providers, including order management and user service.
        addOrderedVehiclePresenterMembersInjector = AddOrderedVehiclePresenter_MembersInjector.create(
                orderManagementRepositoryProvider, compositeDataStoreProvider, userServiceRepositoryProvider,
                appPreferencesProvider, gatewayRepositoryProvider, featureStatusRepositoryProvider);
        // The nine base settings providers plus companion and the Bluetooth helper.
        carSettingsPresenterMembersInjector = CarSettingsPresenter_MembersInjector.create(compositeDataStoreProvider,
                gatewayRepositoryProvider, appPreferencesProvider, networkFailureToastHandlerProvider,
                staleDataMonitorProvider, settingsRepositoryProvider, linkoutUrlProvider, pushRegistrationProvider,
                send2CarHelperProvider, companionProvider, bluetoothFeaturesStatusHelperProvider);
        // The add new or ordered vehicle presenter takes only gateway and linkout.
        addNewOrOrderedVehiclePresenterMembersInjector = AddNewOrOrderedVehiclePresenter_MembersInjector.create(
                gatewayRepositoryProvider, linkoutUrlProvider);
        // The first twelve shared providers plus a toast and maintenance.
        countrySelectionInfoActivityMembersInjector = CountrySelectionInfoActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, oscarToastProvider, maintenanceRepositoryProvider);
        // The same as the country info screen plus the language helper.
        countrySelectionActivityMembersInjector = CountrySelectionActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, oscarToastProvider, languageHelperProvider, maintenanceRepositoryProvider);
        // The fragment base plus the language helper; the language fragment below is identical.
        countrySelectionFragmentMembersInjector = CountrySelectionFragment_MembersInjector.create(
                serviceDialogFactoryProvider, activitiesTrackerProvider, languageHelperProvider);
        languageSelectionFragmentMembersInjector = LanguageSelectionFragment_MembersInjector.create(
                serviceDialogFactoryProvider, activitiesTrackerProvider, languageHelperProvider);
        // Takes exactly the seventeen shared providers.
        baseAddVehicleActivityMembersInjector = BaseAddVehicleActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider);
        // Cached manager, needed by the state-4 presenter right after and by two presenters in
        // initialize3.
        garageManagerProvider = DoubleCheck.provider(OscarModule_GarageManagerFactory.create(builder.oscarModule));
        // Fourteen providers, the widest presenter injector in initialize2.
        dashboardFragmentState4PresenterMembersInjector = DashboardFragmentState4Presenter_MembersInjector.create(
                orderManagementRepositoryProvider, vehicleServiceRepositoryProvider, compositeDataStoreProvider,
                retrofitClientFactoryProvider, featureStatusRepositoryProvider, staleDataMonitorProvider,
                linkoutUrlProvider, appPreferencesProvider, unitProvider, imageServiceProvider,
                gatewayRepositoryProvider, measurementProvider, garageManagerProvider, vhaCommandManagerProvider);
        // A no-op members injector means the factory sets no fields on the checker it builds.
        mapsInstallationCheckerProvider = MapsInstallationChecker_Factory.create(MembersInjectors.noOp());
        // Eleven providers, including the uncached checker just created.
        oscarPushHandlerMembersInjector = OscarPushHandler_MembersInjector.create(notificationSenderProvider,
                oscarToastProvider, oAuthServiceProvider, newsFeedRepositoryProvider, appPreferencesProvider,
                applicationLifecycleHandlerProvider, linkoutUrlProvider, geocoderServiceMapProvider,
                locationServiceProvider, mapsInstallationCheckerProvider, gatewayRepositoryProvider);
        // Created last in initialize2, then passed immediately to the device helper injector.
        appStoreHelperProvider = DoubleCheck.provider(OscarModule_AppStoreHelperFactory.create(builder.oscarModule));
        // Fills a passed DeviceHelper with the app store helper just built.
        deviceHelperMembersInjector = DeviceHelper_MembersInjector.create(appStoreHelperProvider);
    }

    /**
     * Last wiring step. It needs fields from both earlier steps and adds the remaining injectors,
     * the self-injecting classes, and a small legacy graph with a dependency cycle closed by
     * DelegateFactory.
     */
    private void initialize3(Builder builder) {
        // The aux heat presenter takes just the command manager and the status list producer.
        auxHeatPresenterMembersInjector = AuxHeatPresenter_MembersInjector.create(vhaCommandManagerProvider,
                statusListProducerProvider);
        // The remote command presenter takes the composite store, gateway, preferences and stale
        // monitor.
        remoteCommandPresenterMembersInjector = RemoteCommandPresenter_MembersInjector.create(
                compositeDataStoreProvider, gatewayRepositoryProvider, appPreferencesProvider,
                staleDataMonitorProvider);
        // The news article presenter takes the news repository and the OAuth service.
        newsArticlePresenterMembersInjector = NewsArticlePresenter_MembersInjector.create(newsFeedRepositoryProvider,
                oAuthServiceProvider);
        // The license plate presenter takes the vehicle service repository, failure handler and
        // gateway.
        editCarLicensePlatePresenterMembersInjector = EditCarLicensePlatePresenter_MembersInjector.create(
                vehicleServiceRepositoryProvider, networkFailureToastHandlerProvider, gatewayRepositoryProvider);
        // The error handler gets only an uncached toast, so each handler holds its own.
        uiErrorHandlerMembersInjector = UiErrorHandler_MembersInjector.create(oscarToastProvider);
        coachingPresenterMembersInjector = CoachingPresenter_MembersInjector.create(retrofitClientFactoryProvider);
        // The products presenter takes four providers.
        productsFragmentPresenterMembersInjector = ProductsFragmentPresenter_MembersInjector.create(
                retrofitClientFactoryProvider, featureStatusRepositoryProvider, gatewayRepositoryProvider,
                appPreferencesProvider);
        // Fills a passed ParkingSend2Car. The cached parkingSend2CarProvider created below is a
        // different path.
        parkingSend2CarMembersInjector = ParkingSend2Car_MembersInjector.create(oscarToastProvider,
                send2CarHelperProvider);
        // Adds only the error builder to the shared seventeen.
        carAlarmActivityMembersInjector = CarAlarmActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider,
                uiOscarErrorActionBuilderProvider);
        // Adds images, reveal animator and a toast to the fragment base.
        carAlarmStatusFragmentMembersInjector = CarAlarmStatusFragment_MembersInjector.create(
                serviceDialogFactoryProvider, activitiesTrackerProvider, imageServiceProvider,
                circularRevealAnimatorProvider, oscarToastProvider);
        lastCarAlarmFragmentMembersInjector = LastCarAlarmFragment_MembersInjector.create(serviceDialogFactoryProvider,
                activitiesTrackerProvider);
        // The car alarm presenter takes four providers.
        carAlarmPresenterMembersInjector = CarAlarmPresenter_MembersInjector.create(compositeDataStoreProvider,
                gatewayRepositoryProvider, staleDataMonitorProvider, appPreferencesProvider);
        // The Bluetooth receiver gets preferences and the one cached Companion.
        companionBluetoothReceiverMembersInjector = CompanionBluetoothReceiver_MembersInjector.create(
                appPreferencesProvider, companionProvider);
        // Ten providers, including the Bluetooth helper and command manager.
        drawerPresenterMembersInjector = DrawerPresenter_MembersInjector.create(featureStatusRepositoryProvider,
                appPreferencesProvider, networkFailureToastHandlerProvider, retrofitClientFactoryProvider,
                settingsRepositoryProvider, bluetoothFeaturesStatusHelperProvider, gatewayRepositoryProvider,
                pushRegistrationProvider, vhaCommandManagerProvider, activitiesTrackerProvider);
        // The car alarm status presenter takes the command manager, gateway and preferences.
        carAlarmStatusPresenterMembersInjector = CarAlarmStatusPresenter_MembersInjector.create(
                vhaCommandManagerProvider, gatewayRepositoryProvider, appPreferencesProvider);
        // Six providers, ending with the secure command service.
        remoteEnginePresenterMembersInjector = RemoteEnginePresenter_MembersInjector.create(compositeDataStoreProvider,
                gatewayRepositoryProvider, appPreferencesProvider, staleDataMonitorProvider, vhaCommandManagerProvider,
                secureVehicleCommandServiceProvider);
        // Twenty-one remote command providers plus image service and unit provider.
        remoteEngineActivityMembersInjector = RemoteEngineActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider,
                circularRevealAnimatorProvider, networkFailureToastHandlerProvider, oscarToastProvider,
                rotateAnimationProvider, imageServiceProvider, unitProvider);
        // The same twenty-three providers as the first engine screen.
        remoteEngineV2ActivityMembersInjector = RemoteEngineV2Activity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider,
                circularRevealAnimatorProvider, networkFailureToastHandlerProvider, oscarToastProvider,
                rotateAnimationProvider, imageServiceProvider, unitProvider);
        // The detail view takes only the cached device helper.
        car2goDetailsViewMembersInjector = Car2goDetailsView_MembersInjector.create(deviceHelperProvider);
        // The linkout dialog takes the device helper, composite store and error builder.
        usaLinkoutDialogMembersInjector = UsaLinkoutDialog_MembersInjector.create(deviceHelperProvider,
                compositeDataStoreProvider, uiOscarErrorActionBuilderProvider);
        // The error screen and the three injectors after it take exactly the seventeen shared
        // providers.
        mmErrorActivityMembersInjector = MmErrorActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider);
        state3VehicleDetailDataActivityMembersInjector = State3VehicleDetailDataActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider);
        statusListActivityMembersInjector = StatusListActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider);
        mmSecondaryLevelViewActivityMembersInjector = MmSecondaryLevelViewActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider);
        // The logging presenter takes only the composite store.
        configurableLoggingPresenterMembersInjector = ConfigurableLoggingPresenter_MembersInjector.create(
                compositeDataStoreProvider);
        // The logging screen takes only preferences.
        configurableLoggingActivityMembersInjector = ConfigurableLoggingActivity_MembersInjector.create(
                appPreferencesProvider);
        // Takes exactly the seventeen shared providers.
        carAlarmSensorsActivityMembersInjector = CarAlarmSensorsActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider);
        // Six presenter providers, the same set as the departure times presenter.
        carAlarmSensorsPresenterMembersInjector = CarAlarmSensorsPresenter_MembersInjector.create(
                compositeDataStoreProvider, gatewayRepositoryProvider, appPreferencesProvider,
                networkFailureToastHandlerProvider, vhaCommandManagerProvider, staleDataMonitorProvider);
        // Uses the same OAuth repository singleton that the Retrofit factory is built on.
        loginPresenterMembersInjector = LoginPresenter_MembersInjector.create(compositeDataStoreProvider,
                userServiceRepositoryProvider, oAuthRepositoryProvider, oAuthServiceProvider, pushRegistrationProvider);
        // Cached, and must be assigned before the three parking view injectors below.
        parkingSend2CarProvider = DoubleCheck.provider(OscarModule_ParkingSend2CarFactory.create(builder.oscarModule));
        // The three parking detail views share one ParkingSend2Car.
        parkingRealtimeDetailsViewMembersInjector = ParkingRealtimeDetailsView_MembersInjector.create(
                parkingSend2CarProvider);
        parkingOnstreetDetailsViewMembersInjector = ParkingOnstreetDetailsView_MembersInjector.create(
                parkingSend2CarProvider);
        parkingOffstreetDetailsViewMembersInjector = ParkingOffstreetDetailsView_MembersInjector.create(
                parkingSend2CarProvider);
        // Fills a passed legal file provider with the language helper.
        oscarLegalFileProviderMembersInjector = OscarLegalFileProvider_MembersInjector.create(languageHelperProvider);
        // Five presenter providers.
        mmRootLeafPageFragmentPresenterMembersInjector = MmRootLeafPageFragmentPresenter_MembersInjector.create(
                compositeDataStoreProvider, staleDataMonitorProvider, gatewayRepositoryProvider,
                networkFailureToastHandlerProvider, appPreferencesProvider);
        // The sunroof view gets only the image service.
        sunroofContentViewMembersInjector = SunroofContentView_MembersInjector.create(imageServiceProvider);
        // Adds the error builder to the shared seventeen.
        pinCoachingActivityMembersInjector = PinCoachingActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider,
                uiOscarErrorActionBuilderProvider);
        // Takes exactly the seventeen shared providers.
        pinBruteForceActivityMembersInjector = PinBruteForceActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider);
        // Five providers, starting with the unit provider.
        lastTripPresenterMembersInjector = LastTripPresenter_MembersInjector.create(unitProvider,
                staleDataMonitorProvider, compositeDataStoreProvider, gatewayRepositoryProvider,
                appPreferencesProvider);
        // Seven providers, ending with Retrofit and the warning lamp repository.
        baseWarningLampLeafPagePresenterMembersInjector = BaseWarningLampLeafPagePresenter_MembersInjector.create(
                compositeDataStoreProvider, staleDataMonitorProvider, gatewayRepositoryProvider,
                networkFailureToastHandlerProvider, appPreferencesProvider, retrofitClientFactoryProvider,
                warninglampRepositoryProvider);
        // The fragment base only.
        mmRootLeafPageFragmentMembersInjector = MmRootLeafPageFragment_MembersInjector.create(
                serviceDialogFactoryProvider, activitiesTrackerProvider);
        // The vehicle list adapter gets only the image service.
        vehicleListViewAdapterMembersInjector = VehicleListViewAdapter_MembersInjector.create(imageServiceProvider);
        // Seven providers, including the status list producer.
        statusListPresenterMembersInjector = StatusListPresenter_MembersInjector.create(compositeDataStoreProvider,
                networkFailureToastHandlerProvider, retrofitClientFactoryProvider, statusListProducerProvider,
                gatewayRepositoryProvider, staleDataMonitorProvider, appPreferencesProvider);
        // The status list adapter shares the cached rotate animation provider with the spinners
        // and remote command screens.
        statusListScrollAdapterMembersInjector = StatusListScrollAdapter_MembersInjector.create(
                rotateAnimationProvider);
        // The drawer menu and window view each take only the image service.
        drawerMenuMembersInjector = DrawerMenu_MembersInjector.create(imageServiceProvider);
        windowContentViewMembersInjector = WindowContentView_MembersInjector.create(imageServiceProvider);
        // Images, unit and measurement.
        dashboardVehicleImageAreaMembersInjector = DashboardVehicleImageArea_MembersInjector.create(
                imageServiceProvider, unitProvider, measurementProvider);
        // Fills a passed receiver with the shared connectivity checker.
        connectivityChangeReceiverMembersInjector = ConnectivityChangeReceiver_MembersInjector.create(
                connectivityCheckerProvider);
        // The fragment base only; the V3 fragment below is identical.
        chargingFragmentV2MembersInjector = ChargingFragmentV2_MembersInjector.create(serviceDialogFactoryProvider,
                activitiesTrackerProvider);
        chargingFragmentV3MembersInjector = ChargingFragmentV3_MembersInjector.create(serviceDialogFactoryProvider,
                activitiesTrackerProvider);
        // Five providers: dialog factory, linkout, preferences, a toast and the device helper.
        dashboardConnectLinkoutAreaMembersInjector = DashboardConnectLinkoutArea_MembersInjector.create(
                serviceDialogFactoryProvider, linkoutUrlProvider, appPreferencesProvider, oscarToastProvider,
                deviceHelperProvider);
        // Twenty-one remote command providers plus image service and measurement.
        preconditionV2ActivityMembersInjector = PreconditionV2Activity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider,
                circularRevealAnimatorProvider, networkFailureToastHandlerProvider, oscarToastProvider,
                rotateAnimationProvider, imageServiceProvider, measurementProvider);
        // The V2 list without the image service.
        preconditionV3ActivityMembersInjector = PreconditionV3Activity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider,
                circularRevealAnimatorProvider, networkFailureToastHandlerProvider, oscarToastProvider,
                rotateAnimationProvider, measurementProvider);
        // Nine providers, including the secure command service and Retrofit.
        preconditionPresenterMembersInjector = PreconditionPresenter_MembersInjector.create(compositeDataStoreProvider,
                gatewayRepositoryProvider, appPreferencesProvider, staleDataMonitorProvider, imageServiceProvider,
                vhaCommandManagerProvider, secureVehicleCommandServiceProvider, retrofitClientFactoryProvider,
                unitProvider);
        // Nine providers in the V3 order; unlike the older presenter it takes feature status
        // instead of the image service.
        preconditionPresenterV3MembersInjector = PreconditionPresenterV3_MembersInjector.create(
                compositeDataStoreProvider, gatewayRepositoryProvider, appPreferencesProvider,
                staleDataMonitorProvider, vhaCommandManagerProvider, secureVehicleCommandServiceProvider,
                featureStatusRepositoryProvider, retrofitClientFactoryProvider, unitProvider);
        // The legacy linkout area takes only preferences.
        dashboardLegacyLinkoutAreaMembersInjector = DashboardLegacyLinkoutArea_MembersInjector.create(
                appPreferencesProvider);
        // Six providers, ending with the garage manager.
        dashboardPresenterMembersInjector = DashboardPresenter_MembersInjector.create(appPreferencesProvider,
                compositeDataStoreProvider, networkFailureToastHandlerProvider, retrofitClientFactoryProvider,
                gatewayRepositoryProvider, garageManagerProvider);
        // Takes exactly the seventeen shared providers.
        unitSettingsActivityMembersInjector = UnitSettingsActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider);
        // The unit settings presenter takes the unit list and settings repository.
        unitSettingsPresenterMembersInjector = UnitSettingsPresenter_MembersInjector.create(unitListProvider,
                settingsRepositoryProvider);
        // The car sharing dialog takes only the device helper.
        carSharingDialogMembersInjector = CarSharingDialog_MembersInjector.create(deviceHelperProvider);
        // Fills a passed helper; the cached userRatingHelperProvider is a different path.
        userRatingHelperMembersInjector = UserRatingHelper_MembersInjector.create(currentTimeProvider,
                appPreferencesProvider, easterEggHelperProvider);
        // Four providers, including the command manager.
        ssoWebViewCommandPresenterMembersInjector = SSOWebViewCommandPresenter_MembersInjector.create(
                vehicleServiceRepositoryProvider, vhaCommandManagerProvider, gatewayRepositoryProvider,
                appPreferencesProvider);
        // The adapter takes unit and measurement.
        fuelBatteryCustomAdapterMembersInjector = FuelBatteryCustomAdapter_MembersInjector.create(unitProvider,
                measurementProvider);
        // The storage helper takes only preferences.
        vehicleCommandStorageHelperMembersInjector = VehicleCommandStorageHelper_MembersInjector.create(
                appPreferencesProvider);
        // Fills a passed GarageManager with gateway and images.
        garageManagerMembersInjector = GarageManager_MembersInjector.create(gatewayRepositoryProvider,
                imageServiceProvider);
        // The production presenter takes order management, preferences and the shared garage
        // manager.
        dashboardFragmentProductionPresenterMembersInjector = DashboardFragmentProductionPresenter_MembersInjector.create(
                orderManagementRepositoryProvider, appPreferencesProvider, garageManagerProvider);
        // The vehicle picker adapter takes only the image service.
        vehiclePickerAdapterMembersInjector = VehiclePickerAdapter_MembersInjector.create(imageServiceProvider);
        // Six providers.
        departureTimeSettingsPresenterMembersInjector = DepartureTimeSettingsPresenter_MembersInjector.create(
                compositeDataStoreProvider, gatewayRepositoryProvider, vhaCommandManagerProvider,
                appPreferencesProvider, networkFailureToastHandlerProvider, staleDataMonitorProvider);
        // The weekly settings presenter takes the first four of the departure time presenter's
        // providers.
        weeklyDepartureTimeSettingsPresenterMembersInjector = WeeklyDepartureTimeSettingsPresenter_MembersInjector.create(
                compositeDataStoreProvider, gatewayRepositoryProvider, vhaCommandManagerProvider,
                appPreferencesProvider);
        // The departure time screens take only the first twelve shared providers.
        departureTimeSettingsActivityMembersInjector = DepartureTimeSettingsActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider);
        departureTimeWeeklySettingsActivityMembersInjector = DepartureTimeWeeklySettingsActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider);
        addDepartureTimeWeeklyProfileActivityMembersInjector = AddDepartureTimeWeeklyProfileActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider);
        // Fills a passed terms util with the language helper.
        termsOfUseUtilMembersInjector = TermsOfUseUtil_MembersInjector.create(languageHelperProvider);
        // Unit, measurement, preferences and composite store.
        romInfoBannerViewMembersInjector = RomInfoBannerView_MembersInjector.create(unitProvider, measurementProvider,
                appPreferencesProvider, compositeDataStoreProvider);
        // Takes exactly the seventeen shared providers.
        sundownPhaseNullActivityMembersInjector = SundownPhaseNullActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider);
        // The sundown presenter takes gateway and preferences.
        sundownPresenterMembersInjector = SundownPresenter_MembersInjector.create(gatewayRepositoryProvider,
                appPreferencesProvider);
        sundownPhaseOneActivityMembersInjector = SundownPhaseOneActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, pushRegistrationProvider, featureStatusRepositoryProvider,
                gatewayRepositoryProvider, deviceRepositoryProvider, inboxRepositoryProvider);
        // Only the first twelve shared providers.
        sundownPhaseTwoActivityMembersInjector = SundownPhaseTwoActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider);
        // The file and network utils are assigned here because the ImageUtils injector right after
        // takes both.
        fileUtilsProvider = DoubleCheck.provider(OscarModule_FileUtilsFactory.create(builder.oscarModule));
        networkUtilsProvider = DoubleCheck.provider(OscarModule_NetworkUtilsFactory.create(builder.oscarModule));
        // Four providers, the last two just created.
        imageUtilsMembersInjector = ImageUtils_MembersInjector.create(retrofitClientFactoryProvider,
                appPreferencesProvider, fileUtilsProvider, networkUtilsProvider);
        // The blob interface takes the error builder and the shared sender.
        blobJavaScriptInterfaceMembersInjector = BlobJavaScriptInterface_MembersInjector.create(
                uiOscarErrorActionBuilderProvider, notificationSenderProvider);
        // The phase two presenter takes the language helper, preferences and the sundown
        // repository.
        sundownPhaseTwoPresenterMembersInjector = SundownPhaseTwoPresenter_MembersInjector.create(
                languageHelperProvider, appPreferencesProvider, sundownRepositoryProvider);
        // The sharing screen takes only preferences.
        shareUserIdentifierSundownActivityMembersInjector = ShareUserIdentifierSundownActivity_MembersInjector.create(
                appPreferencesProvider);
        // Uncached helper over the converter; the map views and the send-to-vehicle dialog read
        // it.
        moveCameraProvider = OscarModule_MoveCameraToPointsFactory.create(builder.oscarModule,
                dPtoPXConverterProvider);
        // The next providers feed only the location component, which reads them when it is first
        // built.
        addressSelectionControllerProvider = DoubleCheck.provider(OscarModule_AddressSelectionControllerFactory.create(
                builder.oscarModule, geocoderServiceMapProvider, oscarToastProvider));
        // Takes the clock, so the timestamps it records come from the shared time source.
        recentlySentAddressesProvider = DoubleCheck.provider(OscarModule_RecentlySentAddressesFactory.create(
                builder.oscarModule, appPreferencesProvider, objectMapperProvider, currentTimeProvider));
        // Uncached expander; only the select address screen reads it.
        listHeightExpanderProvider = OscarModule_ListHeightExpanderFactory.create(builder.oscarModule);
        // Cached handler from OscarModule, separate from instances filled through
        // inject(ShareIntentHandler).
        shareIntentHandlerProvider = DoubleCheck.provider(
                OscarModule_ShareIntentHandlerFactory.create(builder.oscarModule));
        // Uncached; only the EV charging details presenter reads it.
        mapApiServiceProvider = OscarModule_MapApiServiceFactory.create(builder.oscarModule);
        // The classes below inject themselves but had no injection in the component: the push
        // receiver, the push SSL hook, the map toggle layer, the location permission screen and
        // the GCM registration service. The remote command base and the re-login screen reuse
        // their superclass injectors, as they declare no @Inject fields of their own.
        analyticsTrackerProvider = AnalyticsTracker_Factory.create();
        // Built over preferences, which exist since initialize.
        featureSettingsProvider = FeatureSettings_Factory.create(appPreferencesProvider);
        // Uncached config, read by the push SSL injector below.
        pinningConfigProvider = PinningConfig_Factory.create();
        // Combines the uncached tracker with the cached push handler.
        oscarPushReceiverServiceMembersInjector = OscarPushReceiverService_MembersInjector.create(
                analyticsTrackerProvider, oscarPushHandlerProvider);
        // Gives each provider it fills a config from the uncached factory.
        pushSslProviderMembersInjector = PushSslProvider_MembersInjector.create(pinningConfigProvider);
        // Both arguments are assigned just above, so these injectors must follow them.
        toggleLayerMembersInjector = ToggleLayer_MembersInjector.create(featureSettingsProvider,
                analyticsTrackerProvider);
        // The same two providers as the toggle layer.
        allowLocationActivityMembersInjector = AllowLocationActivity_MembersInjector.create(
                featureSettingsProvider, analyticsTrackerProvider);
        // The registration service takes only preferences.
        gemaltoRegistrationIntentServiceMembersInjector = GemaltoRegistrationIntentService_MembersInjector.create(
                appPreferencesProvider);
        // The VIN check and the door unlock PIN screens: the base screen's fields and their own.
        vinCheckActivityMembersInjector = VinCheckActivity_MembersInjector.create(statusListProducerProvider,
                compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, rotateAnimationProvider,
                OscarModule_VinCheckerRetrofitClientFactory.create(builder.oscarModule, objectMapperProvider),
                OscarModule_MainThreadObserverFactory.create(builder.oscarModule));
        // The first twelve shared providers plus an inline pin repository factory, the vehicle
        // service repository and a toast. The factory is uncached, and the settings fragment below
        // creates a second one, so the two screens do not share a pin repository through this
        // class.
        doorUnlockVerifyPinActivityMembersInjector = DoorUnlockVerifyPinActivity_MembersInjector.create(
                statusListProducerProvider, compositeDataStoreProvider, appPreferencesProvider, oAuthServiceProvider,
                applicationLifecycleHandlerProvider, termsOfUseUtilProvider, buildConfigurationProvider,
                oscarPushHandlerProvider, activitiesTrackerProvider, connectivityCheckerProvider, viewHelpersProvider,
                permissionsHelperProvider, OscarModule_PinRepositoryFactory.create(builder.oscarModule,
                appPreferencesProvider), vehicleServiceRepositoryProvider, oscarToastProvider);
        // The background check of a sent vehicle command: the clock, its own scheduler, the
        // notices and the command state of the vehicle service.
        Provider<VhaCommandResultCheckingAlarmReceiver.Controller> vhaCommandCheckerControllerProvider =
                DoubleCheck.provider(OscarModule_VhaCommandCheckerControllerFactory.create(builder.oscarModule,
                        currentTimeProvider));
        // The notifications and command state factories are created inline and kept nowhere else.
        // The controller is cached, so this receiver and the data session below get the same
        // controller.
        vhaCommandResultCheckingAlarmReceiverMembersInjector = VhaCommandResultCheckingAlarmReceiver_MembersInjector.create(
                currentTimeProvider,
                vhaCommandCheckerControllerProvider,
                OscarModule_NotificationsFactory.create(builder.oscarModule, notificationSenderProvider),
                VhaCommandStateRepository_Factory.create(retrofitClientFactoryProvider));
        // The legacy settings screen and its data session: LoginManager, the cookie adapter and
        // the session reach each other, so LoginManager is handed on through a delegate.
        DelegateFactory<LoginManager> loginManagerDelegate = new DelegateFactory<>();
        // Built over the delegate, not the real LoginManager provider, because that provider needs
        // this adapter. Caching ensures the login manager and the settings fragment see one
        // adapter.
        Provider<com.ixtatia.mm.android.login.siteminder.WebkitCookieManagerAdapter> webkitCookieManagerAdapterProvider =
                DoubleCheck.provider(OscarModule_WebkitCookieManagerAdapterFactory.create(builder.oscarModule, loginManagerDelegate));
        // Cached legacy OkHttp client built on the cookie adapter just above, so its requests go
        // through that adapter.
        Provider<com.squareup.okhttp.OkHttpClient> legacyOkHttpClientProvider = DoubleCheck.provider(
                OscarModule_LegacyOkHttpClientFactory.create(builder.oscarModule, webkitCookieManagerAdapterProvider));
        // Cached analytics provider shared by the data session and the settings fragment.
        Provider<com.ixtatia.mm.android.analytics.OmnitureAnalytics> omnitureAnalyticsProvider =
                DoubleCheck.provider(OscarModule_OmnitureAnalyticsFactory.create(builder.oscarModule));
        // Takes the delegate as its last argument, the other side of the cycle. The shared command
        // check controller is passed in as well.
        Provider<com.ixtatia.mm.android.data.DataAccessSessionProvider> dataAccessSessionProviderProvider =
                DoubleCheck.provider(OscarModule_DataAccessSessionProviderFactory.create(builder.oscarModule,
                        appPreferencesProvider, objectMapperProvider, legacyOkHttpClientProvider, currentTimeProvider,
                        vhaCommandCheckerControllerProvider, omnitureAnalyticsProvider, loginManagerDelegate));
        // The real cached LoginManager, built over the data session and cookie adapter, which both
        // reach back to it through the delegate.
        Provider<LoginManager> loginManagerProvider = DoubleCheck.provider(OscarModule_LoginManagerFactory.create(
                builder.oscarModule, dataAccessSessionProviderProvider, webkitCookieManagerAdapterProvider,
                appPreferencesProvider, currentTimeProvider));
        // Closes the cycle: until this call the delegate has no target, and asking it for a value
        // would fail. A DelegateFactory accepts its target only once, so this line must run
        // exactly once and before any injection.
        loginManagerDelegate.setDelegatedProvider(loginManagerProvider);
        // Fourteen providers mixing legacy and current bindings. The inline factories are created
        // only here and are not cached.
        settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(serviceDialogFactoryProvider,
                activitiesTrackerProvider,
                OscarModule_LegacyCompositeDataStoreFactory.create(builder.oscarModule, dataAccessSessionProviderProvider),
                OscarModule_LocalSettingsRepositoryFactory.create(builder.oscarModule, appPreferencesProvider),
                OscarModule_PinRepositoryFactory.create(builder.oscarModule, appPreferencesProvider),
                OscarModule_LegacyNetworkFailureToastHandlerFactory.create(builder.oscarModule, oscarToastProvider),
                loginManagerProvider, omnitureAnalyticsProvider, imageServiceProvider, legacyOkHttpClientProvider,
                appPreferencesProvider, pushRegistrationProvider, webkitCookieManagerAdapterProvider,
                OscarModule_InProgressCounterFactory.create(builder.oscarModule));
    }

    /**
     * Builds a new LocationComponentImpl with the given module on every call. It is separate from
     * the one cached in appLocationComponent and is not affected by releaseLocationComponent.
     */
    @Override
    public LocationComponent locationComponent(LocationModule module) {
        return new LocationComponentImpl(module);
    }

    /**
     * The builder's LocationModule, for the location component of the app's own inject calls.
     */
    private final LocationModule locationModule;
    /**
     * Null until the first location injection and again after releaseLocationComponent. It is read
     * and written only inside the two synchronized methods.
     */
    private LocationComponent appLocationComponent;

    /**
     * The map and location classes injected through this component share one location component,
     * created on first use, and with it its location repositories and controllers.
     */
    private synchronized LocationComponent appLocationComponent() {
        // The lock makes two threads that arrive here together both get the one component built by
        // whichever enters first.
        if (appLocationComponent == null) {
            appLocationComponent = new LocationComponentImpl(locationModule);
        }
        return appLocationComponent;
    }

    /**
     * Drops the shared location component; the next map or location class injected gets a new
     * one with fresh location repositories and controllers.
     */
    @Override
    public synchronized void releaseLocationComponent() {
        // Objects already injected keep the instances they got; only later injections see the
        // rebuilt component.
        appLocationComponent = null;
    }

    /**
     * The push receiver service injector combines an uncached analytics tracker with the shared
     * push handler.
     */
    @Override
    public void inject(OscarPushReceiverService service) {
        oscarPushReceiverServiceMembersInjector.injectMembers(service);
    }

    @Override
    public void inject(PushSslProvider provider) {
        pushSslProviderMembersInjector.injectMembers(provider);
    }

    @Override
    public void inject(ToggleLayer layer) {
        toggleLayerMembersInjector.injectMembers(layer);
    }

    @Override
    public void inject(AllowLocationActivity activity) {
        allowLocationActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(GemaltoRegistrationIntentService service) {
        gemaltoRegistrationIntentServiceMembersInjector.injectMembers(service);
    }

    /**
     * Shares the reveal animation screen's injector, so this type receives exactly the twenty-one
     * fields that injector sets.
     */
    @Override
    public void inject(BaseRemoteCommandActivity activity) {
        remoteCommandRevealAnimationActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Uses loginActivityMembersInjector, so the re-login screen receives the same fourteen
     * providers as the login screen.
     */
    @Override
    public void inject(ReLoginActivity activity) {
        loginActivityMembersInjector.injectMembers(activity);
    }

    /**
     * This and the location inject methods after it go through appLocationComponent(), so the
     * first of them creates the shared location component.
     */
    @Override
    public void inject(AddressDisambiguationDialogFragment fragment) {
        appLocationComponent().inject(fragment);
    }

    @Override
    public void inject(BaseSendToVehicleActivity activity) {
        appLocationComponent().inject(activity);
    }

    @Override
    public void inject(CarLocationDetailsView view) {
        appLocationComponent().inject(view);
    }

    @Override
    public void inject(CommuteAlertsActivity activity) {
        appLocationComponent().inject(activity);
    }

    @Override
    public void inject(EditCustomFavoriteActivity activity) {
        appLocationComponent().inject(activity);
    }

    @Override
    public void inject(EditFavoriteActivity activity) {
        appLocationComponent().inject(activity);
    }

    @Override
    public void inject(EditHomeFavoriteActivity activity) {
        appLocationComponent().inject(activity);
    }

    @Override
    public void inject(EditWorkFavoriteActivity activity) {
        appLocationComponent().inject(activity);
    }

    /**
     * Map view injection also builds the shared location component on first use, even when no
     * other location class has been injected yet.
     */
    @Override
    public void inject(OscarMapView view) {
        appLocationComponent().inject(view);
    }

    @Override
    public void inject(SelectAddressActivity activity) {
        appLocationComponent().inject(activity);
    }

    @Override
    public void inject(SendToVehicleActivity activity) {
        appLocationComponent().inject(activity);
    }

    @Override
    public void inject(SendToVehicleDialog dialog) {
        appLocationComponent().inject(dialog);
    }

    @Override
    public void inject(Car2goClusterRenderer renderer) {
        appLocationComponent().inject(renderer);
    }

    @Override
    public void inject(EVChargingClusterRenderer renderer) {
        appLocationComponent().inject(renderer);
    }

    @Override
    public void inject(EvCoreChargingClusterRenderer renderer) {
        appLocationComponent().inject(renderer);
    }

    @Override
    public void inject(LocationFragment fragment) {
        appLocationComponent().inject(fragment);
    }

    @Override
    public void inject(LocationFragmentPresenter presenter) {
        appLocationComponent().inject(presenter);
    }

    @Override
    public void inject(LocationMapSearchBox box) {
        appLocationComponent().inject(box);
    }

    @Override
    public void inject(LocationMapView view) {
        appLocationComponent().inject(view);
    }

    @Override
    public void inject(ToggleLayerLeft left) {
        appLocationComponent().inject(left);
    }

    @Override
    public void inject(ToggleLayerRight right) {
        appLocationComponent().inject(right);
    }

    @Override
    public void inject(LocationMapPresenter presenter) {
        appLocationComponent().inject(presenter);
    }

    @Override
    public void inject(PoiPresenter presenter) {
        appLocationComponent().inject(presenter);
    }

    /**
     * The location component's version of this method does nothing, yet calling it still creates
     * the shared location component if none exists.
     */
    @Override
    public void inject(CarContentView view) {
        appLocationComponent().inject(view);
    }

    /**
     * Like the car content view, this builds the location component on first use although it
     * injects nothing.
     */
    @Override
    public void inject(MoovelContentView view) {
        appLocationComponent().inject(view);
    }

    @Override
    public void inject(MoovelDetailsView view) {
        appLocationComponent().inject(view);
    }

    @Override
    public void inject(MoovelContentPresenter presenter) {
        appLocationComponent().inject(presenter);
    }

    @Override
    public void inject(MoovelDetailsPresenter presenter) {
        appLocationComponent().inject(presenter);
    }

    @Override
    public void inject(MyTaxiClusterRenderer renderer) {
        appLocationComponent().inject(renderer);
    }

    @Override
    public void inject(MyTaxiDetailsView view) {
        appLocationComponent().inject(view);
    }

    @Override
    public void inject(ParkingClusterRenderer renderer) {
        appLocationComponent().inject(renderer);
    }

    @Override
    public void inject(ParkingDataProvider provider) {
        appLocationComponent().inject(provider);
    }

    @Override
    public void inject(EVChargingDetailsV2Presenter presenter) {
        appLocationComponent().inject(presenter);
    }

    /**
     * The facade receives preferences, the shared sender and Retrofit.
     */
    @Override
    public void inject(GemaltoFacade facade) {
        gemaltoFacadeMembersInjector.injectMembers(facade);
    }

    /**
     * The application receives only build configuration and preferences.
     */
    @Override
    public void inject(OscarApplication application) {
        oscarApplicationMembersInjector.injectMembers(application);
    }

    /**
     * Fills a passed legal file provider; the legal screens get theirs from
     * oscarLegalFileProviderProvider instead.
     */
    @Override
    public void inject(OscarLegalFileProvider provider) {
        oscarLegalFileProviderMembersInjector.injectMembers(provider);
    }

    /**
     * Fills the passed handler with six providers; instances from shareIntentHandlerProvider come
     * from the module.
     */
    @Override
    public void inject(ShareIntentHandler handler) {
        shareIntentHandlerMembersInjector.injectMembers(handler);
    }

    @Override
    public void inject(AssistanceFragment fragment) {
        assistanceFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AssistancePresenter presenter) {
        assistancePresenterMembersInjector.injectMembers(presenter);
    }

    /**
     * Fills a passed OAuth service; the one handed to other classes comes from
     * oAuthServiceProvider.
     */
    @Override
    public void inject(OAuthService service) {
        oAuthServiceMembersInjector.injectMembers(service);
    }

    @Override
    public void inject(LoginPresenter presenter) {
        loginPresenterMembersInjector.injectMembers(presenter);
    }

    /**
     * The login screen shares its injector with the re-login screen.
     */
    @Override
    public void inject(LoginActivity activity) {
        loginActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LoginWebViewClient client) {
        loginWebViewClientMembersInjector.injectMembers(client);
    }

    /**
     * The receiver gets the one cached Companion shared with the car settings and send routers.
     */
    @Override
    public void inject(CompanionBluetoothReceiver receiver) {
        companionBluetoothReceiverMembersInjector.injectMembers(receiver);
    }

    @Override
    public void inject(DashboardFragmentProductionTracker tracker) {
        dashboardFragmentProductionTrackerMembersInjector.injectMembers(tracker);
    }

    @Override
    public void inject(DashboardFragmentState2 state) {
        dashboardFragmentState2MembersInjector.injectMembers(state);
    }

    @Override
    public void inject(DashboardFragmentState3 state) {
        dashboardFragmentState3MembersInjector.injectMembers(state);
    }

    @Override
    public void inject(DashboardFragmentState42 state) {
        dashboardFragmentState42MembersInjector.injectMembers(state);
    }

    @Override
    public void inject(DashboardFragmentState4 state) {
        dashboardFragmentState4MembersInjector.injectMembers(state);
    }

    /**
     * The drawer screen's twenty-four providers are read at this call, creating any cached
     * instance not yet built.
     */
    @Override
    public void inject(DrawerActivity activity) {
        drawerActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(State3VehicleDetailDataActivity activity) {
        state3VehicleDetailDataActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(VehicleListViewAdapter adapter) {
        vehicleListViewAdapterMembersInjector.injectMembers(adapter);
    }

    @Override
    public void inject(DashboardConnectLinkoutArea area) {
        dashboardConnectLinkoutAreaMembersInjector.injectMembers(area);
    }

    @Override
    public void inject(DashboardLegacyLinkoutArea area) {
        dashboardLegacyLinkoutAreaMembersInjector.injectMembers(area);
    }

    @Override
    public void inject(DashboardVehicleImageArea area) {
        dashboardVehicleImageAreaMembersInjector.injectMembers(area);
    }

    @Override
    public void inject(DrawerMenu menu) {
        drawerMenuMembersInjector.injectMembers(menu);
    }

    @Override
    public void inject(SunroofContentView view) {
        sunroofContentViewMembersInjector.injectMembers(view);
    }

    @Override
    public void inject(BaseWarningLampLeafPagePresenter presenter) {
        baseWarningLampLeafPagePresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(WindowContentView view) {
        windowContentViewMembersInjector.injectMembers(view);
    }

    @Override
    public void inject(DashboardFragmentProductionPresenter presenter) {
        dashboardFragmentProductionPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(DashboardFragmentState4Presenter presenter) {
        dashboardFragmentState4PresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(DashboardPresenter presenter) {
        dashboardPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(DrawerPresenter presenter) {
        drawerPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(State2Presenter presenter) {
        state2PresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(State3Presenter presenter) {
        state3PresenterMembersInjector.injectMembers(presenter);
    }

    /**
     * Each handler gets its own toast, because the toast provider is uncached.
     */
    @Override
    public void inject(UiErrorHandler handler) {
        uiErrorHandlerMembersInjector.injectMembers(handler);
    }

    @Override
    public void inject(GuideVideoActivity activity) {
        guideVideoActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LegalActivity activity) {
        legalActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LegalBaseActivity activity) {
        legalBaseActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LegalLeafActivity activity) {
        legalLeafActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ConfigurableLoggingActivity activity) {
        configurableLoggingActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ConfigurableLoggingPresenter presenter) {
        configurableLoggingPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(ConfigurableWebviewActivity activity) {
        configurableWebviewActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(VehiclePickerAdapter adapter) {
        vehiclePickerAdapterMembersInjector.injectMembers(adapter);
    }

    @Override
    public void inject(Car2goDetailsView view) {
        car2goDetailsViewMembersInjector.injectMembers(view);
    }

    @Override
    public void inject(Car2goDetailPresenter presenter) {
        car2goDetailPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(ParkingOffstreetDetailsView view) {
        parkingOffstreetDetailsViewMembersInjector.injectMembers(view);
    }

    @Override
    public void inject(ParkingOnstreetDetailsView view) {
        parkingOnstreetDetailsViewMembersInjector.injectMembers(view);
    }

    @Override
    public void inject(ParkingRealtimeDetailsView view) {
        parkingRealtimeDetailsViewMembersInjector.injectMembers(view);
    }

    /**
     * Fills a passed ParkingSend2Car, unlike parkingSend2CarProvider, which hands out one cached
     * instance.
     */
    @Override
    public void inject(ParkingSend2Car car) {
        parkingSend2CarMembersInjector.injectMembers(car);
    }

    @Override
    public void inject(NewsArticleActivity activity) {
        newsArticleActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(NewsFeedFragment fragment) {
        newsFeedFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(NewsSettingsActivity activity) {
        newsSettingsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(NewsArticlePresenter presenter) {
        newsArticlePresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(NewsFeedPresenter presenter) {
        newsFeedPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(AddVehicleActivity activity) {
        addVehicleActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CoachingActivity activity) {
        coachingActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ConnectionInfoActivity activity) {
        connectionInfoActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CountrySelectionActivity activity) {
        countrySelectionActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CountrySelectionFragment fragment) {
        countrySelectionFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(CountrySelectionInfoActivity activity) {
        countrySelectionInfoActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LanguageSelectionFragment fragment) {
        languageSelectionFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(PinBruteForceActivity activity) {
        pinBruteForceActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PinCoachingActivity activity) {
        pinCoachingActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ShareTutorialActivity activity) {
        shareTutorialActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(UpdateApplicationActivity activity) {
        updateApplicationActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Fills a passed dialog with the device helper; dialogs from updateDialogProvider come from
     * the module.
     */
    @Override
    public void inject(UpdateDialog dialog) {
        updateDialogMembersInjector.injectMembers(dialog);
    }

    @Override
    public void inject(UserAgreementActivity activity) {
        userAgreementActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AppStartActivity activity) {
        appStartActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AppStartPresenter presenter) {
        appStartPresenterMembersInjector.injectMembers(presenter);
    }

    /**
     * RootDetectionFragment has no injector of its own, so the no-op injector is used and leaves
     * the fragment unchanged.
     */
    @Override
    public void inject(RootDetectionFragment fragment) {
        MembersInjectors.noOp().injectMembers(fragment);
    }

    @Override
    public void inject(SplashFragment fragment) {
        splashFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(CoachingPresenter presenter) {
        coachingPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(OverlayActivity activity) {
        overlayActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AddNewOrOrderedVehicleActivity activity) {
        addNewOrOrderedVehicleActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AddOrderedVehicleActivity activity) {
        addOrderedVehicleActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(BaseAddVehicleActivity activity) {
        baseAddVehicleActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(OMSErrorResponse response) {
        omsErrorResponseMembersInjector.injectMembers(response);
    }

    @Override
    public void inject(ProductionLeafActivity activity) {
        productionLeafActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AddNewOrOrderedVehiclePresenter presenter) {
        addNewOrOrderedVehiclePresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(AddOrderedVehiclePresenter presenter) {
        addOrderedVehiclePresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(ProductsFragment fragment) {
        productsFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ProductsFragmentPresenter presenter) {
        productsFragmentPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(ProfileActivity activity) {
        profileActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ChargingTransactionActivity activity) {
        chargingTransactionActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ProfilePresenter presenter) {
        profilePresenterMembersInjector.injectMembers(presenter);
    }

    /**
     * Fills the passed handler with eleven providers, including an uncached maps installation
     * checker.
     */
    @Override
    public void inject(OscarPushHandler handler) {
        oscarPushHandlerMembersInjector.injectMembers(handler);
    }

    @Override
    public void inject(OscarPushNotificationService service) {
        oscarPushNotificationServiceMembersInjector.injectMembers(service);
    }

    @Override
    public void inject(PushReceiverActivity activity) {
        pushReceiverActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AddNewVehicleViaQrActivity activity) {
        addNewVehicleViaQrActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(QrErrorResponseParser parser) {
        qrErrorResponseParserMembersInjector.injectMembers(parser);
    }

    @Override
    public void inject(AddNewVehicleViaQrPresenter presenter) {
        addNewVehicleViaQrPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(CarAlarmSensorsActivity activity) {
        carAlarmSensorsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CarSettingsActivity activity) {
        carSettingsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(EditCarLicensePlateActivity activity) {
        editCarLicensePlateActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(HolidayModeActivity activity) {
        holidayModeActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(NotificationSettingsActivity activity) {
        notificationSettingsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PredictiveEQSettingsActivity activity) {
        predictiveEQSettingsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(UnitSettingsActivity activity) {
        unitSettingsActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Fills a passed helper; the lifecycle handler receives its helpers from the uncached
     * urlStorageHelperProvider.
     */
    @Override
    public void inject(UrlStorageHelper helper) {
        urlStorageHelperMembersInjector.injectMembers(helper);
    }

    @Override
    public void inject(BaseSettingsPresenter presenter) {
        baseSettingsPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(CarSettingsPresenter presenter) {
        carSettingsPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(EditCarLicensePlatePresenter presenter) {
        editCarLicensePlatePresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(HolidayModePresenter presenter) {
        holidayModePresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(UnitSettingsPresenter presenter) {
        unitSettingsPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(AuthenticatedSSOWebViewActivity activity) {
        authenticatedSSOWebViewActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SSOWebViewActivity activity) {
        ssoWebViewActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SSOWebViewClient client) {
        ssoWebViewClientMembersInjector.injectMembers(client);
    }

    @Override
    public void inject(SSOWebViewCommandPresenter presenter) {
        ssoWebViewCommandPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(BlobJavaScriptInterface bjsi) {
        blobJavaScriptInterfaceMembersInjector.injectMembers(bjsi);
    }

    @Override
    public void inject(FuelBatteryActivity activity) {
        fuelBatteryActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(FuelBatteryCustomAdapter adapter) {
        fuelBatteryCustomAdapterMembersInjector.injectMembers(adapter);
    }

    @Override
    public void inject(LastTripActivity activity) {
        lastTripActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(StarterBatteryActivity activity) {
        starterBatteryActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(StatusListActivity activity) {
        statusListActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(TirePressureActivity activity) {
        tirePressureActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(WarningMessageDialog dialog) {
        warningMessageDialogMembersInjector.injectMembers(dialog);
    }

    @Override
    public void inject(StatusListScrollAdapter adapter) {
        statusListScrollAdapterMembersInjector.injectMembers(adapter);
    }

    @Override
    public void inject(CarAlarmActivity activity) {
        carAlarmActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CarAlarmStatusFragment fragment) {
        carAlarmStatusFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LastCarAlarmFragment fragment) {
        lastCarAlarmFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(CarAlarmPresenter presenter) {
        carAlarmPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(CarAlarmStatusPresenter presenter) {
        carAlarmStatusPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(ChargingFragmentV2 v) {
        chargingFragmentV2MembersInjector.injectMembers(v);
    }

    @Override
    public void inject(ChargingFragmentV3 v) {
        chargingFragmentV3MembersInjector.injectMembers(v);
    }

    @Override
    public void inject(BatteryChargingPresenter presenter) {
        batteryChargingPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(BatteryChargingV3Presenter presenter) {
        batteryChargingV3PresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(FuelFragment fragment) {
        fuelFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FuelLevelPresenter presenter) {
        fuelLevelPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(HydrogenFragment fragment) {
        hydrogenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(HydrogenLevelPresenter presenter) {
        hydrogenLevelPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(LastTripPresenter presenter) {
        lastTripPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(StatusListPresenter presenter) {
        statusListPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(ShareUserIdentifierSundownActivity activity) {
        shareUserIdentifierSundownActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SundownPhaseNullActivity activity) {
        sundownPhaseNullActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SundownPhaseOneActivity activity) {
        sundownPhaseOneActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SundownPhaseTwoActivity activity) {
        sundownPhaseTwoActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SundownPhaseTwoPresenter presenter) {
        sundownPhaseTwoPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(SundownPresenter presenter) {
        sundownPresenterMembersInjector.injectMembers(presenter);
    }

    /**
     * Fills the passed store with preferences, a vehicle mapper, gateway, vehicle service, failure
     * handler and command manager.
     */
    @Override
    public void inject(CompositeDataStore store) {
        compositeDataStoreMembersInjector.injectMembers(store);
    }

    /**
     * Fills the passed helper with the clock, preferences and the easter egg helper.
     */
    @Override
    public void inject(UserRatingHelper helper) {
        userRatingHelperMembersInjector.injectMembers(helper);
    }

    @Override
    public void inject(BaseErrorResponse response) {
        baseErrorResponseMembersInjector.injectMembers(response);
    }

    /**
     * The tracker gets the cached lifecycle handler.
     */
    @Override
    public void inject(ActivitiesTracker tracker) {
        activitiesTrackerMembersInjector.injectMembers(tracker);
    }

    @Override
    public void inject(ApplicationLifecycleHandler handler) {
        applicationLifecycleHandlerMembersInjector.injectMembers(handler);
    }

    @Override
    public void inject(ConnectivityChangeReceiver receiver) {
        connectivityChangeReceiverMembersInjector.injectMembers(receiver);
    }

    /**
     * Fills a passed helper with the app store helper; deviceHelperProvider hands out the module's
     * cached one.
     */
    @Override
    public void inject(DeviceHelper helper) {
        deviceHelperMembersInjector.injectMembers(helper);
    }

    /**
     * Fills a passed manager with gateway and images; garageManagerProvider hands out the cached
     * one.
     */
    @Override
    public void inject(GarageManager manager) {
        garageManagerMembersInjector.injectMembers(manager);
    }

    @Override
    public void inject(ImageUtils utils) {
        imageUtilsMembersInjector.injectMembers(utils);
    }

    @Override
    public void inject(LinkoutUrlProvider provider) {
        linkoutUrlProviderMembersInjector.injectMembers(provider);
    }

    /**
     * Fills the passed factory with linkout, preferences, URL utils and the failure handler.
     */
    @Override
    public void inject(ServiceDialogFactory factory) {
        serviceDialogFactoryMembersInjector.injectMembers(factory);
    }

    @Override
    public void inject(TermsOfUseUtil util) {
        termsOfUseUtilMembersInjector.injectMembers(util);
    }

    @Override
    public void inject(VehicleCommandStorageHelper helper) {
        vehicleCommandStorageHelperMembersInjector.injectMembers(helper);
    }

    @Override
    public void inject(VHSErrorResponseParser parser) {
        vhsErrorResponseParserMembersInjector.injectMembers(parser);
    }

    @Override
    public void inject(AuxHeatActivity activity) {
        auxHeatActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(DepartureTimesActivity activity) {
        departureTimesActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(DoorStatusActivity activity) {
        doorStatusActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(EnterPinActivity activity) {
        enterPinActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PreconditionActivity activity) {
        preconditionActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PreconditionV2Activity activity) {
        preconditionV2ActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PreconditionV3Activity activity) {
        preconditionV3ActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(RemoteCommandActivity activity) {
        remoteCommandActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(RemoteCommandRevealAnimationActivity activity) {
        remoteCommandRevealAnimationActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(RemoteCommandSentActivity activity) {
        remoteCommandSentActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(RemoteEngineActivity activity) {
        remoteEngineActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(RemoteEngineV2Activity activity) {
        remoteEngineV2ActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(VerifyPinActivity activity) {
        verifyPinActivityMembersInjector.injectMembers(activity);
    }

    /**
     * The first call asks loginManagerProvider, which runs through the delegate cycle closed in
     * initialize3.
     */
    @Override
    public void inject(SettingsFragment fragment) {
        settingsFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Each call asks the inline VIN checker client and observer factories again, since they are
     * uncached.
     */
    @Override
    public void inject(VinCheckActivity activity) {
        vinCheckActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(DoorUnlockVerifyPinActivity activity) {
        doorUnlockVerifyPinActivityMembersInjector.injectMembers(activity);
    }

    /**
     * The receiver shares the cached check controller with the legacy data session.
     */
    @Override
    public void inject(VhaCommandResultCheckingAlarmReceiver receiver) {
        vhaCommandResultCheckingAlarmReceiverMembersInjector.injectMembers(receiver);
    }

    @Override
    public void inject(AuxHeatPresenter presenter) {
        auxHeatPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(CarAlarmSensorsPresenter presenter) {
        carAlarmSensorsPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(DepartureTimesPresenter presenter) {
        departureTimesPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(PinPresenter presenter) {
        pinPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(PreconditionPresenter presenter) {
        preconditionPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(PreconditionPresenterV3 v) {
        preconditionPresenterV3MembersInjector.injectMembers(v);
    }

    @Override
    public void inject(RemoteCommandPresenter presenter) {
        remoteCommandPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(RemoteEnginePresenter presenter) {
        remoteEnginePresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(StarterBatteryPresenter presenter) {
        starterBatteryPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(TirePressurePresenter presenter) {
        tirePressurePresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(VHABasePresenter presenter) {
        vhaBasePresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(DepartureTimeSettingsPresenter presenter) {
        departureTimeSettingsPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(WeeklyDepartureTimeSettingsPresenter presenter) {
        weeklyDepartureTimeSettingsPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(AddDepartureTimeWeeklyProfileActivity activity) {
        addDepartureTimeWeeklyProfileActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(DepartureTimeSettingsActivity activity) {
        departureTimeSettingsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(DepartureTimeWeeklySettingsActivity activity) {
        departureTimeWeeklySettingsActivityMembersInjector.injectMembers(activity);
    }

    /**
     * This poller and the thirteen after it have no injector, so each call runs the no-op injector
     * and leaves the poller unchanged.
     */
    @Override
    public void inject(AuxHeatCommandStatePoller poller) {
        MembersInjectors.noOp().injectMembers(poller);
    }

    @Override
    public void inject(AuxHeatConfigureCommandStatePoller poller) {
        MembersInjectors.noOp().injectMembers(poller);
    }

    @Override
    public void inject(CarAlarmCommandStatePoller poller) {
        MembersInjectors.noOp().injectMembers(poller);
    }

    @Override
    public void inject(CarAlarmInteriorSensorCommandStatePoller poller) {
        MembersInjectors.noOp().injectMembers(poller);
    }

    @Override
    public void inject(CarAlarmTowAwaySensorCommandStatePoller poller) {
        MembersInjectors.noOp().injectMembers(poller);
    }

    @Override
    public void inject(DepartureTimeOnceCommandStatePoller poller) {
        MembersInjectors.noOp().injectMembers(poller);
    }

    @Override
    public void inject(DepartureTimeWeeklyCommandStatePoller poller) {
        MembersInjectors.noOp().injectMembers(poller);
    }

    @Override
    public void inject(DoorStatusCommandStatePoller poller) {
        MembersInjectors.noOp().injectMembers(poller);
    }

    @Override
    public void inject(InstantChargeCommandStatePoller poller) {
        MembersInjectors.noOp().injectMembers(poller);
    }

    @Override
    public void inject(MaxBatteryCommandStatePoller poller) {
        MembersInjectors.noOp().injectMembers(poller);
    }

    @Override
    public void inject(PrecondAtDepartureCommandStatePoller poller) {
        MembersInjectors.noOp().injectMembers(poller);
    }

    @Override
    public void inject(PreconditionCommandStatePoller poller) {
        MembersInjectors.noOp().injectMembers(poller);
    }

    @Override
    public void inject(RemoteEngineCommandStatePoller poller) {
        MembersInjectors.noOp().injectMembers(poller);
    }

    @Override
    public void inject(TemperatureCommandStatePoller poller) {
        MembersInjectors.noOp().injectMembers(poller);
    }

    /**
     * The spinner gets the shared rotate animation provider.
     */
    @Override
    public void inject(LoadingSpinner spinner) {
        loadingSpinnerMembersInjector.injectMembers(spinner);
    }

    @Override
    public void inject(MmErrorActivity activity) {
        mmErrorActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MmSecondaryLevelViewActivity activity) {
        mmSecondaryLevelViewActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CarSharingDialog dialog) {
        carSharingDialogMembersInjector.injectMembers(dialog);
    }

    @Override
    public void inject(FeatureNotEnabledBanner banner) {
        featureNotEnabledBannerMembersInjector.injectMembers(banner);
    }

    @Override
    public void inject(OscarBanner banner) {
        oscarBannerMembersInjector.injectMembers(banner);
    }

    @Override
    public void inject(RomInfoBannerView view) {
        romInfoBannerViewMembersInjector.injectMembers(view);
    }

    @Override
    public void inject(UsaLinkoutDialog dialog) {
        usaLinkoutDialogMembersInjector.injectMembers(dialog);
    }

    @Override
    public void inject(MmRootLeafPageFragmentPresenter presenter) {
        mmRootLeafPageFragmentPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(MmRootLeafPageFragment fragment) {
        mmRootLeafPageFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(WarninglampActivity activity) {
        warninglampActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(WarninglampDetailFragment fragment) {
        warninglampDetailFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(WarninglampOverviewFragment fragment) {
        warninglampOverviewFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * WarninglampPresenter has no injector here, so the no-op injector leaves it unchanged.
     */
    @Override
    public void inject(WarninglampPresenter presenter) {
        MembersInjectors.noOp().injectMembers(presenter);
    }

    /**
     * Map and location injector built over this outer component. Its own DoubleCheck providers
     * last as long as the instance, while every DaggerOscarComponent.this field it reads stays
     * shared with the outer graph. Instances come from appLocationComponent(), which caches one,
     * and from locationComponent(module), which builds a new one on every call.
     */
    private final class LocationComponentImpl implements LocationComponent {
        private MembersInjector<EditFavoriteActivity> editFavoriteActivityMembersInjector;
        private MembersInjector<ToggleLayerLeft> toggleLayerLeftMembersInjector;
        private MembersInjector<ToggleLayerRight> toggleLayerRightMembersInjector;
        private MembersInjector<MoovelDetailsPresenter> moovelDetailsPresenterMembersInjector;
        private MembersInjector<LocationMapSearchBox> locationMapSearchBoxMembersInjector;
        /**
         * Cached per location component. A released and rebuilt component makes a new controller
         * over the same outer view model and vehicle service repository.
         */
        private Provider<VehicleLocationController> vehicleLocationControllerProvider;
        private Provider<EvRangeAssistRepository> evRangeAssistRepositoryProvider;
        private Provider<EvRangeAssistDataProvider> evRangeAssistDataProvider;
        private Provider<RouteToController> routeToControllerProvider;
        private Provider<GooglePlayServicesUtilWrapper> googlePlayServicesUtilWrapperProvider;
        private MembersInjector<LocationMapPresenter> locationMapPresenterMembersInjector;
        private Provider<Car2goRepository> car2goRepositoryProvider;
        private Provider<MyTaxiRepository> myTaxiRepositoryProvider;
        private Provider<RangeOnMapRepository> rangeOnMapRepositoryProvider;
        private MembersInjector<PoiPresenter> poiPresenterMembersInjector;
        private MembersInjector<LocationFragmentPresenter> locationFragmentPresenterMembersInjector;
        /**
         * Cached per instance and shared by the five cluster renderer injectors, so every renderer
         * from one component uses one icon helper.
         */
        private Provider<ClusterIconHelper> clusterIconHelperProvider;
        private MembersInjector<MyTaxiClusterRenderer> myTaxiClusterRendererMembersInjector;
        private MembersInjector<EVChargingClusterRenderer> evChargingClusterRendererMembersInjector;
        private MembersInjector<Car2goClusterRenderer> car2goClusterRendererMembersInjector;
        private MembersInjector<ParkingClusterRenderer> parkingClusterRendererMembersInjector;
        private Provider<ParkingRepository> parkingRepositoryProvider;
        private MembersInjector<ParkingDataProvider> parkingDataProviderMembersInjector;
        private MembersInjector<EvCoreChargingClusterRenderer> evCoreChargingClusterRendererMembersInjector;
        private MembersInjector<SendToVehicleDialog> sendToVehicleDialogMembersInjector;
        private MembersInjector<EVChargingDetailsV2Presenter> evChargingDetailsV2PresenterMembersInjector;
        private MembersInjector<AddressDisambiguationDialogFragment> addressDisambiguationDialogFragmentMembersInjector;
        private MembersInjector<CommuteAlertsActivity> commuteAlertsActivityMembersInjector;
        /**
         * Cached per instance over the outer charging repository. The real-time monitoring
         * provider and the location fragment are built on it, so it has to be created first.
         */
        private Provider<EvEmspChargingSessionProvider> evEmspChargingSessionProvider;
        private Provider<ThirdPartyRepository> thirdPartyRepositoryProvider;
        private Provider<EvRealTimeMonitoringDataProvider> evRealTimeMonitoringDataProvider;
        private MembersInjector<LocationFragment> locationFragmentMembersInjector;
        private MembersInjector<MoovelDetailsView> moovelDetailsViewMembersInjector;
        private Provider<MoovelRepository> moovelRepositoryProvider;
        private MembersInjector<MoovelContentPresenter> moovelContentPresenterMembersInjector;
        private MembersInjector<MyTaxiDetailsView> myTaxiDetailsViewMembersInjector;
        /**
         * Cached. The car location view, the route-to controller and the location fragment
         * presenter share it.
         */
        private Provider<MapApisRepository> mapApisRepositoryProvider;
        /**
         * Cached per instance from LocationModule. It is a different checker from the outer,
         * uncached mapsInstallationCheckerProvider that the push handler uses.
         */
        private Provider<MapsInstallationChecker> googleMapsInstallationCheckerProvider;
        private MembersInjector<CarLocationDetailsView> carLocationDetailsViewMembersInjector;
        private Provider<EvCoreChargingRepository> evCoreChargingRepositoryProvider;
        private MembersInjector<LocationMapView> locationMapViewMembersInjector;
        private MembersInjector<OscarMapView> oscarMapViewMembersInjector;
        /**
         * Not cached. It is read by the send router and the EV charging details presenter, which
         * each ask the module again.
         */
        private Provider<SendToCarRepository> sendToCarRepositoryProvider;
        /**
         * Not cached. Each of its five consumers gets a new router per injection, built over the
         * cached Companion and the uncached send-to-car repository.
         */
        private Provider<Send2CarRouter> send2CarRouterProvider;
        private MembersInjector<SelectAddressActivity> selectAddressActivityMembersInjector;
        private MembersInjector<BaseSendToVehicleActivity> baseSendToVehicleActivityMembersInjector;
        private MembersInjector<SendToVehicleActivity> sendToVehicleActivityMembersInjector;
        private MembersInjector<EditHomeFavoriteActivity> editHomeFavoriteActivityMembersInjector;
        private MembersInjector<EditCustomFavoriteActivity> editCustomFavoriteActivityMembersInjector;
        private MembersInjector<EditWorkFavoriteActivity> editWorkFavoriteActivityMembersInjector;
        /**
         * Stored before initialize runs, which reads it for the installation checker, the Play
         * services wrapper and the cluster icon helper.
         */
        private final LocationModule locationModule;
        /**
         * A new module object for every location component, so the repositories it supplies are
         * not shared between two location components.
         */
        private final LocationRepositoryModule locationRepositoryModule;

        /**
         * Rejects a null module before anything is stored; the builder ensures the shared
         * component never receives null.
         */
        private LocationComponentImpl(LocationModule module) {
            // Preconditions.checkNotNull throws NullPointerException on null, so a null module
            // stops construction before initialize runs.
            Preconditions.checkNotNull(module);
            locationModule = module;
            // Created here rather than taken from the builder, so each instance owns its
            // repository module.
            locationRepositoryModule = new LocationRepositoryModule();
            // Runs last, after both module fields exist, because initialize reads them.
            initialize();
        }

        /**
         * Builds the location providers and injectors. It can read any outer field, because an
         * instance is only created after the outer constructor has finished. Order still matters
         * inside: the charging session provider comes before the real-time provider and the
         * location fragment, and the send-to-car repository comes before the router, which comes
         * before the address and send-to-vehicle injectors.
         */
        private void initialize() {
            // The dialog fragment gets only the outer uncached location service.
            addressDisambiguationDialogFragmentMembersInjector = AddressDisambiguationDialogFragment_MembersInjector.create(
                    DaggerOscarComponent.this.locationServiceProvider);
            // The seventeen shared activity providers plus failure handler, POI, settings, error
            // builder and toast, twenty-two in all.
            commuteAlertsActivityMembersInjector = CommuteAlertsActivity_MembersInjector.create(
                    DaggerOscarComponent.this.statusListProducerProvider,
                    DaggerOscarComponent.this.compositeDataStoreProvider,
                    DaggerOscarComponent.this.appPreferencesProvider, DaggerOscarComponent.this.oAuthServiceProvider,
                    DaggerOscarComponent.this.applicationLifecycleHandlerProvider,
                    DaggerOscarComponent.this.termsOfUseUtilProvider,
                    DaggerOscarComponent.this.buildConfigurationProvider,
                    DaggerOscarComponent.this.oscarPushHandlerProvider,
                    DaggerOscarComponent.this.activitiesTrackerProvider,
                    DaggerOscarComponent.this.connectivityCheckerProvider,
                    DaggerOscarComponent.this.viewHelpersProvider, DaggerOscarComponent.this.permissionsHelperProvider,
                    DaggerOscarComponent.this.pushRegistrationProvider,
                    DaggerOscarComponent.this.featureStatusRepositoryProvider,
                    DaggerOscarComponent.this.gatewayRepositoryProvider,
                    DaggerOscarComponent.this.deviceRepositoryProvider,
                    DaggerOscarComponent.this.inboxRepositoryProvider,
                    DaggerOscarComponent.this.networkFailureToastHandlerProvider,
                    DaggerOscarComponent.this.poiRepositoryProvider,
                    DaggerOscarComponent.this.settingsRepositoryProvider,
                    DaggerOscarComponent.this.uiOscarErrorActionBuilderProvider,
                    DaggerOscarComponent.this.oscarToastProvider);
            // Three outer providers feed this cached session provider, which must precede the
            // real-time provider built on it.
            evEmspChargingSessionProvider = DoubleCheck.provider(
                    LocationRepositoryModule_EvEmspChargingSessionProviderFactory.create(locationRepositoryModule,
                            DaggerOscarComponent.this.appPreferencesProvider,
                            DaggerOscarComponent.this.send2CarHelperProvider,
                            DaggerOscarComponent.this.evEmspChargingRepositoryProvider));
            // Cached per instance. The location fragment and the POI presenter share it.
            thirdPartyRepositoryProvider = DoubleCheck.provider(LocationRepositoryModule_ThirdPartyRepositoryFactory.create(
                    locationRepositoryModule, DaggerOscarComponent.this.retrofitClientFactoryProvider));
            // Built on the session provider just above; created before it, the factory would get
            // null.
            evRealTimeMonitoringDataProvider = DoubleCheck.provider(
                    LocationRepositoryModule_GetRealTimeMonitoringDataProviderFactory.create(locationRepositoryModule,
                            evEmspChargingSessionProvider));
            // Seventeen providers, mixing outer ones with the three location providers created
            // just above.
            locationFragmentMembersInjector = LocationFragment_MembersInjector.create(
                    DaggerOscarComponent.this.serviceDialogFactoryProvider,
                    DaggerOscarComponent.this.activitiesTrackerProvider,
                    DaggerOscarComponent.this.permissionsHelperProvider,
                    DaggerOscarComponent.this.appPreferencesProvider, DaggerOscarComponent.this.parkingSend2CarProvider,
                    evEmspChargingSessionProvider, DaggerOscarComponent.this.gatewayRepositoryProvider,
                    DaggerOscarComponent.this.geocoderServiceMapProvider,
                    DaggerOscarComponent.this.uiOscarErrorActionBuilderProvider,
                    DaggerOscarComponent.this.oAuthServiceProvider, thirdPartyRepositoryProvider,
                    DaggerOscarComponent.this.networkFailureToastHandlerProvider,
                    DaggerOscarComponent.this.alertDialogUtilProvider, DaggerOscarComponent.this.measurementProvider,
                    DaggerOscarComponent.this.unitProvider, DaggerOscarComponent.this.compositeDataStoreProvider,
                    evRealTimeMonitoringDataProvider);
            // The detail view takes the device helper and dialog factory.
            moovelDetailsViewMembersInjector = MoovelDetailsView_MembersInjector.create(
                    DaggerOscarComponent.this.deviceHelperProvider,
                    DaggerOscarComponent.this.serviceDialogFactoryProvider);
            // Cached per instance, and must precede the content presenter injector just after.
            moovelRepositoryProvider = DoubleCheck.provider(LocationRepositoryModule_MoovelRepositoryFactory.create(
                    locationRepositoryModule, DaggerOscarComponent.this.retrofitClientFactoryProvider));
            moovelContentPresenterMembersInjector = MoovelContentPresenter_MembersInjector.create(
                    moovelRepositoryProvider, DaggerOscarComponent.this.appPreferencesProvider);
            myTaxiDetailsViewMembersInjector = MyTaxiDetailsView_MembersInjector.create(
                    DaggerOscarComponent.this.deviceHelperProvider);
            // Cached, and read later by the route-to controller and the location fragment
            // presenter.
            mapApisRepositoryProvider = DoubleCheck.provider(LocationRepositoryModule_GoogleMapApisHelperFactory.create(
                    locationRepositoryModule, DaggerOscarComponent.this.retrofitClientFactoryProvider));
            // Cached checker from LocationModule, shared with the map presenter built further
            // down.
            googleMapsInstallationCheckerProvider = DoubleCheck.provider(
                    LocationModule_GoogleMapsInstallationCheckerFactory.create(locationModule));
            // Five providers, including the two created just above.
            carLocationDetailsViewMembersInjector = CarLocationDetailsView_MembersInjector.create(
                    DaggerOscarComponent.this.appPreferencesProvider,
                    DaggerOscarComponent.this.gatewayRepositoryProvider, mapApisRepositoryProvider,
                    DaggerOscarComponent.this.send2CarHelperProvider, googleMapsInstallationCheckerProvider);
            // Cached, and shared by the map view injector and the POI presenter.
            evCoreChargingRepositoryProvider = DoubleCheck.provider(
                    LocationRepositoryModule_EvCoreChargingRepositoryFactory.create(locationRepositoryModule,
                            DaggerOscarComponent.this.retrofitClientFactoryProvider));
            // Eight providers, including the uncached camera helper.
            locationMapViewMembersInjector = LocationMapView_MembersInjector.create(
                    DaggerOscarComponent.this.moveCameraProvider,
                    DaggerOscarComponent.this.networkFailureToastHandlerProvider, evCoreChargingRepositoryProvider,
                    DaggerOscarComponent.this.locationServiceProvider,
                    DaggerOscarComponent.this.appPreferencesProvider, DaggerOscarComponent.this.oAuthServiceProvider,
                    DaggerOscarComponent.this.permissionsHelperProvider,
                    DaggerOscarComponent.this.uiOscarErrorActionBuilderProvider);
            // The map view gets the camera helper, a toast and the error builder.
            oscarMapViewMembersInjector = OscarMapView_MembersInjector.create(
                    DaggerOscarComponent.this.moveCameraProvider, DaggerOscarComponent.this.oscarToastProvider,
                    DaggerOscarComponent.this.uiOscarErrorActionBuilderProvider);
            // The point-of-interest factory supplies the uncached SendToCarRepository; the router
            // below takes it.
            sendToCarRepositoryProvider = LocationRepositoryModule_PointOfInterestRepositoryFactory.create(
                    locationRepositoryModule, DaggerOscarComponent.this.retrofitClientFactoryProvider);
            // Router over preferences, the one Companion, a toast and the repository just built.
            // Example: the select address screen, the two send-to-vehicle screens, the map
            // presenter and the dialog each get a new router per injection.
            send2CarRouterProvider = Send2CarRouter_Factory.create(DaggerOscarComponent.this.appPreferencesProvider,
                    DaggerOscarComponent.this.companionProvider, DaggerOscarComponent.this.oscarToastProvider,
                    sendToCarRepositoryProvider);
            // Twenty-seven providers: the seventeen shared ones, then POI, address selection,
            // recently sent, list expander, toast, routing request, geocoder, router, stale
            // monitor and location service.
            selectAddressActivityMembersInjector = SelectAddressActivity_MembersInjector.create(
                    DaggerOscarComponent.this.statusListProducerProvider,
                    DaggerOscarComponent.this.compositeDataStoreProvider,
                    DaggerOscarComponent.this.appPreferencesProvider, DaggerOscarComponent.this.oAuthServiceProvider,
                    DaggerOscarComponent.this.applicationLifecycleHandlerProvider,
                    DaggerOscarComponent.this.termsOfUseUtilProvider,
                    DaggerOscarComponent.this.buildConfigurationProvider,
                    DaggerOscarComponent.this.oscarPushHandlerProvider,
                    DaggerOscarComponent.this.activitiesTrackerProvider,
                    DaggerOscarComponent.this.connectivityCheckerProvider,
                    DaggerOscarComponent.this.viewHelpersProvider, DaggerOscarComponent.this.permissionsHelperProvider,
                    DaggerOscarComponent.this.pushRegistrationProvider,
                    DaggerOscarComponent.this.featureStatusRepositoryProvider,
                    DaggerOscarComponent.this.gatewayRepositoryProvider,
                    DaggerOscarComponent.this.deviceRepositoryProvider,
                    DaggerOscarComponent.this.inboxRepositoryProvider,
                    DaggerOscarComponent.this.poiRepositoryProvider,
                    DaggerOscarComponent.this.addressSelectionControllerProvider,
                    DaggerOscarComponent.this.recentlySentAddressesProvider,
                    DaggerOscarComponent.this.listHeightExpanderProvider, DaggerOscarComponent.this.oscarToastProvider,
                    DaggerOscarComponent.this.currentRoutingRequestProvider,
                    DaggerOscarComponent.this.geocoderServiceProvider, send2CarRouterProvider,
                    DaggerOscarComponent.this.staleDataMonitorProvider,
                    DaggerOscarComponent.this.locationServiceProvider);
            // Twenty-two providers; the send-to-vehicle injector below takes these plus geocoder
            // and mapper.
            baseSendToVehicleActivityMembersInjector = BaseSendToVehicleActivity_MembersInjector.create(
                    DaggerOscarComponent.this.statusListProducerProvider,
                    DaggerOscarComponent.this.compositeDataStoreProvider,
                    DaggerOscarComponent.this.appPreferencesProvider, DaggerOscarComponent.this.oAuthServiceProvider,
                    DaggerOscarComponent.this.applicationLifecycleHandlerProvider,
                    DaggerOscarComponent.this.termsOfUseUtilProvider,
                    DaggerOscarComponent.this.buildConfigurationProvider,
                    DaggerOscarComponent.this.oscarPushHandlerProvider,
                    DaggerOscarComponent.this.activitiesTrackerProvider,
                    DaggerOscarComponent.this.connectivityCheckerProvider,
                    DaggerOscarComponent.this.viewHelpersProvider, DaggerOscarComponent.this.permissionsHelperProvider,
                    DaggerOscarComponent.this.pushRegistrationProvider,
                    DaggerOscarComponent.this.featureStatusRepositoryProvider,
                    DaggerOscarComponent.this.gatewayRepositoryProvider,
                    DaggerOscarComponent.this.deviceRepositoryProvider,
                    DaggerOscarComponent.this.inboxRepositoryProvider, DaggerOscarComponent.this.oscarToastProvider,
                    send2CarRouterProvider, DaggerOscarComponent.this.shareIntentHandlerProvider,
                    DaggerOscarComponent.this.userServiceRepositoryProvider,
                    DaggerOscarComponent.this.recentlySentAddressesProvider);
            // Twenty-four providers, the base list followed by the geocoder and the shared mapper.
            sendToVehicleActivityMembersInjector = SendToVehicleActivity_MembersInjector.create(
                    DaggerOscarComponent.this.statusListProducerProvider,
                    DaggerOscarComponent.this.compositeDataStoreProvider,
                    DaggerOscarComponent.this.appPreferencesProvider, DaggerOscarComponent.this.oAuthServiceProvider,
                    DaggerOscarComponent.this.applicationLifecycleHandlerProvider,
                    DaggerOscarComponent.this.termsOfUseUtilProvider,
                    DaggerOscarComponent.this.buildConfigurationProvider,
                    DaggerOscarComponent.this.oscarPushHandlerProvider,
                    DaggerOscarComponent.this.activitiesTrackerProvider,
                    DaggerOscarComponent.this.connectivityCheckerProvider,
                    DaggerOscarComponent.this.viewHelpersProvider, DaggerOscarComponent.this.permissionsHelperProvider,
                    DaggerOscarComponent.this.pushRegistrationProvider,
                    DaggerOscarComponent.this.featureStatusRepositoryProvider,
                    DaggerOscarComponent.this.gatewayRepositoryProvider,
                    DaggerOscarComponent.this.deviceRepositoryProvider,
                    DaggerOscarComponent.this.inboxRepositoryProvider, DaggerOscarComponent.this.oscarToastProvider,
                    send2CarRouterProvider, DaggerOscarComponent.this.shareIntentHandlerProvider,
                    DaggerOscarComponent.this.userServiceRepositoryProvider,
                    DaggerOscarComponent.this.recentlySentAddressesProvider,
                    DaggerOscarComponent.this.geocoderServiceProvider, DaggerOscarComponent.this.objectMapperProvider);
            // Twenty-four providers; the custom favorite injector adds the random provider.
            editHomeFavoriteActivityMembersInjector = EditHomeFavoriteActivity_MembersInjector.create(
                    DaggerOscarComponent.this.statusListProducerProvider,
                    DaggerOscarComponent.this.compositeDataStoreProvider,
                    DaggerOscarComponent.this.appPreferencesProvider, DaggerOscarComponent.this.oAuthServiceProvider,
                    DaggerOscarComponent.this.applicationLifecycleHandlerProvider,
                    DaggerOscarComponent.this.termsOfUseUtilProvider,
                    DaggerOscarComponent.this.buildConfigurationProvider,
                    DaggerOscarComponent.this.oscarPushHandlerProvider,
                    DaggerOscarComponent.this.activitiesTrackerProvider,
                    DaggerOscarComponent.this.connectivityCheckerProvider,
                    DaggerOscarComponent.this.viewHelpersProvider, DaggerOscarComponent.this.permissionsHelperProvider,
                    DaggerOscarComponent.this.pushRegistrationProvider,
                    DaggerOscarComponent.this.featureStatusRepositoryProvider,
                    DaggerOscarComponent.this.gatewayRepositoryProvider,
                    DaggerOscarComponent.this.deviceRepositoryProvider,
                    DaggerOscarComponent.this.inboxRepositoryProvider,
                    DaggerOscarComponent.this.addressSelectionControllerProvider,
                    DaggerOscarComponent.this.locationServiceProvider,
                    DaggerOscarComponent.this.networkFailureToastHandlerProvider,
                    DaggerOscarComponent.this.oscarToastProvider, DaggerOscarComponent.this.poiRepositoryProvider,
                    DaggerOscarComponent.this.settingsRepositoryProvider,
                    DaggerOscarComponent.this.alertDialogUtilProvider);
            // Twenty-five providers; the outer random provider comes last.
            editCustomFavoriteActivityMembersInjector = EditCustomFavoriteActivity_MembersInjector.create(
                    DaggerOscarComponent.this.statusListProducerProvider,
                    DaggerOscarComponent.this.compositeDataStoreProvider,
                    DaggerOscarComponent.this.appPreferencesProvider, DaggerOscarComponent.this.oAuthServiceProvider,
                    DaggerOscarComponent.this.applicationLifecycleHandlerProvider,
                    DaggerOscarComponent.this.termsOfUseUtilProvider,
                    DaggerOscarComponent.this.buildConfigurationProvider,
                    DaggerOscarComponent.this.oscarPushHandlerProvider,
                    DaggerOscarComponent.this.activitiesTrackerProvider,
                    DaggerOscarComponent.this.connectivityCheckerProvider,
                    DaggerOscarComponent.this.viewHelpersProvider, DaggerOscarComponent.this.permissionsHelperProvider,
                    DaggerOscarComponent.this.pushRegistrationProvider,
                    DaggerOscarComponent.this.featureStatusRepositoryProvider,
                    DaggerOscarComponent.this.gatewayRepositoryProvider,
                    DaggerOscarComponent.this.deviceRepositoryProvider,
                    DaggerOscarComponent.this.inboxRepositoryProvider,
                    DaggerOscarComponent.this.addressSelectionControllerProvider,
                    DaggerOscarComponent.this.locationServiceProvider,
                    DaggerOscarComponent.this.networkFailureToastHandlerProvider,
                    DaggerOscarComponent.this.oscarToastProvider, DaggerOscarComponent.this.poiRepositoryProvider,
                    DaggerOscarComponent.this.settingsRepositoryProvider,
                    DaggerOscarComponent.this.alertDialogUtilProvider, DaggerOscarComponent.this.randomProvider);
            // The same twenty-four as the home favorite screen.
            editWorkFavoriteActivityMembersInjector = EditWorkFavoriteActivity_MembersInjector.create(
                    DaggerOscarComponent.this.statusListProducerProvider,
                    DaggerOscarComponent.this.compositeDataStoreProvider,
                    DaggerOscarComponent.this.appPreferencesProvider, DaggerOscarComponent.this.oAuthServiceProvider,
                    DaggerOscarComponent.this.applicationLifecycleHandlerProvider,
                    DaggerOscarComponent.this.termsOfUseUtilProvider,
                    DaggerOscarComponent.this.buildConfigurationProvider,
                    DaggerOscarComponent.this.oscarPushHandlerProvider,
                    DaggerOscarComponent.this.activitiesTrackerProvider,
                    DaggerOscarComponent.this.connectivityCheckerProvider,
                    DaggerOscarComponent.this.viewHelpersProvider, DaggerOscarComponent.this.permissionsHelperProvider,
                    DaggerOscarComponent.this.pushRegistrationProvider,
                    DaggerOscarComponent.this.featureStatusRepositoryProvider,
                    DaggerOscarComponent.this.gatewayRepositoryProvider,
                    DaggerOscarComponent.this.deviceRepositoryProvider,
                    DaggerOscarComponent.this.inboxRepositoryProvider,
                    DaggerOscarComponent.this.addressSelectionControllerProvider,
                    DaggerOscarComponent.this.locationServiceProvider,
                    DaggerOscarComponent.this.networkFailureToastHandlerProvider,
                    DaggerOscarComponent.this.oscarToastProvider, DaggerOscarComponent.this.poiRepositoryProvider,
                    DaggerOscarComponent.this.settingsRepositoryProvider,
                    DaggerOscarComponent.this.alertDialogUtilProvider);
            // Also the same twenty-four.
            editFavoriteActivityMembersInjector = EditFavoriteActivity_MembersInjector.create(
                    DaggerOscarComponent.this.statusListProducerProvider,
                    DaggerOscarComponent.this.compositeDataStoreProvider,
                    DaggerOscarComponent.this.appPreferencesProvider, DaggerOscarComponent.this.oAuthServiceProvider,
                    DaggerOscarComponent.this.applicationLifecycleHandlerProvider,
                    DaggerOscarComponent.this.termsOfUseUtilProvider,
                    DaggerOscarComponent.this.buildConfigurationProvider,
                    DaggerOscarComponent.this.oscarPushHandlerProvider,
                    DaggerOscarComponent.this.activitiesTrackerProvider,
                    DaggerOscarComponent.this.connectivityCheckerProvider,
                    DaggerOscarComponent.this.viewHelpersProvider, DaggerOscarComponent.this.permissionsHelperProvider,
                    DaggerOscarComponent.this.pushRegistrationProvider,
                    DaggerOscarComponent.this.featureStatusRepositoryProvider,
                    DaggerOscarComponent.this.gatewayRepositoryProvider,
                    DaggerOscarComponent.this.deviceRepositoryProvider,
                    DaggerOscarComponent.this.inboxRepositoryProvider,
                    DaggerOscarComponent.this.addressSelectionControllerProvider,
                    DaggerOscarComponent.this.locationServiceProvider,
                    DaggerOscarComponent.this.networkFailureToastHandlerProvider,
                    DaggerOscarComponent.this.oscarToastProvider, DaggerOscarComponent.this.poiRepositoryProvider,
                    DaggerOscarComponent.this.settingsRepositoryProvider,
                    DaggerOscarComponent.this.alertDialogUtilProvider);
            // The two toggle layers and the search box take only preferences.
            toggleLayerLeftMembersInjector = ToggleLayerLeft_MembersInjector.create(
                    DaggerOscarComponent.this.appPreferencesProvider);
            toggleLayerRightMembersInjector = ToggleLayerRight_MembersInjector.create(
                    DaggerOscarComponent.this.appPreferencesProvider);
            // The details presenter takes only the send helper.
            moovelDetailsPresenterMembersInjector = MoovelDetailsPresenter_MembersInjector.create(
                    DaggerOscarComponent.this.send2CarHelperProvider);
            locationMapSearchBoxMembersInjector = LocationMapSearchBox_MembersInjector.create(
                    DaggerOscarComponent.this.appPreferencesProvider);
            // Built by the module's walking-time controller factory, over the outer view model and
            // vehicle service repository.
            vehicleLocationControllerProvider = DoubleCheck.provider(
                    LocationRepositoryModule_WalkingTimeControllerFactory.create(locationRepositoryModule,
                            DaggerOscarComponent.this.locationMapViewModelProvider,
                            DaggerOscarComponent.this.vehicleServiceRepositoryProvider));
            // Cached, and must precede the range assist data provider built on it.
            evRangeAssistRepositoryProvider = DoubleCheck.provider(
                    LocationRepositoryModule_EvRangeAssistRepositoryFactory.create(locationRepositoryModule,
                            DaggerOscarComponent.this.retrofitClientFactoryProvider));
            // Built on the repository just above, then read by the route-to controller.
            evRangeAssistDataProvider = DoubleCheck.provider(
                    LocationRepositoryModule_EvRangeAssistDataProviderFactory.create(locationRepositoryModule,
                            evRangeAssistRepositoryProvider));
            // Takes the map APIs repository, the outer view model and the range assist data
            // provider, all assigned by now.
            routeToControllerProvider = DoubleCheck.provider(LocationRepositoryModule_RouteToControllerFactory.create(
                    locationRepositoryModule, mapApisRepositoryProvider,
                    DaggerOscarComponent.this.locationMapViewModelProvider, evRangeAssistDataProvider));
            // Cached wrapper from LocationModule; only the map presenter takes it.
            googlePlayServicesUtilWrapperProvider = DoubleCheck.provider(
                    LocationModule_GooglePlayServicesUtilWrapperFactory.create(locationModule));
            // Fourteen providers, the last two from LocationModule.
            locationMapPresenterMembersInjector = LocationMapPresenter_MembersInjector.create(
                    vehicleLocationControllerProvider, DaggerOscarComponent.this.appPreferencesProvider,
                    DaggerOscarComponent.this.currentRoutingRequestProvider,
                    DaggerOscarComponent.this.locationMapViewModelProvider,
                    DaggerOscarComponent.this.gatewayRepositoryProvider, routeToControllerProvider,
                    DaggerOscarComponent.this.compositeDataStoreProvider,
                    DaggerOscarComponent.this.networkFailureToastHandlerProvider, send2CarRouterProvider,
                    DaggerOscarComponent.this.recentlySentAddressesProvider,
                    DaggerOscarComponent.this.locationServiceProvider, DaggerOscarComponent.this.unitProvider,
                    googlePlayServicesUtilWrapperProvider, googleMapsInstallationCheckerProvider);
            // Three cached repositories created here for the POI presenter below.
            car2goRepositoryProvider = DoubleCheck.provider(LocationRepositoryModule_Car2goRepositoryFactory.create(
                    locationRepositoryModule, DaggerOscarComponent.this.retrofitClientFactoryProvider));
            myTaxiRepositoryProvider = DoubleCheck.provider(LocationRepositoryModule_MyTaxiRepositoryFactory.create(
                    locationRepositoryModule, DaggerOscarComponent.this.retrofitClientFactoryProvider));
            rangeOnMapRepositoryProvider = DoubleCheck.provider(LocationRepositoryModule_RangeOnMapRepositoryFactory.create(
                    locationRepositoryModule, DaggerOscarComponent.this.retrofitClientFactoryProvider));
            // Eleven providers, including the third-party and real-time providers from earlier in
            // this method.
            poiPresenterMembersInjector = PoiPresenter_MembersInjector.create(car2goRepositoryProvider,
                    myTaxiRepositoryProvider, rangeOnMapRepositoryProvider, thirdPartyRepositoryProvider,
                    evCoreChargingRepositoryProvider, DaggerOscarComponent.this.serviceDialogFactoryProvider,
                    DaggerOscarComponent.this.locationServiceProvider,
                    DaggerOscarComponent.this.appPreferencesProvider, DaggerOscarComponent.this.oAuthServiceProvider,
                    DaggerOscarComponent.this.gatewayRepositoryProvider, evRealTimeMonitoringDataProvider);
            // Six providers, including the map APIs repository.
            locationFragmentPresenterMembersInjector = LocationFragmentPresenter_MembersInjector.create(
                    DaggerOscarComponent.this.staleDataMonitorProvider,
                    DaggerOscarComponent.this.appPreferencesProvider,
                    DaggerOscarComponent.this.locationServiceProvider, mapApisRepositoryProvider,
                    DaggerOscarComponent.this.send2CarHelperProvider,
                    DaggerOscarComponent.this.gatewayRepositoryProvider);
            // Must come before the five renderer injectors that take it.
            clusterIconHelperProvider = DoubleCheck.provider(LocationModule_ClusterIconHelperFactory.create(
                    locationModule));
            // This renderer and the next four share the one cached icon helper.
            myTaxiClusterRendererMembersInjector = MyTaxiClusterRenderer_MembersInjector.create(
                    clusterIconHelperProvider);
            evChargingClusterRendererMembersInjector = EVChargingClusterRenderer_MembersInjector.create(
                    clusterIconHelperProvider);
            car2goClusterRendererMembersInjector = Car2goClusterRenderer_MembersInjector.create(
                    clusterIconHelperProvider);
            parkingClusterRendererMembersInjector = ParkingClusterRenderer_MembersInjector.create(
                    clusterIconHelperProvider);
            // Cached per instance, and must precede the data provider injector.
            parkingRepositoryProvider = DoubleCheck.provider(LocationRepositoryModule_ParkingRepositoryFactory.create(
                    locationRepositoryModule, DaggerOscarComponent.this.retrofitClientFactoryProvider));
            // The parking data provider takes its repository and preferences.
            parkingDataProviderMembersInjector = ParkingDataProvider_MembersInjector.create(parkingRepositoryProvider,
                    DaggerOscarComponent.this.appPreferencesProvider);
            evCoreChargingClusterRendererMembersInjector = EvCoreChargingClusterRenderer_MembersInjector.create(
                    clusterIconHelperProvider);
            // Six providers, including the camera helper and the router.
            sendToVehicleDialogMembersInjector = SendToVehicleDialog_MembersInjector.create(
                    DaggerOscarComponent.this.moveCameraProvider, send2CarRouterProvider,
                    DaggerOscarComponent.this.oscarToastProvider, DaggerOscarComponent.this.linkoutUrlProvider,
                    DaggerOscarComponent.this.appPreferencesProvider, DaggerOscarComponent.this.urlUtilsProvider);
            // Eight providers, including the outer map API service and the send-to-car repository.
            evChargingDetailsV2PresenterMembersInjector = EVChargingDetailsV2Presenter_MembersInjector.create(
                    DaggerOscarComponent.this.mapApiServiceProvider, DaggerOscarComponent.this.oscarToastProvider,
                    DaggerOscarComponent.this.compositeDataStoreProvider, sendToCarRepositoryProvider,
                    DaggerOscarComponent.this.unitProvider, DaggerOscarComponent.this.serviceDialogFactoryProvider,
                    DaggerOscarComponent.this.send2CarHelperProvider, DaggerOscarComponent.this.measurementProvider);
        }

        /**
         * Each inject here uses an injector built in initialize, so the call only reads providers
         * and creates nothing new in this component.
         */
        @Override
        public void inject(AddressDisambiguationDialogFragment fragment) {
            addressDisambiguationDialogFragmentMembersInjector.injectMembers(fragment);
        }

        @Override
        public void inject(BaseSendToVehicleActivity activity) {
            baseSendToVehicleActivityMembersInjector.injectMembers(activity);
        }

        @Override
        public void inject(CarLocationDetailsView view) {
            carLocationDetailsViewMembersInjector.injectMembers(view);
        }

        @Override
        public void inject(CommuteAlertsActivity activity) {
            commuteAlertsActivityMembersInjector.injectMembers(activity);
        }

        @Override
        public void inject(EditCustomFavoriteActivity activity) {
            editCustomFavoriteActivityMembersInjector.injectMembers(activity);
        }

        @Override
        public void inject(EditFavoriteActivity activity) {
            editFavoriteActivityMembersInjector.injectMembers(activity);
        }

        @Override
        public void inject(EditHomeFavoriteActivity activity) {
            editHomeFavoriteActivityMembersInjector.injectMembers(activity);
        }

        @Override
        public void inject(EditWorkFavoriteActivity activity) {
            editWorkFavoriteActivityMembersInjector.injectMembers(activity);
        }

        @Override
        public void inject(OscarMapView view) {
            oscarMapViewMembersInjector.injectMembers(view);
        }

        @Override
        public void inject(SelectAddressActivity activity) {
            selectAddressActivityMembersInjector.injectMembers(activity);
        }

        @Override
        public void inject(SendToVehicleActivity activity) {
            sendToVehicleActivityMembersInjector.injectMembers(activity);
        }

        @Override
        public void inject(SendToVehicleDialog dialog) {
            sendToVehicleDialogMembersInjector.injectMembers(dialog);
        }

        @Override
        public void inject(Car2goClusterRenderer renderer) {
            car2goClusterRendererMembersInjector.injectMembers(renderer);
        }

        @Override
        public void inject(EVChargingClusterRenderer renderer) {
            evChargingClusterRendererMembersInjector.injectMembers(renderer);
        }

        @Override
        public void inject(EvCoreChargingClusterRenderer renderer) {
            evCoreChargingClusterRendererMembersInjector.injectMembers(renderer);
        }

        @Override
        public void inject(LocationFragment fragment) {
            locationFragmentMembersInjector.injectMembers(fragment);
        }

        @Override
        public void inject(LocationFragmentPresenter presenter) {
            locationFragmentPresenterMembersInjector.injectMembers(presenter);
        }

        @Override
        public void inject(LocationMapSearchBox box) {
            locationMapSearchBoxMembersInjector.injectMembers(box);
        }

        @Override
        public void inject(LocationMapView view) {
            locationMapViewMembersInjector.injectMembers(view);
        }

        @Override
        public void inject(ToggleLayerLeft left) {
            toggleLayerLeftMembersInjector.injectMembers(left);
        }

        @Override
        public void inject(ToggleLayerRight right) {
            toggleLayerRightMembersInjector.injectMembers(right);
        }

        @Override
        public void inject(LocationMapPresenter presenter) {
            locationMapPresenterMembersInjector.injectMembers(presenter);
        }

        @Override
        public void inject(PoiPresenter presenter) {
            poiPresenterMembersInjector.injectMembers(presenter);
        }

        /**
         * CarContentView has no injector, so the no-op injector leaves the view unchanged.
         */
        @Override
        public void inject(CarContentView view) {
            MembersInjectors.noOp().injectMembers(view);
        }

        /**
         * The same no-op as the car content view.
         */
        @Override
        public void inject(MoovelContentView view) {
            MembersInjectors.noOp().injectMembers(view);
        }

        @Override
        public void inject(MoovelDetailsView view) {
            moovelDetailsViewMembersInjector.injectMembers(view);
        }

        @Override
        public void inject(MoovelContentPresenter presenter) {
            moovelContentPresenterMembersInjector.injectMembers(presenter);
        }

        @Override
        public void inject(MoovelDetailsPresenter presenter) {
            moovelDetailsPresenterMembersInjector.injectMembers(presenter);
        }

        @Override
        public void inject(MyTaxiClusterRenderer renderer) {
            myTaxiClusterRendererMembersInjector.injectMembers(renderer);
        }

        @Override
        public void inject(MyTaxiDetailsView view) {
            myTaxiDetailsViewMembersInjector.injectMembers(view);
        }

        @Override
        public void inject(ParkingClusterRenderer renderer) {
            parkingClusterRendererMembersInjector.injectMembers(renderer);
        }

        /**
         * The parking data provider gets this instance's cached parking repository.
         */
        @Override
        public void inject(ParkingDataProvider provider) {
            parkingDataProviderMembersInjector.injectMembers(provider);
        }

        @Override
        public void inject(EVChargingDetailsV2Presenter presenter) {
            evChargingDetailsV2PresenterMembersInjector.injectMembers(presenter);
        }
    }

    /**
     * Collects the three modules; build() checks them and passes this builder to the component's
     * constructor.
     */
    public static final class Builder {
        /**
         * Required: build() throws if this is still null.
         */
        private OscarModule oscarModule;
        /**
         * Optional: build() creates a new RepositoryModule when none is set.
         */
        private RepositoryModule repositoryModule;
        /**
         * Required, like oscarModule.
         */
        private LocationModule locationModule;

        /**
         * Private, so builder() is the only way to get one.
         */
        private Builder() {}

        /**
         * Rejects null with NullPointerException and returns this builder for chaining.
         */
        public Builder oscarModule(OscarModule module) {
            Preconditions.checkNotNull(module);
            oscarModule = module;
            return this;
        }

        /**
         * Same null check. The module of the location component that serves the map and location
         * classes injected through this component; it must be set.
         */
        public Builder locationModule(LocationModule module) {
            Preconditions.checkNotNull(module);
            locationModule = module;
            return this;
        }

        /**
         * Rejects null; leaving this unset is allowed and build() supplies a default.
         */
        public Builder repositoryModule(RepositoryModule module) {
            Preconditions.checkNotNull(module);
            repositoryModule = module;
            return this;
        }

        /**
         * Checks the two required modules, defaults the optional one, then builds. Each call makes
         * a separate component with its own singletons.
         */
        public OscarComponent build() {
            // Checked first. Example: missing OscarModule gives
            // "com.ixtatia.mm.android.util.dagger.OscarModule must be set".
            if (oscarModule == null) {
                throw new IllegalStateException(OscarModule.class.getCanonicalName() + " must be set");
            }
            // Checked second, so when both are missing only the OscarModule message is reported.
            if (locationModule == null) {
                throw new IllegalStateException(LocationModule.class.getCanonicalName() + " must be set");
            }
            // Writes the default into the builder, so a second build() call reuses that same
            // module object.
            if (repositoryModule == null) {
                repositoryModule = new RepositoryModule();
            }
            // The constructor reads the three fields and builds the whole graph.
            return new DaggerOscarComponent(this);
        }
    }
}
