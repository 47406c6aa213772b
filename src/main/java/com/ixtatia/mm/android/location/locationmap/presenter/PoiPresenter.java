/*
 * Drives the map's point-of-interest layers, where each marker type has its own data providers, a
 * stored checked flag and a server-side feature enablement. A tap enters through
 * onMarkerTypeSelected, which checks the enablement, flips the stored flag through setTypeActive,
 * and then starts or cancels that type's providers through loadAndUpdateProviders and
 * updateProviders. Providers report back through the IDataProviderListener callbacks, which pass
 * results on to the marker and loading listeners and drop marker lists for any type other than
 * currentType. Enablements fetched from the gateway are cached in featureEnablements and applied
 * by updateFeatureEnablements to button visibility, toggle state and parking settings. Except for
 * RANGE_ON_MAP, checking one type unchecks the others.
 */
package com.ixtatia.mm.android.location.locationmap.presenter;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.ixtatia.mbevcorekit.util.BuildUtils;
import com.ixtatia.mbparkingkit.api.current.CurrentParkingDataProvider;
import com.ixtatia.mbparkingkit.listeners.ICurrentParkingListener;
import com.ixtatia.mbparkingkit.onstreet.OnstreetRepository;
import com.ixtatia.mbparkingkit.onstreet.OnstreetService;
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetData;
import com.ixtatia.mbparkingkit.realtime.RealtimeRepository;
import com.ixtatia.mbparkingkit.realtime.RealtimeService;
import com.ixtatia.mbparkingkit.realtime.model.RealtimeData;
import com.ixtatia.mbparkingkit.util.ParkingPreferences;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.location.car2go.Car2goDataProvider;
import com.ixtatia.mm.android.location.car2go.Car2goRepository;
import com.ixtatia.mm.android.location.evcorecharging.EvCoreChargingRepository;
import com.ixtatia.mm.android.location.evcorecharging.EvCoreChargingStationDataProvider;
import com.ixtatia.mm.android.location.evcorecharging.EvRealTimeMonitoringDataProvider;
import com.ixtatia.mm.android.location.locationmap.BaseLocationMapView;
import com.ixtatia.mm.android.location.marker.BaseDataProvider;
import com.ixtatia.mm.android.location.marker.BaseMarker;
import com.ixtatia.mm.android.location.marker.IDataProviderListener;
import com.ixtatia.mm.android.location.mytaxi.MyTaxiDataProvider;
import com.ixtatia.mm.android.location.mytaxi.MyTaxiRepository;
import com.ixtatia.mm.android.location.parking.ParkingDataProvider;
import com.ixtatia.mm.android.location.rangeonmap.RangeOnMapDataProvider;
import com.ixtatia.mm.android.location.rangeonmap.RangeOnMapRepository;
import com.ixtatia.mm.android.location.thirdparty.services.ThirdPartyDataProvider;
import com.ixtatia.mm.android.location.thirdparty.services.ThirdPartyRepository;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.android.schedulers.AndroidSchedulers;

public class PoiPresenter extends BasePresenter<IPoiServiceListener> implements IDataProviderListener {

  @Inject
  Car2goRepository car2goRepository;

  @Inject
  MyTaxiRepository myTaxiRepository;

  @Inject
  RangeOnMapRepository rangeOnMapRepository;

  @Inject
  ThirdPartyRepository thirdPartyRepository;

  @Inject
  EvCoreChargingRepository evCoreChargingRepository;

  @Inject
  ServiceDialogFactory serviceDialogFactory;

  @Inject
  LocationService locationService;

  @Inject
  AppPreferences appPreferences;

  @Inject
  OAuthService oAuthService;

  @Inject
  GatewayRepository gatewayRepository;

  @Inject
  EvRealTimeMonitoringDataProvider evRealTimeMonitoringDataProvider;

  /**
   * Maps each marker type to its providers, one per array as built in initProviders. Its key set
   * is the set of types that syncPreferences, findActiveType, deactivateOtherTypes and finalize
   * walk over, so a type missing here is never toggled or cancelled by those methods.
   */
  private HashMap<BaseMarker.Type, BaseDataProvider[]> providersByType;
  /**
   * Null until the first gateway result arrives. While it is null, every enablement getter below
   * returns DEACTIVATED_UNKNOWN, so the four gated types count as neither activated nor available.
   */
  private List<FeatureEnablement> featureEnablements;

