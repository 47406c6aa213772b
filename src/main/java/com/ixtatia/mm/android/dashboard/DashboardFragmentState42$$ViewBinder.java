/*
 * Binds five view fields of a DashboardFragmentState42 (the image area, the title and message
 * texts, the connect button and the spinner) to views found by id, and clears them on unbind. bind
 * does all lookups in the InnerUnbinder constructor and returns that object, which holds the
 * target until unbind sets each field and its own target to null. unbind may be called only once
 * per bind.
 */
package com.ixtatia.mm.android.dashboard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea.DashboardVehicleImageArea;
import com.ixtatia.mm.android.view.LoadingSpinnerView;
import com.ixtatia.mm.android.view.buttons.OscarButton;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

@SuppressWarnings("unchecked")
public class DashboardFragmentState42$$ViewBinder<T extends DashboardFragmentState42> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /** Simplest unbinder. */
  protected static class InnerUnbinder<T extends DashboardFragmentState42> implements Unbinder {
    /**
     * Non-null between construction and unbind; null means the bindings are already cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Fails if the id is absent from the source or the view has another class; the quoted name
      // is used in the failure message.
      target.dashboardVehicleImageArea = finder.findRequiredViewAsType(source, R.id.dashboard_vehicle_image_area, "field 'dashboardVehicleImageArea'", DashboardVehicleImageArea.class);
      target.dashboardDescriptionTitle = finder.findRequiredViewAsType(source, R.id.dashboard_description_title, "field 'dashboardDescriptionTitle'", OscarTextView.class);
      target.dashboardDescriptionMessage = finder.findRequiredViewAsType(source, R.id.dashboard_description_message, "field 'dashboardDescriptionMessage'", OscarTextView.class);
      target.buttonConnect = finder.findRequiredViewAsType(source, R.id.button_connect, "field 'buttonConnect'", OscarButton.class);
      target.transparentLoadingSpinner = finder.findRequiredViewAsType(source, R.id.spinner, "field 'transparentLoadingSpinner'", LoadingSpinnerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Reached when unbind is called a second time on the same object.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.dashboardVehicleImageArea = null;
      target.dashboardDescriptionTitle = null;
      target.dashboardDescriptionMessage = null;
      target.buttonConnect = null;
      target.transparentLoadingSpinner = null;

      // Marks this unbinder as cleared so a repeated call is detected above.
      this.target = null;
    }
}
}
