/*
 * Connects a DashboardVehicleImageArea to its inflated views. The InnerUnbinder constructor looks
 * up eight required views by id, assigns them to the target's fields, and makes the settings and
 * vehicle switcher views forward debounced clicks to the target. unbind reverses this by nulling
 * all eight fields and detaching both listeners, and it may be called only once because target
 * then becomes null.
 */
package com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class DashboardVehicleImageArea$$ViewBinder<T extends DashboardVehicleImageArea> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps its own references to the two clickable views so their listeners can still be removed
   * after the target's fields are cleared.
   */
  protected static class InnerUnbinder<T extends DashboardVehicleImageArea> implements Unbinder {
    protected T target;

    private View settingsButtonView;

    private View vehicleSwitcherButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType checks the view's type as well as its presence, so a layout whose
      // car_image is not an ImageView fails at bind time instead of at first use.
      target.carImageView = finder.findRequiredViewAsType(source, R.id.car_image, "field 'carImageView'", ImageView.class);
      target.vehicleName = finder.findRequiredViewAsType(source, R.id.vehicle_name, "field 'vehicleName'", OscarTextView.class);
      target.licenseTextView = finder.findRequiredViewAsType(source, R.id.license, "field 'licenseTextView'", TextView.class);
      target.odometerLabelTextView = finder.findRequiredViewAsType(source, R.id.odometer_label, "field 'odometerLabelTextView'", TextView.class);
      target.odometerTextView = finder.findRequiredViewAsType(source, R.id.odometer, "field 'odometerTextView'", TextView.class);
      // settingsButton is stored as a plain View in both places because only its visibility and
      // clicks are used.
      view = finder.findRequiredView(source, R.id.settings_button, "field 'settingsButton' and method 'onSettingsButtonClick'");
      target.settingsButton = view;
      settingsButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onSettingsButtonClick();
        }
      });
      // Clicks on this view run the target's setVehicleListButton.
      view = finder.findRequiredView(source, R.id.vehicle_switcher_button, "field 'vehicleSwitcherButton' and method 'setVehicleListButton'");
      target.vehicleSwitcherButton = view;
      vehicleSwitcherButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setVehicleListButton();
        }
      });
      // Bound after the clickable views; it has no listener, so only the target's field needs
      // clearing in unbind.
      target.vehicleRangeElectric = finder.findRequiredViewAsType(source, R.id.vehicle_range_electric, "field 'vehicleRangeElectric'", TextView.class);
    }

    @Override
    public void unbind() {
      // Guards against a second unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.carImageView = null;
      target.vehicleName = null;
      target.licenseTextView = null;
      target.odometerLabelTextView = null;
      target.odometerTextView = null;
      target.settingsButton = null;
      target.vehicleSwitcherButton = null;
      target.vehicleRangeElectric = null;

      // The anonymous listeners capture target, so removing them stops these views from keeping
      // the target reachable.
      settingsButtonView.setOnClickListener(null);
      settingsButtonView = null;

      vehicleSwitcherButtonView.setOnClickListener(null);
      vehicleSwitcherButtonView = null;

      target = null;
    }
  }
}
