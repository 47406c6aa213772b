/*
 * Looks up the views of an inflated settings layout, stores them in the matching SettingsFragment
 * fields, and clears those fields on demand. bind does every lookup inside the InnerUnbinder
 * constructor, so the fields are set as soon as bind returns, and the returned Unbinder is the
 * only handle for clearing them. All lookups except the push-notification container are required,
 * so a layout lacking one of those ids fails inside bind, while the container may be absent and is
 * then left null.
 */
package com.ixtatia.mm.android.settings;

import androidx.appcompat.widget.SwitchCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends SettingsFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted descriptions appear only in the exception message when a required id is absent
      // or its view has the wrong type.
      target.buildInfo = finder.findRequiredViewAsType(source, R.id.build_date_sha, "field 'buildInfo'", TextView.class);
      target.setSecurityCode = finder.findRequiredViewAsType(source, R.id.set_security_code, "field 'setSecurityCode'", TextView.class);
      target.clearDataHistory = finder.findRequiredViewAsType(source, R.id.clear_data, "field 'clearDataHistory'", TextView.class);
      target.logout = finder.findRequiredViewAsType(source, R.id.logout, "field 'logout'", TextView.class);
      target.accessCurrentLocationSwitch = finder.findRequiredViewAsType(source, R.id.access_current_location_switch, "field 'accessCurrentLocationSwitch'", SwitchCompat.class);
      target.dataCollectionSwitch = finder.findRequiredViewAsType(source, R.id.data_collection_switch, "field 'dataCollectionSwitch'", SwitchCompat.class);
      target.newsPushNotificationSwitch = finder.findRequiredViewAsType(source, R.id.push_notification_switch, "field 'newsPushNotificationSwitch'", SwitchCompat.class);
      target.carSettingsHeader = finder.findRequiredViewAsType(source, R.id.settings_header_car, "field 'carSettingsHeader'", TextView.class);
      target.deviceSettingsHeader = finder.findRequiredViewAsType(source, R.id.device_settings_header, "field 'deviceSettingsHeader'", TextView.class);
      target.carListLayout = finder.findRequiredViewAsType(source, R.id.settings_car_list, "field 'carListLayout'", LinearLayout.class);
      // Typed as plain View, so no type check is made for this id or for the commute alerts
      // container.
      target.singleCarSettings = finder.findRequiredView(source, R.id.single_car_settings, "field 'singleCarSettings'");
      target.vehicleUnlockedSwitch = finder.findRequiredViewAsType(source, R.id.vehicle_unlocked_notification_switch, "field 'vehicleUnlockedSwitch'", SwitchCompat.class);
      target.lastMileSwitch = finder.findRequiredViewAsType(source, R.id.last_mile_notification_switch, "field 'lastMileSwitch'", SwitchCompat.class);
      target.commuteAlertContainer = finder.findRequiredView(source, R.id.commute_alerts_container, "field 'commuteAlertContainer'");
      // The optional lookup returns null instead of throwing, matching the @Nullable field in the
      // fragment.
      target.pushNotificationSwitchContainer = finder.findOptionalView(source, R.id.push_notification_switch_container);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws instead of doing nothing, because the first call set target to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.buildInfo = null;
      target.setSecurityCode = null;
      target.clearDataHistory = null;
      target.logout = null;
      target.accessCurrentLocationSwitch = null;
      target.dataCollectionSwitch = null;
      target.newsPushNotificationSwitch = null;
      target.carSettingsHeader = null;
      target.deviceSettingsHeader = null;
      target.carListLayout = null;
      target.singleCarSettings = null;
      target.vehicleUnlockedSwitch = null;
      target.lastMileSwitch = null;
      target.commuteAlertContainer = null;
      target.pushNotificationSwitchContainer = null;

      // Dropping the reference releases the fragment and makes any later unbind fail the check
      // above.
      this.target = null;
    }
  }
}
