/*
 * Drives a GoogleMap on the location screen. It moves the camera, asks for the fine location
 * permission, keeps the map padding matched to the search box and the bottom panel, and passes
 * marker and cluster selections to the location fragment. createInitialCheck gets the map, right
 * away if it is loaded or else through getMapAsync, then sets padding, the my-location layer and
 * view model observation; many methods return early while map is null. subscribeMapEvents adds the
 * selection streams from mapView to subscriptions. Bottom padding changes go through
 * setMapPaddingBottom to refreshView, which applies them after the next layout pass.
 */
package com.ixtatia.mm.android.location.locationmap;

import android.Manifest;
import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.errorhandling.ui.model.UiErrorType;
import com.ixtatia.mm.android.location.LocationMapViewModel;
import com.ixtatia.mm.android.location.SelectAddressActivity;
import com.ixtatia.mm.android.location.fragment.LocationFragment;
import com.ixtatia.mm.android.location.googleapis.json.directions.Routes;
import com.ixtatia.mm.android.location.marker.BaseMarker;
import com.ixtatia.mm.android.location.parking.model.ParkingOnstreetItem;
import com.ixtatia.mm.android.location.parking.model.ParkingRealtimeItem;
import com.ixtatia.mm.android.location.util.MapUtils;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

public class LocationMapView extends BaseLocationMapView<Routes> implements GoogleMap.OnMapClickListener {

	@Inject
	protected PermissionsHelper permissionsHelper;

	@Inject
	UiOscarErrorActionBuilder uiErrorActionBuilder;

	private GoogleMap map;

	/**
	 * Holds the callback last passed to a camera animation; it is reassigned inline each time
	 * centerOnDeviceLocation or showStartAndDestination starts one.
	 */
	GoogleMap.CancelableCallback cameraCallback;

	public LocationMapView(final LocationFragment locationFragment) {
		super(locationFragment);
	}

	/**
	 * Does nothing while the location service reports location as off. Otherwise it takes only the
	 * first device location, animates to zoom 15 on the main thread, and refreshes the active POI
	 * provider once the animation finishes; errors are only logged.
	 */
	private void centerOnDeviceLocation() {
		if (!locationService.isLocationEnabled()) {
			return;
		}
		getDeviceLocation().observeOn(AndroidSchedulers.mainThread())
			.first()
			.subscribe(
				location -> moveCamera.animateCameraTo(map, location, 15,
					cameraCallback = new GoogleMap.CancelableCallback() {
						@Override
						public void onFinish() {
							poiPresenter.refreshActiveProvider();
						}

						@Override
						public void onCancel() {
						}
					}),
				Logger::error
			);
	}

	/**
	 * Shows the activate-location message through the generic network error action; the Throwable
	 * only carries a description of the declined permission.
	 */
	private void showLocationError() {
		uiErrorActionBuilder.forErrorType(UiErrorType.GENERIC_NETWORK_ERROR)
			.withMessage(AppResources.getString(R.string.Location_MapView_Activate_Location_Text))
			.build()
			.handle(new Throwable("User declined location permissions"));
	}

	/**
	 * Used as the granted callback of requestPermission in showDeviceLocation, which has already
	 * returned if map was null.
	 */
	@SuppressLint("MissingPermission")
	private void enableLocationAndCenter() {
		getMap().setMyLocationEnabled(true);
		centerOnDeviceLocation();
	}

	/**
	 * Turns on the my-location layer only when the map is loaded and the permission check passes,
	 * so calling it before the map arrives has no effect.
	 */
	private void enableMyLocationLayer() {
		if (map != null && permissionsHelper.checkRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
			map.setMyLocationEnabled(true);
		}
	}

	@Override
	protected void subscribeMapEvents() {
		super.subscribeMapEvents();
		subscriptions.add(
			mapView.getOnstreetSelections().subscribe(
				pair -> {
					if (pair == null) {
						return;
					}
					List<LatLng> positions = pair.getGmapPolylineOptions().getPoints();
					// Picks the middle point of the on-street polyline to centre on; with 4
					// points, 4 / 2 = 2 selects the third point, and with 1 point the index is 0.
					int lastPos = positions.size() / 2;
					LatLng startPos = positions.get(lastPos);
					CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(startPos);
					mapView.getMap().animateCamera(cameraUpdate);
					locationFragment.onItemSelected(new ParkingOnstreetItem(pair.getOnstreetSpot()),
						BaseMarker.Type.ONSTREET_PARKING);
					getModel().publishState();
				},
				Logger::error));
		subscriptions.add(mapView.getRealtimeList().subscribe(locationFragment::onRealtimeDataUpdated, Logger::error));
		subscriptions.add(mapView.getPolylineUpdates().subscribe(locationFragment::onRoutesUpdated, Logger::error));
		subscriptions.add(
			mapView.getRealtimeSelections().subscribe(
				pair -> {
					if (pair == null) {
						return;
					}
					CameraUpdate cameraUpdate =
						CameraUpdateFactory.newLatLng(pair.getRealtimeParkingMarker().getMarkerOptions().getPosition());
					mapView.getMap().animateCamera(cameraUpdate);
					locationFragment.onItemSelected(new ParkingRealtimeItem(pair.getRealtimeSpot()),
						BaseMarker.Type.REALTIME_PARKING);
					getModel().publishState();
				},
				Logger::error));
		// A cluster click only collapses the panel and publishes state; the camera is not moved.
		subscriptions.add(mapView.getClusterClicks().subscribe(cluster -> {
			if (cluster == null) {
				return;
			}
			locationFragment.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
			getModel().publishState();
		}, Logger::error));
	}

