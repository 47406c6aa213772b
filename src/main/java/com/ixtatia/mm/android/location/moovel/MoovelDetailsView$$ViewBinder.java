/*
 * Connects MoovelDetailsView's package-private view fields to the views in its inflated layout,
 * and later releases them. bind hands the work to InnerUnbinder. Its constructor looks up each
 * view by id and assigns it to the target, and its unbind clears those same fields. bind must run
 * before the fields are used, and unbind can succeed only once.
 */
package com.ixtatia.mm.android.location.moovel;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mbrangeassistkit.routeoverview.view.RouteOverviewDetailsView;
import com.ixtatia.mm.android.R;
import com.google.android.material.tabs.TabLayout;

public class MoovelDetailsView$$ViewBinder<T extends MoovelDetailsView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The source is the object the views are searched in; MoovelDetailsView.initView binds with
    // the view itself, right after inflating its layout into it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MoovelDetailsView> implements Unbinder {
    /**
     * Held so unbind can clear the same target; it becomes null afterwards, which marks the
     * bindings as released.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required. The quoted field description names the field in the error raised
      // when the id is absent from the layout, and the typed lookups also check the view's class.
      // Only tabBarSeparator and spacerBar are kept as plain View.
      target.tabBar = finder.findRequiredViewAsType(source, R.id.moovel_details_tab_bar, "field 'tabBar'", TabLayout.class);
      target.tabBarSeparator = finder.findRequiredView(source, R.id.moovel_details_tab_bar_separator, "field 'tabBarSeparator'");
      target.buttonCar = finder.findRequiredViewAsType(source, R.id.moovel_details_button_car, "field 'buttonCar'", Button.class);
      target.buttonCarInactive = finder.findRequiredViewAsType(source, R.id.moovel_details_button_car_inactive, "field 'buttonCarInactive'", Button.class);
      target.buttonMoovel = finder.findRequiredViewAsType(source, R.id.moovel_details_button_moovel, "field 'buttonMoovel'", Button.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.moovel_details_scroller, "field 'scrollView'", ScrollView.class);
      target.spacerBar = finder.findRequiredView(source, R.id.spacer_bar_gray, "field 'spacerBar'");
      target.moovelDetailsWrapper = finder.findRequiredViewAsType(source, R.id.moovel_details_wrapper, "field 'moovelDetailsWrapper'", LinearLayout.class);
      target.moovelAppstoreInformation = finder.findRequiredViewAsType(source, R.id.moovel_appstore_information, "field 'moovelAppstoreInformation'", TextView.class);
      target.carContentView = finder.findRequiredViewAsType(source, R.id.moovel_details_content_car, "field 'carContentView'", CarContentView.class);
      target.routeOverviewDetailsView = finder.findRequiredViewAsType(source, R.id.moovel_details_content_rangeassist, "field 'routeOverviewDetailsView'", RouteOverviewDetailsView.class);
      target.moovelContentView = finder.findRequiredViewAsType(source, R.id.moovel_details_content_moovel, "field 'moovelContentView'", MoovelContentView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tabBar = null;
      target.tabBarSeparator = null;
      target.buttonCar = null;
      target.buttonCarInactive = null;
      target.buttonMoovel = null;
      target.scrollView = null;
      target.spacerBar = null;
      target.moovelDetailsWrapper = null;
      target.moovelAppstoreInformation = null;
      target.carContentView = null;
      target.routeOverviewDetailsView = null;
      target.moovelContentView = null;

      // Dropping the reference lets the target be collected and arms the check above.
      this.target = null;
    }
  }
}
