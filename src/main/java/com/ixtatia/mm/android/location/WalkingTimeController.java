/*
 * Finds the user's vehicle and the walking time to it, and passes each outcome to a
 * LocationMapViewModel. Callers supply the user location and the vehicle. Once both are set, the
 * vehicle has a tracker or finder agreement signed, and no lookup is running, it asks the backend
 * client for the vehicle location. On success it then asks the travel-time repository for the
 * walking time, and both results arrive through the main-thread observer. One subscription field
 * is shared by both stages, so while either stage is running no new lookup starts, and a change of
 * vehicle cancels it.
 */
package com.ixtatia.mm.android.location;

import android.support.annotation.NonNull;

import com.ixtatia.mm.android.data.mbe.MBERetrofitClient;
import com.ixtatia.mm.android.data.mbe.json.LocationResponse;
import com.ixtatia.mm.android.maps.TravelTimeRepository;
import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.observables.MainThreadObserver;
import com.google.android.gms.maps.model.LatLng;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class WalkingTimeController {

  private final MBERetrofitClient mbeRetrofitClient;
  private final TravelTimeRepository travelTimeRepository;
  private MainThreadObserver mainThreadObserver;
  private LatLng userLocation;
  /**
   * Holds the location request at first, then is overwritten by the travel-time request in the
   * success branch; while either is live, maybeFindCar does nothing.
   */
  private Subscription walkingDirectionsSubscription;
  private LocationMapViewModel model;
  private CompositeVehicle vehicle;


  public WalkingTimeController(MBERetrofitClient mbeRetrofitClient,
                        TravelTimeRepository travelTimeRepository,
                        MainThreadObserver mainThreadObserver,
                        @NonNull LocationMapViewModel model) {
    this.mbeRetrofitClient = mbeRetrofitClient;
    this.travelTimeRepository = travelTimeRepository;
    this.mainThreadObserver = mainThreadObserver;
    this.model = model;
  }

  public void setVehicleAndMaybeFindCar(final CompositeVehicle vehicle) {
    // Passing an equal vehicle again keeps any running request instead of cancelling and
    // restarting it.
    if (this.vehicle == null || !this.vehicle.equals(vehicle)) {
      this.vehicle = vehicle;
      if (walkingDirectionsSubscription != null) {
        walkingDirectionsSubscription.unsubscribe();
        walkingDirectionsSubscription = null;
      }
      maybeFindCar();
    }
  }

  public void updateMyLocationAndMaybeFindCar(final LatLng myLocation) {
    userLocation = myLocation;
    maybeFindCar();
  }

  /**
   * Unlike setVehicleAndMaybeFindCar, this swaps the vehicle without cancelling the current
   * subscription or starting a lookup.
   */
  public void setLocationUpdateContext(final CompositeVehicle vehicle) {
    this.vehicle = vehicle;
  }

  private void maybeFindCar() {
    // allDataAvailable is checked first so that eitherVehicleLocationAgreementSigned never reads a
    // null vehicle.
    if (allDataAvailable() && eitherVehicleLocationAgreementSigned()
            && !hasActiveWalkingDirectionsSubscription()) {
      Observable<LocationResponse> locationResponse =
          mainThreadObserver.observeOnMainThread(
              mbeRetrofitClient.vehicleLocation(vehicle.getUuid(),
                  userLocation.latitude, userLocation.longitude));
      walkingDirectionsSubscription = locationResponse.subscribe(new Action1<LocationResponse>() {
        @Override
        public void call(LocationResponse locationResponse) {
          switch (locationResponse.getReasonCode()) {
            case SUCCESS:
              LatLng carLocation = new LatLng(locationResponse.getLatitude(),
                      locationResponse.getLongitude());
              // Replacing the field makes hasActiveWalkingDirectionsSubscription track the
              // travel-time stage from here on.
              walkingDirectionsSubscription = getTravelTime(userLocation, carLocation);
              break;
            case VEHICLE_FINDER_AND_TRACKER_NOT_SIGNED:
              showVehicleFinderAndTrackerNotSigned();
              break;
            case VEHICLE_LOCATION_UNAVAILABLE_WHILE_DRIVING:
              showVehicleLocationNotAvailableWhileDriving();
              break;
            case TOO_FAR:
              showOutOfRange();
              break;
            case VEHICLE_LOCATION_UNKNOWN:
              showVehicleLocationUnknown();
              break;
            // Any other reason code leaves the model unchanged.
            default:
            }
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          showFindMyVehicleNetworkFailure();
        }
      });
    }
  }

  private boolean hasActiveWalkingDirectionsSubscription() {
    return walkingDirectionsSubscription != null && !walkingDirectionsSubscription.isUnsubscribed();
  }

  private boolean allDataAvailable() {
    return userLocation != null && vehicle != null;
  }

  private Subscription getTravelTime(final LatLng userLocation, final LatLng carLocation) {
    Observable<Integer> travelTime = travelTimeRepository.getTravelTime(userLocation, carLocation);
    return mainThreadObserver.observeOnMainThread(travelTime)
            .subscribe(new Action1<Integer>() {
              @Override
              public void call(Integer travelTime) {
                showVehicleAndWalkingETA(userLocation, carLocation, travelTime);
              }
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                // A failed walking-time request still shows both locations, with null in place of
                // the time.
                showVehicleAndWalkingETA(userLocation, carLocation, null);
              }
            });
  }

  private boolean eitherVehicleLocationAgreementSigned() {
    return vehicle.isVehicleTrackerSigned() || vehicle.isVehicleFinderSigned();
  }

  /**
   * Only the first result of a fresh visit marks the web request as succeeded; later results skip
   * that step.
   */
  private void clearFreshLocationVisit() {
    if (model.isVisitFresh()) {
      model.setIsVisitFresh(false);
      model.webRequestSucceeded();
    }
  }

  public void showVehicleAndWalkingETA(LatLng myLocation,
                                LatLng carLocation,
                                Integer walkingTimeInSeconds) {
    clearFreshLocationVisit();
    // Once route visibility is FOUND, later walking times are ignored, so the first found route
    // stays shown.
    if (model.routeVisibility() != LocationMapViewModel.RouteVisibility.FOUND) {
      model.vehicleAndUserLocationFound(walkingTimeInSeconds, myLocation, carLocation);
    }
  }

  public void showOutOfRange() {
    clearFreshLocationVisit();
    model.vehicleOutOfRange();
  }

  public void showVehicleLocationNotAvailableWhileDriving() {
    clearFreshLocationVisit();
    model.vehicleLocationNotAvailableWhileDriving();
  }

  private void showFindMyVehicleNetworkFailure() {
    // Network errors outside a fresh visit are dropped; on a fresh visit the model gets a retry
    // action that reruns the guarded lookup and then marks the request pending.
    if (model.isVisitFresh()) {
      model.webRequestErrored(new Runnable() {
        @Override
        public void run() {
          maybeFindCar();
          model.webRequestPending();
        }
      });
    }
  }

  public void showVehicleLocationUnknown() {
    clearFreshLocationVisit();
    model.vehicleLocationUnknown();
  }

  private void showVehicleFinderAndTrackerNotSigned() {
    clearFreshLocationVisit();
    model.setServices(false, false);
  }
}
