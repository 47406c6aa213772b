/*
 * ButterKnife binder that fills the five annotated fields of RouteFoundInfoView from the given
 * source and sets them back to null on unbind. A single unbinder instance can only be unbound
 * once.
 */
package com.ixtatia.mm.android.location;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class RouteFoundInfoView$$ViewBinder<T extends RouteFoundInfoView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RouteFoundInfoView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails when the view is missing or of another type, and the quoted field name
      // is used in that failure message.
      target.dismissInfoPanel = finder.findRequiredViewAsType(source, R.id.dismiss_info_panel, "field 'dismissInfoPanel'", TextView.class);
      target.infoHeader = finder.findRequiredViewAsType(source, R.id.info_header, "field 'infoHeader'", TextView.class);
      target.infoMessage = finder.findRequiredViewAsType(source, R.id.info_message, "field 'infoMessage'", TextView.class);
      target.travelTypeIcon = finder.findRequiredViewAsType(source, R.id.travel_type_icon, "field 'travelTypeIcon'", ImageView.class);
      target.destinationTravelTime = finder.findRequiredViewAsType(source, R.id.destination_travel_time, "field 'destinationTravelTime'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of unbind, so a second call finds null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.dismissInfoPanel = null;
      target.infoHeader = null;
      target.infoMessage = null;
      target.travelTypeIcon = null;
      target.destinationTravelTime = null;

      this.target = null;
    }
  }
}