  /**
   * The type whose marker results onMarkersReceived accepts; BASE means no type is selected, so
   * every list is dropped.
   */
  private BaseMarker.Type currentType = BaseMarker.Type.BASE;

  private IPoiMarkerListener poiMarkerListener;
  private IPoiLoadingListener poiLoadingListener;

  private IRomListener romListener;

  private IRomInfoBannerListener romInfoBannerListener;
  private ICurrentParkingListener currentParkingListener;

  /**
   * init runs at the end of the constructor and reads the injected repositories and preferences,
   * so those fields must already be set by the time it is reached.
   */
  public PoiPresenter(Context context, IPoiServiceListener poiServiceListener, IPoiMarkerListener poiMapListener, IPoiLoadingListener loadingListener) {
    super(context, poiServiceListener);
    this.poiMarkerListener = poiMapListener;

    this.poiLoadingListener = loadingListener;
    // The banner listener is not passed in separately. It is set only when the loading listener
    // also implements IRomInfoBannerListener, and otherwise it stays null and dismissRomInfoBanner
    // does nothing.
    if (this.poiLoadingListener instanceof IRomInfoBannerListener) {
      romInfoBannerListener = (IRomInfoBannerListener) loadingListener;
    }

    init();
  }

  @Override
  protected void injectDependencies() {
    OscarApplication.getInstance().getAppComponent().inject(this);
  }

