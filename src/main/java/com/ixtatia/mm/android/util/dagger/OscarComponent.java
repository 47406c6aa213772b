/*
 * The app-wide Dagger component: each inject overload takes an object that something else has
 * already created and fills that object's @Inject fields and methods from the component's
 * bindings. Java picks the overload at compile time from the argument's static type, and Dagger
 * injects only the members visible through the declared parameter type. An object built with new
 * is not injected until it is passed to one of these methods, so its fields stay null until then.
 * Overloads are grouped roughly by package, but their order has no effect.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.GemaltoFacade;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.OscarLegalFileProvider;
import com.ixtatia.mm.android.ShareIntentHandler;
import com.ixtatia.mm.android.assist.AssistanceFragment;
import com.ixtatia.mm.android.assist.presenter.AssistancePresenter;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.authentication.presenter.LoginPresenter;
import com.ixtatia.mm.android.authentication.view.LoginActivity;
import com.ixtatia.mm.android.authentication.view.LoginWebViewClient;
import com.ixtatia.mm.android.authentication.view.ReLoginActivity;
import com.ixtatia.mm.android.companion.receiver.CompanionBluetoothReceiver;
import com.ixtatia.mm.android.dashboard.DashboardFragmentProductionTracker;
import com.ixtatia.mm.android.dashboard.DashboardFragmentState2;
import com.ixtatia.mm.android.dashboard.DashboardFragmentState3;
import com.ixtatia.mm.android.dashboard.DashboardFragmentState4;
import com.ixtatia.mm.android.dashboard.DashboardFragmentState42;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.dashboard.State3VehicleDetailDataActivity;
import com.ixtatia.mm.android.dashboard.adapter.VehicleListViewAdapter;
import com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea.DashboardConnectLinkoutArea;
import com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea.DashboardLegacyLinkoutArea;
import com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea.DashboardVehicleImageArea;
import com.ixtatia.mm.android.dashboard.drawermenu.DrawerMenu;
import com.ixtatia.mm.android.dashboard.leafpage.sunroof.SunroofContentView;
import com.ixtatia.mm.android.dashboard.leafpage.warninglamps.presenter.BaseWarningLampLeafPagePresenter;
import com.ixtatia.mm.android.dashboard.leafpage.window.WindowContentView;
import com.ixtatia.mm.android.dashboard.presenter.DashboardFragmentProductionPresenter;
import com.ixtatia.mm.android.dashboard.presenter.DashboardFragmentState4Presenter;
import com.ixtatia.mm.android.dashboard.presenter.DashboardPresenter;
import com.ixtatia.mm.android.dashboard.presenter.DrawerPresenter;
import com.ixtatia.mm.android.dashboard.presenter.State2Presenter;
import com.ixtatia.mm.android.dashboard.presenter.State3Presenter;
import com.ixtatia.mm.android.errorhandling.ui.UiErrorHandler;
import com.ixtatia.mm.android.gemalto.GemaltoRegistrationIntentService;
import com.ixtatia.mm.android.guidevideos.GuideVideoActivity;
import com.ixtatia.mm.android.legal.LegalActivity;
import com.ixtatia.mm.android.legal.LegalBaseActivity;
import com.ixtatia.mm.android.legal.LegalLeafActivity;
import com.ixtatia.mm.android.legal.configurablelogging.ConfigurableLoggingActivity;
import com.ixtatia.mm.android.legal.configurablelogging.ConfigurableLoggingPresenter;
import com.ixtatia.mm.android.legal.configurablewebview.ConfigurableWebviewActivity;
import com.ixtatia.mm.android.location.AllowLocationActivity;
import com.ixtatia.mm.android.location.VehiclePickerAdapter;
import com.ixtatia.mm.android.location.car2go.Car2goDetailsView;
import com.ixtatia.mm.android.location.car2go.presenter.Car2goDetailPresenter;
import com.ixtatia.mm.android.location.dagger.LocationComponent;
import com.ixtatia.mm.android.location.dagger.LocationModule;
import com.ixtatia.mm.android.location.locationmap.ToggleLayer;
import com.ixtatia.mm.android.location.parking.ParkingOffstreetDetailsView;
import com.ixtatia.mm.android.location.parking.ParkingOnstreetDetailsView;
import com.ixtatia.mm.android.location.parking.ParkingRealtimeDetailsView;
import com.ixtatia.mm.android.location.parking.ParkingSend2Car;
import com.ixtatia.mm.android.news.NewsArticleActivity;
import com.ixtatia.mm.android.news.NewsFeedFragment;
import com.ixtatia.mm.android.news.NewsSettingsActivity;
import com.ixtatia.mm.android.news.presenter.NewsArticlePresenter;
import com.ixtatia.mm.android.news.presenter.NewsFeedPresenter;
import com.ixtatia.mm.android.onboarding.AddVehicleActivity;
import com.ixtatia.mm.android.onboarding.CoachingActivity;
import com.ixtatia.mm.android.onboarding.ConnectionInfoActivity;
import com.ixtatia.mm.android.onboarding.CountrySelectionActivity;
import com.ixtatia.mm.android.onboarding.CountrySelectionFragment;
import com.ixtatia.mm.android.onboarding.CountrySelectionInfoActivity;
import com.ixtatia.mm.android.onboarding.LanguageSelectionFragment;
import com.ixtatia.mm.android.onboarding.PinBruteForceActivity;
import com.ixtatia.mm.android.onboarding.PinCoachingActivity;
import com.ixtatia.mm.android.onboarding.ShareTutorialActivity;
import com.ixtatia.mm.android.onboarding.UpdateApplicationActivity;
import com.ixtatia.mm.android.onboarding.UpdateDialog;
import com.ixtatia.mm.android.onboarding.UserAgreementActivity;
import com.ixtatia.mm.android.onboarding.appstart.AppStartActivity;
import com.ixtatia.mm.android.onboarding.appstart.presenter.AppStartPresenter;
import com.ixtatia.mm.android.onboarding.appstart.view.RootDetectionFragment;
import com.ixtatia.mm.android.onboarding.appstart.view.SplashFragment;
import com.ixtatia.mm.android.onboarding.presenter.CoachingPresenter;
import com.ixtatia.mm.android.onboarding.vincheck.VinCheckActivity;
import com.ixtatia.mm.android.settings.SettingsFragment;
import com.ixtatia.mm.android.overlay.OverlayActivity;
import com.ixtatia.mm.android.productiontracker.AddNewOrOrderedVehicleActivity;
import com.ixtatia.mm.android.productiontracker.AddOrderedVehicleActivity;
import com.ixtatia.mm.android.productiontracker.BaseAddVehicleActivity;
import com.ixtatia.mm.android.productiontracker.OMSErrorResponse;
import com.ixtatia.mm.android.productiontracker.ProductionLeafActivity;
import com.ixtatia.mm.android.productiontracker.presenter.AddNewOrOrderedVehiclePresenter;
import com.ixtatia.mm.android.productiontracker.presenter.AddOrderedVehiclePresenter;
import com.ixtatia.mm.android.products.ProductsFragment;
import com.ixtatia.mm.android.products.presenter.ProductsFragmentPresenter;
import com.ixtatia.mm.android.profile.ProfileActivity;
import com.ixtatia.mm.android.profile.chargingtransaction.ChargingTransactionActivity;
import com.ixtatia.mm.android.profile.presenter.ProfilePresenter;
import com.ixtatia.mm.android.pushnotifications.OscarPushHandler;
import com.ixtatia.mm.android.pushnotifications.OscarPushNotificationService;
import com.ixtatia.mm.android.pushnotifications.OscarPushReceiverService;
import com.ixtatia.mm.android.pushnotifications.PushReceiverActivity;
import com.ixtatia.mm.android.pushnotifications.PushSslProvider;
import com.ixtatia.mm.android.qrcode.AddNewVehicleViaQrActivity;
import com.ixtatia.mm.android.qrcode.api.QrErrorResponseParser;
import com.ixtatia.mm.android.qrcode.presenter.AddNewVehicleViaQrPresenter;
import com.ixtatia.mm.android.settings.CarAlarmSensorsActivity;
import com.ixtatia.mm.android.settings.CarSettingsActivity;
import com.ixtatia.mm.android.settings.EditCarLicensePlateActivity;
import com.ixtatia.mm.android.settings.HolidayModeActivity;
import com.ixtatia.mm.android.settings.NotificationSettingsActivity;
import com.ixtatia.mm.android.settings.PredictiveEQSettingsActivity;
import com.ixtatia.mm.android.settings.UnitSettingsActivity;
import com.ixtatia.mm.android.settings.UrlStorageHelper;
import com.ixtatia.mm.android.settings.presenter.BaseSettingsPresenter;
import com.ixtatia.mm.android.settings.presenter.CarSettingsPresenter;
import com.ixtatia.mm.android.settings.presenter.EditCarLicensePlatePresenter;
import com.ixtatia.mm.android.settings.presenter.HolidayModePresenter;
import com.ixtatia.mm.android.settings.presenter.UnitSettingsPresenter;
import com.ixtatia.mm.android.sso.AuthenticatedSSOWebViewActivity;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.sso.SSOWebViewClient;
import com.ixtatia.mm.android.sso.SSOWebViewCommandPresenter;
import com.ixtatia.mm.android.sso.helper.BlobJavaScriptInterface;
import com.ixtatia.mm.android.status.FuelBatteryActivity;
import com.ixtatia.mm.android.status.FuelBatteryCustomAdapter;
import com.ixtatia.mm.android.status.LastTripActivity;
import com.ixtatia.mm.android.status.StarterBatteryActivity;
import com.ixtatia.mm.android.status.StatusListActivity;
import com.ixtatia.mm.android.status.TirePressureActivity;
import com.ixtatia.mm.android.status.WarningMessageDialog;
import com.ixtatia.mm.android.status.adapter.StatusListScrollAdapter;
import com.ixtatia.mm.android.status.caralarm.CarAlarmActivity;
import com.ixtatia.mm.android.status.caralarm.CarAlarmStatusFragment;
import com.ixtatia.mm.android.status.caralarm.LastCarAlarmFragment;
import com.ixtatia.mm.android.status.caralarm.presenter.CarAlarmPresenter;
import com.ixtatia.mm.android.status.caralarm.presenter.CarAlarmStatusPresenter;
import com.ixtatia.mm.android.status.charging.ChargingFragmentV2;
import com.ixtatia.mm.android.status.charging.ChargingFragmentV3;
import com.ixtatia.mm.android.status.charging.presenter.BatteryChargingPresenter;
import com.ixtatia.mm.android.status.charging.presenter.BatteryChargingV3Presenter;
import com.ixtatia.mm.android.status.fuel.FuelFragment;
import com.ixtatia.mm.android.status.fuel.presenter.FuelLevelPresenter;
import com.ixtatia.mm.android.status.hydrogen.HydrogenFragment;
import com.ixtatia.mm.android.status.hydrogen.presenter.HydrogenLevelPresenter;
import com.ixtatia.mm.android.status.presenter.LastTripPresenter;
import com.ixtatia.mm.android.status.presenter.StatusListPresenter;
import com.ixtatia.mm.android.sundown.ShareUserIdentifierSundownActivity;
import com.ixtatia.mm.android.sundown.SundownPhaseNullActivity;
import com.ixtatia.mm.android.sundown.SundownPhaseOneActivity;
import com.ixtatia.mm.android.sundown.SundownPhaseTwoActivity;
import com.ixtatia.mm.android.sundown.presenter.SundownPhaseTwoPresenter;
import com.ixtatia.mm.android.sundown.presenter.SundownPresenter;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.user.UserRatingHelper;
import com.ixtatia.mm.android.user.model.BaseErrorResponse;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ApplicationLifecycleHandler;
import com.ixtatia.mm.android.util.ConnectivityChangeReceiver;
import com.ixtatia.mm.android.util.DeviceHelper;
import com.ixtatia.mm.android.util.GarageManager;
import com.ixtatia.mm.android.util.ImageUtils;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.VehicleCommandStorageHelper;
import com.ixtatia.mm.android.vehicle.VHSErrorResponseParser;
import com.ixtatia.mm.android.vha.AuxHeatActivity;
import com.ixtatia.mm.android.vha.BaseRemoteCommandActivity;
import com.ixtatia.mm.android.vha.DepartureTimesActivity;
import com.ixtatia.mm.android.vha.DoorStatusActivity;
import com.ixtatia.mm.android.vha.EnterPinActivity;
import com.ixtatia.mm.android.vha.PreconditionActivity;
import com.ixtatia.mm.android.vha.PreconditionV2Activity;
import com.ixtatia.mm.android.vha.PreconditionV3Activity;
import com.ixtatia.mm.android.vha.RemoteCommandActivity;
import com.ixtatia.mm.android.vha.RemoteCommandRevealAnimationActivity;
import com.ixtatia.mm.android.vha.RemoteCommandSentActivity;
import com.ixtatia.mm.android.vha.RemoteEngineActivity;
import com.ixtatia.mm.android.vha.RemoteEngineV2Activity;
import com.ixtatia.mm.android.vha.VerifyPinActivity;
import com.ixtatia.mm.android.vha.DoorUnlockVerifyPinActivity;
import com.ixtatia.mm.android.vha.VhaCommandResultCheckingAlarmReceiver;
import com.ixtatia.mm.android.vha.controller.AuxHeatPresenter;
import com.ixtatia.mm.android.vha.controller.CarAlarmSensorsPresenter;
import com.ixtatia.mm.android.vha.controller.DepartureTimesPresenter;
import com.ixtatia.mm.android.vha.controller.PinPresenter;
import com.ixtatia.mm.android.vha.controller.PreconditionPresenter;
import com.ixtatia.mm.android.vha.controller.PreconditionPresenterV3;
import com.ixtatia.mm.android.vha.controller.RemoteCommandPresenter;
import com.ixtatia.mm.android.vha.controller.RemoteEnginePresenter;
import com.ixtatia.mm.android.vha.controller.StarterBatteryPresenter;
import com.ixtatia.mm.android.vha.controller.TirePressurePresenter;
import com.ixtatia.mm.android.vha.controller.VHABasePresenter;
import com.ixtatia.mm.android.vha.departuretime.presenter.DepartureTimeSettingsPresenter;
import com.ixtatia.mm.android.vha.departuretime.presenter.WeeklyDepartureTimeSettingsPresenter;
import com.ixtatia.mm.android.vha.departuretime.view.AddDepartureTimeWeeklyProfileActivity;
import com.ixtatia.mm.android.vha.departuretime.view.DepartureTimeSettingsActivity;
import com.ixtatia.mm.android.vha.departuretime.view.DepartureTimeWeeklySettingsActivity;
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
import com.ixtatia.mm.android.view.activities.MmErrorActivity;
import com.ixtatia.mm.android.view.activities.MmSecondaryLevelViewActivity;
import com.ixtatia.mm.android.view.dialog.CarSharingDialog;
import com.ixtatia.mm.android.view.dialog.FeatureNotEnabledBanner;
import com.ixtatia.mm.android.view.dialog.OscarBanner;
import com.ixtatia.mm.android.view.dialog.RomInfoBannerView;
import com.ixtatia.mm.android.view.dialog.UsaLinkoutDialog;
import com.ixtatia.mm.android.view.leafpagetemplate.presenter.MmRootLeafPageFragmentPresenter;
import com.ixtatia.mm.android.view.leafpagetemplate.view.MmRootLeafPageFragment;
import com.ixtatia.mm.android.warninglamp.WarninglampActivity;
import com.ixtatia.mm.android.warninglamp.WarninglampDetailFragment;
import com.ixtatia.mm.android.warninglamp.WarninglampOverviewFragment;
import com.ixtatia.mm.android.warninglamp.presenter.WarninglampPresenter;

/**
 * The app's component: injects every screen, presenter and helper. It also injects the map and
 * location classes (LocationComponent), through one location component it keeps for the app.
 */
