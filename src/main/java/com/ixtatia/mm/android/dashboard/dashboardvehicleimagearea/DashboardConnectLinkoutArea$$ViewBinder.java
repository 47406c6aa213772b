/*
 * Binds the fifteen list-item views of the dashboard linkout area to the matching fields of its
 * target, and later releases them. bind creates an InnerUnbinder whose constructor does every
 * lookup against the given source at once, so the target's fields are filled before bind returns.
 * unbind later sets each of those fields back to null. Each lookup goes by resource id and checks
 * the view type. The quoted field name is only text for the error raised when a view cannot be
 * found or cast.
 */
package com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.listview.OscarTouchListItem;

public class DashboardConnectLinkoutArea$$ViewBinder<T extends com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea.DashboardConnectLinkoutArea> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The finder and source are used only inside the constructor; only the target is kept, for
        // unbinding.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target between bind and unbind; a null target means the bindings have already been
     * cleared.
     */
    protected static class InnerUnbinder<T extends com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea.DashboardConnectLinkoutArea> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Every lookup is required, so the layout in the source must contain all fifteen ids.
            // If one is missing, binding fails here instead of leaving a field null.
            target.cacConciergeContainer = finder.findRequiredViewAsType(source, R.id.cac_concierge_container, "field 'cacConciergeContainer'", OscarTouchListItem.class);
            target.serviceDashboardContainer = finder.findRequiredViewAsType(source, R.id.service_dashboard_container, "field 'serviceDashboardContainer'", OscarTouchListItem.class);
            target.payHowYouDriveContainer = finder.findRequiredViewAsType(source, R.id.pay_how_you_drive_container, "field 'payHowYouDriveContainer'", OscarTouchListItem.class);
            target.inCarDeliveryContainer = finder.findRequiredViewAsType(source, R.id.in_car_delivery_container, "field 'inCarDeliveryContainer'", OscarTouchListItem.class);
            target.lastTripContainer = finder.findRequiredViewAsType(source, R.id.last_trip_container, "field 'lastTripContainer'", OscarTouchListItem.class);
            target.connectedServicesContainer = finder.findRequiredViewAsType(source, R.id.connected_services_container, "field 'connectedServicesContainer'", OscarTouchListItem.class);
            target.designatedDriverContainer = finder.findRequiredViewAsType(source, R.id.designated_driver_container, "field 'designatedDriverContainer'", OscarTouchListItem.class);
            target.trafficViolationContainer = finder.findRequiredViewAsType(source, R.id.traffic_voilation_container, "field 'trafficViolationContainer'", OscarTouchListItem.class);
            target.trafficRestrictionContainer = finder.findRequiredViewAsType(source, R.id.traffic_restriction_container, "field 'trafficRestrictionContainer'", OscarTouchListItem.class);
            target.meClubContainer = finder.findRequiredViewAsType(source, R.id.meclub_container, "field 'meClubContainer'", OscarTouchListItem.class);
            target.carsharingMasterContainer = finder.findRequiredViewAsType(source, R.id.carsharing_master_container, "field 'carsharingMasterContainer'", OscarTouchListItem.class);
            target.carsharingSubuserContainer = finder.findRequiredViewAsType(source, R.id.carsharing_subuser_container, "field 'carsharingSubuserContainer'", OscarTouchListItem.class);
            target.chargingStationContainer = finder.findRequiredViewAsType(source, R.id.charging_station_container, "field 'chargingStationContainer'", OscarTouchListItem.class);
            target.meConnectStoreContainer = finder.findRequiredViewAsType(source, R.id.meconnect_store_container, "field 'meConnectStoreContainer'", OscarTouchListItem.class);
            target.myCarAppLinkoutContainer = finder.findRequiredViewAsType(source, R.id.app_family_linkout, "field 'myCarAppLinkoutContainer'", OscarTouchListItem.class);
        }

        @Override
        public void unbind() {
          T target = this.target;
          // A second unbind call throws instead of silently doing nothing, because the first call
          // cleared this.target at its end.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");

          target.cacConciergeContainer = null;
          target.serviceDashboardContainer = null;
          target.payHowYouDriveContainer = null;
          target.inCarDeliveryContainer = null;
          target.lastTripContainer = null;
          target.connectedServicesContainer = null;
          target.designatedDriverContainer = null;
          target.trafficViolationContainer = null;
          target.trafficRestrictionContainer = null;
          target.meClubContainer = null;
          target.carsharingMasterContainer = null;
          target.carsharingSubuserContainer = null;
          target.chargingStationContainer = null;
          target.meConnectStoreContainer = null;
          target.myCarAppLinkoutContainer = null;

          // Cleared last, so that the null check above catches a repeated call.
          this.target = null;
        }
}
}