  @VisibleForTesting
  public Enablement getParkingEnablement() {
    if (featureEnablements == null) return Enablement.DEACTIVATED_UNKNOWN;
    return FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.PARKING.name());
  }

  public Enablement getRangeOnMapEnablement() {
    if (featureEnablements == null) return Enablement.DEACTIVATED_UNKNOWN;
    return FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.RANGE_ON_MAP.name());
  }

  private Enablement getEvCoreChargingEnablement() {
    if (featureEnablements == null) return Enablement.DEACTIVATED_UNKNOWN;
    return FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.EV_CORE_CHARGING_STATION_PROVIDER.name());
  }

  private Enablement getEvChargingPointsEnablement() {
    if (featureEnablements == null) return Enablement.DEACTIVATED_UNKNOWN;
    return FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.EV_CHARGING_POINTS.name());
  }

  /**
   * Returns the first key whose stored checked flag is true, or BASE if there is none.
   * RANGE_ON_MAP can be checked alongside one other type, and in that case the HashMap's iteration
   * order decides which of the two is returned.
   */
  private BaseMarker.Type findActiveType() {
    for (BaseMarker.Type type : providersByType.keySet()) {
      if (isPreferenceEnabled(type)) {
        return type;
      }
    }
    return BaseMarker.Type.BASE;
  }

  private void initThirdPartyProviders() {
    // The service type is set on the shared repository before the provider that uses it is built.
    thirdPartyRepository.setServiceType("EV_CHARGING");
    providersByType.put(BaseMarker.Type.EVCHARGING, new BaseDataProvider[] { new ThirdPartyDataProvider(thirdPartyRepository, this) });
  }

  /**
   * Order matters: providers must exist before syncPreferences and findActiveType walk the map.
   * currentType is also set before loading starts, so the first results pass the filter in
   * onMarkersReceived. Because featureEnablements is still null here, loading a restored type
   * first waits for one gateway fetch.
   */
  private void init() {
    initProviders();
    syncPreferences();
    BaseMarker.Type type = findActiveType();
    setActiveType(type);
    if (type == BaseMarker.Type.BASE) return;
    loadAndUpdateProviders(true, type);
  }

  /**
   * Parking builds its own on-street and realtime repositories, while the other providers get
   * injected repositories; every provider receives this presenter as its listener.
   */
  private void initProviders() {
    providersByType = new HashMap<>();

    BaseDataProvider[] parkingProvider = new BaseDataProvider[1];
    parkingProvider[0] = new ParkingDataProvider(new OnstreetRepository(new OnstreetService()), new RealtimeRepository(new RealtimeService()), this);

    BaseDataProvider[] evCoreChargingProvider = new BaseDataProvider[1];
    evCoreChargingProvider[0] = new EvCoreChargingStationDataProvider(evCoreChargingRepository, this);

    BaseDataProvider[] car2goDataProvider = new BaseDataProvider[1];
    car2goDataProvider[0] = new Car2goDataProvider(car2goRepository, this, locationService);

    BaseDataProvider[] myTaxiDataProvider = new BaseDataProvider[1];
    myTaxiDataProvider[0] = new MyTaxiDataProvider(myTaxiRepository, this);

    BaseDataProvider[] rangeOnMapDataProvider = new BaseDataProvider[1];
    rangeOnMapDataProvider[0] = new RangeOnMapDataProvider(rangeOnMapRepository, this);

    providersByType.put(BaseMarker.Type.PARKING, parkingProvider);
    providersByType.put(BaseMarker.Type.RANGE_ON_MAP, rangeOnMapDataProvider);
    providersByType.put(BaseMarker.Type.EVCORECHARGING, evCoreChargingProvider);
    providersByType.put(BaseMarker.Type.CAR2GO, car2goDataProvider);
    providersByType.put(BaseMarker.Type.MYTAXI, myTaxiDataProvider);

    initThirdPartyProviders();
  }

  /**
   * Only the providers of the checked type reload, for the area now visible, and nothing happens
   * when no type is checked.
   */
  public void refreshActiveProvider() {
    BaseMarker.Type type = findActiveType();
    if (type == BaseMarker.Type.BASE) return;

    BaseDataProvider[] dataProviders = providersByType.get(type);
    for (BaseDataProvider dataProvider : dataProviders) {
      dataProvider.refresh();
    }
  }

  /**
   * Pushes each type's stored checked flag to the service listener so the toggles match the
   * preferences; it does nothing before a listener is attached.
   */
  public void syncPreferences() {
    if (listener == null) return;
    for (BaseMarker.Type type : providersByType.keySet()) {
      listener.onToggle(type, isPreferenceEnabled(type));
    }
  }

  /**
   * Mirrors the parking sub-feature enablements into the preferences. A flag is true only for
   * ACTIVATED, so INVISIBLE and every deactivated state store false. With no enablements at all,
   * every flag is cleared. The booking and payment flags are written to both the app preferences
   * and the parking preferences.
   */
  private void updateFeatureSettings() {
    ParkingPreferences parkingPreferences = ParkingPreferences.Companion.getInstance(OscarApplication.getInstance());
    if (featureEnablements == null) {
      appPreferences.setParkingOffStreetEnabled(false);
      appPreferences.setParkingOnStreetEnabled(false);
      appPreferences.setParkingRealtimeEnabled(false);
      appPreferences.setParkingOffStreetBookingEnabled(false);
      parkingPreferences.setParkingOffstreetBooking(false);
      appPreferences.setParkingOnStreetPaymentEnabled(false);
      parkingPreferences.setParkingOnstreetPayment(false);
    } else {
      Enablement parkingOffStreet = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.PARKING_OFF_STREET.name());
      appPreferences.setParkingOffStreetEnabled(parkingOffStreet == Enablement.ACTIVATED);
      Enablement parkingOnStreet = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.PARKING_ON_STREET.name());
      appPreferences.setParkingOnStreetEnabled(parkingOnStreet == Enablement.ACTIVATED);
      Enablement parkingRealTime = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.PARKING_REALTIME.name());
      appPreferences.setParkingRealtimeEnabled(parkingRealTime == Enablement.ACTIVATED);
      Enablement offStreetParkingBookingStatus = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.PARKING_OFF_STREET_BOOKING.name());
      appPreferences.setParkingOffStreetBookingEnabled(offStreetParkingBookingStatus == Enablement.ACTIVATED);
      parkingPreferences.setParkingOffstreetBooking(offStreetParkingBookingStatus == Enablement.ACTIVATED);
      Enablement parkingOnStreetPaymentStatus = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.PARKING_ON_STREET_PAYMENT.name());
      appPreferences.setParkingOnStreetPaymentEnabled(parkingOnStreetPaymentStatus == Enablement.ACTIVATED);
      parkingPreferences.setParkingOnstreetPayment(parkingOnStreetPaymentStatus == Enablement.ACTIVATED);
    }
  }

  public void dismissRomInfoBanner() {
    if (romInfoBannerListener == null) return;
    romInfoBannerListener.onBannerDismissed();
  }

  /**
   * Clears the selection first, then the markers, then the realtime data, all on the marker
   * listener.
   */
  public void clearMarkers() {
    if (poiMarkerListener == null) return;
    poiMarkerListener.onMarkerSelectionCleared();
    poiMarkerListener.onMarkersCleared();
    poiMarkerListener.clearRealtimeData();
  }

  public void setCurrentParkingListener(BaseLocationMapView currentParkingListener) {
    this.currentParkingListener = currentParkingListener;
  }

  public void setRomListener(IRomListener romListener) {
    this.romListener = romListener;
  }


  /**
   * Current parking is requested only for PARKING and only when booking or payment is enabled. For
   * example, with payment on and booking off, checking parking still fetches the current parking.
   */
  private void updateProviders(boolean isChecked, BaseMarker.Type markerType) {
    boolean requestCurrentParking = markerType == BaseMarker.Type.PARKING &&
            (appPreferences.isParkingBookingEnabled() || appPreferences.isParkingPaymentEnabled());
    if (requestCurrentParking) requestCurrentParking(isChecked);

    BaseDataProvider[] dataProvidersToUpdate = providersByType.get(markerType);
    for(BaseDataProvider provider : dataProvidersToUpdate) {
      // Null slots in a provider array are skipped.
      if (provider == null) continue;
      provider.setActive(isChecked);
      if (isChecked) {
        // Each provider is started before it is asked to refresh.
        provider.start();
        provider.refresh();
      } else {
        // Unchecking range on map keeps the other markers on the map; unchecking any other type
        // clears all markers before its providers are cancelled.
        if (markerType != BaseMarker.Type.RANGE_ON_MAP) clearMarkers();
        provider.cancel();
        if (currentParkingListener != null) {
          currentParkingListener.onCurrentParkingRemoved();
        }
      }
    }
  }

  /**
   * Writes the checked flag for the six toggleable types; any other type stores nothing. For
   * EVCORECHARGING it also starts or stops realtime monitoring, so every write of that flag has
   * this side effect.
   */
  private void savePreference(BaseMarker.Type type, boolean isChecked) {
    switch (type) {
      case PARKING:
        appPreferences.setParkingChecked(isChecked);
        break;
      case RANGE_ON_MAP:
        appPreferences.setRangeOnMapChecked(isChecked);
        break;
      case EVCHARGING:
        appPreferences.setEvChargingChecked(isChecked);
        break;
      case EVCORECHARGING:
        appPreferences.setEvCoreChargingChecked(isChecked);
        toggleRealtimeMonitoring(isChecked);
        break;
      case CAR2GO:
        appPreferences.setCar2goChecked(isChecked);
        break;
      case MYTAXI:
        appPreferences.setMyTaxiChecked(isChecked);
        break;
    }
  }

  private void loadAndUpdateProviders(boolean isChecked, BaseMarker.Type markerType) {
    // The first toggle waits for the enablements from the gateway, once: the repository's subject
    // also emits every later update, which must not switch the layer on again. If the fetch fails,
    // the error is only logged and the providers stay untouched.
    if (featureEnablements == null) {
        addSubscription(gatewayRepository.getFeatureEnablements(appPreferences.getSelectedVin())
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(featureEnablements -> {
                    this.featureEnablements = featureEnablements;
                    updateProviders(isChecked, markerType);
                }, Logger::error));
    } else {
        updateProviders(isChecked, markerType);
    }
  }

  /**
   * Monitoring is changed only when the provider was injected and the build enables realtime
   * monitoring.
   */
  private void toggleRealtimeMonitoring(boolean isActivated) {
    if (evRealTimeMonitoringDataProvider == null) return;
    if (!BuildUtils.isRealTimeMonitoringEnabled(context)) return;

    if (isActivated) {
      evRealTimeMonitoringDataProvider.startMonitoring();
    } else {
      // The listener is first told that there is no data (null) and only then unsubscribed, so a
      // stopped monitor leaves nothing stale on screen.
      evRealTimeMonitoringDataProvider.notifyListener(null);
      evRealTimeMonitoringDataProvider.unsubscribe();
    }
  }

  /**
   * Decides whether a type's button is shown. The four gated types are shown unless their
   * enablement is INVISIBLE, which includes DEACTIVATED_UNKNOWN when nothing has been fetched.
   * CAR2GO and MYTAXI are shown only when they are ACTIVATED.
   */
  private boolean isTypeVisible(BaseMarker.Type type) {
    switch (type) {
      case PARKING:
        return getParkingEnablement() != Enablement.INVISIBLE;
      case RANGE_ON_MAP:
        return getRangeOnMapEnablement() != Enablement.INVISIBLE;
      case EVCHARGING:
        return getEvChargingPointsEnablement() != Enablement.INVISIBLE;
      case EVCORECHARGING:
        return getEvCoreChargingEnablement() != Enablement.INVISIBLE;
      case CAR2GO:
        return FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.CAR2GO.name()) == Enablement.ACTIVATED;
      case MYTAXI:
        return FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.MYTAXI.name()) == Enablement.ACTIVATED;
      default:
        return false;
    }
  }

  /**
   * Decides whether a type may be toggled. For the four gated types, ACTIVATED or INVISIBLE counts
   * as available; for example, a parking enablement of DEACTIVATED_UNKNOWN is not available, so
   * setTypeActive ignores parking until enablements load. Every other type always counts as
   * available.
   */
  private Boolean isTypeAvailable(BaseMarker.Type type) {
    switch (type) {
      case PARKING:
        return getParkingEnablement() == Enablement.ACTIVATED || getParkingEnablement() == Enablement.INVISIBLE;
      case RANGE_ON_MAP:
        return getRangeOnMapEnablement() == Enablement.ACTIVATED || getRangeOnMapEnablement() == Enablement.INVISIBLE;
      case EVCHARGING:
        return getEvChargingPointsEnablement() == Enablement.ACTIVATED || getEvChargingPointsEnablement() == Enablement.INVISIBLE;
      case EVCORECHARGING:
        return getEvCoreChargingEnablement() == Enablement.ACTIVATED || getEvCoreChargingEnablement() == Enablement.INVISIBLE;
      default:
        return true;
    }
  }

  /**
   * Reads the stored checked flag; any type without one, including BASE, counts as unchecked.
   */
  private boolean isPreferenceEnabled(BaseMarker.Type type) {
    switch (type) {
      case PARKING:
        return appPreferences.isParkingChecked();
      case RANGE_ON_MAP:
        return appPreferences.isRangeOnMapChecked();
      case EVCHARGING:
        return appPreferences.isEvChargingChecked();
      case EVCORECHARGING:
        return appPreferences.isEvCoreChargingChecked();
      case CAR2GO:
        return appPreferences.isCar2goChecked();
      case MYTAXI:
        return appPreferences.isMyTaxiChecked();
      default:
        return false;
    }
  }

  /**
   * RANGE_ON_MAP is exempt in both directions: checking it leaves the other types alone, and
   * checking any other type leaves it checked. Each other type only gets its toggle and stored
   * flag turned off through setTypeActive; its providers are not cancelled here. An unavailable
   * type keeps its stored flag, because setTypeActive returns early for it.
   */
  private void deactivateOtherTypes(BaseMarker.Type markerType) {
    if (markerType == BaseMarker.Type.RANGE_ON_MAP) return;
    for (BaseMarker.Type type : providersByType.keySet()) {
      if (type == BaseMarker.Type.RANGE_ON_MAP) continue;
      if (type.equals(markerType)) continue;
      setTypeActive(type, false);
    }
  }

  /**
   * Both loading start and loading end go through onPoiLoadingFinished: the boolean is true here
   * and false when loading finishes.
   */
  @Override
  public void onLoadingStarted(BaseMarker.Type markerType) {
    if (poiLoadingListener == null) return;
    poiLoadingListener.onPoiLoadingFinished(true, markerType);
  }

  @Override
  public void onLoadingFinished(BaseMarker.Type markerType) {
    if (poiLoadingListener == null) return;
    poiLoadingListener.onPoiLoadingFinished(false, markerType);
  }

  @Override
  public void onDataLoadFailed() {
    if (poiLoadingListener == null) return;
    poiLoadingListener.onPoiLoadingFailed();
  }

  @Override
  public void onProviderError(String errorTitle, String errorDescription, BaseMarker.Type markerType) {
    if (poiLoadingListener != null) {
      poiLoadingListener.onPoiLoadingStarted(errorTitle, errorDescription, markerType);
    }

    // A provider error unchecks its type, so the toggle switches off and the stored flag is
    // cleared.
    setTypeActive(markerType, false);

    // For range on map, the ROM listener's start callback is what runs on error.
    if (romListener != null && markerType == BaseMarker.Type.RANGE_ON_MAP) {
      romListener.onRomStarted();
    }
  }

  @Override
  public void onMarkersCleared(BaseMarker.Type markerType) {
    if (poiMarkerListener == null) return;
    poiMarkerListener.onMarkerSelectionCleared();
    poiMarkerListener.onMarkersCleared();
    if (poiLoadingListener == null) return;
    poiLoadingListener.onPoiLoadingFinished(false, markerType);
  }

  @Override
  public void onMarkersReceived(BaseMarker.Type markerType, List<BaseMarker> data) {
    // Lists for a type other than the selected one are dropped; for example, a late parking result
    // that arrives after switching to EVCHARGING is ignored.
    if (markerType != currentType) return;
    // Too many taxis to show: drop them and clear the map instead.
    if (markerType == BaseMarker.Type.MYTAXI && data.size() >= 50) {
      data.clear();
      if (poiMarkerListener == null) return;
      poiMarkerListener.onMarkerSelectionCleared();
      return;
    }

    if (poiMarkerListener == null) return;
    poiMarkerListener.onMarkersLoaded(markerType, data);
  }

  @Override
  public void onRealtimeMarkersReceived(List<RealtimeData> data) {
    if (poiMarkerListener == null) return;
    poiMarkerListener.onRealtimeMarkersUpdated(data);
  }

  @Override
  public void onOnstreetDataReceived(List<OnstreetData> data) {
    // On-street data is used only while PARKING is the selected type.
    if (currentType != BaseMarker.Type.PARKING) return;
    if (poiMarkerListener == null) return;
    poiMarkerListener.onOnstreetDataLoaded(data);
  }

  @Override
  public void onRealtimeDataReceived(List<RealtimeData> data) {
    if (poiMarkerListener == null) return;
    poiMarkerListener.onRealtimeDataLoaded(data);
  }

  @Override
  public void onRealtimeDegradedMarkerReceived(String msg, int count) {
    if (poiMarkerListener == null) return;
    poiMarkerListener.onRealtimeDegradedMarkerReceived(msg, count);
  }

  @Override
  public void onRouteReceived(List<LatLng> parkingRoute, List<LatLng> routeDetails, BaseMarker.Type markerType) {
    if (poiMarkerListener != null) {
      poiMarkerListener.onRouteBoundsChanged(parkingRoute, routeDetails);
    }

    if (poiLoadingListener != null) {
      poiLoadingListener.onPoiLoadingFinished(false, markerType);
    }

    if (romListener != null && markerType == BaseMarker.Type.RANGE_ON_MAP) {
      romListener.onRomFinished();
    }
  }

  /**
   * The four gated types are ignored while they are unavailable, so no toggle or preference
   * changes. Every other type always goes through: the listener is notified, the flag is saved,
   * and when checking, the other types are unchecked. This does not start or stop providers.
   */
  public void setTypeActive(BaseMarker.Type markerType, boolean isActive) {
    List<BaseMarker.Type> typesToCheck = Arrays.asList(BaseMarker.Type.PARKING, BaseMarker.Type.RANGE_ON_MAP, BaseMarker.Type.EVCHARGING, BaseMarker.Type.EVCORECHARGING);
    for (BaseMarker.Type type : typesToCheck) {
      if (markerType == type) {
        if (!isTypeAvailable(type)) return;
      }
    }

    if (listener != null) {
      listener.onToggle(markerType, isActive);
    }
    savePreference(markerType, isActive);

    if (isActive) deactivateOtherTypes(markerType);
  }

  /**
   * A null list is ignored and keeps the previous enablements. The list is stored before the
   * listener check, so the getters use it even when no listener is attached.
   */
  public void updateFeatureEnablements(List<FeatureEnablement> data) {
    if (data == null) return;

    this.featureEnablements = data;

    if (listener == null) return;
    for (BaseMarker.Type type : providersByType.keySet()) {
      listener.updateButtonVisibility(type, isTypeVisible(type));
    }

    // A visible type that is unavailable gets a disabled icon; otherwise its toggle is set from
    // the stored flag.
    if (isTypeVisible(BaseMarker.Type.PARKING)) {
      if (!isTypeAvailable(BaseMarker.Type.PARKING)) {
        listener.showDisabledIcon(BaseMarker.Type.PARKING);
      } else {
        listener.onToggle(BaseMarker.Type.PARKING, isPreferenceEnabled(BaseMarker.Type.PARKING));
      }
    }

    if (isTypeVisible(BaseMarker.Type.RANGE_ON_MAP)) {
      if (!isTypeAvailable(BaseMarker.Type.RANGE_ON_MAP)) {
        listener.showDisabledIcon(BaseMarker.Type.RANGE_ON_MAP);
      } else {
        listener.onToggle(BaseMarker.Type.RANGE_ON_MAP, isPreferenceEnabled(BaseMarker.Type.RANGE_ON_MAP));
      }
    }

    // Any parking state other than ACTIVATED, INVISIBLE included, clears the stored parking flag.
    // The markers are cleared first, but only when parking was the checked type before that flag
    // was cleared.
    if (getParkingEnablement() != Enablement.ACTIVATED) {
      if (findActiveType() == BaseMarker.Type.PARKING && poiMarkerListener != null) {
        clearMarkers();
      }
      savePreference(BaseMarker.Type.PARKING, false);
    }

    if (isTypeVisible(BaseMarker.Type.EVCHARGING)) {
      if (!isTypeAvailable(BaseMarker.Type.EVCHARGING)) {
        listener.showDisabledIcon(BaseMarker.Type.EVCHARGING);
      } else {
        listener.onToggle(BaseMarker.Type.EVCHARGING, isPreferenceEnabled(BaseMarker.Type.EVCHARGING));
      }
    }

    // The same rule applies to EV charging points: if they are not ACTIVATED, the stored flag is
    // cleared.
    if (getEvChargingPointsEnablement() != Enablement.ACTIVATED) {
      savePreference(BaseMarker.Type.EVCHARGING, false);
      if (findActiveType() == BaseMarker.Type.EVCHARGING && poiMarkerListener != null) {
        poiMarkerListener.onMarkerSelectionCleared();
      }
    }

    if (isTypeVisible(BaseMarker.Type.EVCORECHARGING)) {
      if (!isTypeAvailable(BaseMarker.Type.EVCORECHARGING)) {
        listener.showDisabledIcon(BaseMarker.Type.EVCORECHARGING);
      } else {
        listener.onToggle(BaseMarker.Type.EVCORECHARGING, isPreferenceEnabled(BaseMarker.Type.EVCORECHARGING));
      }
    }

    // Clearing the EV core flag through savePreference also stops realtime monitoring each time an
    // update arrives with this feature not ACTIVATED.
    if (getEvCoreChargingEnablement() != Enablement.ACTIVATED) {
      savePreference(BaseMarker.Type.EVCORECHARGING, false);
      if (findActiveType() == BaseMarker.Type.EVCORECHARGING && poiMarkerListener != null) {
        poiMarkerListener.onMarkerSelectionCleared();
      }
    }

    // Runs last, after the toggles, so the parking sub-feature preferences follow this same list.
    updateFeatureSettings();
  }

  /**
   * The marker listener is told only about an actual change; setting the same type again only
   * reassigns the field.
   */
  public void setActiveType(BaseMarker.Type markerType) {
    if (poiMarkerListener != null) {
      if (currentType != markerType) {
        poiMarkerListener.onMarkerTypeSelected(markerType);
      }
    }
    currentType = markerType;
  }

  /**
   * Only unchecking triggers a refresh of the markers; checking does nothing here.
   */
  public void updateMarkerVisibility(boolean isChecked) {
    if (poiMarkerListener != null) {
      if (!isChecked) poiMarkerListener.onMarkersRefreshed();
    }
  }

  /**
   * Any shown current parking is removed before a new fetch through a fresh provider. Nothing
   * happens when unchecking or when no current-parking listener is set.
   */
  public void requestCurrentParking(boolean isCheckedToggle) {
    if (isCheckedToggle) {
      if (currentParkingListener != null) {
        currentParkingListener.onCurrentParkingRemoved();
        CurrentParkingDataProvider parkingDataProvider = new CurrentParkingDataProvider(context);
        parkingDataProvider.getCurrentParking(currentParkingListener);
      }
    }
  }

  /**
   * Each tap first removes any current parking that is shown, for every type.
   */
  public void onMarkerTypeSelected(BaseMarker.Type markerType) {
    if (currentParkingListener != null) {
      currentParkingListener.onCurrentParkingRemoved();
    }

    if (markerType == BaseMarker.Type.PARKING) {
      // Without first(), this subscription stays open and applies every later enablement update
      // through updateFeatureEnablements. The check just below does not wait for it: on a first
      // tap the enablement reads DEACTIVATED_UNKNOWN, which is neither ACTIVATED nor INVISIBLE, so
      // the enablement dialog is shown.
      if (featureEnablements == null) {
          addSubscription(gatewayRepository.getFeatureEnablements(appPreferences.getSelectedVin())
                  .observeOn(scheduler)
                  .subscribe(this::updateFeatureEnablements, Logger::error));
      }
      if (getParkingEnablement() == Enablement.ACTIVATED) {
        // A tap flips the stored flag. If parking was checked, isChecked is false, the selected
        // type becomes BASE, and the providers are cancelled.
        boolean isChecked = !isPreferenceEnabled(markerType);
        setActiveType(isChecked ? markerType : BaseMarker.Type.BASE);

        setTypeActive(markerType, isChecked);
        loadAndUpdateProviders(isChecked, markerType);
      } else if (getParkingEnablement() != Enablement.INVISIBLE) {
        serviceDialogFactory.showEnablementDialog(getParkingEnablement(), context, true);
      }
    } else if (markerType == BaseMarker.Type.RANGE_ON_MAP) {
      if (featureEnablements == null) {
          addSubscription(gatewayRepository.getFeatureEnablements(appPreferences.getSelectedVin())
                  .observeOn(scheduler)
                  .subscribe(this::updateFeatureEnablements, Logger::error));
      }
      if (getRangeOnMapEnablement() == Enablement.ACTIVATED) {
        // Range on map does not change currentType, because its results come through
        // onRouteReceived, which does not filter by the selected type.
        boolean isChecked = !isPreferenceEnabled(markerType);

        setTypeActive(markerType, isChecked);
        updateMarkerVisibility(isChecked);
        loadAndUpdateProviders(isChecked, markerType);
      } else if (getRangeOnMapEnablement() != Enablement.INVISIBLE) {
        serviceDialogFactory.showEnablementDialog(getRangeOnMapEnablement(), context, true);
      }
    } else if (markerType == BaseMarker.Type.RANGE_ON_MAP_INFO) {
      // Taps on the range-on-map info marker are ignored.
      return;
    } else if (markerType == BaseMarker.Type.EVCHARGING) {
        // Charging types fetch the enablements and decide inside the callback, once per tap: the
        // repository's subject also emits every later update, which must not toggle the layer again.
        addSubscription(gatewayRepository.getFeatureEnablements(appPreferences.getSelectedVin())
                .first()
                .observeOn(scheduler)
                .subscribe(data -> {
                    // The fresh enablements are applied before the check, so the decision uses the
                    // fetched state rather than the cached one.
                    updateFeatureEnablements(data);
                    if (getEvChargingPointsEnablement() == Enablement.ACTIVATED) {
                        boolean isChecked = !isPreferenceEnabled(markerType);
                        setActiveType(isChecked ? markerType : BaseMarker.Type.BASE);

                        setTypeActive(markerType, isChecked);
                        loadAndUpdateProviders(isChecked, markerType);
                    } else if (getEvChargingPointsEnablement() != Enablement.INVISIBLE) {
                        serviceDialogFactory.showEnablementDialog(getEvChargingPointsEnablement(), context, true);
                    }
                }, Logger::error));
    } else if (markerType == BaseMarker.Type.EVCORECHARGING) {
        addSubscription(gatewayRepository.getFeatureEnablements(appPreferences.getSelectedVin())
                .first()
                .observeOn(scheduler)
                .subscribe(data -> {
                    updateFeatureEnablements(data);
                    if (getEvCoreChargingEnablement() == Enablement.ACTIVATED) {
                        boolean isChecked = !isPreferenceEnabled(markerType);
                        setActiveType(isChecked ? markerType : BaseMarker.Type.BASE);

                        setTypeActive(markerType, isChecked);
                        loadAndUpdateProviders(isChecked, markerType);
                    } else if (getEvCoreChargingEnablement() != Enablement.INVISIBLE) {
                        serviceDialogFactory.showEnablementDialog(getEvCoreChargingEnablement(), context, true);
                    }
                }, Logger::error));
    } else {
      // Types without a case above, such as CAR2GO and MYTAXI, toggle with no enablement check
      // here.
      boolean isChecked = !isPreferenceEnabled(markerType);
      setActiveType(isChecked ? markerType : BaseMarker.Type.BASE);

      setTypeActive(markerType, isChecked);
      loadAndUpdateProviders(isChecked, markerType);
    }
  }

  @Override
  protected void finalize() throws Throwable {
    for (BaseMarker.Type type : providersByType.keySet()) {
      BaseDataProvider[] dataProviders = providersByType.get(type);
      for (BaseDataProvider dataProvider : dataProviders) {
        dataProvider.cancel();
      }
    }
    unsubscribeAll();
    super.finalize();
  }

  @Override
  public String getCurrentVin() {
    if (poiMarkerListener != null) return poiMarkerListener.getCurrentVin();
    else return null;
  }

  @Override
  public LatLng getUserLocation() {
    if (poiMarkerListener != null) return poiMarkerListener.getMyLocation();
    else return null;
  }

  @Override
  public LatLngBounds getCameraBounds() {
    if (poiMarkerListener != null) return poiMarkerListener.getCameraBound();
    else return null;
  }

}