public interface OscarComponent extends LocationComponent {

    /**
     * A new location component with its own location repositories and controllers.
     */
    LocationComponent locationComponent(LocationModule module);

    /**
     * Drops the location component that serves the map and location classes injected through
     * this component; the next one injected gets a new one.
     */
    void releaseLocationComponent();

    /**
     * Services are created by Android, not by Dagger, so a service gets its fields only by passing
     * itself here, and it must do so before it reads any of them.
     */
    void inject(OscarPushReceiverService service);

    void inject(PushSslProvider provider);

    void inject(ToggleLayer layer);

    void inject(AllowLocationActivity activity);

    void inject(GemaltoRegistrationIntentService service);

    void inject(BaseRemoteCommandActivity activity);

    void inject(ReLoginActivity activity);

    void inject(GemaltoFacade facade);

    /**
     * The Application instance is created by the platform, so this call is its only route to its
     * dependencies, and anything it reads from injected fields is null before the call.
     */
    void inject(OscarApplication application);

    void inject(OscarLegalFileProvider provider);

    void inject(ShareIntentHandler handler);

    /**
     * A fragment and its presenter each have an overload. Injecting the fragment does not inject a
     * presenter it constructs itself, so that presenter needs its own call to the presenter
     * overload.
     */
    void inject(AssistanceFragment fragment);

