/*
 * Connects a BaseLocationMapView to the views of its inflated layout, and later lets them go. bind
 * creates an InnerUnbinder. Its constructor looks up each of eleven view ids in the source through
 * the Finder, casts the view to the declared type and stores it in the matching package-visible
 * field of the target. A view that is missing or of the wrong type fails right there, and the
 * error names the quoted field. unbind nulls those same fields and then the unbinder's own target
 * reference.
 */
package com.ixtatia.mm.android.location.locationmap;

import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mbparkingkit.ui.OngoingParkingBanner;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.location.util.SingletonFrameLayout;
import com.ixtatia.mm.android.view.LoadingSpinnerView;
import com.ixtatia.mm.android.view.dialog.InfoBanner;
import com.ixtatia.mm.android.view.dialog.PoiLoadingView;
import com.ixtatia.mm.android.view.dialog.RomInfoBannerView;

public class BaseLocationMapView$$ViewBinder<T extends BaseLocationMapView> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call returns a fresh unbinder. When BaseLocationMapView calls ButterKnife.bind(this),
    // the source the Finder searches is the view itself.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BaseLocationMapView> implements Unbinder {
    /**
     * Kept so unbind can reach the fields later; it becomes null once unbind has run.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.locationMapSearchBox = finder.findRequiredViewAsType(source, R.id.location_searchbox, "field 'locationMapSearchBox'", LocationMapSearchBox.class);
      target.poiLoadingView = finder.findRequiredViewAsType(source, R.id.poi_loading_view, "field 'poiLoadingView'", PoiLoadingView.class);
      target.romInfoBannerView = finder.findRequiredViewAsType(source, R.id.rom_info_popup_view, "field 'romInfoBannerView'", RomInfoBannerView.class);
      target.infoPanelContainer = finder.findRequiredViewAsType(source, R.id.info_panel, "field 'infoPanelContainer'", SingletonFrameLayout.class);
      target.messageBanner = finder.findRequiredViewAsType(source, R.id.bottom_displaybox, "field 'messageBanner'", InfoBanner.class);
      target.spinnerContainer = finder.findRequiredViewAsType(source, R.id.spinnerContainer, "field 'spinnerContainer'", LoadingSpinnerView.class);
      target.mapContainer = finder.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", FrameLayout.class);
      target.centralizeMapButton = finder.findRequiredViewAsType(source, R.id.centralize_map_button, "field 'centralizeMapButton'", ImageButton.class);
      target.toggleLayerLeft = finder.findRequiredViewAsType(source, R.id.toggle_button_container, "field 'toggleLayerLeft'", ToggleLayerLeft.class);
      target.toggleLayerRight = finder.findRequiredViewAsType(source, R.id.toggle_button_container_right, "field 'toggleLayerRight'", ToggleLayerRight.class);
      target.ongoingParkingBanner = finder.findRequiredViewAsType(source, R.id.ongoing_parking_banner, "field 'ongoingParkingBanner'", OngoingParkingBanner.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is null only after an earlier unbind, so a second call throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.locationMapSearchBox = null;
      target.poiLoadingView = null;
      target.romInfoBannerView = null;
      target.infoPanelContainer = null;
      target.messageBanner = null;
      target.spinnerContainer = null;
      target.mapContainer = null;
      target.centralizeMapButton = null;
      target.toggleLayerLeft = null;
      target.toggleLayerRight = null;
      target.ongoingParkingBanner = null;

      // Dropping this reference means an unbinder that is still held no longer keeps the view
      // reachable.
      this.target = null;
    }
  }
}
