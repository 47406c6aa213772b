/*
 * Connects the five toggle buttons in a ToggleLayerLeft's layout to its fields and click methods,
 * and can undo that link later. bind only creates an InnerUnbinder, whose constructor does all the
 * work. For each button it looks the view up by id in source, casts it into the matching target
 * field, keeps the view, and attaches a debounced listener that calls one target method. unbind
 * may run only once: it clears the target fields, detaches every listener and drops the target.
 */
package com.ixtatia.mm.android.location.locationmap;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class ToggleLayerLeft$$ViewBinder<T extends ToggleLayerLeft> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned Unbinder is the only handle for clearing these bindings, and it keeps a
        // reference to target until unbind runs.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ToggleLayerLeft> implements Unbinder {
        protected T target;

        /**
         * The five views below are kept apart from the target's fields so that unbind can still
         * remove their click listeners after it has set those fields to null.
         */
        private View parkingButtonView;
        private View myTaxiButtonView;
        private View car2goButtonView;
        private View evChargingButtonView;
        private View evCoreChargingButtonView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredView throws an exception carrying this description when source has no
            // such id, so a layout missing any of the five ids stops binding instead of leaving a
            // null field. castView then names the field if the view is not an ImageButton.
            View view = finder.findRequiredView(source, R.id.toggle_parking_button, "field 'toggleParkingButton' and method 'toggleParkingButtonClicked'");
            target.toggleParkingButton = (ImageButton) finder.castView(view, R.id.toggle_parking_button, "field 'toggleParkingButton'");
            parkingButtonView = view;
            // The debouncing listener drops a repeat click that arrives before handling of the
            // earlier click has been re-enabled on the main thread, so a fast double tap calls
            // toggleParkingButtonClicked once.
            parkingButtonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.toggleParkingButtonClicked();
                }
            });
            view = finder.findRequiredView(source, R.id.toggle_mytaxi_button, "field 'toggleMyTaxiButton' and method 'toggleMyTaxiButtonClicked'");
            target.toggleMyTaxiButton = (ImageButton) finder.castView(view, R.id.toggle_mytaxi_button, "field 'toggleMyTaxiButton'");
            myTaxiButtonView = view;
            myTaxiButtonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.toggleMyTaxiButtonClicked();
                }
            });
            view = finder.findRequiredView(source, R.id.toggle_car2go_button, "field 'toggleCar2goButton' and method 'toggleCar2goButtonClicked'");
            target.toggleCar2goButton = (ImageButton) finder.castView(view, R.id.toggle_car2go_button, "field 'toggleCar2goButton'");
            car2goButtonView = view;
            car2goButtonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.toggleCar2goButtonClicked();
                }
            });
            // The two charging buttons call handlers with a set prefix, so the target must keep
            // those exact method names for these calls to resolve.
            view = finder.findRequiredView(source, R.id.toggle_ev_charging_button, "field 'toggleEvChargingButton' and method 'setToggleEvChargingButtonClicked'");
            target.toggleEvChargingButton = (ImageButton) finder.castView(view, R.id.toggle_ev_charging_button, "field 'toggleEvChargingButton'");
            evChargingButtonView = view;
            evChargingButtonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.setToggleEvChargingButtonClicked();
                }
            });
            view = finder.findRequiredView(source, R.id.toggle_ev_core_charging_button, "field 'toggleEvCoreChargingButton' and method 'setToggleEvCoreChargingButtonClicked'");
            target.toggleEvCoreChargingButton = (ImageButton) finder.castView(view, R.id.toggle_ev_core_charging_button, "field 'toggleEvCoreChargingButton'");
            evCoreChargingButtonView = view;
            evCoreChargingButtonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.setToggleEvCoreChargingButtonClicked();
                }
            });
        }

        @Override
        public void unbind() {
          T target = this.target;
          // A second unbind finds target already null and throws here, so callers must make sure
          // they unbind only once.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");

          // Nulling the target's fields first leaves the layer holding no reference to the bound
          // buttons.
          target.toggleParkingButton = null;
          target.toggleMyTaxiButton = null;
          target.toggleCar2goButton = null;
          target.toggleEvChargingButton = null;
          target.toggleEvCoreChargingButton = null;
          // Each view field is set only in the constructor. Removing the listener cuts the path
          // from the view back to target through the anonymous listener.
          if (parkingButtonView != null) {
            parkingButtonView.setOnClickListener(null);
            parkingButtonView = null;
          }
          if (myTaxiButtonView != null) {
            myTaxiButtonView.setOnClickListener(null);
            myTaxiButtonView = null;
          }
          if (car2goButtonView != null) {
            car2goButtonView.setOnClickListener(null);
            car2goButtonView = null;
          }
          if (evChargingButtonView != null) {
            evChargingButtonView.setOnClickListener(null);
            evChargingButtonView = null;
          }
          if (evCoreChargingButtonView != null) {
            evCoreChargingButtonView.setOnClickListener(null);
            evCoreChargingButtonView = null;
          }

          // Nulling target last is what marks these bindings as cleared for the check at the top
          // of this method.
          this.target = null;
        }
    }
}