    void inject(AssistancePresenter presenter);

    void inject(OAuthService service);

    void inject(LoginPresenter presenter);

    void inject(LoginActivity activity);

    void inject(LoginWebViewClient client);

    void inject(CompanionBluetoothReceiver receiver);

    void inject(DashboardFragmentProductionTracker tracker);

    void inject(DashboardFragmentState2 state);

    void inject(DashboardFragmentState3 state);

    void inject(DashboardFragmentState42 state);

    void inject(DashboardFragmentState4 state);

    void inject(DrawerActivity activity);

    void inject(State3VehicleDetailDataActivity activity);

    void inject(VehicleListViewAdapter adapter);

    void inject(DashboardConnectLinkoutArea area);

    void inject(DashboardLegacyLinkoutArea area);

    void inject(DashboardVehicleImageArea area);

    void inject(DrawerMenu menu);

    void inject(SunroofContentView view);

    void inject(BaseWarningLampLeafPagePresenter presenter);

    void inject(WindowContentView view);

    void inject(DashboardFragmentProductionPresenter presenter);

    void inject(DashboardFragmentState4Presenter presenter);

    void inject(DashboardPresenter presenter);

    void inject(DrawerPresenter presenter);

    void inject(State2Presenter presenter);

    void inject(State3Presenter presenter);

