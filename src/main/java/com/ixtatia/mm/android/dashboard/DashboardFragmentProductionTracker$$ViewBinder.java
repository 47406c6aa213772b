/*
 * Wires the seven view fields of DashboardFragmentProductionTracker to views found by id in the
 * given source, and clears them again on unbind. bind returns an InnerUnbinder whose constructor
 * does every lookup at once. Each lookup is required, so a missing id or a view of the wrong type
 * makes the bind fail.
 */
package com.ixtatia.mm.android.dashboard;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class DashboardFragmentProductionTracker$$ViewBinder<T extends DashboardFragmentProductionTracker> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DashboardFragmentProductionTracker> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.statusScroller = finder.findRequiredViewAsType(source, R.id.status_scroller, "field 'statusScroller'", RecyclerView.class);
      target.carImageView = finder.findRequiredViewAsType(source, R.id.car_image, "field 'carImageView'", ImageView.class);
      target.vehicleName = finder.findRequiredViewAsType(source, R.id.vehicle_name, "field 'vehicleName'", TextView.class);
      target.deliveryDate = finder.findRequiredViewAsType(source, R.id.date_of_delivery_date, "field 'deliveryDate'", TextView.class);
      target.deliveryDateTitle = finder.findRequiredViewAsType(source, R.id.date_of_delivery_label, "field 'deliveryDateTitle'", TextView.class);
      target.teaserText = finder.findRequiredViewAsType(source, R.id.production_tracker_teaser_text, "field 'teaserText'", TextView.class);
      target.teaserTitle = finder.findRequiredViewAsType(source, R.id.production_tracker_teaser_title, "field 'teaserTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the fragment's references to the views of the old layout.
      target.statusScroller = null;
      target.carImageView = null;
      target.vehicleName = null;
      target.deliveryDate = null;
      target.deliveryDateTitle = null;
      target.teaserText = null;
      target.teaserTitle = null;

      this.target = null;
    }
}
}
