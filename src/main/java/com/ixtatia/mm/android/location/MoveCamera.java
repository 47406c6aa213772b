/*
 * Helps with map camera moves. Every move is posted to the main looper, where it first stops any
 * running animation and then either animates or jumps. Bounds moves build a LatLngBounds from a
 * point list with a 100 dp margin. showBoundsWithPadding keeps the last bottom padding in a field
 * to skip repeat calls.
 */
package com.ixtatia.mm.android.location;

import android.os.Handler;
import android.os.Looper;

import com.ixtatia.mm.android.util.DPtoPXConverter;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public class MoveCamera {
  /**
   * Last bottom padding applied by showBoundsWithPadding. It starts at 0, so a first call with a
   * bottom padding of 0 does not move the camera.
   */
  private int padding = 0;
  private DPtoPXConverter dpToPxConverter;

  public MoveCamera(DPtoPXConverter dpToPxConverter) {
    this.dpToPxConverter = dpToPxConverter;
  }

  public int dpToPx(int valueInDp) {
    return dpToPxConverter.convertDpToPx(valueInDp);
  }

  /**
   * Grows the bounds to include each point. With an empty list, LatLngBounds.Builder.build()
   * throws, because it needs at least one point.
   */
  public LatLngBounds computeBounds(List<LatLng> points) {
    LatLngBounds.Builder builder = new LatLngBounds.Builder();

    for (LatLng latLng : points) {
      builder.include(latLng);
    }

    return builder.build();
  }

  public void moveCamera(final GoogleMap map, final CameraUpdate update, boolean animate, GoogleMap.CancelableCallback callback) {
    // Posting to the main looper lets callers on any thread request a move. The map work then runs
    // later, on the UI thread.
    new Handler(Looper.getMainLooper()).post(() -> {
      // The null check sits inside the posted task, so a null map simply results in no move rather
      // than an exception.
      if (map == null) {
        return;
      }

      // Stops an animation still in progress, so the new update replaces it instead of competing
      // with it.
      map.stopAnimation();
      if (animate) {
        map.animateCamera(update, callback);
      } else {
        map.moveCamera(update);
      }
    });
  }

  public void animateCameraTo(GoogleMap map, LatLng position, int zoomLevel) {
    moveCamera(map, CameraUpdateFactory.newLatLngZoom(position, zoomLevel), true, null);
  }

  public void animateCameraTo(GoogleMap map, LatLng position, int zoomLevel, GoogleMap.CancelableCallback callback) {
    moveCamera(map, CameraUpdateFactory.newLatLngZoom(position, zoomLevel), true, callback);
  }

  public void moveCameraTo(GoogleMap map, LatLng position, int zoomLevel, boolean animate) {
    moveCamera(map, CameraUpdateFactory.newLatLngZoom(position, zoomLevel), animate, null);
  }

  public void showBoundsWithPadding(GoogleMap map, List<LatLng> bounds, final int bottomPadding, final int topPadding) {
    if (map == null) {
      return;
    }

    // take care of multiple calls
    if (padding != bottomPadding) {
      map.setPadding(0, topPadding, 0, bottomPadding);
      padding = bottomPadding;
      // The 100 dp margin is converted to pixels and keeps the outermost points away from the map
      // edges, on top of the map padding set above.
      moveCamera(map, CameraUpdateFactory.newLatLngBounds(computeBounds(bounds), dpToPx(100)), true, null);
    }
  }

  public void animateCameraToBounds(GoogleMap map, List<LatLng> bounds, GoogleMap.CancelableCallback callback) {
    moveCamera(map, CameraUpdateFactory.newLatLngBounds(computeBounds(bounds), dpToPx(100)), true, callback);
  }
}