    void inject(UiErrorHandler handler);

    void inject(GuideVideoActivity activity);

    /**
     * Here a base type and concrete types sit side by side. The overload follows the static type
     * at the call, so passing this typed as LegalBaseActivity injects only the base members, even
     * when the runtime object is a subtype that has its own overload.
     */
    void inject(LegalActivity activity);

    void inject(LegalBaseActivity activity);

    void inject(LegalLeafActivity activity);

    void inject(ConfigurableLoggingActivity activity);

    void inject(ConfigurableLoggingPresenter presenter);

    void inject(ConfigurableWebviewActivity activity);

    /**
     * Adapters are built by the screens that use them, so they are injected only when they are
     * handed here after construction.
     */
    void inject(VehiclePickerAdapter adapter);

    void inject(Car2goDetailsView view);

    void inject(Car2goDetailPresenter presenter);

    void inject(ParkingOffstreetDetailsView view);

    void inject(ParkingOnstreetDetailsView view);

    void inject(ParkingRealtimeDetailsView view);

    /**
     * The parameter name is an ordinary argument name and plays no part in how Dagger resolves the
     * injection.
     */
    void inject(ParkingSend2Car car);

    void inject(NewsArticleActivity activity);

    void inject(NewsFeedFragment fragment);

    void inject(NewsSettingsActivity activity);

