/*
 * Connects a Car2goDetailsView to the views of its layout. Binding looks up each view by id and
 * stores it in the target's field. It also attaches debounced click listeners that call the
 * target's button methods, and unbinding reverses all of this. The address, licence, reservation
 * button, distance and both panels must exist, while the install button may be absent.
 */
package com.ixtatia.mm.android.location.car2go;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class Car2goDetailsView$$ViewBinder<T extends Car2goDetailsView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the clickable views so unbind can later detach exactly the listeners that
   * were attached.
   */
  protected static class InnerUnbinder<T extends Car2goDetailsView> implements Unbinder {
    protected T target;

    private View reservationButtonView;

    private View installButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A missing required view, or a view of another type, makes the lookup fail during
      // construction.
      target.adressView = finder.findRequiredViewAsType(source, R.id.car2go_detalis_address, "field 'adressView'", TextView.class);
      target.licenseView = finder.findRequiredViewAsType(source, R.id.car2go_license, "field 'licenseView'", TextView.class);
      // The button is first fetched as a plain View, so the same reference can be cast into the
      // field and also receive the click listener.
      view = finder.findRequiredView(source, R.id.car2go_reservation_button, "field 'car2goReservationButton'");
      target.car2goReservationButton = (Button) finder.castView(view, R.id.car2go_reservation_button, "field 'car2goReservationButton'");
      reservationButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.car2goReservationButtonClicked();
        }
      });
      target.distanceTextView = finder.findRequiredViewAsType(source, R.id.car2go_distance, "field 'distanceTextView'", TextView.class);
      target.reservationView = finder.findRequiredViewAsType(source, R.id.car2go_reservation_View, "field 'reservationView'", LinearLayout.class);
      target.installView = finder.findRequiredViewAsType(source, R.id.car2go_installView, "field 'installView'", LinearLayout.class);
      // When the layout has no install button, no listener is attached and installButtonView stays
      // null, which unbind checks for.
      view = finder.findOptionalView(source, R.id.car2go_install_button);
      if (view != null) {
        installButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.car2goInstallButtonClicked();
          }
        });
      }
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here because target was set to null at the end of the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.adressView = null;
      target.licenseView = null;
      target.car2goReservationButton = null;
      target.distanceTextView = null;
      target.reservationView = null;
      target.installView = null;
      if (reservationButtonView != null) {
        reservationButtonView.setOnClickListener(null);
        reservationButtonView = null;
      }
      if (installButtonView != null) {
        installButtonView.setOnClickListener(null);
        installButtonView = null;
      }

      this.target = null;
    }
  }
}
