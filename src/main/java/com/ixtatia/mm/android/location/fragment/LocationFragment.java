/*
 * Runs the location screen: a map view with a sliding-up panel that shows details for whichever
 * marker the user taps, from parking spots and EV charging stations to car-sharing cars, taxis,
 * the user's car and route details. onCreateView binds the views, builds the presenter and writes
 * parking and EV settings; onViewCreated and onStart build the map view on the UI thread and
 * subscribe to marker taps, which reach onItemSelected. That method hides every details view,
 * shows the one for the marker type, for most types asks for a travel time, and recomputes the
 * panel's anchor after the next layout from markerType and anchorRatio. locationMapView is null
 * before createMapView and after showLocationNotEnabled or onDestroyView, and locationSubscription
 * holds the single send-to-car forwarder of the current details view. EV real-time monitoring
 * starts in onStart and on panel collapse and stops in onPause.
 */
package com.ixtatia.mm.android.location.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import butterknife.ButterKnife;

import com.ixtatia.mbevcorekit.controller.EvCoreChargingDetailPresenter;
import com.ixtatia.mbevcorekit.emsp.network.model.response.ChargingStatus;
import com.ixtatia.mbevcorekit.model.AddressGeoLocationsItem;
import com.ixtatia.mbevcorekit.model.GeoLocation;
import com.ixtatia.mbevcorekit.model.LocationsItem;
import com.ixtatia.mbevcorekit.model.StationsItem;
import com.ixtatia.mbevcorekit.realtimemonitoring.notifier.IEvRealTimeMonitoringListener;
import com.ixtatia.mbevcorekit.realtimemonitoring.view.EvRealTimeMonitoringButton;
import com.ixtatia.mbevcorekit.util.BuildUtils;
import com.ixtatia.mbevcorekit.util.EvCoreLifeCycleObserver;
import com.ixtatia.mbevcorekit.util.EvEmspPreferences;
import com.ixtatia.mbevcorekit.view.EvCoreChargingStationDetailsView;
import com.ixtatia.mbparkingkit.listeners.IMMCPLinkOutListener;
import com.ixtatia.mbparkingkit.offstreet.model.ParkingCoordinates;
import com.ixtatia.mbparkingkit.offstreet.presenter.OffstreetDetailsPresenter;
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetCoordinates;
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetSpot;
import com.ixtatia.mbparkingkit.onstreet.presenter.OnstreetDetailsPresenter;
import com.ixtatia.mbparkingkit.realtime.model.RealtimeCoordinate;
import com.ixtatia.mbparkingkit.realtime.model.RealtimeData;
import com.ixtatia.mbparkingkit.realtime.model.RealtimeSpot;
import com.ixtatia.mbparkingkit.realtime.presenter.RealtimeDetailsPresenter;
import com.ixtatia.mbparkingkit.util.ParkingPreferences;
import com.ixtatia.mbrangeassistkit.sendtocar.IEvRangeAssistSendToCar;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.common.data.units.DistanceUnit;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithDistance;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.dashboard.BaseOscarFragment;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.dashboard.identifier.HeroPageType;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.errorhandling.ui.model.UiErrorType;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.legal.LegalActivity;
import com.ixtatia.mm.android.location.CarLocationDetailsView;
import com.ixtatia.mm.android.location.LocationMapViewModel;
import com.ixtatia.mm.android.location.SelectAddressActivity;
import com.ixtatia.mm.android.location.car2go.Car2goDetailsView;
import com.ixtatia.mm.android.location.car2go.model.Car2goItem;
import com.ixtatia.mm.android.location.car2go.presenter.Car2goDetailPresenter;
import com.ixtatia.mm.android.location.evcharging.EVChargingDetailsV2View;
import com.ixtatia.mm.android.location.evcorecharging.EvCoreChargingItem;
import com.ixtatia.mm.android.location.evcorecharging.EvRealTimeMonitoringDataProvider;
import com.ixtatia.mm.android.location.evemsp.EvEmspChargingSessionProvider;
import com.ixtatia.mm.android.location.fragment.presenter.ILocationFragmentListener;
import com.ixtatia.mm.android.location.fragment.presenter.LocationFragmentPresenter;
import com.ixtatia.mm.android.location.locationmap.LocationMapView;
import com.ixtatia.mm.android.location.mapapis.GeocoderServiceMap;
import com.ixtatia.mm.android.location.marker.BaseItem;
import com.ixtatia.mm.android.location.marker.BaseMarker;
import com.ixtatia.mm.android.location.moovel.MoovelDetailsView;
import com.ixtatia.mm.android.location.mytaxi.MyTaxiDetailsView;
import com.ixtatia.mm.android.location.parking.ParkingOffstreetDetailsView;
import com.ixtatia.mm.android.location.parking.ParkingOnstreetDetailsView;
import com.ixtatia.mm.android.location.parking.ParkingRealtimeDetailsView;
import com.ixtatia.mm.android.location.parking.ParkingSend2Car;
import com.ixtatia.mm.android.location.parking.model.ParkingOffstreetItem;
import com.ixtatia.mm.android.location.parking.model.ParkingOnstreetItem;
import com.ixtatia.mm.android.location.parking.model.ParkingRealtimeItem;
import com.ixtatia.mm.android.location.thirdparty.controller.evcharging.EVChargingDetailsV2Presenter;
import com.ixtatia.mm.android.location.thirdparty.model.PoiDetailsBodyQuery;
import com.ixtatia.mm.android.location.thirdparty.model.ThirdPartyPois;
import com.ixtatia.mm.android.location.thirdparty.model.details.ThirdPartyDetailsItem;
import com.ixtatia.mm.android.location.thirdparty.services.ThirdPartyRepository;
import com.ixtatia.mm.android.location.util.AddressToNameTransformer;
import com.ixtatia.mm.android.location.util.ISlidingUpPanelTransitionListener;
import com.ixtatia.mm.android.location.util.SlidingUpPanelTransitionStateMachine;
import com.ixtatia.mm.android.location.util.SwappableLayout;
import com.ixtatia.mm.android.profile.ProfileActivity;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.sso.helper.SSOWebViewConfiguration;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.user.CompositeUser;
import com.ixtatia.mm.android.util.AlertDialogUtil;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.LanguageHelper;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;
import com.ixtatia.mm.android.view.LoadingSpinnerView;
import com.ixtatia.mm.android.view.dialog.FeatureNotEnabledBanner;
import com.ixtatia.mm.android.view.dialog.FeatureNotEnabledMessage;
import com.ixtatia.mm.android.view.dialog.InfoBanner;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.maps.android.SphericalUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The implemented interfaces make this fragment the callback target of its presenter, the panel
 * state machine, range-assist send-to-car, parking link-outs and real-time charging status.
 */
