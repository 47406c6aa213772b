/*
 * Route-based map view model whose three overrides each emit to a subject inherited from
 * BaseLocationMapViewModel.
 */
package com.ixtatia.mm.android.location;

import com.ixtatia.mm.android.location.googleapis.json.directions.Routes;

public class LocationMapViewModel extends BaseLocationMapViewModel<Routes> {

  @Override
  public void publishState() {
    // Emits the model itself, so subscribers read the current state from this object.
    locationSubject.onNext(this);
  }

  @Override
  public void onRouteReady() {
    mapEventSubject.onNext(this);
  }

  @Override
  public void showMessage(String message) {
    headerTextSubject.onNext(message);
  }

}
