/*
 * Binds the seven view fields of FindMyCarInfoView to views found by id in a source, and clears
 * them again on unbind. bind creates an InnerUnbinder whose constructor does every lookup at once.
 * The returned Unbinder holds the target until unbind releases it.
 */
package com.ixtatia.mm.android.location;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class FindMyCarInfoView$$ViewBinder<T extends FindMyCarInfoView> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FindMyCarInfoView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: the finder fails if the id is absent, and the AsType variants
      // also cast to the listed class. The layout therefore has to supply all seven views with
      // matching types.
      target.dismissInfoPanel = finder.findRequiredViewAsType(source, R.id.dismiss_info_panel, "field 'dismissInfoPanel'", ImageButton.class);
      target.findCarInfoPanel = finder.findRequiredView(source, R.id.info_panel, "field 'findCarInfoPanel'");
      target.destinationTravelTime = finder.findRequiredViewAsType(source, R.id.destination_travel_time, "field 'destinationTravelTime'", TextView.class);
      target.travelTypeIcon = finder.findRequiredViewAsType(source, R.id.travel_type_icon, "field 'travelTypeIcon'", ImageView.class);
      target.infoHeader = finder.findRequiredViewAsType(source, R.id.info_header, "field 'infoHeader'", TextView.class);
      target.infoMessage = finder.findRequiredViewAsType(source, R.id.info_message, "field 'infoMessage'", TextView.class);
      target.travelTimeWithoutTraffic = finder.findRequiredViewAsType(source, R.id.destination_travel_time_without_traffic, "field 'travelTimeWithoutTraffic'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, since the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.dismissInfoPanel = null;
      target.findCarInfoPanel = null;
      target.destinationTravelTime = null;
      target.travelTypeIcon = null;
      target.infoHeader = null;
      target.infoMessage = null;
      target.travelTimeWithoutTraffic = null;

      // Dropping the target reference marks the bindings as cleared and stops the unbinder from
      // holding the view.
      this.target = null;
    }
  }
}
