/*
 * Binds the subviews of an EVChargingDetailsV2View to its fields and wires the send-to-car click
 * to the view's handler. bind does no lookups itself; the InnerUnbinder constructor resolves every
 * view by id from the source and assigns it to the target. The returned unbinder reverses this: it
 * nulls the fields and detaches the click listener, and it may be used once only.
 */
package com.ixtatia.mm.android.location.evcharging;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class EVChargingDetailsV2View$$ViewBinder<T extends EVChargingDetailsV2View> implements ViewBinder<T> {
    @Override
    public butterknife.Unbinder bind(Finder finder, T target, Object source) {
        // All lookups happen eagerly in the unbinder's constructor, and the returned unbinder is
        // the only handle for undoing the binding.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends EVChargingDetailsV2View> implements Unbinder {
        /**
         * Kept separately so unbind can still remove the click listener after target.s2cButton has
         * been nulled.
         */
        private View sendToCarView;
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredView fails when the id is absent from the source, and the quoted text
            // names the field in that failure message.
            target.headerDivider = finder.findRequiredView(source, R.id.ev_charging_details_divider, "field 'headerDivider'");
            // The typed lookup also checks that the found view is of the given class before it is
            // assigned.
            target.addressTextView = finder.findRequiredViewAsType(source, R.id.ev_charging_details_address, "field 'addressTextView'", TextView.class);
            target.locationNameTextView = finder.findRequiredViewAsType(source, R.id.ev_charging_location_name, "field 'locationNameTextView'", TextView.class);
            target.evChargingDetailsScrollView = finder.findRequiredViewAsType(source, R.id.ev_charging_details_scroller, "field 'evChargingDetailsScrollView'", ScrollView.class);
            target.evChargingDistanceTextView = finder.findRequiredViewAsType(source, R.id.ev_charging_distance, "field 'evChargingDistanceTextView'", TextView.class);
            target.evChargingDurationTextView = finder.findRequiredViewAsType(source, R.id.ev_charging_duration, "field 'evChargingDurationTextView'", TextView.class);
            target.evChargingConnectorTypeTextView = finder.findRequiredViewAsType(source, R.id.ev_charging_connector_type_details, "field 'evChargingConnectorTypeTextView'", TextView.class);
            target.evConnectorTypeTitle = finder.findRequiredViewAsType(source, R.id.ev_connector_type_title, "field 'evConnectorTypeTitle'", TextView.class);
            target.evConnectorDivider = finder.findRequiredView(source, R.id.ev_charging_connector_divider, "field 'evConnectorDivider'");
            target.evContactTitle = finder.findRequiredViewAsType(source, R.id.ev_contact_title, "field 'evContactTitle'", TextView.class);
            target.evChargingContactTextView = finder.findRequiredViewAsType(source, R.id.ev_charging_contact_details, "field 'evChargingContactTextView'", TextView.class);
            target.evChargingView = finder.findRequiredViewAsType(source, R.id.evCharging_view, "field 'evChargingView'", LinearLayout.class);
            target.hereLink = finder.findRequiredViewAsType(source, R.id.here_link, "field 'hereLink'", TextView.class);

            // One lookup serves both the field and the click handler, so its description names
            // both.
            View view = finder.findRequiredView(source, R.id.ev_charging_send_to_car, "field 's2cButton' and method 'sendToCarButtonOnClick'");
            // castView converts the plain view to the field's declared button type.
            target.s2cButton = finder.castView(view, R.id.ev_charging_send_to_car, "field 's2cButton'");
            sendToCarView = view;
            // The debouncing listener collapses rapid repeat clicks so the presenter's send action
            // is not triggered several times.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    // Uses the target passed to the constructor; unbind removes this listener, so
                    // it cannot run against a target whose fields have been cleared.
                    target.sendToCarButtonOnClick();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // this.target is nulled at the end of unbind, so a second call fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.headerDivider = null;
            target.addressTextView = null;
            target.locationNameTextView = null;
            target.evChargingDetailsScrollView = null;
            target.evChargingDistanceTextView = null;
            target.evChargingDurationTextView = null;
            target.evChargingConnectorTypeTextView = null;
            target.evConnectorTypeTitle = null;
            target.evContactTitle = null;
            target.evChargingContactTextView = null;
            target.evChargingView = null;
            target.hereLink = null;
            target.s2cButton = null;

            // The listener is detached before the reference is dropped, so the view no longer
            // calls back into the target.
            sendToCarView.setOnClickListener(null);
            sendToCarView = null;

            // Marks this unbinder as spent, which makes any later unbind fail at the check above.
            this.target = null;
        }
    }
}