public class LocationFragment extends BaseOscarFragment implements ILocationFragmentListener,
        ISlidingUpPanelTransitionListener, IEvRangeAssistSendToCar, IMMCPLinkOutListener,
        IEvRealTimeMonitoringListener {

    /**
     * Set through the application component in injectDependencies; the geocoder drives the reverse
     * geocoding of both the car address and the moovel address.
     */
    @Inject
    GeocoderServiceMap geocoderService;

    /**
     * Receives the EV charging detail presenter's callbacks once setEvCorePresenter wires them;
     * reset in clearSubscriptions on every stop.
     */
    @Inject
    EvEmspChargingSessionProvider evEmspSessionProvider;

    @Inject
    CompositeDataStore compositeDataStore;

    @Inject
    MeasurementProvider measurementProvider;

    @Inject
    UnitProvider unitProvider;

    @Inject
    AppPreferences appPreferences;

    @Inject
    GatewayRepository gatewayRepository;

    @Inject
    NetworkFailureToastHandler networkFailureToastHandler;

    @Inject
    PermissionsHelper permissionsHelper;

    @Inject
    AlertDialogUtil alertDialogUtil;

    @Inject
    OAuthService oAuthService;

    @Inject
    ThirdPartyRepository thirdPartyRepository;

    @Inject
    UiOscarErrorActionBuilder errorActionBuilder;

    /**
     * Reports charging status to onChargingStatus once initRealTimeMonitoring registers this
     * fragment; started in onStart and on panel collapse, unsubscribed in onPause and before a new
     * station is shown.
     */
    @Inject
    EvRealTimeMonitoringDataProvider evRealTimeDataProvider;

    /**
     * One instance shared by the offstreet, onstreet and realtime parking flows; each refreshes
     * its feature enablements and takes over its location subject before showing a spot.
     */
    @Inject
    ParkingSend2Car parkingSend2Car;

    /**
     * Assigned from the layout by ButterKnife.bind in onCreateView; every lookup there is
     * required, so these are non-null from then on until unbound.
     */
    View currentLocationNotEnabled;

    SwappableLayout contentView;

    Button enableCurrentLocation;

    Button sendAddressButton;

    TextView title;

    TextView message;

    SlidingUpPanelLayout slidingLayout;

    LinearLayout locationDetails;

    FrameLayout locationDetailsHeader;

    ImageView imageAnchor;

    ParkingOffstreetDetailsView parkingOffstreetDetailsView;

    ParkingOnstreetDetailsView parkingOnstreetDetailsView;

    ParkingRealtimeDetailsView parkingRealtimeDetailsView;

    MyTaxiDetailsView myTaxiDetailsView;

    Car2goDetailsView car2goDetailsView;

    EVChargingDetailsV2View evchargingDetailsV2View;

    EvCoreChargingStationDetailsView evCoreChargingStationDetailsView;

    CarLocationDetailsView carLocationDetailsView;

    MoovelDetailsView moovelDetailsView;

    LoadingSpinnerView spinnerContainer;

    InfoBanner infoBanner;

    /**
     * Registered on the host activity in registerReceivers and unregistered in onDestroyView().
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * Null until createMapView builds it and set back to null by showLocationNotEnabled and
     * onDestroyView, which is why most methods check it before use.
     */
    private LocationMapView locationMapView;
    /**
     * The single pending one-shot layout listener of updateSlidingAnchor, kept so a newer call can
     * remove the older one.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * These subscriptions are replaced rather than stacked: each is removed or ended before a new
     * one is made.
     */
    private Subscription tabSubscription;
    private Subscription routeSubscription;
    private Subscription clusterClickSubscription;
    private Subscription userSubscription;
    private Subscription stationClickSubscription;
    /**
     * The one forwarder from the current details view to the map presenter's sendToCar; moovel, EV
     * charging and the three parking flows each replace it, so only the latest shown view can send
     * a location to the car. onStart reads it to tell whether onStop ended it.
     */
    private Subscription locationSubscription;

    /**
     * Type of the last selected marker; updateSlidingAnchor switches on it to pick the details
     * view whose height sets the anchor.
     */
    private BaseMarker.Type markerType;
    /**
     * Fraction of the map height given to the details panel. It starts at 0.7, computeAnchorRatio
     * resets it, and updateSlidingAnchor lowers it to fit the content; computePanelOffset and
     * computeAnchorPoint both read it.
     */
    private float anchorRatio = 0.7f;
    /**
     * Made anew in each createMapView; setPanelState does nothing until it exists.
     */
    private SlidingUpPanelTransitionStateMachine transitionStateMachine;
    private LocationFragmentPresenter locationPresenter;
    /**
     * Null until the first feature messages arrive; onStart treats null as not yet initialised.
     */
    private FeatureNotEnabledBanner featureNotEnabledBanner;

    private ImageButton qrScanButton;
    /**
     * Created lazily by initEvCorePresenter and kept afterwards; updateDistanceToLocation skips
     * without it and trackStationSelection expects it to be set.
     */
    private EvCoreChargingDetailPresenter evCorePresenter;
    private EvRealTimeMonitoringButton evRealTimeMonitoringButton;

    /**
     * Each parking presenter is created on the first show of its view and reused after that.
     */
    private OffstreetDetailsPresenter offstreetPresenter;
    private OnstreetDetailsPresenter onstreetPresenter;
    private RealtimeDetailsPresenter realtimePresenter;

    /**
     * Unlike the parking presenters, replaced on every EV charging details show by
     * initEvChargingPresenter.
     */
    private EVChargingDetailsV2Presenter evChargingPresenter;

    /**
     * The visibility last asked of setRealTimeButtonVisibility, before the EV and panel-state
     * rules applied; refreshEvCoreDetails restores it when the panel collapses.
     */
    private boolean realTimeVisible;
    /**
     * Set only when the host is a DrawerActivity, in onFragmentShown.
     */
    private IDrawerFragmentSwitchingCallback drawerSwitchingCallback;

    @Override
    protected int getDefaultTitleResId() {
        return R.string.DrawerNavigation_Location_Android;
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getComponent().inject(LocationFragment.this);
    }

    @Override
    protected void clearSubscriptions() {
        // With EV enabled the base class's subscriptions keep running across onStop; the EV
        // session provider is reset in either case.
        if (!appPreferences.isEvEnabled()) {
            super.clearSubscriptions();
        }
        if (evEmspSessionProvider != null) {
            evEmspSessionProvider.reset();
        }
    }

    /**
     * Panel offset in pixels; it also switches the arrow icon to match the state. Expanded gives
     * anchorRatio times the map height, e.g. 0.4 * 1000 = 400. Anchored multiplies that product by
     * the anchor point, e.g. 400 * 0.625 = 250. Returns 0 when isAdded() is false, when there is no map
     * view, or in any other panel state.
     */
    public int computePanelOffset() {
        if (!isAdded()) {
            return 0;
        }
        float f;
        float height;
        if (locationMapView != null && slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            imageAnchor.setImageDrawable(AppResources.getDrawable(R.drawable.ic_arrow_down));
            f = anchorRatio;
            height = locationMapView.getHeight();
        } else if (locationMapView != null
                && slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
            imageAnchor.setImageDrawable(AppResources.getDrawable(R.drawable.ic_arrow_up));
            f = anchorRatio * locationMapView.getHeight();
            height = slidingLayout.getAnchorPoint();
        } else {
            return 0;
        }
        return (int) (f * height);
    }

    /**
     * The first visible view in this order wins, and car2go, taxi and car location views are not
     * consulted, so they give 0. computeAnchorPoint adds this to the header height.
     */
    public int getVisibleDetailsHeaderHeight() {
        if (parkingOffstreetDetailsView.getVisibility() == View.VISIBLE) {
            return parkingOffstreetDetailsView.getHeaderHeight();
        } else if (evchargingDetailsV2View.getVisibility() == View.VISIBLE) {
            return evchargingDetailsV2View.getHeaderHeight();
        } else if (parkingOnstreetDetailsView.getVisibility() == View.VISIBLE) {
            return parkingOnstreetDetailsView.getHeaderHeight();
        } else if (parkingRealtimeDetailsView.getVisibility() == View.VISIBLE) {
            return parkingRealtimeDetailsView.getHeaderHeight();
        } else if (moovelDetailsView.getRouteOverviewDetailsViewVisibility() == View.VISIBLE) {
            return moovelDetailsView.getRouteOverviewHeaderHeight();
        } else if (evCoreChargingStationDetailsView.getVisibility() == View.VISIBLE) {
            return evCoreChargingStationDetailsView.getHeaderHeight();
        } else {
            return 0;
        }
    }

    /**
     * False whenever the map view or its model is missing, which also makes trackStationSelection
     * skip all EV loading.
     */
    public boolean isStationSearchEnabled() {
        return locationMapView != null && locationMapView.getModel() != null
                && locationMapView.getModel().isEmobilityEnabled();
    }

    public boolean isMoovelModeActive() {
        return locationMapView != null && locationMapView.getModel() != null
                && locationMapView.getModel().isMoovelEnabled();
    }

    /**
     * Needs both the moovel view visible and the panel fully expanded; an anchored panel gives
     * false.
     */
    public boolean isMoovelExpanded() {
        return moovelDetailsView != null
                && slidingLayout != null
                && moovelDetailsView.getVisibility() == View.VISIBLE
                && slidingLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    public boolean isRouteDetailsAvailable() {
        return locationMapView != null && locationMapView.getModel() != null
                && locationMapView.getModel().getRoute() != null;
    }

    /**
     * Both banner methods do nothing while the views are unbound.
     */
    public void showSendToCarFailure() {
        if (infoBanner != null) {
            infoBanner.setRepresentationType(InfoBanner.Representation.WARNINGTOPVERTICAL);
            infoBanner.showText(R.string.SendToCar_Failure_Title_Android, true);
        }
    }

    public void showSendToCarSuccess() {
        if (infoBanner != null) {
            infoBanner.setRepresentationType(InfoBanner.Representation.INFOTOPVERTICAL);
            infoBanner.showText(R.string.SendToCar_Success_Title_Android, true);
        }
    }

    /**
     * Points the presenter's connector, lifecycle, send-to-car and info-click callbacks at the
     * session provider, hands the provider the views and helpers it drives, and finally binds the
     * presenter to the station details view. locationMapView is passed as it is at that moment, so
     * a call before createMapView passes null.
     */
    @VisibleForTesting
    protected void setEvCorePresenter(EvCoreChargingDetailPresenter evCorePresenter) {
        this.evCorePresenter = evCorePresenter;
        this.evCorePresenter.setConnectorView(evEmspSessionProvider);
        this.evCorePresenter.setLifecycleListener(evEmspSessionProvider);
        this.evCorePresenter.setSendToCarListener(evEmspSessionProvider);
        this.evCorePresenter.setInfoClickedListener(evEmspSessionProvider);

        evEmspSessionProvider.setActivitiesTracker(activitiesTracker);
        evEmspSessionProvider.setDetailPresenter(evCorePresenter);
        evEmspSessionProvider.setLocationMapView(locationMapView);
        evEmspSessionProvider.setSpinner(spinnerContainer);
        evEmspSessionProvider.setBanner(infoBanner);
        evEmspSessionProvider.setDialogFactory(serviceDialogFactory);
        evEmspSessionProvider.setContext(getContext());

        evCoreChargingStationDetailsView.bindPresenter(this.evCorePresenter, this);
    }

    /**
     * Also hides the real-time button; a null provider leaves the button as it is.
     */
    private void stopRealTimeMonitoring() {
        if (evRealTimeDataProvider == null) {
            return;
        }
        evRealTimeDataProvider.unsubscribe();
        setRealTimeButtonVisibility(View.GONE);
    }

    /**
     * Made once; the two flags it is built with are read from the map model at that moment and are
     * both false while no map view exists.
     */
    private void initEvCorePresenter() {
        if (evCorePresenter == null) {
            setEvCorePresenter(new EvCoreChargingDetailPresenter(getActivity(), evCoreChargingStationDetailsView,
                    isStationSearchEnabled(), isEvChargingEnabled()));
        }
    }

    /**
     * Takes meters and builds a kilometre value, then converts it into the user's distance unit
     * before formatting; 2500 m becomes 2.5 km before any conversion. Any exception along the way
     * yields the Global_NoData text.
     */
    private String formatDistance(double distanceInMeters) {
        try {
            ValueWithDistance distance = new ValueWithDistance(distanceInMeters / 1000.0,
                    VehicleAttribute.VehicleAttributeStatus.VALID, DistanceUnit.KILOMETERS);
            ValueWithDistance convertedDistance = ValueWithDistance.Companion.convert(distance,
                    unitProvider.getDistanceUnit());
            return measurementProvider.formatValue(convertedDistance, false);
        } catch (Exception e) {
            return getString(R.string.Global_NoData);
        }
    }

    @Override
    public void onChargingStatus(ChargingStatus chargingStatus) {
        if (evRealTimeDataProvider == null || evRealTimeMonitoringButton == null) {
            return;
        }

        boolean hasActiveSession = evRealTimeDataProvider.isSessionActive(chargingStatus);
        int visibility = hasActiveSession ? View.VISIBLE : View.GONE;
        setRealTimeButtonVisibility(visibility);

        updateQrScanButton(hasActiveSession);

        if (hasActiveSession) {
            String chargingStartTime = chargingStatus.getActiveSession().get(0).getStartTime();
            evRealTimeMonitoringButton.setChargeTime(chargingStartTime);
        }
    }

    public void updateMapModel(LocationMapViewModel model) {
        // Only pushed while the moovel view is showing; a hidden view keeps its old model until
        // showRouteDetails sets one.
        if (moovelDetailsView != null && moovelDetailsView.getVisibility() == View.VISIBLE) {
            moovelDetailsView.setLocationModel(model);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.location_fragment, container, false);
        ButterKnife.bind(this, view);

        locationPresenter = new LocationFragmentPresenter(getContext(), LocationFragment.this);
        getLifecycle().addObserver(new EvCoreLifeCycleObserver());
        configureParkingPreferences();
        configureEvEmspPreferences();
        registerReceivers();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both OK and CANCELED go on, because whether sharing is now on is read from the
        // presenter, not from the result code; other codes are ignored.
        if (resultCode != Activity.RESULT_OK && resultCode != Activity.RESULT_CANCELED) {
            return;
        }
        // 1500 is the request code used when opening the location source settings
        if (requestCode == 1500) {
            if (!locationPresenter.isSharingOn()) {
                return;
            }
            // The notice is hidden and the map view is rebuilt, since showLocationNotEnabled
            // dropped the old one.
            currentLocationNotEnabled.setVisibility(View.GONE);
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().runOnUiThread(this::createMapView);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMapView();
    }

    /**
     * Each call replaces the previous user subscription, so repeated onStart calls do not stack
     * them; user changes are read on the io scheduler and applied on the main thread by
     * updateVehicleState.
     */
    private void observeUser() {
        if (compositeDataStore == null || compositeDataStore.getCompositeUserStream() == null) {
            return;
        }

        removeSubscription(userSubscription);
        userSubscription = compositeDataStore.getCompositeUserStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::updateVehicleState,
                        Logger::error);
        addSubscription(userSubscription);
    }

    @Override
    public void onPanelStateChanged(SlidingUpPanelLayout.PanelState panelState) {
        switch (panelState) {
            case EXPANDED:
                setScrollBlocked(true);
                break;
            case ANCHORED:
                setScrollBlocked(false);
                break;
            case COLLAPSED:
                onPanelCollapsed();
                break;
        }
    }

    /**
     * Stores the presenter and hands it to its view so both refer to the same instance; the
     * onstreet and realtime setters below do the same.
     */
    private void setOffstreetPresenter(OffstreetDetailsPresenter presenter) {
        offstreetPresenter = presenter;
        parkingOffstreetDetailsView.setPresenter(presenter);
    }

    private void setOnstreetPresenter(OnstreetDetailsPresenter presenter) {
        onstreetPresenter = presenter;
        parkingOnstreetDetailsView.setPresenter(presenter);
    }

    private void setRealtimePresenter(RealtimeDetailsPresenter presenter) {
        realtimePresenter = presenter;
        parkingRealtimeDetailsView.setPresenter(presenter);
    }

    /**
     * A new presenter is built for every car2go item, unlike the parking presenters.
     */
    private void showCar2goDetails(Car2goItem item) {
        Car2goDetailPresenter detailPresenter = new Car2goDetailPresenter(getContext(), car2goDetailsView);
        car2goDetailsView.setVisibility(View.VISIBLE);
        car2goDetailsView.setPresenter(detailPresenter);
        detailPresenter.showDetails(item);
    }

    /**
     * Nothing is shown when the item is null or it has no stations.
     */
    private void showEvCoreChargingItem(EvCoreChargingItem item) {
        if (item == null || CollectionUtils.isEmpty(item.getStationsItems())) {
            return;
        }
        // The provider turns the marker's item into the location shape the station details view
        // uses.
        LocationsItem locationsItem = evEmspSessionProvider.toLocationsItem(item);
        showEvCoreLocation(locationsItem);
    }

    /**
     * Shows the stations first, then asks for a travel time to the first station's own
     * geolocation; a null anywhere in that chain skips only the travel time request.
     */
    private void showEvCoreLocation(LocationsItem locationsItem) {
        showEvCoreStations(true, locationsItem);
        if (locationsItem != null && !CollectionUtils.isEmpty(locationsItem.getStations())
                && locationsItem.getStations().get(0) != null
                && locationsItem.getStations().get(0).getAddressGeoLocation() != null
                && locationsItem.getStations().get(0).getAddressGeoLocation().getGeoLocation() != null) {
            GeoLocation geoLocation = locationsItem.getStations().get(0).getAddressGeoLocation().getGeoLocation();
            requestRoute(geoLocation.getLatitude(), geoLocation.getLongitude());
        }
    }

    /**
     * The spot's position is used without a check; only missing coordinates skip the travel time
     * request.
     */
    private void showOffstreetItem(ParkingOffstreetItem item) {
        showOffstreetDetails(true, item);
        final ParkingCoordinates parkingCoordinates = item.getSpot().getPosition().getCoordinates();
        if (parkingCoordinates != null) {
            requestRoute(parkingCoordinates.getLatitude(), parkingCoordinates.getLongitude());
        }
    }

    /**
     * Only the first details response is used. On failure the user sees a connection error, the EV
     * charging view is hidden and the panel goes to HIDDEN; on success a travel time is requested
     * only when hasEvChargingDetails passes.
     */
    private void showThirdPartyPois(ThirdPartyPois poi) {
        PoiDetailsBodyQuery body = new PoiDetailsBodyQuery();
        body.setPoiId(poi.getId());
        addSubscription(thirdPartyRepository
                .getPoiDetails(poi.getQueryTopLeftLat(),
                        poi.getQueryTopLeftLon(),
                        poi.getQueryTopLeftLat(),
                        poi.getQueryTopLeftLon(),
                        body)
                .observeOn(AndroidSchedulers.mainThread())
                .first()
                .subscribe(thirdPartyPoiDetailsResponse -> {
                    showEvChargingDetails(true, thirdPartyPoiDetailsResponse);
                    if (hasEvChargingDetails(thirdPartyPoiDetailsResponse)) {
                        requestRoute(
                                thirdPartyPoiDetailsResponse.getEvChargingPoiDetails().getFirstPois().getLatitude(),
                                thirdPartyPoiDetailsResponse.getEvChargingPoiDetails().getFirstPois().getLongitude());
                    }
                }, throwable -> {
                    networkFailureToastHandler.showConnectionError();
                    showEvChargingDetails(false, null);
                    setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                }));
    }

    @Override
    public void sendToCarRequested() {
        if (locationMapView != null) {
            locationMapView.getPresenter().sendDestinationToCar();
        }
    }

    /**
     * Copies the selected vehicle's EV values into the EV preferences each time the user stream
     * emits; a user without a selected vehicle leaves the stored values unchanged.
     */
    private void updateVehicleState(CompositeUser user) {
        if (user == null || user.getSelectedVehicle() == null) {
            return;
        }

        CompositeVehicle vehicle = user.getSelectedVehicle();
        EvEmspPreferences pref = EvEmspPreferences.getInstance(getActivity());

        // a combustion car has none of these attributes: each is stored as invalid then
        pref.setBatteryChargingPower(vehicle.getBatteryChargingPower() != null ? vehicle.getBatteryChargingPower().getValidOrDefault(-1f) : -1f);
        pref.setElectricChargePercent(vehicle.getElectricChargePercent() != null ? vehicle.getElectricChargePercent().getValidOrDefault(-1) : -1);
        pref.setMaxSoc(vehicle.getMaxSoc() != null ? vehicle.getMaxSoc().getValidOrDefault(-1) : -1);
        // the range is stored as the raw bits of the double value
        pref.setElectricRange(Double.doubleToRawLongBits(vehicle.getElectricRange() != null && vehicle.getElectricRange().isValid()
                ? vehicle.getElectricRange().getValue()
                : -1));
    }

    /**
     * A false flag or null response only hides the view. Otherwise a fresh presenter is built, its
     * location subject becomes the send-to-car forwarder, and details load with the current
     * position when the model has one or with null coordinates when not.
     */
    private void showEvChargingDetails(boolean showNewDetails, ThirdPartyDetailsItem thirdPartyPoiDetailsResponse) {
        if (showNewDetails && thirdPartyPoiDetailsResponse != null) {
            initEvChargingPresenter();
            removeSubscription(locationSubscription);
            locationSubscription = evChargingPresenter.getLocationSubject().subscribe(location ->
                            locationMapView.getPresenter().sendToCar(location),
                    Logger::error);
            addSubscription(locationSubscription);

            if (locationMapView.getModel().getMyLocation() == null) {
                evChargingPresenter.loadDetails(thirdPartyPoiDetailsResponse,
                        locationMapView.getModel().getFeatureEnablements(),
                        null, null);
            } else {
                evChargingPresenter.loadDetails(thirdPartyPoiDetailsResponse,
                        locationMapView.getModel().getFeatureEnablements(),
                        locationMapView.getModel().getMyLocation().latitude,
                        locationMapView.getModel().getMyLocation().longitude);
            }

            evchargingDetailsV2View.setVisibility(View.VISIBLE);
        } else {
            evchargingDetailsV2View.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a new presenter on each call and binds it to the view, replacing the previous one.
     */
    protected void initEvChargingPresenter() {
        evChargingPresenter = new EVChargingDetailsV2Presenter(evchargingDetailsV2View);
        evchargingDetailsV2View.setPresenter(evChargingPresenter);
    }

    @VisibleForTesting
    protected void showEvCoreStations(boolean showNewDetails, LocationsItem locationsItem) {
        if (!showNewDetails) {
            evCoreChargingStationDetailsView.setVisibility(View.GONE);
            return;
        }

        if (locationsItem == null || CollectionUtils.isEmpty(locationsItem.getStations())) {
            return;
        }

        // Monitoring stops before the new location is set and the view is reset, so the station is
        // shown from a cleared state.
        initEvCorePresenter();
        stopRealTimeMonitoring();
        evCorePresenter.setLocation(locationsItem);
        evCoreChargingStationDetailsView.resetViews();
        evCoreChargingStationDetailsView.setVisibility(View.VISIBLE);
        evCoreChargingStationDetailsView.hideBackToPoiMenu();

        // Distance, station tracking and the anchor update all need the location's first address
        // geolocation; without it the stations are visible but the anchor is not recomputed here.
        if (!CollectionUtils.isEmpty(locationsItem.getAddressGeoLocations())
                && locationsItem.getAddressGeoLocations().get(0) != null) {
            final AddressGeoLocationsItem address = locationsItem.getAddressGeoLocations().get(0);
            if (address.getGeoLocation() == null) {
                return;
            }

            final GeoLocation geoLocation = address.getGeoLocation();
            updateDistanceToLocation(geoLocation.getLatitude(), geoLocation.getLongitude());

            // With several stations, tracking waits for a tap, and each tapped station gets its
            // own travel time request and distance; the previous tap subscription is ended first
            // so only this location's stations are handled.
            if (locationsItem.getStations().size() > 1) {
                if (stationClickSubscription != null) {
                    stationClickSubscription.unsubscribe();
                }
                stationClickSubscription = evCoreChargingStationDetailsView.getStationClickPublisher().subscribe(item -> {
                    trackStationSelection(locationsItem.getContentProvider(), item, locationsItem.getLocationId(),
                            locationsItem.getTimeZone());

                    if (item.getAddressGeoLocation() != null
                            && item.getAddressGeoLocation().getGeoLocation() != null) {

                        GeoLocation location = item.getAddressGeoLocation().getGeoLocation();
                        requestRoute(location.getLatitude(), location.getLongitude());

                        updateDistanceToLocation(location.getLatitude(), location.getLongitude());
                    }
                }, Logger::error);
            } else {
                // A single station is tracked at once.
                trackStationSelection(locationsItem.getContentProvider(), locationsItem.getStations().get(0),
                        locationsItem.getLocationId(), locationsItem.getTimeZone());
            }

            updateSlidingAnchor();
        }
    }

    /**
     * Needs a current location; without one, no distance is shown. The distance goes to the charging
     * station details (evCorePresenter), which a car2go car or a taxi tapped before any station has
     * not made yet. Points 1500 m apart show as 1.5 km.
     */
    private void updateDistanceToLocation(final Double latitude, final Double longitude) {
        if (evCorePresenter == null || locationMapView == null || locationMapView.getModel() == null
                || locationMapView.getModel().getMyLocation() == null) {
            return;
        }

        LatLng destinationLocation = new LatLng(latitude,
                longitude);
        final double distanceFromCurToTargetLoc = SphericalUtil.computeDistanceBetween(destinationLocation,
                locationMapView.getModel().getMyLocation());
        evCorePresenter.showMessage(formatDistance(distanceFromCurToTargetLoc));
    }

    /**
     * evCorePresenter must already exist, as showEvCoreStations ensures. Charging status loads
     * only when no charge is pending; residual volume and personal tariff always load; an
     * estimated cost is requested only when the vehicle is not charging and the provider is not
     * NAVINFO.
     */
    private void trackStationSelection(final String provider, final StationsItem item,
                                       final String locationId, final String timezone) {
        if (!isStationSearchEnabled()) {
            return;
        }

        if (!evCorePresenter.isChargingPending()) {
            evEmspSessionProvider.loadChargingStatus(appPreferences.getVin(), appPreferences.getCiamId());
        }

        evEmspSessionProvider.loadResidualVolume(appPreferences.getVin(),
                evEmspSessionProvider.createResidualVolume(provider));
        evEmspSessionProvider.loadPersonalTariff(appPreferences.getVin(),
                evEmspSessionProvider.createPersonalTariff(provider, item, locationId, timezone));

        if (!isVehicleCharging() && !"NAVINFO".equals(provider)) {
            evEmspSessionProvider.loadEstimatedCost(appPreferences.getVin(),
                    evEmspSessionProvider.createEstimatedCost(provider, item, timezone,
                            locationId, getChargePercent()));
        }
    }

    @VisibleForTesting
    protected void updateMoovelAddress() {
        addSubscription(geocoderService.reverseGeocode(locationMapView.getModel().getMyLocation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .first()
                .subscribe(addresses -> {
                    if (!addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        if (address != null) {
                            moovelDetailsView.setCarAddress(locationMapView.getModel().getVehicleId(), address);
                        }
                    }
                }, Logger::error));
    }

    /**
     * Waits for the next layout pass of the details container so the heights read are those of the
     * newly shown content. The one-shot listener posts refreshRatioRunnable, which resets
     * anchorRatio to the room under the search box and applies it, then posts
     * updateHeightRunnable, which fits the ratio to the content. Example: map 1000 px and ratio
     * 0.88 give refHeight 880; a header of 100 plus parking details of 300 give 400, so
     * anchorRatio becomes 0.4, while content taller than 880 keeps 0.88.
     */
    protected void updateSlidingAnchor() {
        final Handler handler = new Handler();
        final Runnable updateHeightRunnable = () -> {
            float refHeight = anchorRatio * locationMapView.getHeight();
            float anchorHeight = 0;
            switch (markerType) {
                case PARKING:
                    anchorHeight = locationDetailsHeader.getHeight()
                            + parkingOffstreetDetailsView.getHeight();
                    break;
                case EVCHARGING:
                    anchorHeight = locationDetailsHeader.getHeight()
                            + evchargingDetailsV2View.getCurrentHeight();
                    break;
                case ONSTREET_PARKING:
                    anchorHeight = locationDetailsHeader.getHeight()
                            + parkingOnstreetDetailsView.getHeight();
                    break;
                case REALTIME_PARKING:
                    anchorHeight = locationDetailsHeader.getHeight()
                            + parkingRealtimeDetailsView.getHeight();
                    break;
                case CAR2GO:
                    // car2go and mytaxi details get a small extra margin
                    anchorHeight = locationDetailsHeader.getHeight()
                            + car2goDetailsView.getHeight()
                            + 5.0f;
                    break;
                case MYTAXI:
                    anchorHeight = locationDetailsHeader.getHeight()
                            + myTaxiDetailsView.getHeight()
                            + 5.0f;
                    break;
                case ROUTEDETAILS:
                    anchorHeight = locationDetailsHeader.getHeight()
                            + moovelDetailsView.getHeight();
                    break;
                case S2C_MOOVEL:
                    anchorHeight = refHeight;
                    break;
                case EVCORECHARGING:
                    anchorHeight = refHeight;
                    break;
                case CARDETAILS:
                    anchorHeight = locationDetailsHeader.getHeight()
                            + carLocationDetailsView.getHeight();
                    break;
                default:
                    anchorHeight = 0;
            }

            // Only content that fits under refHeight changes the ratio; S2C_MOOVEL and
            // EVCORECHARGING use refHeight itself, which keeps the ratio, and an unlisted type
            // gives 0 and so a zero ratio.
            if (anchorHeight <= refHeight) {
                anchorRatio = anchorHeight / locationMapView.getHeight();
            }

            // Must follow the ratio change, because updateAnchorPoint reads anchorRatio for both
            // the layout weight and the anchor point.
            updateAnchorPoint();

            // An anchor point of exactly 1.0, which computeAnchorPoint returns when none of its
            // listed details views is visible, opens the panel fully; any other value anchors it.
            setPanelState(slidingLayout.getAnchorPoint() == 1.0f
                            ? SlidingUpPanelLayout.PanelState.EXPANDED
                            : SlidingUpPanelLayout.PanelState.ANCHORED);
        };

        final Runnable refreshRatioRunnable = () -> {
            anchorRatio = computeAnchorRatio(false);

            updateAnchorPoint();
            handler.post(updateHeightRunnable);
        };

        // Removing an older pending listener leaves one calculation, for the latest selection.
        if (layoutListener != null) {
            locationDetails.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        layoutListener = () -> {
            // The null check and self-removal make the listener act only once.
            if (layoutListener != null) {
                locationDetails.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(layoutListener);
                layoutListener = null;
                handler.post(refreshRatioRunnable);
            }
        };
        locationDetails.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * The spot's geometry is used without a check; only a null center coordinate skips the travel
     * time request.
     */
    public void showOnstreetItem(ParkingOnstreetItem item) {
        OnstreetSpot spot = item.getSpot();

        showOnstreetSpot(true, spot);

        OnstreetCoordinates location = spot.getGeometry().getCenterCoordinate();
        if (location != null) {
            requestRoute(location.getLatitude(),
                    location.getLongitude());
        }
    }

    public void showRealtimeItem(ParkingRealtimeItem item) {
        RealtimeSpot spot = item.getSpot();

        showRealtimeSpot(true, spot);
        // The item id is kept as the view's tag so onRealtimeDataUpdated can tell whether an
        // update concerns the spot on screen.
        parkingRealtimeDetailsView.setTag(item.getId());

        RealtimeCoordinate location =  spot.getCoordinate();
        if (location != null) {
            requestRoute(location.getLatitude(),
                    location.getLongitude());
        }
    }

    /**
     * The presenter is created once, the shared send-to-car helper gets the current feature
     * enablements, its location subject replaces the previous forwarder, and the view is filled,
     * scrolled to the top and shown. The realtime and offstreet variants below follow the same
     * steps; the onstreet and offstreet presenters also receive this fragment in setData.
     */
    private void showOnstreetSpot(boolean show, OnstreetSpot spot) {
        if (!show) {
            parkingOnstreetDetailsView.setVisibility(View.GONE);
            return;
        }

        if (onstreetPresenter == null) {
            setOnstreetPresenter(new OnstreetDetailsPresenter(getContext(),
                    parkingOnstreetDetailsView,
                    parkingOnstreetDetailsView,
                    parkingOnstreetDetailsView));
        }

        // Feature enablements are read from the map model, so a map view must exist here.
        parkingSend2Car.setFeatureEnablements(locationMapView.getModel().getFeatureEnablements(), serviceDialogFactory);

        removeSubscription(locationSubscription);
        locationSubscription = parkingSend2Car.getLocationSubject().subscribe(location ->
                        locationMapView.getPresenter().sendToCar(location),
                Logger::error);
        addSubscription(locationSubscription);

        onstreetPresenter.setData(spot, parkingSend2Car.isVisible(), parkingSend2Car.isActive(), this);
        parkingOnstreetDetailsView.setSmoothScrollTo(0, 0);

        parkingOnstreetDetailsView.setVisibility(View.VISIBLE);
    }

    private void showRealtimeSpot(boolean show, RealtimeSpot spot) {
        if (!show) {
            parkingRealtimeDetailsView.setVisibility(View.GONE);
            return;
        }

        if (realtimePresenter == null) {
            setRealtimePresenter(new RealtimeDetailsPresenter(getContext(),
                    parkingRealtimeDetailsView,
                    parkingRealtimeDetailsView));
        }

        parkingSend2Car.setFeatureEnablements(locationMapView.getModel().getFeatureEnablements(), serviceDialogFactory);

        removeSubscription(locationSubscription);
        locationSubscription = parkingSend2Car.getLocationSubject().subscribe(location ->
                        locationMapView.getPresenter().sendToCar(location),
                Logger::error);
        addSubscription(locationSubscription);

        realtimePresenter.setData(spot, parkingSend2Car.isVisible(), parkingSend2Car.isActive());
        parkingRealtimeDetailsView.setSmoothScrollTo(0, 0);

        parkingRealtimeDetailsView.setVisibility(View.VISIBLE);
    }

    /**
     * details is read only on the show path; the hide path accepts null, as onItemSelected passes.
     */
    private void showOffstreetDetails(boolean show, ParkingOffstreetItem details) {
        if (!show) {
            parkingOffstreetDetailsView.setVisibility(View.GONE);
            return;
        }

        if (offstreetPresenter == null) {
            setOffstreetPresenter(new OffstreetDetailsPresenter(getContext(),
                    parkingOffstreetDetailsView,
                    parkingOffstreetDetailsView,
                    parkingOffstreetDetailsView));
        }

        parkingSend2Car.setFeatureEnablements(locationMapView.getModel().getFeatureEnablements(), serviceDialogFactory);

        removeSubscription(locationSubscription);
        locationSubscription = parkingSend2Car.getLocationSubject().subscribe(location ->
                        locationMapView.getPresenter().sendToCar(location),
                Logger::error);
        addSubscription(locationSubscription);

        offstreetPresenter.setData(details.getSpot(), parkingSend2Car.isVisible(), parkingSend2Car.isActive(), this);
        parkingOffstreetDetailsView.setSmoothScrollTo(0, 0);

        parkingOffstreetDetailsView.setVisibility(View.VISIBLE);
    }

    /**
     * The tag holds the item id set by showRealtimeItem; a match with the update's spot id while
     * the view is visible means the update is about the shown spot.
     */
    private boolean isRealtimeSelected(ParkingRealtimeDetailsView view, RealtimeData data) {
        return view != null
                && view.getVisibility() == View.VISIBLE
                && Objects.equals(view.getTag(), data.getRealtimeSpot().getSpotId());
    }

    /**
     * Anchor point as a fraction of the panel: the part taken by the header plus the visible
     * details view's own header. Example: header 100 plus details header 150 is 250, over
     * anchorRatio 0.4 times map height 1000, which is 400, gives 0.625. A zero base, such as an
     * unmeasured map, gives 0.
     */
    private float computeAnchorPoint() {
        if (parkingOffstreetDetailsView.getVisibility() != View.VISIBLE
                && evchargingDetailsV2View.getVisibility() != View.VISIBLE
                && parkingOnstreetDetailsView.getVisibility() != View.VISIBLE
                && evCoreChargingStationDetailsView.getVisibility() != View.VISIBLE
                && parkingRealtimeDetailsView.getVisibility() != View.VISIBLE
                && moovelDetailsView.getRouteOverviewDetailsViewVisibility() != View.VISIBLE) {
            return 1.0f;
        }

        float submenuHeight = locationDetailsHeader.getHeight() + getVisibleDetailsHeaderHeight();
        float baseMarkerHeight = anchorRatio * locationMapView.getHeight();
        return baseMarkerHeight > 0 ? submenuHeight / baseMarkerHeight : 0.0f;
    }

    /**
     * Latitude and longitude are needed because the caller requests a travel time to them;
     * additional attributes must be present as well.
     */
    private Boolean hasEvChargingDetails(ThirdPartyDetailsItem thirdPartyPoiDetailsResponse) {
        if (thirdPartyPoiDetailsResponse == null) {
            return false;
        }
        return (thirdPartyPoiDetailsResponse.getEvChargingPoiDetails() != null
                && thirdPartyPoiDetailsResponse.getEvChargingPoiDetails().getFirstPois() != null
                && thirdPartyPoiDetailsResponse.getEvChargingPoiDetails().getFirstPois().getAdditionalAttributes() != null
                && thirdPartyPoiDetailsResponse.getEvChargingPoiDetails().getFirstPois().getLatitude() != null
                && thirdPartyPoiDetailsResponse.getEvChargingPoiDetails().getFirstPois().getLongitude() != null);
    }

    /**
     * Asks the presenter for a travel time from the current location to the given point; nothing
     * happens without a map model, a current location or both coordinates, and any exception the
     * presenter throws is logged.
     */
    private void requestRoute(final Double latitude, final Double longitude) {
        if (locationMapView == null
                || locationMapView.getModel() == null
                || latitude == null
                || longitude == null
                || locationMapView.getModel().getMyLocation() == null) {
            return;
        }

        final LatLng currentLocation = locationMapView.getModel().getMyLocation();
        try {
            locationPresenter.fetchTravelTime(currentLocation.latitude, currentLocation.longitude, latitude, longitude);
        } catch (Exception ex) {
            Logger.error(ex.getMessage());
        }
    }

    /**
     * 0 when there is no map view or model.
     */
    private int getChargePercent() {
        if (locationMapView != null && locationMapView.getModel() != null) {
            return locationMapView.getModel().getElectricChargePercent();
        } else {
            return 0;
        }
    }

    /**
     * The button lives inside the map view's layout, so this works only after createMapView;
     * without a map view qrScanButton stays null, which updateQrScanButton tolerates.
     */
    private void initQrScanButton() {
        if (locationMapView == null) {
            return;
        }
        qrScanButton = locationMapView.findViewById(R.id.toggle_ev_qr_scan_button);
        qrScanButton.setOnClickListener(v -> onQrScanClicked());
    }

    /**
     * Records the requested state in realTimeVisible first, then forces GONE when EV is disabled
     * or when a panel exists in any state but COLLAPSED. Example: VISIBLE asked while ANCHORED
     * stores true but hides the button, and the next collapse shows it through
     * refreshEvCoreDetails.
     */
    private void setRealTimeButtonVisibility(int visibility) {
        if (evRealTimeMonitoringButton == null) {
            return;
        }

        realTimeVisible = visibility == View.VISIBLE;
        visibility = !appPreferences.isEvEnabled() ? View.GONE : visibility;
        visibility = slidingLayout != null && slidingLayout.getPanelState() !=
                SlidingUpPanelLayout.PanelState.COLLAPSED ? View.GONE : visibility;

        evRealTimeMonitoringButton.setVisibility(visibility);
    }

    /**
     * Needs the map view, since the button is looked up in its layout; afterwards onChargingStatus
     * hears from both the provider and the station details view.
     */
    private void initRealTimeMonitoring() {
        if (locationMapView != null && evRealTimeDataProvider != null && evCoreChargingStationDetailsView != null) {
            evRealTimeMonitoringButton = locationMapView.findViewById(R.id.ev_real_time_button);
            evRealTimeDataProvider.setListener(this);
            evCoreChargingStationDetailsView.setRealTimeMonitoringListener(this);
        }
    }

    private boolean hasLocationPermission() {
        return permissionsHelper.checkRationale(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Reads the same model flag as isStationSearchEnabled.
     */
    private boolean isEvChargingEnabled() {
        return locationMapView != null && locationMapView.getModel() != null
                && locationMapView.getModel().isEmobilityEnabled();
    }

    /**
     * True only when the model's charging status value is VEHICLE_CHARGING; any missing piece
     * counts as not charging.
     */
    private boolean isVehicleCharging() {
        return locationMapView != null && locationMapView.getModel() != null
                && locationMapView.getModel().getElectricChargingStatus() != null
                && DynamicVehicleData.ElectricChargingStatus.VEHICLE_CHARGING
                .equals(locationMapView.getModel().getElectricChargingStatus().getValue());
    }

    /**
     * A collapse is where the real-time button can reappear, since setRealTimeButtonVisibility
     * hides it in every other panel state.
     */
    private void onPanelCollapsed() {
        if (appPreferences.isEvEnabled()) {
            refreshEvCoreDetails();
        }
    }

    /**
     * The details view's own monitoring always stops first; without EV core support nothing else
     * happens, otherwise the remembered button state returns and monitoring restarts.
     */
    private void refreshEvCoreDetails() {
        if (evCoreChargingStationDetailsView == null) {
            return;
        }

        evCoreChargingStationDetailsView.stopRealTimeMonitoring();

        if (!BuildUtils.isEvCoreSupported(getContext())) {
            return;
        }

        int visibility = realTimeVisible ? View.VISIBLE : View.GONE;
        setRealTimeButtonVisibility(visibility);
        startRealTimeMonitoring();
    }

    /**
     * Reported as a generic error carrying the activate-location text, then the screen is left by
     * a back press while the activity is still alive.
     */
    private void onLocationPermissionDenied() {
        errorActionBuilder
                .forErrorType(UiErrorType.GENERIC_NETWORK_ERROR)
                .withMessage(AppResources.getString(R.string.Location_MapView_Activate_Location_Text))
                .build()
                .handle(new Throwable("User declined location permissions"));

        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Rationale path: the not-enabled notice appears first when sharing is off, then an
     * explanatory dialog whose OK only closes it.
     */
    private void showLocationPermissionDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (!locationPresenter.isSharingOn()) {
            showLocationNotEnabled();
        }

        alertDialogUtil.showDialog(getActivity(),
                getString(R.string.Grant_Permission_Title),
                getString(R.string.Grant_Permission_Description),
                getString(R.string.Okay),
                (dialog, which) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * Builds the presenter if no station was shown yet, then starts the charge flow in QR-scan
     * mode with the NAVINFO provider.
     */
    private void onQrScanClicked() {
        initEvCorePresenter();
        evCorePresenter.setQrScanFlow(true);
        evCorePresenter.setProviderName("NAVINFO");
        evCorePresenter.onChargeButtonClicked();
    }

    /**
     * One receiver, registered twice with one action each; actions are compared ignoring case, and
     * nothing is registered while the fragment has no activity.
     */
    private void registerReceivers() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                final String action = intent.getAction();

                if ("start_legal".equalsIgnoreCase(action)) {
                    // The cast requires the host to be a BaseOscarActivity.
                    LegalActivity.start((BaseOscarActivity) getActivity());
                }

                if ("open_profile".equalsIgnoreCase(action)) {
                    ProfileActivity.start(getActivity());
                }
            }
        };

        if (getActivity() != null) {
            // only the app's own parking screens send these; the flag keeping other apps out exists from API 33
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getActivity().registerReceiver(broadcastReceiver, new IntentFilter("start_legal"),
                        Context.RECEIVER_NOT_EXPORTED);
                getActivity().registerReceiver(broadcastReceiver, new IntentFilter("open_profile"),
                        Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(broadcastReceiver, new IntentFilter("start_legal"));
                getActivity().registerReceiver(broadcastReceiver, new IntentFilter("open_profile"));
            }
        }
    }

    /**
     * Rationale and denial each have their own callback; the granted case has none here.
     */
    private void requestLocationPermission() {
        permissionsHelper.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                this::showLocationPermissionDialog,
                this::onLocationPermissionDenied);
    }

    /**
     * Expanded lets the visible details view scroll inside the panel and drags only by the header;
     * collapsed removes inner scrolling, makes the whole details area the drag handle and scrolls
     * every details view back to the top.
     */
    private void setSlidingPanelExpanded(boolean expanded) {
        if (expanded) {
            // The car2go preference wins over visibility: with car2go enabled its view is the
            // scrollable one even when another view is showing.
            if (appPreferences.isCar2goEnabled()) {
                slidingLayout.setScrollableView(car2goDetailsView);
            } else if (moovelDetailsView.getVisibility() == View.VISIBLE) {
                slidingLayout.setScrollableView(moovelDetailsView.getScrollView());
            } else if (parkingOffstreetDetailsView.getVisibility() == View.VISIBLE) {
                slidingLayout.setScrollableView(parkingOffstreetDetailsView);
            } else if (parkingOnstreetDetailsView.getVisibility() == View.VISIBLE) {
                slidingLayout.setScrollableView(parkingOnstreetDetailsView);
            } else if (parkingRealtimeDetailsView.getVisibility() == View.VISIBLE) {
                slidingLayout.setScrollableView(parkingRealtimeDetailsView);
            }
            slidingLayout.setDragView(locationDetailsHeader);
        } else {
            slidingLayout.setScrollableView(null);
            slidingLayout.setDragView(locationDetails);

            parkingOffstreetDetailsView.setSmoothScrollTo(0, 0);
            parkingOnstreetDetailsView.setSmoothScrollTo(0, 0);
            parkingRealtimeDetailsView.setSmoothScrollTo(0, 0);
            evchargingDetailsV2View.scrollDetailsTo(0, 0);
            moovelDetailsView.scrollToTop();
            evCoreChargingStationDetailsView.scrollDetailsTo(0, 0);
        }
        slidingLayout.setClickable(expanded);

        // Returning true consumes touches, so the details views ignore them while not expanded;
        // expanded passes touches on.
        parkingOffstreetDetailsView.setOnTouchListener((v, event) -> !expanded);
        parkingOnstreetDetailsView.setOnTouchListener((v, event) -> !expanded);
        parkingRealtimeDetailsView.setOnTouchListener((v, event) -> !expanded);
        evchargingDetailsV2View.setOnTouchListener((v, event) -> !expanded);
        moovelDetailsView.setOnTouchListener((v, event) -> !expanded);
        evCoreChargingStationDetailsView.setOnTouchListener((v, event) -> !expanded);

        // Views without an anchored layout (car, taxi, car2go, moovel without route overview)
        // collapse on a header tap; the others switch between ANCHORED and EXPANDED and swap the
        // arrow icon to match.
        locationDetailsHeader.setOnClickListener(v -> {
            if (carLocationDetailsView.getVisibility() == View.VISIBLE
                    || myTaxiDetailsView.getVisibility() == View.VISIBLE
                    || car2goDetailsView.getVisibility() == View.VISIBLE
                    || (moovelDetailsView.getVisibility() == View.VISIBLE
                    && moovelDetailsView.getRouteOverviewDetailsViewVisibility() != View.VISIBLE)) {
                setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                return;
            }
            if (slidingLayout
                    .getPanelState()
                    .equals(SlidingUpPanelLayout.PanelState.ANCHORED)
                    && (parkingOffstreetDetailsView.getVisibility() == View.VISIBLE
                    || evCoreChargingStationDetailsView.getVisibility() == View.VISIBLE
                    || evchargingDetailsV2View.getVisibility() == View.VISIBLE
                    || parkingOnstreetDetailsView.getVisibility() == View.VISIBLE
                    || parkingRealtimeDetailsView.getVisibility() == View.VISIBLE
                    || moovelDetailsView.getRouteOverviewDetailsViewVisibility() == View.VISIBLE)) {
                setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                imageAnchor.setImageDrawable(getContext().getDrawable(R.drawable.ic_arrow_down));
            } else if (slidingLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
                setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                imageAnchor.setImageDrawable(getContext().getDrawable(R.drawable.ic_arrow_up));
            }
        });
    }

    /**
     * Returns without writing if there is no preference instance. Only non-null values are copied,
     * so existing settings are kept. The access token, locale, build flavor and file provider
     * authority are always written.
     */
    private void configureEvEmspPreferences() {
        EvEmspPreferences pref = EvEmspPreferences.getInstance(OscarApplication.getInstance().getApplicationContext());
        if (pref == null) {
            return;
        }
        if (appPreferences.getCiamId() != null) {
            pref.setCiamId(appPreferences.getCiamId());
        }
        if (appPreferences.getVin() != null) {
            pref.setVin(appPreferences.getVin());
        }
        if (appPreferences.getEmspUrl() != null) {
            pref.setEmspUrl(appPreferences.getEmspUrl());
        }
        if (appPreferences.getEmspAuthUrl() != null) {
            pref.setEmspAuthUrl(appPreferences.getEmspAuthUrl());
        }
        pref.setAccessToken(appPreferences.getAuthToken());
        pref.setLocale(LanguageHelper.formatLocale(Locale.getDefault()));
        pref.setBuildFlavor("prod_Ece_");
        pref.setFileProviderAuthority("com.ixtatia.mm.android.fileprovider");
    }

    /**
     * Fraction of the map height left for the panel. The search box is subtracted unless the EV
     * core or route overview view is showing: map 1000 and search box 120 give 880 / 1000 = 0.88,
     * and with either view visible the result is 1.0. Bottom alignment or a missing map view give
     * the 0.7 default.
     */
    private float computeAnchorRatio(boolean alignBottom) {
        if (alignBottom || locationMapView == null) {
            return 0.7f;
        }

        int visibleHeight = locationMapView.getHeight();
        if (evCoreChargingStationDetailsView.getVisibility() != View.VISIBLE
                && moovelDetailsView.getRouteOverviewDetailsViewVisibility() != View.VISIBLE) {
            visibleHeight -= locationMapView.getSearchBoxHeight();
        }
        return visibleHeight * 1.0f / locationMapView.getHeight();
    }

    /**
     * As in configureEvEmspPreferences, only non-null values overwrite stored ones; locale and
     * build flavor are written every time.
     */
    private void configureParkingPreferences() {
        ParkingPreferences pref = ParkingPreferences.Companion
                .getInstance(OscarApplication.getInstance().getApplicationContext());
        if (appPreferences.getCiamId() != null) {
            pref.setCiamID(appPreferences.getCiamId());
        }
        if (appPreferences.getVin() != null) {
            pref.setCurrentVin(appPreferences.getVin());
        }
        if (appPreferences.getParkingServiceUrl() != null) {
            pref.setParkingServiceUrl(appPreferences.getParkingServiceUrl());
        }
        if (appPreferences.getParkingOnstreetServiceUrl() != null) {
            pref.setParkingOnstreetServiceUrl(appPreferences.getParkingOnstreetServiceUrl());
        }
        if (appPreferences.getParkingRealtimeServiceUrl() != null) {
            pref.setParkingRealtimeServiceUrl(appPreferences.getParkingRealtimeServiceUrl());
        }
        if (appPreferences.getParkingOffstreetBookingServiceUrl() != null) {
            pref.setParkingOffstreetBookingServiceUrl(appPreferences.getParkingOffstreetBookingServiceUrl());
        }
        if (appPreferences.getParkingOnstreetPaymentServiceUrl() != null) {
            pref.setParkingOnstreetPaymentServiceUrl(appPreferences.getParkingOnstreetPaymentServiceUrl());
        }

        pref.setLocale(LanguageHelper.formatLocale(Locale.getDefault()));
        if (appPreferences.getCountryCode() != null) {
            pref.setCountryCode(appPreferences.getCountryCode());
        }
        pref.setBuildFlavor("prod_Ece_");
    }

    /**
     * The route overview takes precedence over the EV core view, and the flag is inverted on the
     * way, so EXPANDED hands false to the view and ANCHORED true.
     */
    private void setScrollBlocked(final boolean blockScrolling) {
        if (moovelDetailsView != null && moovelDetailsView.getRouteOverviewDetailsViewVisibility() == View.VISIBLE) {
            moovelDetailsView.setIsBlockedScrollView(!blockScrolling);
        } else if (evCoreChargingStationDetailsView != null && evCoreChargingStationDetailsView.getVisibility() == View.VISIBLE) {
            evCoreChargingStationDetailsView.setIsBlockedScrollView(!blockScrolling);
        }
    }

    /**
     * The layout weight takes the current anchorRatio, and computeAnchorPoint then divides by a
     * base derived from that same ratio, so both see one value.
     */
    private void updateAnchorPoint() {
        SlidingUpPanelLayout.LayoutParams locationDetailsLayout = ((SlidingUpPanelLayout.LayoutParams) locationDetails.getLayoutParams());
        locationDetailsLayout.weight = anchorRatio;
        locationDetails.setLayoutParams(locationDetailsLayout);
        slidingLayout.setAnchorPoint(computeAnchorPoint());
    }

    /**
     * The argument is true while a charging session is active: the button is then disabled with
     * the toggle-off drawable, otherwise enabled with the toggle-on one. Visibility depends only
     * on the EV preference, and nothing happens without the button or EV core support.
     */
    private void updateQrScanButton(boolean evEnabled) {
        if (qrScanButton == null || !BuildUtils.isEvCoreSupported(getContext())) {
            return;
        }

        int visibility = !appPreferences.isEvEnabled() ? View.GONE : View.VISIBLE;
        qrScanButton.setBackgroundResource(evEnabled ?
                R.drawable.icon_qr_scan_toggle_off :
                R.drawable.icon_qr_scan_toggle_on);
        qrScanButton.setVisibility(visibility);
        qrScanButton.setEnabled(!evEnabled);
    }

    /**
     * runOnUiThread runs createMapView at once when already on the UI thread, so the two lookups
     * below then find the new map view; from another thread they may run before it exists.
     */
    private void initMapView() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::createMapView);
        }

        initRealTimeMonitoring();
        initQrScanButton();
    }

    /**
     * A panel height of 0 hides a collapsed panel entirely, and overlayed draws the panel over the
     * map rather than shrinking the map.
     */
    private void initSlidingPanel() {
        slidingLayout.setVisibility(View.VISIBLE);
        subscribeSendToCar();
        subscribeClusterClicks();

        slidingLayout.setCoveredFadeColor(getResources().getColor(android.R.color.transparent));
        slidingLayout.setOverlayed(true);
        slidingLayout.setPanelHeight(0);
        // Starts in the collapsed configuration: no inner scrolling and the whole details area as
        // drag handle.
        setSlidingPanelExpanded(false);
    }

    /**
     * Route details' send-to-car subject becomes the active forwarder until a detail view replaces
     * it.
     */
    private void subscribeSendToCar() {
        removeSubscription(locationSubscription);
        locationSubscription = moovelDetailsView.getSendToCarSubject()
                .subscribe(location -> locationMapView.getPresenter().sendToCar(location),
                        Logger::error);
        addSubscription(locationSubscription);
    }

    /**
     * Subscribes only when the map is ready and no live subscription exists, so repeated calls
     * from createMapView and onStart do not double the tap handling. Each tap sets the distance
     * first, then shows details, then stops auto zoom.
     */
    private void subscribeClusterClicks() {
        if (locationMapView.hasMap()
                && (clusterClickSubscription == null || clusterClickSubscription.isUnsubscribed())) {
            clusterClickSubscription =
                    locationMapView.getclusterItemClicked().subscribe(item -> {
                        if (item == null) {
                            return;
                        }

                        updateDistanceToLocation(item.getLatitude(), item.getLongitude());
                        // the tapped car2go car, taxi, ... shows its details
                        onItemSelected(item.getItem(), item.getType());

                        if (locationMapView.getModel() != null) {
                            locationMapView.getModel().disableAutoZoom();
                        }
                    }, Logger::error);
            addSubscription(clusterClickSubscription);
        }
    }

    /**
     * Reverse-geocodes the car's location. An empty result leaves the address unset, and a null
     * first entry shows Global_NoData. The marker type and anchor update only after the route is
     * shown without error.
     */
    private void showCarLocationDetails() {
        carLocationDetailsView.setVisibility(View.VISIBLE);
        addSubscription(geocoderService.reverseGeocode(locationMapView.getModel().getCarLocation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .first()
                .subscribe(addresses -> {
                    if (!addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        String addressString = getString(R.string.Global_NoData);
                        if (address != null) {
                            addressString = AddressToNameTransformer.transform(address);
                        }
                        carLocationDetailsView.setAddressString(addressString);
                        try {
                            carLocationDetailsView.showRoute(locationMapView.getModel().getCarLocation(),
                                    locationMapView.getModel());
                            markerType = BaseMarker.Type.CARDETAILS;
                            updateSlidingAnchor();
                        } catch (Exception ex) {
                            Logger.error(ex.getMessage());
                        }
                    }
                }, Logger::error));
    }

    private void showLocationNotEnabled() {
        if (locationMapView != null) {
            // the dropped map view renders the model no more and its vehicle stream ends (its camera,
            // framed anew on each state, published the state again when done, into the new map's
            // 16-slot buffer, and each vehicle update published into it too)
            locationMapView.getPresenter().stop();
            contentView.removeAllViews();
            locationMapView = null;
            // the dropped map view's marker taps end with it; createMapView subscribes the new one's
            if (clusterClickSubscription != null) {
                clusterClickSubscription.unsubscribe();
            }
        }

        // Which title and message show depends on the presenter's isLocationAvailable.
        if (locationPresenter.isLocationAvailable()) {
            title.setText(AppResources.getString(R.string.Location_LocationNotEnabledTitle_Android));
            message.setText(AppResources.getString(R.string.Location_LocationNotEnabledMessage_Android));
        } else {
            title.setText(AppResources.getString(R.string.Location_LocationNotEnabledGlobalTitle_Android));
            message.setText(AppResources.getString(R.string.Location_LocationNotEnabledGlobalMessage_Android));
        }

        currentLocationNotEnabled.setVisibility(View.VISIBLE);
        // The button turns location on in the app's preferences; if location is then available the
        // map is rebuilt and started in place, otherwise the system location settings open and
        // onActivityResult picks up the return under request code 1500.
        enableCurrentLocation.setOnClickListener((view) -> {
            appPreferences.setLocationEnabled(true);
            if (locationPresenter.isLocationAvailable()) {
                currentLocationNotEnabled.setVisibility(View.GONE);
                initMapView();
                if (locationMapView != null) {
                    locationMapView.initMapSettings();
                    locationMapView.onStart();
                    locationMapView.getPresenter().requestLocationUpdates();
                }
            } else {
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                startActivityForResult(intent, 1500);
            }
        });

        // Asks the presenter for the send-to-car state shown with this notice.
        locationPresenter.loadSend2CarState();
    }

    /**
     * Builds the map view only once per view and only while the fragment has a view, requesting
     * permission if location access is missing. The content swap, a new transition state machine
     * and the panel setup run on every call, even when the map view already existed.
     */
    private void createMapView() {
        if (locationMapView == null && getView() != null) {
            locationMapView = new LocationMapView(LocationFragment.this);
            locationMapView.onCreate(new Bundle());
            if (!hasLocationPermission()) {
                requestLocationPermission();
            }
        }

        contentView.swapView(locationMapView);
        transitionStateMachine = new SlidingUpPanelTransitionStateMachine(slidingLayout, locationMapView,
                LocationFragment.this);

        initSlidingPanel();
    }

    /**
     * Hiding every details view is posted to the UI thread, while the view for the new type is
     * shown by the switch below; afterwards the map view learns the marker type and the anchor is
     * recomputed after the next layout.
     */
    public void onItemSelected(BaseItem item, BaseMarker.Type markerType) {
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                myTaxiDetailsView.setVisibility(View.GONE);
                parkingOffstreetDetailsView.setVisibility(View.GONE);
                parkingOnstreetDetailsView.setVisibility(View.GONE);
                parkingRealtimeDetailsView.setVisibility(View.GONE);
                carLocationDetailsView.setVisibility(View.GONE);
                car2goDetailsView.setVisibility(View.GONE);
                moovelDetailsView.setVisibility(View.GONE);

                showOffstreetDetails(false, null);
                showEvCoreStations(false, null);
                showEvChargingDetails(false, null);
            });
        }

        switch (markerType) {
            case EVCHARGING:
                showThirdPartyPois((ThirdPartyPois) item);
                break;
            case PARKING:
                showOffstreetItem((ParkingOffstreetItem) item);
                break;
            case ONSTREET_PARKING:
                showOnstreetItem((ParkingOnstreetItem) item);
                break;
            case REALTIME_PARKING:
                showRealtimeItem((ParkingRealtimeItem) item);
                break;
            case CAR2GO:
                showCar2goDetails((Car2goItem) item);
                break;
            case MYTAXI:
                showMyTaxiDetails();
                break;
            case CARDETAILS:
                // A car far from the user gets a duration of 0 at once through showDuration, which
                // stores it and shows the car details; otherwise the presenter fetches the walking
                // duration.
                if (locationMapView.getModel().isFarAway(locationMapView.getModel().getCarLocation(),
                        locationMapView.getModel().getMyLocation())) {
                    showDuration(0);
                } else {
                    locationPresenter.fetchWalkingDuration(locationMapView.getModel().getCarLocation(),
                            locationMapView.getModel().getMyLocation());
                }
                break;
            case ROUTEDETAILS:
                showRouteDetails();
                break;
            case EVCORECHARGING:
                showEvCoreChargingItem((EvCoreChargingItem) item);
                break;
            default:
                break;
        }

        if (locationMapView != null) {
            locationMapView.setMarkerType(markerType);
        }

        this.markerType = markerType;
        updateSlidingAnchor();
    }

    /**
     * The old tab and route subscriptions are dropped before new ones. The content state subject
     * switches to ROUTEDETAILS anchoring when it emits true; with a route and connected car
     * activated, a tab bar appears whose tabs pick the anchor: MOOVEL and ROUTEOVERVIEW use
     * S2C_MOOVEL (full height), CAR_LOCATION uses ROUTEDETAILS (header plus view).
     */
    private void showRouteDetails() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> moovelDetailsView.setVisibility(View.VISIBLE));
        }
        removeSubscription(tabSubscription);
        removeSubscription(routeSubscription);
        if (isRouteDetailsAvailable()) {
            routeSubscription = moovelDetailsView.getContentStateSubject()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(isS2CModeEnabled -> {
                                if (isS2CModeEnabled) {
                                    markerType = BaseMarker.Type.ROUTEDETAILS;
                                    updateSlidingAnchor();
                                }
                            },
                            Logger::error);
            addSubscription(routeSubscription);
        }

        moovelDetailsView.setEvRangeAssistS2CListener(this);

        // Connected car counts as active only when its enablement is ACTIVATED.
        final boolean isConnectedCarActivated = Enablement.ACTIVATED == FeatureStatusUtil.getEnablement(locationMapView.getModel().getFeatureEnablements(), Feature.FeatureName.CONNECTED_CAR.name());

        if (isRouteDetailsAvailable() && isConnectedCarActivated) {
            moovelDetailsView.showTabBar();
            tabSubscription = moovelDetailsView.getTabSubject()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(tab -> {
                                if (tab.equals(MoovelDetailsView.Tab.MOOVEL)) {
                                    markerType = BaseMarker.Type.S2C_MOOVEL;
                                    updateSlidingAnchor();
                                }

                                if (tab.equals(MoovelDetailsView.Tab.CAR_LOCATION)) {
                                    markerType = BaseMarker.Type.ROUTEDETAILS;
                                    updateSlidingAnchor();
                                }

                                if (tab.equals(MoovelDetailsView.Tab.ROUTEOVERVIEW)) {
                                    markerType = BaseMarker.Type.S2C_MOOVEL;
                                    updateSlidingAnchor();
                                    updateMoovelAddress();
                                }
                                // The layout request makes the pending updateSlidingAnchor
                                // listener fire with the new tab's heights.
                                if (locationDetails != null) {
                                    locationDetails.requestLayout();
                                }
                            },
                            Logger::error);
            addSubscription(tabSubscription);
        } else {
            // Without the tab bar the content is picked here, though the final choice further down
            // can replace it.
            moovelDetailsView.hideTabBar();
            if (isRouteDetailsAvailable()) {
                moovelDetailsView.showMoovelContent();
            } else {
                if (isMoovelModeActive()) {
                    updateMoovelAddress();
                    moovelDetailsView.showRouteOverview();
                } else {
                    moovelDetailsView.showCarContent();
                }
            }
        }

        if (locationMapView != null) {
            moovelDetailsView.setLocationModel(locationMapView.getModel());
            locationMapView.setMapCentered(true);
            locationMapView.refreshPoiMarkers();
            if (isEvChargingEnabled() && locationMapView.getModel() != null
                    && locationMapView.getModel().getDestinationLocation() != null) {
                requestRoute(locationMapView.getModel().getDestinationLocation().latitude,
                        locationMapView.getModel().getDestinationLocation().longitude);
            }
            // Runs after the branch above and decides the final content. Moovel mode with a
            // range assist route shows the route overview (its send-to-car sends that route's
            // destination). Otherwise car content is shown when connected car is active, or else
            // moovel content.
            if (isMoovelModeActive() && locationMapView.getModel().getEvRangeAssistResponse() != null) {
                moovelDetailsView.showRouteOverview();
            } else if (isConnectedCarActivated) {
                moovelDetailsView.showCarContent();
            } else if (isRouteDetailsAvailable()) {
                moovelDetailsView.showMoovelContent();
            }
        }
    }

    private void showMyTaxiDetails() {
        myTaxiDetailsView.setVisibility(View.VISIBLE);
        myTaxiDetailsView.setupView();
    }

    /**
     * Ignored until createMapView has built the state machine; every panel change goes through it.
     */
    public void setPanelState(SlidingUpPanelLayout.PanelState panelState) {
        if (slidingLayout != null && transitionStateMachine != null) {
            transitionStateMachine.transitionTo(panelState);
        }
    }

    @Override
    public void showDuration(Integer seconds) {
        locationMapView.getModel().setWalkingTimeInSeconds(seconds);
        showCarLocationDetails();
    }

    @Override
    public void showTravelTime(String travelDuration) {
        if (!isAdded() || getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            moovelDetailsView.setDistanceTime(travelDuration);
            parkingOffstreetDetailsView.setParkingDetailsTime(travelDuration);
            parkingOnstreetDetailsView.setParkingDetailsTime(travelDuration);
            parkingRealtimeDetailsView.setParkingDetailsTime(travelDuration);
            evchargingDetailsV2View.setEvChargingDurationText(travelDuration);

            if (evCorePresenter != null) {
                evCorePresenter.showError(travelDuration);
            }
        });
    }

    @Override
    public void updateSend2CarState(boolean enabled, int minDistance, int maxDistance) {
        if (!enabled) {
            sendAddressButton.setVisibility(View.GONE);
        } else {
            sendAddressButton.setOnClickListener(button -> {
                if (moovelDetailsView != null) {
                    moovelDetailsView.hideTabBar();
                }
                boolean moovelModeActive = isMoovelModeActive();
                SelectAddressActivity.launch(this, null, null, null, minDistance, maxDistance, moovelModeActive,
                        locationMapView != null && locationMapView.getModel() != null
                                ? locationMapView.getModel().getElectricChargePercent() : 0);
            });
            sendAddressButton.setVisibility(View.VISIBLE);
        }
        message.setVisibility(sendAddressButton.getVisibility());
    }

    /**
     * Mobility services are off for the selected vehicle; only this notice is shown.
     */
    @Override
    public void showMobilityNotEnabled() {
        if (isAdded()) {
            getActivity().runOnUiThread(() -> {
                infoBanner.setRepresentationType(InfoBanner.Representation.INFOTOPVERTICAL);
                infoBanner.show(R.string.Location_MobilityNotEnabled_Title, R.string.Location_MobilityNotEnabled_Message);
            });
        }
    }

    /**
     * The stored banner is what onStart() checks to decide whether the first initialisation has
     * happened.
     */
    @Override
    public void showFeatureMessages(List<FeatureNotEnabledMessage> messages) {
        if (isAdded()) {
            getActivity().runOnUiThread(() ->
                    featureNotEnabledBanner = serviceDialogFactory.createFeatureBanner(messages, getContext()));
        }
    }

    /**
     * While navigation is enabled, a route update hides the panel if the onstreet details are
     * open.
     */
    public void onRoutesUpdated(List<Polyline> routes) {
        if (appPreferences.isNavigationEnabled() && parkingOnstreetDetailsView.getVisibility() == View.VISIBLE) {
            setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }

    /**
     * Deselects the marker and hides the panel for each update about the spot on screen.
     */
    public void onRealtimeDataUpdated(List<RealtimeData> realtimeData) {
        for (int i = 0;i < realtimeData.size();i++) {
            RealtimeData data = realtimeData.get(i);

            if (isRealtimeSelected(parkingRealtimeDetailsView, data)) {
                data.getRealtimeParkingMarker().setSelected(false);
                setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (locationMapView != null) {
            locationMapView.onCreateBundle(outState);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void handleStatus(String result) {
        super.handleStatus(result);
        appPreferences.setParkingEnabled(false);
        appPreferences.setCar2goEnabled(false);
        appPreferences.setStationSearchEnabled(false);
        appPreferences.setMoovelEnabled(false);
        appPreferences.setTaxiEnabled(false);
        appPreferences.setRealTimeEnabled(false);
        locationMapView.getSpotsWithDelay();
    }

    /**
     * Only a DrawerActivity host is told; it gets the dashboard hero page as selected.
     */
    public void onFragmentShown() {
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof DrawerActivity) {
            drawerSwitchingCallback = (IDrawerFragmentSwitchingCallback) getActivity();
            drawerSwitchingCallback.onHeroPageSelected(HeroPageType.DASHBOARD);
        }
    }

    /**
     * Destroys and drops the map view, then unregisters the receiver. The IllegalArgumentException
     * from a repeated unregister is logged.
     */
    @Override
    public void onDestroyView() {
        if (locationMapView != null) {
            locationMapView.onDestroy();
            locationMapView = null;
        }

        try {
            if (broadcastReceiver != null && getActivity() != null) {
                getActivity().unregisterReceiver(broadcastReceiver);
            }
        } catch (IllegalArgumentException ex) {
            Logger.error("Broadcast receiver is already unregistered");
        }

        super.onDestroyView();
    }

    @Override
    public void onClickLinkOut(@Nullable String url) {
        SSOWebViewActivity.launch(getContext(), new SSOWebViewConfiguration(url, R.string.App_Name, 0));
    }

    /**
     * Passes memory pressure on to the map view.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (locationMapView != null) {
            locationMapView.onLowMemory();
        }
    }

    @Override
    public void onDestroy() {
        OscarApplication.getInstance().onDestroyed();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        locationPresenter.stopStaleDataMonitoring();

        if (locationMapView != null) {
            locationMapView.onStop();
        }

        if (transitionStateMachine != null && !appPreferences.isNavigationEnabled() && !appPreferences.isEvEnabled()) {
            transitionStateMachine.transitionTo(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }

        clearSubscriptions();
        super.onStop();
    }

    /**
     * The spinner shows unless a charge is in progress. The not-enabled screen appears only when
     * permission is held but sharing is off. The map and feature messages reload when the tracker
     * asks for a refresh or no banner exists yet; otherwise the kept map view's panel and marker
     * subscriptions that onStop ended are made again.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (evEmspSessionProvider != null && !evEmspSessionProvider.isChargingInProgress()) {
            spinnerContainer.show();
        }

        locationPresenter.checkStaleData();

        // Without the permission the notice is not shown here; createMapView requests the
        // permission instead.
        if (hasLocationPermission() && !locationPresenter.isSharingOn()) {
            showLocationNotEnabled();
        } else {
            currentLocationNotEnabled.setVisibility(View.GONE);
        }

        if (activitiesTracker.isRefreshNeeded() || featureNotEnabledBanner == null) {
            if (featureNotEnabledBanner != null && featureNotEnabledBanner.isShowing()) {
                featureNotEnabledBanner.dismiss();
            }
            initMapView();
            locationPresenter.loadFeatureMessages();
        } else if (locationMapView != null && locationSubscription.isUnsubscribed()) {
            // onStop ended the panel's forwarder to the car and the marker taps; the map view stays
            subscribeSendToCar();
            subscribeClusterClicks();
        }

        if (locationMapView != null) {
            locationMapView.onStart();
        }

        // Runs on every start: the user stream is subscribed again and real-time monitoring
        // restarts when EV is supported and enabled.
        observeUser();
        startRealTimeMonitoring();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRealTimeMonitoring();
    }

    /**
     * Needs the provider, EV core support and the EV preference all at once.
     */
    private void startRealTimeMonitoring() {
        if (evRealTimeDataProvider != null && BuildUtils.isEvCoreSupported(getContext())
                && appPreferences.isEvEnabled()) {
            evRealTimeDataProvider.startMonitoring();
        }
    }
}
