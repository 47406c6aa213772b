/*
 * Binds LocationFragment's view fields to views in an inflated layout through ButterKnife. bind
 * creates an InnerUnbinder whose constructor finds each view by resource id and assigns it to the
 * target. unbind sets the same fields back to null, so the fragment no longer holds the views. The
 * unbinder's only state is the target, and it can be unbound once; a second unbind throws.
 */
package com.ixtatia.mm.android.location;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.location.parking.ParkingDetailsView;
import com.ixtatia.mm.android.location.util.SwappableLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class LocationFragment$$ViewBinder<T extends LocationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LocationFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredView fails when the id is absent from source, and the quoted field description
      // goes into that failure message. This field stays a plain View, so no type check is made.
      target.currentLocationNotEnabled = finder.findRequiredView(source, R.id.current_location_not_enabled, "field 'currentLocationNotEnabled'");
      // The AsType lookups also check that the found view is an instance of the given class before
      // assigning it.
      target.contentView = finder.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", SwappableLayout.class);
      target.enableCurrentLocation = finder.findRequiredViewAsType(source, R.id.enable_current_location, "field 'enableCurrentLocation'", Button.class);
      target.sendAddressButton = finder.findRequiredViewAsType(source, R.id.send_address_button, "field 'sendAddressButton'", Button.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.message = finder.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
      target.slidingLayout = finder.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
      target.locationParkingDetails = finder.findRequiredViewAsType(source, R.id.location_parking_details, "field 'locationParkingDetails'", LinearLayout.class);
      target.parkingDetailsScrollView = finder.findRequiredViewAsType(source, R.id.parking_details_scroller, "field 'parkingDetailsScrollView'", ScrollView.class);
      target.parkingDetailsHeader = finder.findRequiredViewAsType(source, R.id.parking_details_header, "field 'parkingDetailsHeader'", FrameLayout.class);
      target.parkingDetailsView = finder.findRequiredViewAsType(source, R.id.parking_details_view, "field 'parkingDetailsView'", ParkingDetailsView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.currentLocationNotEnabled = null;
      target.contentView = null;
      target.enableCurrentLocation = null;
      target.sendAddressButton = null;
      target.title = null;
      target.message = null;
      target.slidingLayout = null;
      target.locationParkingDetails = null;
      target.parkingDetailsScrollView = null;
      target.parkingDetailsHeader = null;
      target.parkingDetailsView = null;

      // Clearing the target last is what makes the guard above trip on a second call.
      this.target = null;
    }
  }
}
