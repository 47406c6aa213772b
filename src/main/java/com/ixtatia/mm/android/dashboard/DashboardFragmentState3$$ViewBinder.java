/*
 * Binds the scroll view, vehicle image area and legacy link-out area of a DashboardFragmentState3
 * layout to its fields, and clears them on unbind. The InnerUnbinder constructor does all lookups
 * at once, and there are no click handlers to wire. unbind may run only once.
 */
package com.ixtatia.mm.android.dashboard;

import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea.DashboardLegacyLinkoutArea;
import com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea.DashboardVehicleImageArea;

public class DashboardFragmentState3$$ViewBinder<T extends DashboardFragmentState3> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends DashboardFragmentState3> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Required lookups fail during binding if an id is missing or the view has a different
            // class.
            target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
            target.dashboardVehicleImageArea = finder.findRequiredViewAsType(source, R.id.dashboard_vehicle_image_area, "field 'dashboardVehicleImageArea'", DashboardVehicleImageArea.class);
            target.dashboardLegacyLinkoutArea = finder.findRequiredViewAsType(source, R.id.dashboard_legacy_linkout_area, "field 'dashboardLegacyLinkoutArea'", DashboardLegacyLinkoutArea.class);
        }

        @Override
        public void unbind() {
          T target = this.target;
          // A cleared target means unbind already ran, so a repeat call throws instead of doing
          // nothing.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");

          target.scrollView = null;
          target.dashboardVehicleImageArea = null;
          target.dashboardLegacyLinkoutArea = null;

          // Dropping the target makes any later unbind call fail the check above.
          this.target = null;
        }
}
}