	/**
	 * Rebuilds POI markers only while the POI layer preference is on: it clears the markers and
	 * overlays, adds the markers again, then reclusters if a cluster manager exists.
	 */
	public void refreshPoiMarkers() {
		if (mapView != null && appPreferences.isPoiLayerEnabled()) {
			mapView.onMarkersCleared();
			mapView.clearOverlays();
			mapView.onMarkersRefreshed();
			if (mapView.getClusterManager() != null) {
				mapView.getClusterManager().cluster();
			}
		}
	}

	public void resetChargingMarkers() {
		if (mapView != null) {
			mapView.onMarkersCleared();
			mapView.clearOverlays();
			mapView.clearChargeStations();
			// Unlike refreshPoiMarkers, this also turns off charging and removes any drawn route.
			mapView.clearRouteOverlays();
			mapView.onMarkersRefreshed();
			if (mapView.getClusterManager() != null) {
				mapView.getClusterManager().cluster();
			}
		}
	}

	/**
	 * A positive panel offset is raised to at least the distance from toggleLayerLeft's top to
	 * this view's bottom. For example, height 1000 and toggle top 800 give 200, so an offset of
	 * 150 becomes 200. An offset of zero or less passes through unchanged.
	 */
	public void updateMapPadding() {
		int bottomOffset = locationFragment.computePanelOffset();
		if (bottomOffset > 0) {
			bottomOffset = Math.max(getHeight() - toggleLayerLeft.getTop(), bottomOffset);
		}
		setMapPaddingBottom(bottomOffset);
	}

	public void initMapSettings() {
		presenter.observeViewModel();
	}

	@Override
	public void onSearchBoxFocused() {
		if (map == null) {
			return;
		}

		// The bounds reach 0.05 degrees either side of the camera target; for a centre of 48.0,
		// 9.0 the box spans 47.95 to 48.05 and 8.95 to 9.05.
		LatLng targetLocation = MapUtils.getCameraTarget(map);
		// search region around the current map center
		LatLngBounds region = new LatLngBounds.Builder()
			.include(new LatLng(targetLocation.latitude - 0.05, targetLocation.longitude - 0.05))
			.include(new LatLng(targetLocation.latitude + 0.05, targetLocation.longitude + 0.05))
			.build();
		SelectAddressActivity
			.launch(locationFragment, region, targetLocation, getModel().getDestinationHeaderText(), getModel().getVoiceAddressSearchVisibility(),
				getModel().getS2cInfoTextVisibility(), getModel().isEvRangeAssistEnabled(), getModel().getElectricChargePercent());
	}

	@Override
	public void onSearchResultSelected(final int paddingTop, final int paddingBottom) {
		// Ignored until the map is loaded; otherwise the search box's bottom edge becomes the
		// map's top padding.
		if (map == null) {
			return;
		}

		map.setPadding(0, paddingTop, 0, paddingBottom);
	}

	@Override
	public void updateMapModel(final LocationMapViewModel locationMapViewModel) {
		super.updateMapModel(locationMapViewModel);

		// Before the map loads, the search box is hidden with empty text; after that its
		// visibility follows whether the connected car is active.
		if (map == null) {
			locationMapSearchBox.updateState(false, false, "");
		} else {
			locationMapSearchBox
				.updateState(presenter.isConnectedCarActive(), locationMapViewModel.isMoovelEnabled(),
					locationMapViewModel.getDestinationHeaderText());
		}
	}

	@Override
	public void showRouteData(final Routes data) {
		// A null route leaves the drawn route and the info panel unchanged.
		if (data != null) {
			mapView.drawRoute(data.getAllPoints());
			infoPanelContainer.update();
		}
	}

	@Override
	public void onMapClick(final LatLng point) {
		locationFragment.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
	}

	@Override
	public void showStartAndDestination(final LatLng startLocation, final LatLng destinationLocation) {
		// Null start or destination points are dropped, so the camera fits only the known points;
		// when the animation finishes, the provider is refreshed and the state is published.
		moveCamera.animateCameraToBounds(map,
			Stream.of(Arrays.asList(startLocation, destinationLocation)) // source, destination
				.filter(point -> point != null) // filter null
				.collect(Collectors.toList()),
			cameraCallback = new GoogleMap.CancelableCallback() {
				@Override
				public void onFinish() {
					poiPresenter.refreshActiveProvider();
					getModel().publishState();
				}

				@Override
				public void onCancel() {
				}
			});
	}

