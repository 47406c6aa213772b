/*
 * Binds LocationMapView's annotated fields to views in its layout and routes toggle-button clicks
 * to toggleParkingButtonClicked. bind only creates an InnerUnbinder, whose constructor looks up
 * each view in source by id and assigns it to the target. unbind undoes both steps: it nulls every
 * bound field and detaches the click listener.
 */
package com.ixtatia.mm.android.location;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.location.util.SingletonFrameLayout;
import com.ixtatia.mm.android.view.LoadingSpinnerView;

public class LocationMapView$$ViewBinder<T extends com.ixtatia.mm.android.location.LocationMapView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target until unbind runs. A null target means the bindings were already cleared,
   * which is how a second unbind call is detected.
   */
  protected static class InnerUnbinder<T extends com.ixtatia.mm.android.location.LocationMapView> implements Unbinder {
    protected T target;

    /**
     * Keeps the toggle parking button view so that unbind can still remove its click listener
     * after the target's field has been set to null.
     */
    private View view2131493109;

   protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.sendAddressButton = finder.findRequiredView(source, R.id.send_address_button, "field 'sendAddressButton'");
      target.infoPanelContainer = finder.findRequiredViewAsType(source, R.id.info_panel, "field 'infoPanelContainer'", SingletonFrameLayout.class);
      target.routeInfoPanelContainer = finder.findRequiredViewAsType(source, R.id.route_info_panel, "field 'routeInfoPanelContainer'", SingletonFrameLayout.class);
      target.successToast = finder.findRequiredView(source, R.id.success_toast, "field 'successToast'");
      target.redFailureBanner = finder.findRequiredView(source, R.id.red_failure_banner, "field 'redFailureBanner'");
      target.commuteAlertsButton = finder.findRequiredView(source, R.id.commute_alerts_button, "field 'commuteAlertsButton'");
      target.spinnerContainer = finder.findRequiredViewAsType(source, R.id.spinner_container, "field 'spinnerContainer'", LoadingSpinnerView.class);
      target.mapContainer = finder.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", FrameLayout.class);
      // The toggle button is looked up once and serves both the field and the click handler, so
      // the description names both.
      view = finder.findRequiredView(source, R.id.toggle_parking_button, "field 'toggleParkingButton' and method 'toggleParkingButtonClicked'");
      target.toggleParkingButton = finder.castView(view, R.id.toggle_parking_button, "field 'toggleParkingButton'");
      view2131493109 = view;
      // DebouncingOnClickListener drops clicks that arrive in quick succession and forwards the
      // rest to the target's handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toggleParkingButtonClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice is rejected, because the fields and listener were already released by the
      // first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.sendAddressButton = null;
      target.infoPanelContainer = null;
      target.routeInfoPanelContainer = null;
      target.successToast = null;
      target.redFailureBanner = null;
      target.commuteAlertsButton = null;
      target.spinnerContainer = null;
      target.mapContainer = null;
      target.toggleParkingButton = null;

      view2131493109.setOnClickListener(null);
      view2131493109 = null;

      this.target = null;
    }
  }
}
