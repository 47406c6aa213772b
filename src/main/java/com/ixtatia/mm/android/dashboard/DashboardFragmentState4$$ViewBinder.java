/*
 * Binds six view fields of a DashboardFragmentState4 to views found by id in an inflated layout,
 * and clears them again on request. bind creates an InnerUnbinder whose constructor does every
 * lookup at once, so the fragment's fields are filled as soon as bind returns. The returned
 * Unbinder keeps the target and sets each field back to null when unbind is called. Calls must go
 * bind, then unbind at most once, because a second unbind finds no target and throws.
 */
package com.ixtatia.mm.android.dashboard;

import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea.DashboardConnectLinkoutArea;
import com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea.DashboardVehicleImageArea;
import com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea.DashboardVehicleStatusArea;
import com.ixtatia.mm.android.view.LoadingSpinnerView;

@SuppressWarnings("unchecked")
public class DashboardFragmentState4$$ViewBinder<T extends DashboardFragmentState4> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The lookups happen inside the constructor; the returned object is only needed later to undo
    // them.
    return new InnerUnbinder<>(target, finder, source);
  }

  /** Simplest unbinder. */
  protected static class InnerUnbinder<T extends DashboardFragmentState4> implements Unbinder {
    /**
     * Set from construction until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails if the id is missing from the source or the view is not of the given
      // class, and the quoted field name goes into that failure message.
      target.pullToRefreshContainer = finder.findRequiredViewAsType(source, R.id.pull_to_refresh_container, "field 'pullToRefreshContainer'", SwipeRefreshLayout.class);
      target.transparentLoadingSpinner = finder.findRequiredViewAsType(source, R.id.spinner, "field 'transparentLoadingSpinner'", LoadingSpinnerView.class);
      target.dashboardVehicleImageArea = finder.findRequiredViewAsType(source, R.id.dashboard_vehicle_image_area, "field 'dashboardVehicleImageArea'", DashboardVehicleImageArea.class);
      target.dashboardVehicleStatusArea = finder.findRequiredViewAsType(source, R.id.dashboard_vehicle_status_area, "field 'dashboardVehicleStatusArea'", DashboardVehicleStatusArea.class);
      target.dashboardVehicleActivatingText = finder.findRequiredViewAsType(source, R.id.dashboard_vehicle_activating_text, "field 'dashboardVehicleActivatingText'", LinearLayout.class);
      target.dashboardConnectLinkoutArea = finder.findRequiredViewAsType(source, R.id.dashboard_connect_linkout_area, "field 'dashboardConnectLinkoutArea'", DashboardConnectLinkoutArea.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same object ends here, so callers must unbind only once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Dropping these references lets the views be collected while the fragment object itself
      // lives on.
      target.pullToRefreshContainer = null;
      target.transparentLoadingSpinner = null;
      target.dashboardVehicleImageArea = null;
      target.dashboardVehicleStatusArea = null;
      target.dashboardVehicleActivatingText = null;
      target.dashboardConnectLinkoutArea = null;

      this.target = null;
    }
}
}