	@Override
	public void showPointsOnMap(final List<LatLng> points) {
		if (map == null || mapView == null) {
			return;
		}

		// The bottom padding and the search box height keep the points inside the part of the map
		// not covered by the panel or the box.
		moveCamera.showBoundsWithPadding(map, points, bottomPadding, getSearchBoxHeight());
	}

	@Override
	public void showDeviceLocation(final boolean initial) {
		if (map == null || moveCamera == null) {
			return;
		}
		// With the permission already granted, the camera centres right away. Without it, only the
		// initial call asks for the permission; later calls return silently. A grant runs
		// enableLocationAndCenter and a denial shows the location error.
		if (permissionsHelper.checkRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
			centerOnDeviceLocation();
			return;
		} else if (!initial) {
			return;
		}

		permissionsHelper.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION,
			this::enableLocationAndCenter, this::showLocationError);
	}

	@Override
	public void centerMapOn(final LatLng position) {
		if (map == null || position == null) {
			return;
		}
		// Uses the same zoom level 15 as centring on the device location, with no completion
		// callback.
		moveCamera.animateCameraTo(map, position, 15);
	}

	@Override
	protected Single<Boolean> createInitialCheck() {
		// If the map is already loaded, the check resolves immediately, and the presenter observes
		// the view model again (onStop ended that). Otherwise the Single succeeds only once the
		// asynchronous map arrives.
		if (map != null) {
			presenter.prepareMapSource();
			enableMyLocationLayer();
			initMapSettings();
			return Single.just(true);
		}

		return Single.create(
			observableOnSubscribe -> {
				presenter.prepareMapSource();
				mapView.getMapAsync().subscribe(
					googleMap -> {
						map = googleMap;
						// With a route already loaded, initial is false, so setMap calls
						// showDeviceLocation(false), which centres only when the permission is
						// already granted and never prompts.
						setMap(!presenter.hasLoadedRoute());
						enableMyLocationLayer();
						initMapSettings();
						enableMyLocationLayer();
						// Success is emitted only after the map field and its settings are in
						// place; a failed getMapAsync is logged at debug level and passed on as
						// the Single's error.
						observableOnSubscribe.onSuccess(true);
					},
					error -> {
						Logger.debug(error);
						observableOnSubscribe.onError(error);
					});
			});
	}

	/**
	 * Only injects this view's dependencies from the application component.
	 */
	@Override
	void setupViews() {
		OscarApplication.getInstance().getComponent().inject(this);
	}

	public GoogleMap getMap() {
		return map;
	}

	/**
	 * Returns null until the map has loaded; after that it returns the current camera target.
	 */
	@Override
	public LatLng getTargetLocation() {
		if (map == null) {
			return null;
		}
		return MapUtils.getCameraTarget(map);
	}

	@Override
	public boolean hasLocationPermission() {
		return permissionsHelper.checkRationale(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	/**
	 * Reads the map field, so that field must already hold the loaded map, as it does after the
	 * assignment in createInitialCheck. The top padding is the search box's bottom edge and the
	 * bottom padding is bottomPadding; this view also becomes the map's click listener.
	 */
	public void setMap(final boolean initial) {
		if (mapView == null) {
			return;
		}

		setupCentralizeButton();
		if (!initial) {
			showDeviceLocation(false);
		}

		float bottom = locationMapSearchBox.getHeight() + locationMapSearchBox.getY();
		map.setPadding(0, (int) bottom, 0, bottomPadding);
		map.setOnMapClickListener(this);
	}

	public void setMapPaddingBottom(int bottomOffset) {
		// The info panel's height is subtracted from the offset, so an offset of 600 with a 200 px
		// panel gives 400. A repeated value or a missing map skips the refresh.
		bottomOffset = bottomOffset - infoPanelContainer.getHeight();
		if (bottomOffset != bottomPadding && map != null) {
			bottomPadding = bottomOffset;
			map.getProjection().getVisibleRegion().latLngBounds.getCenter();
			refreshView();
		}
	}

	/**
	 * The padding is applied only after the next layout pass, so getSearchBoxHeight sees the
	 * measured size. The listener removes itself after one pass, and requestLayout triggers that
	 * pass. When auto zoom is on, the map is refreshed to fit the new padding.
	 */
	@Override
	protected void refreshView() {
		locationMapSearchBox.getViewTreeObserver()
			.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					int paddingTop = getSearchBoxHeight();

					if (map != null) {
						map.setPadding(0, paddingTop, 0, bottomPadding);
						if (presenter.getViewModel().isAutoZoom()) {
							presenter.refreshMap();
						}
					}

					locationMapSearchBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			});

		locationMapSearchBox.requestLayout();
	}
}
