/*
 * Wires the four toggle buttons of a ToggleLayer. bind creates a Binding, which looks up each
 * button in the source, stores it in the target's field and attaches a click listener that calls
 * the target's handler method. The Binding keeps its own references to the button views so that
 * unbind can later detach the listeners and null the target fields, and a Binding can be unbound
 * only once.
 */
package com.ixtatia.mm.android.location.locationmap;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class ToggleLayer$$ViewBinder<T extends ToggleLayer> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // bind only delegates, so a subclass can override createBinding to return its own Binding.
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends ToggleLayer> implements Unbinder {
    protected T target;

    private View parkingButtonView;

    private View myTaxiButtonView;

    private View car2goButtonView;

    private View evChargingButtonView;

    /**
     * Each button goes through the same three steps. findRequiredView fails with the quoted field
     * and method description if the id is absent, castView types the view for the target field,
     * and the view is kept for unbind. The listeners capture target, so the target stays reachable
     * from the views until unbind removes them.
     */
    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.toggle_parking_button, "field 'toggleParkingButton' and method 'toggleParkingButtonClicked'");
      target.toggleParkingButton = finder.castView(view, R.id.toggle_parking_button, "field 'toggleParkingButton'");
      parkingButtonView = view;
      // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs,
      // which filters out near-simultaneous taps.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toggleParkingButtonClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.toggle_mytaxi_button, "field 'toggleMyTaxiButton' and method 'toggleMyTaxiButtonClicked'");
      target.toggleMyTaxiButton = finder.castView(view, R.id.toggle_mytaxi_button, "field 'toggleMyTaxiButton'");
      myTaxiButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toggleMyTaxiButtonClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.toggle_car2go_button, "field 'toggleCar2goButton' and method 'toggleCar2goButtonClicked'");
      target.toggleCar2goButton = finder.castView(view, R.id.toggle_car2go_button, "field 'toggleCar2goButton'");
      car2goButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toggleCar2goButtonClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.toggle_ev_charging_button, "field 'toggleEvChargingButton' and method 'setToggleEvChargingButtonClicked'");
      target.toggleEvChargingButton = finder.castView(view, R.id.toggle_ev_charging_button, "field 'toggleEvChargingButton'");
      evChargingButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setToggleEvChargingButtonClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks a binding that is already undone, so a second unbind throws instead of
      // passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toggleParkingButton = null;
      target.toggleMyTaxiButton = null;
      target.toggleCar2goButton = null;
      target.toggleEvChargingButton = null;

      // Clearing the listeners drops the anonymous classes that hold target, and nulling the
      // fields releases the views.
      parkingButtonView.setOnClickListener(null);
      parkingButtonView = null;
      myTaxiButtonView.setOnClickListener(null);
      myTaxiButtonView = null;
      car2goButtonView.setOnClickListener(null);
      car2goButtonView = null;
      evChargingButtonView.setOnClickListener(null);
      evChargingButtonView = null;

      // Nulling target last is what the guard above checks on the next call.
      this.target = null;
    }
  }
}
