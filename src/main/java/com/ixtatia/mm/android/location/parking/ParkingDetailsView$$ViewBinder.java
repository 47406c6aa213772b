/*
 * Binds the child views of a ParkingDetailsView to its package-private fields, and clears those
 * fields again. bind creates an InnerUnbinder, whose constructor looks up each view by id in
 * source through the Finder; unbind later nulls the same seven fields. The Unbinder keeps the
 * target only until unbind, so a second unbind call throws IllegalStateException.
 */
package com.ixtatia.mm.android.location.parking;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class ParkingDetailsView$$ViewBinder<T extends ParkingDetailsView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ParkingDetailsView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup uses the "required" form, so a layout without one of these ids stops the
      // binding. The string argument names the field being bound. headerDivider stays a plain
      // View, while the other fields are typed as TextView or LinearLayout.
      target.headerDivider = finder.findRequiredView(source, R.id.parking_details_divider, "field 'headerDivider'");
      target.adressView = finder.findRequiredViewAsType(source, R.id.parking_details_address, "field 'adressView'", TextView.class);
      target.timeView = finder.findRequiredViewAsType(source, R.id.parking_details_time, "field 'timeView'", TextView.class);
      target.availableView = finder.findRequiredViewAsType(source, R.id.parking_details_available, "field 'availableView'", TextView.class);
      target.costView = finder.findRequiredViewAsType(source, R.id.parking_details_cost, "field 'costView'", TextView.class);
      target.detailsContainer = finder.findRequiredViewAsType(source, R.id.parking_details_container, "field 'detailsContainer'", LinearLayout.class);
      target.sendAddressButton = finder.findRequiredViewAsType(source, R.id.send_address_button_parking, "field 'sendAddressButton'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.headerDivider = null;
      target.adressView = null;
      target.timeView = null;
      target.availableView = null;
      target.costView = null;
      target.detailsContainer = null;
      target.sendAddressButton = null;

      // Dropping the target reference is what makes a repeated unbind fail at the null check
      // above, instead of silently nulling fields again.
      this.target = null;
    }
  }
}
