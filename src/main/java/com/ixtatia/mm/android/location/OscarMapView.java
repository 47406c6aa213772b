/*
 * Extends the Google Maps MapView to draw point-of-interest overlays for parking, car sharing,
 * taxis and EV charging, and exposes user interactions as RxJava streams. getMapAsync must
 * complete first, because it stores the GoogleMap, creates the MarkerManager and its collection,
 * and registers this view for marker and polyline clicks; most drawing methods use those fields
 * afterwards. Clustered items go through one BaseClusterManager per marker type, selected by
 * currentType. Realtime parking markers, on-street polylines, charge stations, the vehicle pin and
 * the target pin are tracked in their own fields and maps. The click callbacks sort each event and
 * push it into a PublishSubject exposed through a getter, and several updates are posted to the
 * main looper so they take effect after the calling method returns.
 */
package com.ixtatia.mm.android.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtatia.mbparkingkit.onstreet.model.OnstreetData;
import com.ixtatia.mbparkingkit.realtime.RealtimeParkingMarker;
import com.ixtatia.mbparkingkit.realtime.model.RealtimeData;
import com.ixtatia.mbrangeassistkit.routing.model.ChargeStationData;
import com.ixtatia.mbrangeassistkit.routing.model.EVRangeAssistRoutingResponse;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.errorhandling.ui.model.UiErrorType;
import com.ixtatia.mm.android.location.car2go.Car2goClusterRenderer;
import com.ixtatia.mm.android.location.evcharging.EVChargingClusterRenderer;
import com.ixtatia.mm.android.location.evcorecharging.EvCoreChargingClusterRenderer;
import com.ixtatia.mm.android.location.locationmap.presenter.IPoiMarkerListener;
import com.ixtatia.mm.android.location.marker.BaseClusterManager;
import com.ixtatia.mm.android.location.marker.BaseClusterRenderer;
import com.ixtatia.mm.android.location.marker.BaseMarker;
import com.ixtatia.mm.android.location.mytaxi.MyTaxiClusterRenderer;
import com.ixtatia.mm.android.location.parking.ParkingClusterRenderer;
import com.ixtatia.mm.android.location.util.MapUtils;
import com.ixtatia.mm.android.maps.BitmapDescriptorFactoryWrapper;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.DPtoPXConverter;
import com.ixtatia.mm.android.util.OscarToast;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.subjects.PublishSubject;