    void inject(NewsArticlePresenter presenter);

    void inject(NewsFeedPresenter presenter);

    void inject(AddVehicleActivity activity);

    void inject(CoachingActivity activity);

    void inject(ConnectionInfoActivity activity);

    void inject(CountrySelectionActivity activity);

    void inject(CountrySelectionFragment fragment);

    void inject(CountrySelectionInfoActivity activity);

    void inject(LanguageSelectionFragment fragment);

    void inject(PinBruteForceActivity activity);

    void inject(PinCoachingActivity activity);

    void inject(ShareTutorialActivity activity);

    void inject(UpdateApplicationActivity activity);

    /**
     * Dialogs are built by callers rather than by Dagger, so each dialog type needs its own call
     * here before it uses injected fields.
     */
    void inject(UpdateDialog dialog);

    void inject(UserAgreementActivity activity);

    void inject(AppStartActivity activity);

    /**
     * Presenter injection is separate from screen injection. The screen's call leaves the
     * presenter's fields untouched.
     */
    void inject(AppStartPresenter presenter);

    void inject(RootDetectionFragment fragment);

    void inject(SplashFragment fragment);

    void inject(CoachingPresenter presenter);

    void inject(OverlayActivity activity);

    void inject(AddNewOrOrderedVehicleActivity activity);

    void inject(AddOrderedVehicleActivity activity);

    /**
     * The same static-type rule as for the legal screens applies: a call typed as
     * BaseAddVehicleActivity fills only the base members.
     */
    void inject(BaseAddVehicleActivity activity);

    /**
     * Error response objects take dependencies too. Code that builds or parses one must run this
     * before using the response's injected members.
     */
    void inject(OMSErrorResponse response);

    void inject(ProductionLeafActivity activity);

    void inject(AddNewOrOrderedVehiclePresenter presenter);

