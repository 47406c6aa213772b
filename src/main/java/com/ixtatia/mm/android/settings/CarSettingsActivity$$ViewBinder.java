/*
 * Binds the views of a CarSettingsActivity layout to that activity's fields with ButterKnife, and
 * wires five views to click-handler methods on the activity. bind hands all the work to
 * InnerUnbinder, whose constructor performs every lookup and listener setup at once. The returned
 * Unbinder keeps the views that carry listeners. Its unbind nulls every bound field on the
 * activity, detaches those listeners and drops the target. After that a second unbind call fails.
 */
package com.ixtatia.mm.android.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.CircleBadgeView;
import com.ixtatia.mm.android.view.listview.OscarToggleListItem;
import com.ixtatia.mm.android.view.listview.OscarTouchListItem;

/**
 * ButterKnife calls bind with the activity as target. The source is the object that the Finder
 * searches for views by id.
 */
public class CarSettingsActivity$$ViewBinder<T extends CarSettingsActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        // The caller should keep this unbinder and call unbind once to release the activity's view
        // references.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CarSettingsActivity> implements Unbinder {

        /**
         * This doubles as the "still bound" flag: unbind checks it for null and clears it as its
         * last step.
         */
        protected T target;

        /**
         * Views with click listeners are held here so unbind can detach the listeners. Three of
         * them (toolbar info, toolbar profile, license plate edit) are kept nowhere else, because
         * they have no field on the activity.
         */
        private View toolbarInfoView;

        private View toolbarProfileView;

        private View backButtonView;

        private View licensePlateEditView;

        private View notificationSettingsView;

        /**
         * Each findRequired... call fails if the id is missing from the source layout. The quoted
         * text names the field or method that needed the view, for the failure message. The
         * lookups run in order, so a missing view stops binding partway through.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.titleView = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleView'", TextView.class);
            // One lookup serves both the backButton field and the onBackButtonClicked handler, so
            // the view is cast separately and also kept for listener cleanup.
            View view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onBackButtonClicked'");
            target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
            backButtonView = view;
            // ButterKnife's debouncing listener drops a repeat click that arrives before the
            // previous one has been handled, so a double tap calls the handler only once.
            backButtonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onBackButtonClicked();
                }
            });

            target.vehicleImage = finder.findRequiredViewAsType(source, R.id.vehicle_list_item_image, "field 'vehicleImage'", ImageView.class);
            target.vehicleTitle = finder.findRequiredViewAsType(source, R.id.vehicle_list_item_title, "field 'vehicleTitle'", TextView.class);
            target.vehicleLicense = finder.findRequiredViewAsType(source, R.id.vehicle_list_item_license, "field 'vehicleLicense'", TextView.class);
            target.txtProfileIconCircleBadge = finder.findRequiredViewAsType(source, R.id.circle_badge, "field 'txtProfileIconCircleBadge'", CircleBadgeView.class);
            // carSettingsContainer is only used for visibility, so it is bound as a plain View
            // with no type check.
            target.carSettingsContainer = finder.findRequiredView(source, R.id.car_settings_container, "field 'carSettingsContainer'");
            target.vehicleIdentificationNumberItem = finder.findRequiredViewAsType(source, R.id.vehicle_idendification_number_container, "field 'vehicleIdentificationNumberItem'", OscarTouchListItem.class);
            target.remoteConfigurationItem = finder.findRequiredViewAsType(source, R.id.remote_configuration_container, "field 'remoteConfigurationItem'", OscarTouchListItem.class);
            target.carAlarmSensorContainer = finder.findRequiredViewAsType(source, R.id.caralarm_sensor_container, "field 'carAlarmSensorContainer'", OscarTouchListItem.class);
            target.bluetoothFeaturesItem = finder.findRequiredViewAsType(source, R.id.bluetooth_features_switch_container, "field 'bluetoothFeaturesItem'", OscarToggleListItem.class);
            target.departureTimesStatus = finder.findRequiredViewAsType(source, R.id.departure_times_status_label, "field 'departureTimesStatus'", TextView.class);
            target.departureTimesContainer = finder.findRequiredViewAsType(source, R.id.departure_times_container, "field 'departureTimesContainer'", RelativeLayout.class);
            target.speedFencingItem = finder.findRequiredViewAsType(source, R.id.speed_fencing_container, "field 'speedFencingItem'", OscarTouchListItem.class);
            target.leaPredictiveEQSettingsItem = finder.findRequiredViewAsType(source, R.id.lea_predictive_eq_settings_container, "field 'leaPredictiveEQSettingsItem'", OscarTouchListItem.class);
            target.chargingSettingsItem = finder.findRequiredViewAsType(source, R.id.charging_settings_container, "field 'chargingSettingsItem'", OscarTouchListItem.class);

            // These last four views are only wired to methods, so the activity keeps no reference
            // to them.
            view = finder.findRequiredView(source, R.id.toolbar_info, "method 'onToolbarInfoClicked'");
            toolbarInfoView = view;
            toolbarInfoView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onToolbarInfoClicked();
                }
            });

            view = finder.findRequiredView(source, R.id.toolbar_profile, "method 'onToolbarProfileIconCliked'");
            toolbarProfileView = view;
            toolbarProfileView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onToolbarProfileIconCliked();
                }
            });

            view = finder.findRequiredView(source, R.id.vehicle_license_plate_edit, "method 'editCarLicensePlateClicked'");
            licensePlateEditView = view;
            licensePlateEditView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.editCarLicensePlateClicked();
                }
            });

            view = finder.findRequiredView(source, R.id.notification_settings_container, "method 'onNotificationSettingsContainerClicked'");
            notificationSettingsView = view;
            notificationSettingsView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onNotificationSettingsContainerClicked();
                }
            });
        }
    

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind, or one after a failed clear, throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field set in the constructor is nulled here, so the activity stops holding its
      // destroyed views.
      target.titleView = null;
      target.backButton = null;
      target.vehicleImage = null;
      target.vehicleTitle = null;
      target.vehicleLicense = null;
      target.txtProfileIconCircleBadge = null;
      target.carSettingsContainer = null;
      target.vehicleIdentificationNumberItem = null;
      target.remoteConfigurationItem = null;
      target.carAlarmSensorContainer = null;
      target.bluetoothFeaturesItem = null;
      target.departureTimesStatus = null;
      target.departureTimesContainer = null;
      target.speedFencingItem = null;
      target.leaPredictiveEQSettingsItem = null;
      target.chargingSettingsItem = null;

      // The anonymous listeners capture the target activity. Removing them stops the views from
      // keeping the activity reachable after unbinding.
      backButtonView.setOnClickListener(null);
      backButtonView = null;
      toolbarInfoView.setOnClickListener(null);
      toolbarInfoView = null;
      toolbarProfileView.setOnClickListener(null);
      toolbarProfileView = null;
      licensePlateEditView.setOnClickListener(null);
      licensePlateEditView = null;
      notificationSettingsView.setOnClickListener(null);
      notificationSettingsView = null;

      // Clearing the target last means a later unbind call hits the exception above.
      this.target = null;
    }
}
}
