/*
 * Fills the view fields of a LocationFragment from its inflated layout and clears them again. bind
 * creates an InnerUnbinder whose constructor looks up each view by resource id, checks it against
 * the field's type, and writes it into the target. The returned Unbinder's unbind sets every one
 * of those fields back to null and drops its reference to the fragment, so it can run only once.
 */
package com.ixtatia.mm.android.location.fragment;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mbevcorekit.view.EvCoreChargingStationDetailsView;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.location.CarLocationDetailsView;
import com.ixtatia.mm.android.location.car2go.Car2goDetailsView;
import com.ixtatia.mm.android.location.evcharging.EVChargingDetailsV2View;
import com.ixtatia.mm.android.location.moovel.MoovelDetailsView;
import com.ixtatia.mm.android.location.mytaxi.MyTaxiDetailsView;
import com.ixtatia.mm.android.location.parking.ParkingOffstreetDetailsView;
import com.ixtatia.mm.android.location.parking.ParkingOnstreetDetailsView;
import com.ixtatia.mm.android.location.parking.ParkingRealtimeDetailsView;
import com.ixtatia.mm.android.location.util.SwappableLayout;
import com.ixtatia.mm.android.view.LoadingSpinnerView;
import com.ixtatia.mm.android.view.dialog.InfoBanner;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Unchecked warnings are suppressed because bind builds the raw InnerUnbinder type and returns it
 * as a generic Unbinder.
 */
@SuppressWarnings("unchecked")
public class LocationFragment$$ViewBinder<T extends LocationFragment> implements ViewBinder<T> {
    /**
     * Holds the bound fragment so unbind clears exactly the fields the constructor set; target is
     * null once unbound.
     */
    protected static class InnerUnbinder<T extends LocationFragment> implements Unbinder {
        protected T target;

        /**
         * Each lookup is required: Butter Knife's Finder throws when the id is absent from source,
         * and the description string names the field in that error. A layout missing any of these
         * ids therefore fails at bind time, not later with a null field.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The only untyped lookup, because this field is a plain View and needs no cast check.
            target.currentLocationNotEnabled = finder.findRequiredView(source, R.id.current_location_not_enabled, "field 'currentLocationNotEnabled'");
            target.contentView = finder.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", SwappableLayout.class);
            target.enableCurrentLocation = finder.findRequiredViewAsType(source, R.id.enable_current_location, "field 'enableCurrentLocation'", Button.class);
            target.sendAddressButton = finder.findRequiredViewAsType(source, R.id.send_address_button, "field 'sendAddressButton'", Button.class);
            target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
            target.message = finder.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
            target.slidingLayout = finder.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
            target.locationDetails = finder.findRequiredViewAsType(source, R.id.location_details, "field 'locationDetails'", LinearLayout.class);
            target.locationDetailsHeader = finder.findRequiredViewAsType(source, R.id.location_details_header, "field 'locationDetailsHeader'", FrameLayout.class);
            target.imageAnchor = finder.findRequiredViewAsType(source, R.id.location_details_header_arrow, "field 'imageAnchor'", ImageView.class);
            target.parkingOffstreetDetailsView = finder.findRequiredViewAsType(source, R.id.parking_details_view, "field 'parkingOffstreetDetailsView'", ParkingOffstreetDetailsView.class);
            target.parkingOnstreetDetailsView = finder.findRequiredViewAsType(source, R.id.onstreet_parking_details_view, "field 'parkingOnstreetDetailsView'", ParkingOnstreetDetailsView.class);
            target.parkingRealtimeDetailsView = finder.findRequiredViewAsType(source, R.id.realtime_parking_details_view, "field 'parkingRealtimeDetailsView'", ParkingRealtimeDetailsView.class);
            target.myTaxiDetailsView = finder.findRequiredViewAsType(source, R.id.mytaxi_details, "field 'myTaxiDetailsView'", MyTaxiDetailsView.class);
            target.car2goDetailsView = finder.findRequiredViewAsType(source, R.id.car2go_details_view, "field 'car2goDetailsView'", Car2goDetailsView.class);
            target.evchargingDetailsV2View = finder.findRequiredViewAsType(source, R.id.evcharging_details_v2_view, "field 'evchargingDetailsV2View'", EVChargingDetailsV2View.class);
            target.evCoreChargingStationDetailsView = finder.findRequiredViewAsType(source, R.id.ev_core_charging_station_detail_view, "field 'evCoreChargingStationDetailsView'", EvCoreChargingStationDetailsView.class);
            target.carLocationDetailsView = finder.findRequiredViewAsType(source, R.id.carlocation_details, "field 'carLocationDetailsView'", CarLocationDetailsView.class);
            target.moovelDetailsView = finder.findRequiredViewAsType(source, R.id.moovel_details_view, "field 'moovelDetailsView'", MoovelDetailsView.class);
            target.spinnerContainer = finder.findRequiredViewAsType(source, R.id.ev_core_spinner_container, "field 'spinnerContainer'", LoadingSpinnerView.class);
            target.infoBanner = finder.findRequiredViewAsType(source, R.id.info_banner, "field 'infoBanner'", InfoBanner.class);
        }

        /**
         * Nulls every field the constructor filled, so the fragment keeps no views from a
         * destroyed layout.
         */
        @Override
        public void unbind() {
          T target = this.target;
          // A second unbind finds target null and throws instead of silently doing nothing.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");

          target.currentLocationNotEnabled = null;
          target.contentView = null;
          target.enableCurrentLocation = null;
          target.sendAddressButton = null;
          target.title = null;
          target.message = null;
          target.slidingLayout = null;
          target.locationDetails = null;
          target.locationDetailsHeader = null;
          target.imageAnchor = null;
          target.parkingOffstreetDetailsView = null;
          target.parkingOnstreetDetailsView = null;
          target.parkingRealtimeDetailsView = null;
          target.myTaxiDetailsView = null;
          target.car2goDetailsView = null;
          target.evchargingDetailsV2View = null;
          target.evCoreChargingStationDetailsView = null;
          target.carLocationDetailsView = null;
          target.moovelDetailsView = null;
          target.spinnerContainer = null;
          target.infoBanner = null;

          // Marks this unbinder as used and releases the fragment.
          this.target = null;
        }
    }

    /**
     * All work happens in InnerUnbinder's constructor; in LocationFragment.onCreateView the source
     * is the inflated layout root.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }
}
