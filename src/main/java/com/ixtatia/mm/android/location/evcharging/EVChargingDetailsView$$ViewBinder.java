/*
 * Connects EVChargingDetailsView to its layout. It looks up each view by resource id and stores it
 * in the target's package-private fields, then routes clicks on the send-to-car button to
 * target.sendToCarButtonOnClick. bind hands off to createUnbinder, and the ViewUnbinder
 * constructor does all the lookups. unbind sets every field to null, removes the click listener,
 * and can only be called once.
 */
package com.ixtatia.mm.android.location.evcharging;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.buttons.OscarButton;

public class EVChargingDetailsView$$ViewBinder<T extends EVChargingDetailsView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    // Each call makes a new ViewUnbinder. Its constructor does the view lookups right away, so the
    // views must already be inflated in source.
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends EVChargingDetailsView> implements Unbinder {
    protected T target;

    /**
     * Keeps the send-to-car button view so that unbind can remove its click listener.
     */
    private View view;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredView throws if the id is missing from source. The quoted text names the field
      // in that error message.
      target.headerDivider = finder.findRequiredView(source, R.id.ev_charging_details_divider, "field 'headerDivider'");
      target.addressTextView = finder.findRequiredViewAsType(source, R.id.ev_charging_details_address, "field 'addressTextView'", TextView.class);
      target.locationNameTextView = finder.findRequiredViewAsType(source, R.id.ev_charging_location_name, "field 'locationNameTextView'", TextView.class);
      target.evChargingDetailsScrollView = finder.findRequiredViewAsType(source, R.id.ev_charging_details_scroller, "field 'evChargingDetailsScrollView'", ScrollView.class);
      target.evChargingDistanceTextView = finder.findRequiredViewAsType(source, R.id.ev_charging_distance, "field 'evChargingDistanceTextView'", TextView.class);
      target.evChargingDurationTextView = finder.findRequiredViewAsType(source, R.id.ev_charging_duration, "field 'evChargingDurationTextView'", TextView.class);
      target.evChargingConnectorTypeTextView = finder.findRequiredViewAsType(source, R.id.ev_charging_connector_type_details, "field 'evChargingConnectorTypeTextView'", TextView.class);
      target.evConnectorTypeTitle = finder.findRequiredViewAsType(source, R.id.ev_connector_type_title, "field 'evConnectorTypeTitle'", TextView.class);
      target.evContactTitle = finder.findRequiredViewAsType(source, R.id.ev_contact_title, "field 'evContactTitle'", TextView.class);
      target.evChargingContactTextView = finder.findRequiredViewAsType(source, R.id.ev_charging_contact_details, "field 'evChargingContactTextView'", TextView.class);
      target.evChargingView = finder.findRequiredViewAsType(source, R.id.evCharging_view, "field 'evChargingView'", LinearLayout.class);
      target.hereLink = finder.findRequiredViewAsType(source, R.id.here_link, "field 'hereLink'", TextView.class);
      // One lookup serves both the s2cButton field and the click listener, which is why the
      // description names both.
      view = finder.findRequiredView(source, R.id.ev_charging_send_to_car, "field 's2cButton' and method 'sendToCarButtonOnClick'");
      // castView throws if the view found under this id is not an OscarButton.
      target.s2cButton = (OscarButton) finder.castView(view, R.id.ev_charging_send_to_car, "field 's2cButton'");
      // DebouncingOnClickListener ignores further clicks until the main thread has handled the
      // current one, so a quick double tap does not send twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.sendToCarButtonOnClick();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // this.target is cleared at the end of unbind, so a second call reaches this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Setting these to null stops the target from keeping references to the layout's views after
      // unbinding.
      target.headerDivider = null;
      target.addressTextView = null;
      target.locationNameTextView = null;
      target.evChargingDetailsScrollView = null;
      target.evChargingDistanceTextView = null;
      target.evChargingDurationTextView = null;
      target.evChargingConnectorTypeTextView = null;
      target.evConnectorTypeTitle = null;
      target.evContactTitle = null;
      target.evChargingContactTextView = null;
      target.evChargingView = null;
      target.hereLink = null;
      target.s2cButton = null;

      // Removing the listener drops the anonymous class's reference to target before the view
      // reference itself is cleared.
      view.setOnClickListener(null);
      view = null;

      this.target = null;
    }
  }
}
