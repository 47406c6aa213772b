/*
 * Wires a DashboardLegacyLinkoutArea to the views of its inflated layout. bind looks up each
 * required view in source, stores two of them in the target's fields and hooks two debounced click
 * handlers to the target's methods. The returned InnerUnbinder keeps the clicked views so that
 * unbind can detach their listeners and clear the target's fields, and unbind may run only once.
 */
package com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.listview.OscarTouchListItem;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class DashboardLegacyLinkoutArea$$ViewBinder<T extends DashboardLegacyLinkoutArea> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two views that carry click listeners; target becomes null after
   * unbind, which is how a second call is detected.
   */
  protected static class InnerUnbinder<T extends DashboardLegacyLinkoutArea> implements Unbinder {
    protected T target;

    private View mmaUsaItemView;

    private View vehicleDataView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // One view serves both as the mmaUsaItem field and as the click source for
      // onMmaUsaButtonClick; findRequiredView fails at bind time if the id is absent from source.
      view = finder.findRequiredView(source, R.id.mma_usa_item, "field 'mmaUsaItem' and method 'onMmaUsaButtonClick'");
      target.mmaUsaItem = finder.castView(view, R.id.mma_usa_item, "field 'mmaUsaItem'");
      mmaUsaItemView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onMmaUsaButtonClick();
        }
      });
      target.myCarAppLinkoutContainer = finder.findRequiredViewAsType(source, R.id.app_family_linkout, "field 'myCarAppLinkoutContainer'", OscarTouchListItem.class);
      // This view is kept only for its click listener, since the target has no field for it.
      view = finder.findRequiredView(source, R.id.dashboard_state3_vehicle_data, "method 'onVehicleDataClicked'");
      vehicleDataView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onVehicleDataClicked();
        }
      });
    }

    @Override
    public void unbind() {
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mmaUsaItem = null;
      target.myCarAppLinkoutContainer = null;

      mmaUsaItemView.setOnClickListener(null);
      mmaUsaItemView = null;

      vehicleDataView.setOnClickListener(null);
      vehicleDataView = null;

      target = null;
    }
  }
}