    void inject(AddOrderedVehiclePresenter presenter);

    void inject(ProductsFragment fragment);

    void inject(ProductsFragmentPresenter presenter);

    void inject(ProfileActivity activity);

    void inject(ChargingTransactionActivity activity);

    void inject(ProfilePresenter presenter);

    void inject(OscarPushHandler handler);

    void inject(OscarPushNotificationService service);

    void inject(PushReceiverActivity activity);

    void inject(AddNewVehicleViaQrActivity activity);

    void inject(QrErrorResponseParser parser);

    void inject(AddNewVehicleViaQrPresenter presenter);

    void inject(CarAlarmSensorsActivity activity);

    void inject(CarSettingsActivity activity);

    void inject(EditCarLicensePlateActivity activity);

    void inject(HolidayModeActivity activity);

    void inject(NotificationSettingsActivity activity);

    void inject(PredictiveEQSettingsActivity activity);

    void inject(UnitSettingsActivity activity);

    void inject(UrlStorageHelper helper);

    /**
     * This overload fills only BaseSettingsPresenter's members. The settings presenters listed
     * below have overloads of their own for their own fields.
     */
    void inject(BaseSettingsPresenter presenter);

    void inject(CarSettingsPresenter presenter);

    void inject(EditCarLicensePlatePresenter presenter);

    void inject(HolidayModePresenter presenter);

    void inject(UnitSettingsPresenter presenter);

    void inject(AuthenticatedSSOWebViewActivity activity);

    void inject(SSOWebViewActivity activity);

    void inject(SSOWebViewClient client);

    void inject(SSOWebViewCommandPresenter presenter);

    void inject(BlobJavaScriptInterface bjsi);

    void inject(FuelBatteryActivity activity);

    void inject(FuelBatteryCustomAdapter adapter);

    void inject(LastTripActivity activity);

    void inject(StarterBatteryActivity activity);

    void inject(StatusListActivity activity);

    void inject(TirePressureActivity activity);

    void inject(WarningMessageDialog dialog);

    void inject(StatusListScrollAdapter adapter);

    void inject(CarAlarmActivity activity);

    void inject(CarAlarmStatusFragment fragment);

    void inject(LastCarAlarmFragment fragment);

    void inject(CarAlarmPresenter presenter);

    void inject(CarAlarmStatusPresenter presenter);

    /**
     * V2 and V3 are separate parameter types, so injecting one never fills the other's fields.
     * Each fragment must call the overload that matches its own class.
     */
    void inject(ChargingFragmentV2 v);

    void inject(ChargingFragmentV3 v);

    void inject(BatteryChargingPresenter presenter);

    void inject(BatteryChargingV3Presenter presenter);

    void inject(FuelFragment fragment);

    void inject(FuelLevelPresenter presenter);

    void inject(HydrogenFragment fragment);

    void inject(HydrogenLevelPresenter presenter);

    void inject(LastTripPresenter presenter);

    void inject(StatusListPresenter presenter);

    void inject(ShareUserIdentifierSundownActivity activity);

    void inject(SundownPhaseNullActivity activity);

    void inject(SundownPhaseOneActivity activity);

    void inject(SundownPhaseTwoActivity activity);

    void inject(SundownPhaseTwoPresenter presenter);

    void inject(SundownPresenter presenter);

    void inject(CompositeDataStore store);

    void inject(UserRatingHelper helper);

    /**
     * A base error response overload fills only the base members. A subtype with its own overload,
     * such as OMSErrorResponse above, gets its own fields only through that one.
     */
    void inject(BaseErrorResponse response);

    void inject(ActivitiesTracker tracker);

    void inject(ApplicationLifecycleHandler handler);

    void inject(ConnectivityChangeReceiver receiver);

    void inject(DeviceHelper helper);

    void inject(GarageManager manager);

    void inject(ImageUtils utils);

    void inject(LinkoutUrlProvider provider);

    void inject(ServiceDialogFactory factory);

    /**
     * This runs TermsOfUseUtil_MembersInjector, which throws NullPointerException for a null
     * argument and otherwise sets languageHelper from its provider. Calling it twice assigns the
     * field again.
     */
    void inject(TermsOfUseUtil util);

    /**
     * Sets the helper's appPreferences field. If this is never called, the field stays null.
     */
    void inject(VehicleCommandStorageHelper helper);

    /**
     * Parsers are created by the code that uses them, so a parser must pass through this method
     * before its injected fields are read.
     */
    void inject(VHSErrorResponseParser parser);

