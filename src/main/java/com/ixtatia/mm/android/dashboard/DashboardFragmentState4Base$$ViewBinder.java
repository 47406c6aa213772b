/*
 * Binds the dashboard fragment's views for Butter Knife: bind passes the work to createBinding,
 * whose DashboardBinder looks up each view in the source and writes it into the fragment's
 * package-private fields. It also connects the settings button to the fragment's click handler.
 * The binder keeps the target and the button so that unbind can clear the same fields and remove
 * the listener.
 */
package com.ixtatia.mm.android.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

public class DashboardFragmentState4Base$$ViewBinder<T extends DashboardFragmentState4Base> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, final Object source) {
    return createBinding(finder, target, source);
  }

  /**
   * Because this is public and separate from bind, a subclass can override it to return another
   * Unbinder.
   */
  public Unbinder createBinding(final Finder finder, final T target, final Object source) {
    return new DashboardBinder<>(target, finder, source);
  }

  protected static class DashboardBinder<T extends DashboardFragmentState4Base> implements Unbinder {
    protected T target;
    private View settingsButton;

    protected DashboardBinder(final T target, final Finder finder, final Object source) {
      this.target = target;

      // A required lookup throws if the layout lacks the view, and the quoted description names
      // the field in that error.
      target.vehicleName = finder.findRequiredViewAsType(source, R.id.vehicle_name, "field 'vehicleName'", OscarTextView.class);
      target.odometerTextView = finder.findRequiredViewAsType(source, R.id.odometer, "field 'odometerTextView'", TextView.class);
      target.carImageView = finder.findRequiredViewAsType(source, R.id.car_image, "field 'carImageView'", ImageView.class);
      target.licenseTextView = finder.findRequiredViewAsType(source, R.id.license, "field 'licenseTextView'", TextView.class);
      // The dashboard_root view is optional, so this field stays null for layouts that lack it.
      target.dashboardRoot = finder.findOptionalView(source, R.id.dashboard_root);
      View view;
      view = finder.findRequiredView(source, R.id.settings_button, "method 'onSettingsButtonClick'");
      settingsButton = view;
      // The debouncing listener ignores repeated clicks that come close together, so a quick
      // double tap calls the handler only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(final View clickedView) {
          target.onSettingsButtonClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Because target is set to null at the end of the first unbind, any second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vehicleName = null;
      target.odometerTextView = null;
      target.carImageView = null;
      target.licenseTextView = null;
      target.dashboardRoot = null;

      // The listener is removed because its anonymous class holds the fragment, and the button may
      // outlive the binding.
      settingsButton.setOnClickListener(null);
      settingsButton = null;

      this.target = null;
    }
  }
}
