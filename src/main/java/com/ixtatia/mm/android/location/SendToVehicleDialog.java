/*
 * Shows the address being sent to a vehicle on a map inside the dialog. onCreate looks up the map
 * fragment in the owning activity and requests the map asynchronously, and onMapReady later places
 * a marker and positions the camera. initialize injects this dialog's members through the
 * application component, which supplies the moveCamera that onMapReady uses.
 */
package com.ixtatia.mm.android.location;

import android.location.Address;
import android.os.Bundle;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.repositories.bff.model.CompactVehicle;
import com.ixtatia.mm.android.repositories.bff.model.SendToCarState;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;

public class SendToVehicleDialog extends BaseSendToVehicleDialog implements OnMapReadyCallback {

  public SendToVehicleDialog(BaseSendToVehicleActivity activity,
                             Address address,
                             HashMap<CompactVehicle, SendToCarState> vehicleSendToCarInfoMap) {
    super(activity, address, vehicleSendToCarInfoMap);
  }

  @Override
  public void initialize() {
    OscarApplication.getInstance().getAppComponent().inject(this);
  }

  @Override
  public void onMapReady(GoogleMap map) {
    // The marker sits at the address coordinates and is titled with the first address line, and
    // its info window is opened straight away.
    final LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
    map.addMarker(new MarkerOptions().position(latLng)
        .title(address.getAddressLine(0))).showInfoWindow();
    map.getUiSettings().setZoomControlsEnabled(false);
    // Consume marker clicks so the default marker behaviour does not run
    map.setOnMarkerClickListener(marker -> true);
    // Centers the camera on the marker at zoom level 15.
    moveCamera.moveCameraTo(map, latLng, 15, false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The fragment must exist in the owner activity's fragment manager under this id; if it is
    // missing, the lookup yields null and the getMapAsync call below fails.
    SupportMapFragment mapFragment =
        (SupportMapFragment) ownerActivity.getSupportFragmentManager()
            .findFragmentById(R.id.sendToVehicleDialog_mapView);
    mapFragment.getMapAsync(this);
  }
}
