/*
 * Asks the vehicle service where the chosen vehicle is relative to the user's location and turns
 * the answer into view-model state. setLocation and setVehicle supply the inputs, and setVehicle
 * also signals the subject that awaitVehicle waits on. fetchLocation sends a request only when
 * both inputs are present and the tracker or locator is activated. Each response code maps to a
 * show method that first runs resetLoadingState, and a failed request offers a retry that calls
 * fetchLocation again.
 */
package com.ixtatia.mm.android.location;

import androidx.annotation.NonNull;

import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.util.SubscriptionHelper;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vehicle.VehicleServiceRepository;
import com.google.android.gms.maps.model.LatLng;

import rx.Completable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class VehicleLocationController extends SubscriptionHelper {

  private LatLng location;
  private CompositeVehicle vehicle;
  /**
   * BehaviorSubject replays its latest value, so awaitVehicle completes at once if setVehicle or
   * clearVehicle ran before it was subscribed.
   */
  private BehaviorSubject<Boolean> locationSubject = BehaviorSubject.create();
  private VehicleServiceRepository vehicleService;
  private LocationMapViewModel viewModel;

  public VehicleLocationController(VehicleServiceRepository vehicleServiceRepository,
                                   @NonNull LocationMapViewModel viewModel) {
    this.vehicleService = vehicleServiceRepository;
    this.viewModel = viewModel;
  }

  private void resetLoadingState() {
    // Acts only while the route button is shown and loading is not in progress: it then hides the
    // button and marks loading successful. Otherwise the view model is left as it is.
    if (viewModel.isShowRouteButton()
        && viewModel.getLoadingState() != BaseLocationMapViewModel.LoadingState.IN_PROGRESS) {
      viewModel.setShowRouteButton(false);
      viewModel.setLoadingSuccess();
    }
  }

  private void retryRequest() {
    if (viewModel.isShowRouteButton()) {
      // The retry action reissues the request and then marks loading in progress. Nothing is set
      // when the route button is hidden.
      viewModel.setLoadingError(() -> {
        fetchLocation();
        viewModel.setLoadingInProgress();
      });
    }
  }

  private void showFinderNotSigned() {
    resetLoadingState();
    viewModel.resetRouteIfNotActivated();
  }

  private boolean hasVehicleAndLocation() {
    return location != null && vehicle != null;
  }

  private boolean isLocatorActivated() {
    return viewModel.getVehicleTrackerEnablement() == Enablement.ACTIVATED
        || viewModel.getVehicleLocatorEnablement() == Enablement.ACTIVATED;
  }

  public void fetchLocation() {
    if (hasVehicleAndLocation() && isLocatorActivated()) {
      vehicleService.getVehicleLocation(
          vehicle.getVin(),
          location.latitude,
          location.longitude)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread()).first()
          .subscribe(response -> {
            switch (response.getCode()) {
              case SUCCESS:
                final LatLng vLocation = new LatLng(response.getLatitude(), response.getLongitude());
                showRoute(location, vLocation);
                break;
              case VEHICLE_TOO_FAR_AWAY:
                showVehicleTooFar();
                break;
              case IGNITION_ON:
                showIgnitionOn();
                break;
              case LOCATION_UNKNOWN:
                showLocationUnknown();
                break;
              case FINDER_NOT_SIGNED:
                showFinderNotSigned();
                break;
              // Codes not listed leave the view model unchanged.
              default:
                break;
            }
          }, throwable -> retryRequest());
    }
  }

  public Completable awaitVehicle() {
    // Completes after the first value. clearVehicle emits too, so clearing the vehicle also
    // completes the wait.
    return Completable.fromObservable(locationSubject.first());
  }

  public void clearVehicle() {
    setVehicle(null);
  }

  public void showVehicleTooFar() {
    resetLoadingState();
    viewModel.setVehicleOutOfRange();
  }

  public void showIgnitionOn() {
    resetLoadingState();
    viewModel.setLocationNotAvailableWhileDriving();
  }

  public void showLocationUnknown() {
    resetLoadingState();
    viewModel.setLocationUnknown();
  }

  public void stop() {
    unsubscribeAll();
  }

  public void setVehicle(CompositeVehicle vehicle) {
    this.vehicle = vehicle;
    locationSubject.onNext(true);
  }

  public void setLocation(LatLng location) {
    this.location = location;
  }

  public void showRoute(LatLng userLocation, LatLng vehicleLocation) {
    resetLoadingState();
    // Locations are updated only while the route is not already FOUND, so a later successful
    // response does not replace a route already shown.
    if (viewModel.getRouteVisibility() != BaseLocationMapViewModel.RouteVisibility.FOUND) {
      viewModel.updateLocations(userLocation, vehicleLocation);
    }
  }
}