    void inject(AuxHeatActivity activity);

    void inject(DepartureTimesActivity activity);

    void inject(DoorStatusActivity activity);

    void inject(EnterPinActivity activity);

    void inject(PreconditionActivity activity);

    void inject(PreconditionV2Activity activity);

    void inject(PreconditionV3Activity activity);

    void inject(RemoteCommandActivity activity);

    void inject(RemoteCommandRevealAnimationActivity activity);

    void inject(RemoteCommandSentActivity activity);

    void inject(RemoteEngineActivity activity);

    void inject(RemoteEngineV2Activity activity);

    void inject(VerifyPinActivity activity);

    void inject(AuxHeatPresenter presenter);

    void inject(CarAlarmSensorsPresenter presenter);

    void inject(DepartureTimesPresenter presenter);

    void inject(PinPresenter presenter);

    void inject(PreconditionPresenter presenter);

    /**
     * PreconditionPresenterV3 is a separate parameter type from PreconditionPresenter, so each
     * gets only the members visible through its own type.
     */
    void inject(PreconditionPresenterV3 v);

    void inject(RemoteCommandPresenter presenter);

    void inject(RemoteEnginePresenter presenter);

    void inject(StarterBatteryPresenter presenter);

    void inject(TirePressurePresenter presenter);

    /**
     * The base VHA presenter overload fills only members declared up to VHABasePresenter.
     * Subclasses with overloads above should call those so their own fields are set too.
     */
    void inject(VHABasePresenter presenter);

    void inject(DepartureTimeSettingsPresenter presenter);

    void inject(WeeklyDepartureTimeSettingsPresenter presenter);

    void inject(AddDepartureTimeWeeklyProfileActivity activity);

    void inject(DepartureTimeSettingsActivity activity);

    void inject(DepartureTimeWeeklySettingsActivity activity);

    /**
     * Each command state poller type has its own overload. A new poller class needs a line here,
     * or its call either fails to compile or falls back to a matching supertype overload and
     * misses its own fields.
     */
    void inject(AuxHeatCommandStatePoller poller);

    void inject(AuxHeatConfigureCommandStatePoller poller);

    void inject(CarAlarmCommandStatePoller poller);

    void inject(CarAlarmInteriorSensorCommandStatePoller poller);

    void inject(CarAlarmTowAwaySensorCommandStatePoller poller);

    void inject(DepartureTimeOnceCommandStatePoller poller);

    void inject(DepartureTimeWeeklyCommandStatePoller poller);

    void inject(DoorStatusCommandStatePoller poller);

    void inject(InstantChargeCommandStatePoller poller);

    void inject(MaxBatteryCommandStatePoller poller);

    void inject(PrecondAtDepartureCommandStatePoller poller);

    void inject(PreconditionCommandStatePoller poller);

    void inject(RemoteEngineCommandStatePoller poller);

    void inject(TemperatureCommandStatePoller poller);

    /**
     * Views are inflated by Android from layouts, so they must pass themselves here. Any injected
     * field read before this call, for example in a constructor, is still null.
     */
    void inject(LoadingSpinner spinner);

    void inject(MmErrorActivity activity);

    void inject(MmSecondaryLevelViewActivity activity);

    void inject(CarSharingDialog dialog);

    void inject(FeatureNotEnabledBanner banner);

    void inject(OscarBanner banner);

    void inject(RomInfoBannerView view);

    void inject(UsaLinkoutDialog dialog);

    /**
     * The root leaf page fragment and its presenter are injected separately. Injecting one does
     * not inject the other.
     */
    void inject(MmRootLeafPageFragmentPresenter presenter);

    void inject(MmRootLeafPageFragment fragment);

    void inject(WarninglampActivity activity);

    void inject(WarninglampDetailFragment fragment);

    void inject(WarninglampOverviewFragment fragment);

    void inject(WarninglampPresenter presenter);

    /**
     * Overloads added at the end work the same as those grouped above. Dagger generates one method
     * per declaration regardless of where it appears.
     */
    void inject(VinCheckActivity activity);

    void inject(SettingsFragment fragment);

    void inject(DoorUnlockVerifyPinActivity activity);

    /**
     * Receivers are created by Android, so this receiver gets its fields only through this call,
     * made before it reads them.
     */
    void inject(VhaCommandResultCheckingAlarmReceiver receiver);
}