public class OscarMapView extends MapView implements ClusterManager.OnClusterClickListener<BaseMarker>,
        ClusterManager.OnClusterItemClickListener<BaseMarker>, GoogleMap.OnMarkerClickListener,

        GoogleMap.OnPolylineClickListener, IPoiMarkerListener {

    /**
     * Created once in getMapAsync and shared by every cluster manager and by markerCollection;
     * when set as the map's marker click listener it routes clicks to the collection that owns the
     * marker.
     */
    protected MarkerManager markerManager;
    /**
     * Holds the vehicle, target, charge station and realtime parking markers; its click listener
     * is this view, so clicks on them arrive in onMarkerClick.
     */
    protected MarkerManager.Collection markerCollection;
    @Inject
    MoveCamera moveCamera;
    @Inject
    OscarToast toast;
    @Inject
    UiOscarErrorActionBuilder errorActionBuilder;
    private GoogleMap googleMap;
    /**
     * Only written by setVehicleVin and read back by getCurrentVin.
     */
    private String vehicleVin;
    @Nullable
    private BaseMarker selectedMarker;
    private Marker vehicleMarker;
    private Marker targetMarker;
    private Polyline routePolyline;
    private Polyline strokePolyline;
    private Polyline selectedPolyline;
    private Polygon primaryPolygon;
    private Polygon secondaryPolygon;
    /**
     * Realtime parking marker currently highlighted; its tag holds a LatLng position while
     * selected.
     */
    private Marker selectedParkingMarker;
    /**
     * Emits null about one second after the last ACTION_MOVE touch, unless a selected marker
     * suppresses it.
     */
    private final PublishSubject<Void> idleSubject = PublishSubject.create();
    /**
     * Created lazily per type by setupClustering; entries are never removed, only emptied by
     * clearClusterManagers.
     */
    private Map<BaseMarker.Type, BaseClusterManager> clusterManagers = new HashMap<>();
    /**
     * Chooses which cluster manager getClusterManager returns, and limits on-street polylines and
     * realtime markers to the PARKING and ROUTEDETAILS types.
     */
    private BaseMarker.Type currentType = BaseMarker.Type.BASE;
    private final PublishSubject<BaseMarker> markerSelectedSubject = PublishSubject.create();
    private final PublishSubject<Cluster<BaseMarker>> clusterClickSubject = PublishSubject.create();
    private final PublishSubject<Marker> vehicleMarkerSubject = PublishSubject.create();
    private final PublishSubject<Marker> targetMarkerSubject = PublishSubject.create();
    private final PublishSubject<OnstreetData> onstreetSelectedSubject = PublishSubject.create();
    private final PublishSubject<RealtimeData> realtimeSelectedSubject = PublishSubject.create();
    private final PublishSubject<Boolean> noSpotSubject = PublishSubject.create();
    private final PublishSubject<String> chargeStationSubject = PublishSubject.create();
    private final PublishSubject<List<RealtimeData>> realtimeListSubject =
            PublishSubject.create();
    private final PublishSubject<List<Polyline>> polylinesSubject =
            PublishSubject.create();
    /**
     * Keyed by each drawn on-street polyline, so onPolylineClick can find the spot data behind a
     * click.
     */
    private HashMap<Polyline, OnstreetData> polylineDataMap = new HashMap<Polyline, OnstreetData>();
    /**
     * Fill and stroke options are keyed by spot id, the value stored as each polyline's tag, so a
     * click can redraw the highlighted version of that spot.
     */
    private HashMap<Object, PolylineOptions> fillOptionsMap = new HashMap<Object, PolylineOptions>();
    private HashMap<Object, PolylineOptions> strokeOptionsMap = new HashMap<Object, PolylineOptions>();
    /**
     * markerDataMap and markersBySpotId describe the same realtime markers from two sides and are
     * always added to, removed from and cleared together.
     */
    private HashMap<Marker, RealtimeData> markerDataMap = new HashMap<Marker, RealtimeData>();
    /**
     * Holds on-street polylines plus the stroke and fill highlight pairs added in onPolylineClick;
     * removePolylines and drawOnstreetPolylines empty it.
     */
    private List<Polyline> polylines = new ArrayList<>();

    private HashMap<String, Marker> markersBySpotId = new HashMap<>();

    /**
     * Membership in this list is what sends a click down the charge station branch of
     * onMarkerClick.
     */
    private List<Marker> chargeStationMarkers = new ArrayList<>();

    /**
     * The no-argument Handler binds to the looper of the constructing thread; it is used only to
     * debounce touch movement.
     */
    private Handler handler = new Handler();
    private final BitmapDescriptorFactoryWrapper bitmapFactory;

    public OscarMapView(final Context context) {
        super(context);
        // Fills moveCamera, toast and errorActionBuilder through the members injector, so those
        // fields are usable from the end of construction.
        OscarApplication.getInstance().getAppComponent().inject(this);
        bitmapFactory = new BitmapDescriptorFactoryWrapper();
    }

    /**
     * Each marker removal is posted to the main looper, but both lookup maps are cleared at once,
     * so after return the maps are empty while the markers may stay visible until the posted
     * removals run.
     */
    private void clearRealtimeMarkers() {
        for (Map.Entry<String, Marker> entry : markersBySpotId.entrySet()) {
            final Marker value = entry.getValue();
            new Handler(Looper.getMainLooper()).post(value::remove);
        }

        markerDataMap.clear();
        markersBySpotId.clear();
    }

    /**
     * Types without a case here, such as BASE or ROUTEDETAILS, show no message.
     */
    private void showNoResultsMessage(final BaseMarker.Type markerType) {
        switch (markerType) {
            case PARKING:
                toast.showToastResource(R.string.Parking_no_spots);
                break;
            case CAR2GO:
                toast.showToastResource(R.string.No_car2go_vehicles_in_area);
                break;
            case MYTAXI:
                toast.showToastResource(R.string.MyTaxi_NoTaxisInArea);
                break;
            case EVCHARGING:
            case EVCORECHARGING:
                toast.showToastResource(R.string.Ev_no_charging_stations);
                break;
            default:
                break;
        }
    }

    /**
     * @param marker the clicked marker that will be set to the selected state.
     */
    private void setSelectedChargingIcon(final Marker marker) {
        marker.setIcon(bitmapFactory.fromResource(R.drawable.icon_charging_pin_selected));
    }

    /**
     * Realtime markers already selected return early and leave selectedParkingMarker unchanged; a
     * marker missing from markerDataMap skips the icon swap but still becomes the selected marker.
     */
    private void selectParkingMarker(final Marker marker) {
        if (markerDataMap.containsKey(marker)) {
            final RealtimeData markerData = markerDataMap.get(marker);
            final RealtimeParkingMarker markerIcon = markerData.getRealtimeParkingMarker();
            if (!markerIcon.isSelected()) {
                markerIcon.setSelected(true);
                marker.setIcon(markerIcon.getIcon());
            } else {
                return;
            }
        }
        selectedParkingMarker = marker;
        // keep the marker's position as its tag
        selectedParkingMarker.setTag(marker.getPosition());
    }

    /**
     * Replaces every on-street polyline; the whole redraw is posted to the main looper, so lists
     * filled by this call are not ready when it returns. Clearing the polylines list also drops
     * references to any highlight pair from a previous click.
     */
    private void drawOnstreetPolylines(final List<OnstreetData> polylines) {
        if (currentType != BaseMarker.Type.PARKING && currentType != BaseMarker.Type.ROUTEDETAILS) {
            return;
        }
        if (polylines != null) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());

            mainHandler.post(() -> {
                if (OscarMapView.this.polylines != null) {
                    for (final Polyline polyline : OscarMapView.this.polylines) {
                        polyline.remove();
                    }
                    OscarMapView.this.polylines.clear();
                }
                polylineDataMap.clear();
                fillOptionsMap.clear();
                strokeOptionsMap.clear();
                for (final OnstreetData onstreetData : polylines) {
                    final PolylineOptions options = onstreetData.getGmapPolylineOptions();
                    final PolylineOptions strokeOptions = onstreetData.getGmapPolylineOptionsStroke();
                    final Polyline tempPolyline = googleMap.addPolyline(options);
                    // The spot id links this polyline to its options; two entries with the same
                    // spot id leave the later entry's options in both maps.
                    final String spotId = onstreetData.component1().getSpotId();
                    tempPolyline.setTag(spotId);
                    tempPolyline.setClickable(true);
                    OscarMapView.this.polylines.add(tempPolyline);
                    polylineDataMap.put(tempPolyline, onstreetData);
                    fillOptionsMap.put(spotId, options);
                    strokeOptionsMap.put(spotId, strokeOptions);
                }
            });
        }
    }

    /**
     * Adds only spots not already tracked, so repeated updates with the same spot ids draw each
     * spot once.
     */
    private void drawRealtimeMarkers(final List<RealtimeData> realtimeParkingMarkers) {
        if (currentType != BaseMarker.Type.PARKING && currentType != BaseMarker.Type.ROUTEDETAILS) {
            return;
        }
        if (realtimeParkingMarkers != null) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> {
                for (final RealtimeData markerData : realtimeParkingMarkers) {
                    final Marker existingMarker = markersBySpotId.get(markerData.getRealtimeSpot().getSpotId());
                    // prevent from drawing spot more than once
                    if (existingMarker == null) {
                        final Marker realtimeMarker = markerCollection.addMarker(markerData.getRealtimeParkingMarker().getMarkerOptions());
                        // Z-index 1 puts realtime markers above overlays left at the default
                        // z-index of 0.
                        realtimeMarker.setZIndex(1.0f);
                        markerDataMap.put(realtimeMarker, markerData);
                        markersBySpotId.put(markerData.getRealtimeSpot().getSpotId(), realtimeMarker);
                    }
                }
            });
        }
    }

    /**
     * Setup cluster manager for the given marker type
     *
     * @param type Marker type
     */
    private void setupClustering(final BaseMarker.Type type) {
        BaseClusterManager clusterManager = clusterManagers.get(type);

        if (clusterManager == null) {
            if (getGoogleMap() != null) {
                clusterManager = new BaseClusterManager(getContext(), getGoogleMap(), markerManager);
                clusterManager.setOnClusterClickListener((ClusterManager.OnClusterClickListener) this);
                clusterManager.setOnClusterItemClickListener((ClusterManager.OnClusterItemClickListener) this);
            }
        }

        BaseClusterRenderer clusterRenderer = null;

        switch (type) {
            case PARKING:
                clusterRenderer = new ParkingClusterRenderer(getContext(), getGoogleMap(), clusterManager);
                break;

            case CAR2GO:
                clusterRenderer = new Car2goClusterRenderer(getContext(), getGoogleMap(), clusterManager);
                break;

            case MYTAXI:
                clusterRenderer = new MyTaxiClusterRenderer(getContext(), getGoogleMap(), clusterManager);
                break;

            case EVCHARGING:
                clusterRenderer = new EVChargingClusterRenderer(getContext(), getGoogleMap(), clusterManager);
                break;

            case EVCORECHARGING:
                clusterRenderer = new EvCoreChargingClusterRenderer(getContext(), getGoogleMap(), clusterManager);
                break;

            default:
                break;
        }

        if (clusterRenderer != null && clusterManager != null) {
            clusterManager.setRenderer(clusterRenderer);
        }

        getGoogleMap().setOnCameraChangeListener((GoogleMap.OnCameraChangeListener) clusterManager);
        getGoogleMap().setOnMarkerClickListener((GoogleMap.OnMarkerClickListener) clusterManager);

        clusterManagers.put(type, clusterManager);
    }

    public Observable<List<RealtimeData>> getRealtimeList() {
        return realtimeListSubject;
    }


    /**
     * Removals are posted to the main looper, then the same list object is emitted and cleared;
     * PublishSubject delivers synchronously, so subscribers must read the list inside onNext
     * before it is emptied.
     */
    protected void removePolylines() {
        if (polylines.isEmpty()) {
            return;
        }
        for (final Polyline polyline : polylines) {
            new Handler(Looper.getMainLooper()).post(polyline::remove);
        }
        polylinesSubject.onNext(polylines);
        polylines.clear();
    }

    /**
     * Clear the currently selected marker
     */
    public void clearSelectedMarker() {
        selectedMarker = null;
    }


    /**
     * Reselect the last selected marker
     */
    public void refreshSelection() {
        // Forwards to MapView.onStart before re-emitting the last selection; EVCORECHARGING
        // selections are not re-emitted.
        super.onStart();

        if (selectedMarker != null && !BaseMarker.Type.EVCORECHARGING.equals(selectedMarker.getType())) {
            markerSelectedSubject.onNext(selectedMarker);
        }
    }

    /**
     * Disable ui controls of the map
     */
    public void disableUiControls() {
        final UiSettings settings = getGoogleMap().getUiSettings();

        if (settings != null) {
            settings.setCompassEnabled(false);
            settings.setMyLocationButtonEnabled(false);
        }
    }

    /**
     * Restores the default icon on every charge station pin, undoing setSelectedChargingIcon.
     */
    public void resetChargingPins() {
        for (final Marker marker : chargeStationMarkers) {
            marker.setIcon(bitmapFactory.fromResource(R.drawable.icon_charging_pin));
        }
    }

    /**
     * Clear all currently set map overlays and markers
     */
    public void clearOverlays() {
        // update the cluster manager that's currently being used
        if (getClusterManager() != null) {
            getClusterManager().cluster();
        }
        deselectParkingMarker();
        if (strokePolyline != null) {
            strokePolyline.remove();
        }
        if (selectedPolyline != null) {
            selectedPolyline.remove();
        }
    }

    /**
     * Acts only on markers found in markerDataMap; any other selectedParkingMarker stays set. The
     * icon is reset only when a tag exists, and the tag is then set back to the position from the
     * marker's options.
     */
    public void deselectParkingMarker() {
        if (selectedParkingMarker != null && markerDataMap.containsKey(selectedParkingMarker)) {
            final RealtimeData markerData = markerDataMap.get(selectedParkingMarker);
            final RealtimeParkingMarker markerIcon = markerData.getRealtimeParkingMarker();
            if (markerIcon.isSelected()) {
                markerIcon.setSelected(false);
                if (selectedParkingMarker.getTag() != null) {
                    selectedParkingMarker.setIcon(markerIcon.getIcon());
                }
                // restore the original position as the marker's tag
                selectedParkingMarker.setTag(markerIcon.getMarkerOptions().getPosition());
            }
            selectedParkingMarker = null;
        }
    }

    public Observable<Void> getTouchEndEvents() {
        return idleSubject;
    }

    /**
     * Add a polygon to the map
     *
     * @param polygonPoints List of latlng to make up the polygon
     * @param fillColor     Fill color of the polygon
     * @param strokeColor   Stroke color of the poylgon
     * @param strokeWidth   Stroke width
     */
    public Polygon addPolygon(final List<LatLng> polygonPoints, final int fillColor, final int strokeColor, final int strokeWidth) {
        // Null or empty points give null and nothing is drawn; drawPolygons relies on that null to
        // skip the camera move.
        Polygon retVal = null;

        if (polygonPoints != null && !polygonPoints.isEmpty()) {
            final PolygonOptions options = new PolygonOptions().addAll(polygonPoints).fillColor(fillColor)
                    .strokeWidth(strokeWidth).strokeColor(strokeColor);

            retVal = getGoogleMap().addPolygon(options);
        }

        return retVal;
    }

    @Override
    public void onMarkersCleared() {
        removePolylines();
    }

    /**
     * Clears the previous route, target pin and charge stations first. The route is clickable, so
     * a tap reaches onPolylineClick, which finds no on-street data for it and emits on the no-spot
     * stream.
     */
    public void drawChargingRoute(@NonNull final EVRangeAssistRoutingResponse chargingRoute) {
        clearRouteOverlays();
        if (!chargingRoute.getRoute().isEmpty()) {
            final PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.addAll(chargingRoute.getRoute());
            polylineOptions.color(AppResources.getColor(R.color.route_line));
            polylineOptions.width(20.0f);

            routePolyline = getGoogleMap().addPolyline(polylineOptions);
            routePolyline.setClickable(true);
            if (chargingRoute.getChargingStations() != null && !chargingRoute.getChargingStations().isEmpty()) {
                addChargeStations(chargingRoute.getChargingStations());
            }
        }
    }

    @Override
    public void onMarkerTypeSelected(final BaseMarker.Type markerType) {
        // Realtime markers, polylines and cluster items are wiped only when the type actually
        // changes; reselecting the same type keeps them.
        if (currentType != markerType) {
            onMarkerLoadingFinished();
            onMarkersCleared();
            clearClusterManagers();
        }
        setCurrentType(markerType);
    }

    @Override
    public void onMarkersLoaded(final BaseMarker.Type markerType, final List<BaseMarker> markers) {
        // Items are added only when the list is non-empty and within the visible camera bounds;
        // otherwise the type's no-results toast is shown and the current manager reclusters.
        final boolean isInRouteBounds  = MapUtils.isInBounds(getCameraBound(), markers);

        if (markers != null && !markers.isEmpty() && isInRouteBounds) {
            addClusterItems(markers);
        } else {
            showNoResultsMessage(markerType);
            updateClusters(false);
        }

    }

    /**
     * Redraws only when the pin is missing or has moved, and does nothing until getMapAsync has
     * created the marker manager. Setting markerManager as the click listener undoes the override
     * made by setupClustering.
     */
    public void setVehicleLocation(final LatLng latLng) {
        if (markerCollection != null && markerManager != null) {
            if (vehicleMarker == null || !vehicleMarker.getPosition().equals(latLng)) {
                final MarkerOptions options = new MarkerOptions()
                        .icon(bitmapFactory.fromResource(R.drawable.icon_vehicle_pin))
                        .position(latLng)
                        .anchor((float) 0.5, (float) 0.83);

                clearVehicleMarker();
                vehicleMarker = markerCollection.addMarker(options);
                getGoogleMap().setOnMarkerClickListener(markerManager);
            }
        }
    }

    /**
     * Always replaces the existing target pin; isSelected picks the selected or normal icon.
     */
    public void setTargetLocation(final LatLng latLng, final boolean isSelected) {
        if (markerCollection == null || latLng == null) {
            return;
        }
        if (targetMarker != null) {
            targetMarker.remove();
        }
        final MarkerOptions options = new MarkerOptions();
        options.icon(bitmapFactory.fromResource(isSelected ? R.drawable.icon_target_address_poi_selected : R.drawable.icon_target_address_poi));
        options.position(latLng);
        targetMarker = markerCollection.addMarker(options);
        getGoogleMap().setOnMarkerClickListener(markerManager);
    }

    /**
     * A click on the current highlight is ignored. Otherwise the old highlight is cleared, the
     * spot data is emitted even when it is null (after a true on the no-spot stream), and a stroke
     * and fill copy is drawn from the stored options, with the stroke added first.
     */
    @Override
    public void onPolylineClick(final Polyline polyline) {
        if (selectedPolyline == null || !polyline.getId().equals(selectedPolyline.getId())) {
            clearOverlays();
            final OnstreetData data = polylineDataMap.get(polyline);
            if (data == null) {
                noSpotSubject.onNext(true);
            }
            onstreetSelectedSubject.onNext(data);
            final PolylineOptions strokeOptions = strokeOptionsMap.get(polyline.getTag());
            final PolylineOptions fillOptions = fillOptionsMap.get(polyline.getTag());

            if (fillOptions != null && strokeOptions != null) {
                strokePolyline = googleMap.addPolyline(strokeOptions);
                selectedPolyline = googleMap.addPolyline(fillOptions);
                selectedPolyline.setTag(data.component1().getSpotId());
                selectedPolyline.setClickable(true);

                polylines.add(strokePolyline);
                polylines.add(selectedPolyline);
            }
        }
    }

    /**
     * Emits the list synchronously, then posts the removal of every already drawn marker whose
     * spot id appears in it, keeping the collection and both lookup maps in step.
     */
    @Override
    public void onRealtimeDataLoaded(final List<RealtimeData> markers) {
        if (markers != null && !markers.isEmpty()) {
            realtimeListSubject.onNext(markers);

            final Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> {
                for (final RealtimeData markerData : markers) {
                    final Marker existingMarker = markersBySpotId.get(markerData.getRealtimeSpot().getSpotId());
                    if (existingMarker != null) {
                        existingMarker.remove();
                        markerCollection.remove(existingMarker);
                        markerDataMap.remove(existingMarker);
                        markersBySpotId.remove(markerData.getRealtimeSpot().getSpotId());
                    }
                }
            });
        }
    }

    @Override
    public void clearRealtimeData() {
        clearRealtimeMarkers();
    }

    @Override
    public void onRouteBoundsChanged(final List<LatLng> primaryRouteBoundsPolygon,
                                     final List<LatLng> secondaryRouteBoundsPolygon) {
        drawPolygons(primaryRouteBoundsPolygon, secondaryRouteBoundsPolygon);
    }

    /**
     * Update the map with the new cluster items
     *
     * @param persistence If false, the current cluster manager is updated
     */
    public void updateClusters(final boolean persistence) {
        if (!persistence && getClusterManager() != null) {
            getClusterManager().cluster();
        }
    }

    /**
     * Records the selection in both this view and the type's manager before emitting it. Returning
     * false leaves the click unconsumed, so the map's default marker handling still runs.
     */
    @Override
    public boolean onClusterItemClick(final BaseMarker marker) {
        clearOverlays();

        if (marker != null && marker.getId() != null) {
            selectedMarker = marker;
            BaseClusterManager clusterManager = clusterManagers.get(marker.getType());

            if (clusterManager != null) {
                clusterManager.setSelectedId(marker.getId());
            }

            markerSelectedSubject.onNext(marker);

            if (clusterManager != null) {
                updateClusters(clusterManager.getSelectedId() != null);
            }
        }
        return false;
    }

    /**
     * Checks run in a fixed order: vehicle pin, target pin, charge station, and last any other
     * marker treated as a parking marker. Returning true consumes the click.
     */
    @Override
    public boolean onMarkerClick(final Marker rawMarker) {
        // Reset charge station to default image
        final Marker marker = rawMarker;
        resetChargingPins();
        clearOverlays();

        if (marker == null) {
            return false;
        }
        final Object holder;
        if (marker.equals(vehicleMarker)) {
            setVehicleSelected(true);
            holder = marker;
            vehicleMarkerSubject.onNext((Marker) holder);
        } else if (marker.equals(targetMarker)) {
            setTargetSelected(true);
            holder = marker;
            targetMarkerSubject.onNext((Marker) holder);
        } else if (chargeStationMarkers.contains(marker)) {
            setSelectedChargingIcon(marker);
            // The tag was set to the ChargeStationData in addChargeStations.
            holder = ((ChargeStationData) marker.getTag()).getLocationId();
            chargeStationSubject.onNext((String) holder);
        } else {
            final RealtimeData realtimeData = markerDataMap.get(marker);
            selectParkingMarker(marker);
            if (realtimeData != null) {
                realtimeSelectedSubject.onNext(realtimeData);
            }
        }
        return true;
    }

    /**
     * Zooms two levels in around the cluster, for example from zoom 12 to 14, after emitting the
     * cluster; returns false so the click is not consumed.
     */
    @Override
    public boolean onClusterClick(final Cluster cluster) {
        if (cluster != null && googleMap != null) {
            clusterClickSubject.onNext(cluster);

            moveCamera.moveCamera(googleMap,
                    CameraUpdateFactory.newLatLngZoom(cluster.getPosition(),
                            googleMap.getCameraPosition().zoom + 2), true, null);
        }

        return false;
    }

    @Override
    public void onMarkersRefreshed() {
        clearPolygonOverlays();

    }

    @Override
    public void onOnstreetDataLoaded(final List<OnstreetData> polylinesPolygonOptions) {
        drawOnstreetPolylines(polylinesPolygonOptions);
    }

    /**
     * Draw the route bounds polygon.
     *
     * @param primaryPolygonPoints   Primary Route Polygon Points.
     * @param secondaryPolygonPoints Secondary Route Polygon Points.
     */
    public void drawPolygons(final List<LatLng> primaryPolygonPoints, final List<LatLng> secondaryPolygonPoints) {
        // The secondary polygon is drawn before the primary one, and the camera animates to the
        // secondary bounds only when that polygon was actually drawn.
        clearPolygonOverlays();

        secondaryPolygon = addPolygon(secondaryPolygonPoints, AppResources.getColor(R.color.azure_65),
                AppResources.getColor(R.color.azure_8), DPtoPXConverter.dpToPx(1, getContext()));
        primaryPolygon = addPolygon(primaryPolygonPoints, AppResources.getColor(R.color.azure),
                AppResources.getColor(R.color.azure_8), DPtoPXConverter.dpToPx(2, getContext()));

        if (moveCamera != null && secondaryPolygon != null) {
            moveCamera.animateCameraToBounds(getGoogleMap(), secondaryPolygonPoints, null);
        }
    }

    public void setVehicleSelected(final boolean selected) {
        if (vehicleMarker != null) {
            final int drawableId;
            if (selected) {
                drawableId = R.drawable.icon_vehicle_pin_selected;
            } else {
                drawableId = R.drawable.icon_vehicle_pin;
            }
            vehicleMarker.setIcon(bitmapFactory.fromResource(drawableId));
        }
    }

    /**
     * Runs the same three resets as a type change in onMarkerTypeSelected, in reverse order,
     * without changing currentType.
     */
    @Override
    public void onMarkerSelectionCleared() {
        clearClusterManagers();
        onMarkersCleared();
        onMarkerLoadingFinished();
    }

    @Override
    public void onRealtimeMarkersUpdated(final List<RealtimeData> realtimeParkingMarkers) {
        drawRealtimeMarkers(realtimeParkingMarkers);
    }

    public void setTargetSelected(final boolean selected) {
        if (targetMarker != null) {
            final int drawableId;
            if (selected) {
                drawableId = R.drawable.icon_target_address_poi_selected;
            } else {
                drawableId = R.drawable.icon_target_address_poi;
            }
            targetMarker.setIcon(bitmapFactory.fromResource(drawableId));
        }
    }

    /**
     * Each call builds a generic network error action carrying the far-away message and hands it a
     * new Throwable.
     */
    @Override
    public void onMarkerLoadingStarted() {
        errorActionBuilder.withErrorType(UiErrorType.GENERIC_NETWORK_ERROR)
                .withMessage(AppResources.getString(R.string.POI_ToFar_ErrorMessage))
                .build()
                .handle(new Throwable());
    }

    /**
     * Each move cancels every pending callback on handler and schedules a new one 1000 ms later,
     * so moves at 0, 300 and 600 ms lead to one check at 1600 ms. The event is always passed on to
     * MapView.
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> {
                if (selectedMarker == null || !selectedMarker.isSelected()) {
                    idleSubject.onNext(null);
                }
            }, 1000);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMarkerLoadingFinished() {
        clearRealtimeMarkers();
    }

    /**
     * Add a batch of charging markers.
     *
     * @param chargingStations {@link ChargeStationData} locations to be shown in the map.
     */
    public void addChargeStations(@NonNull final List<ChargeStationData> chargingStations) {
        for (final ChargeStationData chargeStation : chargingStations) {
            final MarkerOptions chargeStationMarkerOptions = new MarkerOptions();
            chargeStationMarkerOptions.icon(bitmapFactory.fromResource(R.drawable.icon_charging_pin));
            chargeStationMarkerOptions.position(chargeStation.getLatLng());
            chargeStationMarkerOptions.zIndex((float) 1);
            final Marker chargingPinMarker = markerCollection.addMarker(chargeStationMarkerOptions);
            chargingPinMarker.setTag(chargeStation);
            chargeStationMarkers.add(chargingPinMarker);
        }

        getGoogleMap().setOnMarkerClickListener(markerManager);
    }

    /**
     * Null until getMapAsync has stored the map.
     */
    public LatLngBounds getBounds() {
        return googleMap != null ? googleMap.getProjection().getVisibleRegion().latLngBounds : null;
    }


    @Override
    public LatLngBounds getCameraBound() {
        return getBounds();
    }

    /**
     * @return The currently used cluster manager.
     */
    public BaseClusterManager getClusterManager() {
        return clusterManagers.get(currentType);
    }

    @Override
    public String getCurrentVin() {
        return vehicleVin;
    }

    public GoogleMap getMap() {
        return googleMap;
    }

    /**
     * Wraps MapView.getMapAsync in a Single. Only the first callback sets up the map, the marker
     * manager and the click listeners; later subscriptions just receive the stored map.
     */
    public Single<GoogleMap> getMapAsync() {
        return Single.create(subscriber -> getMapAsync(googleMap -> {
            if (OscarMapView.this.googleMap == null) {
                OscarMapView.this.googleMap = googleMap;

                OscarMapView.this.googleMap.setIndoorEnabled(false);
                disableUiControls();

                markerManager = new MarkerManager(googleMap);
                markerCollection = markerManager.newCollection();

                markerCollection.setOnMarkerClickListener(OscarMapView.this);

                OscarMapView.this.googleMap.setOnPolylineClickListener((GoogleMap.OnPolylineClickListener) OscarMapView.this);
            }

            subscriber.onSuccess(OscarMapView.this.googleMap);
        }));
    }

    /**
     * Null unless the my-location layer is enabled and a fix is available.
     */
    @Override
    public LatLng getMyLocation() {
        LatLng myLoction = null;

        if (googleMap != null) {
            if (googleMap.isMyLocationEnabled() && googleMap.getMyLocation() != null) {
                myLoction = new LatLng(googleMap.getMyLocation().getLatitude(), googleMap.getMyLocation().getLongitude());
            }
        }

        return myLoction;
    }

    /**
     * The first item's type decides the manager for the whole list, so lists are expected to hold
     * one type; a null or empty list uses BASE, which gets a manager without a renderer.
     */
    public void addClusterItems(final List<BaseMarker> clusterItems) {
        BaseMarker.Type type = BaseMarker.Type.BASE;

        if (clusterItems != null && !clusterItems.isEmpty()) {
            BaseMarker clusterItem = clusterItems.get(0);
            type = clusterItem.getType();
        }

        setupClustering(type);

        BaseClusterManager clusterManager = clusterManagers.get(type);
        clusterManager.addItems(clusterItems);

        updateClusters(clusterManager.getSelectedId() != null);

    }

    /**
     * Draw a route on the map.
     *
     * @param route {@link LatLng} points of the route.
     */
    public void drawRoute(@NonNull final List<LatLng> route) {
        if (getGoogleMap() == null) {
            return;
        }
        clearRouteOverlays();
        if (!route.isEmpty()) {
            final PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.addAll(route);
            polylineOptions.color(AppResources.getColor(R.color.route_line));
            polylineOptions.width(20.0f);

            routePolyline = getGoogleMap().addPolyline(polylineOptions);
        }
    }

    /**
     * @return {@link Observable} that emits the Vehicle marker's click event.
     */
    public Observable<Marker> getVehicleMarkerClicks() {
        return vehicleMarkerSubject;
    }

    public void clearVehicleMarker() {
        if (vehicleMarker != null) {
            vehicleMarker.remove();
            vehicleMarker = null;
        }
    }

    public void clearChargeStations() {
        if (!chargeStationMarkers.isEmpty()) {
            for (final Marker marker : chargeStationMarkers) {
                marker.remove();
            }
            chargeStationMarkers.clear();
        }
    }

    public void clearPolygonOverlays() {
        if (secondaryPolygon != null) {
            secondaryPolygon.remove();
            secondaryPolygon = null;
        }

        if (primaryPolygon != null) {
            primaryPolygon.remove();
            primaryPolygon = null;
        }
    }

    /**
     * Removes the charge stations, the target pin and the route line together, nulling the fields
     * so later draws start fresh.
     */
    public void clearRouteOverlays() {
        clearChargeStations();
        if (targetMarker != null) {
            targetMarker.remove();
            targetMarker = null;
        }
        if (routePolyline != null) {
            routePolyline.remove();
            routePolyline = null;
        }
    }

    /**
     * @return An observable that emits a Cluster object when the user clicks on a cluster
     */
    public Observable<Cluster<BaseMarker>> getClusterClicks() {
        return clusterClickSubject;
    }

    /**
     * Unknown spot ids are ignored; for known spots the position value is passed to the marker
     * icon, which then supplies the new icon.
     */
    @Override
    public void onRealtimeDegradedMarkerReceived(final String spotId, final int position) {
        final Marker marker = markersBySpotId.get(spotId);
        if (marker != null) {
            final RealtimeData markerData = markerDataMap.get(marker);
            if (markerData != null) {
                final RealtimeParkingMarker markerIcon = markerData.getRealtimeParkingMarker();
                markerIcon.setPosition(position);
                marker.setIcon(markerIcon.getIcon());
            }
        }
    }

    /**
     * @return An observable that emits POI object when the user clicks on a POI
     */
    public Observable<BaseMarker> getMarkerSelections() {
        return markerSelectedSubject;
    }

    /**
     * @return {@link Observable} that emits the target marker's click event.
     */
    public Observable<Marker> getTargetMarkerClicks() {
        return targetMarkerSubject;
    }

    /**
     * @return {@link Observable} that emits the charging station's click event.
     */
    public Observable<String> getChargeStationClicks() {
        return chargeStationSubject;
    }


    public Observable<Boolean> getNoSpotEvents() {
        return noSpotSubject;
    }

    /**
     * Changes the type without clearing anything; onMarkerTypeSelected handles the clearing.
     */
    public void setCurrentType(final BaseMarker.Type currentType) {
        this.currentType = currentType;
    }

    public void setVehicleVin(final String vin) {
        this.vehicleVin = vin;
    }

    /**
     * Keeps every manager instance and only removes its items and selection.
     */
    public void clearClusterManagers() {
        if (clusterManagers != null) {
            for (final Map.Entry<BaseMarker.Type, BaseClusterManager> entry : clusterManagers.entrySet()) {
                entry.getValue().clearItems();
                entry.getValue().clearSelection();
            }
        }
    }

    protected GoogleMap getGoogleMap() {
        return getMap();
    }

    /**
     * Forwards to MapView.onStop.
     */
    public void releaseMap() {
        super.onStop();
    }

    public Observable<OnstreetData> getOnstreetSelections() {
        return onstreetSelectedSubject;
    }

    public Observable<List<Polyline>> getPolylineUpdates() {
        return polylinesSubject;
    }

    public Observable<RealtimeData> getRealtimeSelections() {
        return realtimeSelectedSubject;
    }
}
