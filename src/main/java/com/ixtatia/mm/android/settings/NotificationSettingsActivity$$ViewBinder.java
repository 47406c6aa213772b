/*
 * Binds the notification settings layout to NotificationSettingsActivity fields and attaches three
 * toolbar click handlers, using ButterKnife's Finder to look up each view by id in source. bind
 * does no work itself. It constructs an InnerUnbinder, and that constructor performs every lookup,
 * so the binding and the returned Unbinder are the same object. The unbinder holds the target
 * until unbind runs. unbind clears the target's view fields and then drops the target, so the
 * bindings can be cleared only once.
 */
package com.ixtatia.mm.android.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.CircleBadgeView;
import com.ixtatia.mm.android.view.listview.OscarSeekBarListItem;
import com.ixtatia.mm.android.view.listview.OscarToggleListItem;
import com.ixtatia.mm.android.view.listview.OscarTouchListItem;

public class NotificationSettingsActivity$$ViewBinder<T extends NotificationSettingsActivity> implements ViewBinder<T> {

  /**
   * ButterKnife.bind calls this. If a required view is missing from source, the constructor throws
   * and no Unbinder is returned, but fields assigned before that point stay set on the target.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NotificationSettingsActivity> implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses null as the marker that the bindings are
     * already cleared.
     */
    protected T target;

    /**
     * The three clicked views are held here. Only the back button also has a target field; the
     * info and profile views exist on the target side only through their click methods.
     */
    private View backButtonView;
    private View toolbarInfoView;
    private View toolbarProfileView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType both finds and casts the view. The description string only feeds
      // the failure message when the id is absent or the view has another type.
      target.titleView = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field \'titleView\'", TextView.class);
      // The back button is looked up once and used twice, as the target's ImageView field and as
      // the click source, which is why its description names both.
      View backButton = finder.findRequiredView(source, R.id.back_button, "field \'backButton\' and method \'onBackButtonClicked\'");
      target.backButton = (ImageView) finder.castView(backButton, R.id.back_button, "field \'backButton\'");
      this.backButtonView = backButton;
      // DebouncingOnClickListener drops further clicks until the current one is handled, so a
      // quick double tap calls onBackButtonClicked once.
      this.backButtonView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View view) {
          target.onBackButtonClicked();
        }
      });

      target.txtProfileIconCircleBadge = finder.findRequiredViewAsType(source, R.id.circle_badge, "field \'txtProfileIconCircleBadge\'", CircleBadgeView.class);
      // Bound without a type argument because the target field is a plain View.
      target.carSettingsContainer = finder.findRequiredView(source, R.id.car_settings_container, "field \'carSettingsContainer\'");
      target.commuteAlertContainer = finder.findRequiredViewAsType(source, R.id.commute_alerts_container, "field \'commuteAlertContainer\'", OscarTouchListItem.class);
      target.carAndParkingAlarmNotificationItem = finder.findRequiredViewAsType(source, R.id.car_and_parking_alarm_container, "field \'carAndParkingAlarmNotificationItem\'", OscarToggleListItem.class);
      target.vehicleUnlockNotificationItem = finder.findRequiredViewAsType(source, R.id.vehicle_unlock_notification_container, "field \'vehicleUnlockNotificationItem\'", OscarToggleListItem.class);
      target.lastMileNotificationItem = finder.findRequiredViewAsType(source, R.id.last_mile_notification_switch_container, "field \'lastMileNotificationItem\'", OscarToggleListItem.class);
      target.chargingNotificationItem = finder.findRequiredViewAsType(source, R.id.charging_notification_switch_container, "field \'chargingNotificationItem\'", OscarToggleListItem.class);
      target.eqOptimizedNotificationItem = finder.findRequiredViewAsType(source, R.id.eq_optimized_notification_switch_container, "field \'eqOptimizedNotificationItem\'", OscarToggleListItem.class);
      target.preconditionNotificationItem = finder.findRequiredViewAsType(source, R.id.precondition_notification_switch_container, "field \'preconditionNotificationItem\'", OscarToggleListItem.class);
      target.speedFencingNotificationItem = finder.findRequiredViewAsType(source, R.id.speed_fencing_notification_container, "field \'speedFencingNotificationItem\'", OscarToggleListItem.class);
      target.valetProtectionContainer = finder.findRequiredViewAsType(source, R.id.valet_protection_container, "field \'valetProtectionContainer\'", OscarTouchListItem.class);
      target.leaNotificationItem = finder.findRequiredViewAsType(source, R.id.lea_notification_switch_container, "field \'leaNotificationItem\'", OscarToggleListItem.class);
      target.socNotificationItem = finder.findRequiredViewAsType(source, R.id.soc_notification_switch_container, "field \'socNotificationItem\'", OscarSeekBarListItem.class);
      target.trafficViolationNotificationContainer = finder.findRequiredViewAsType(source, R.id.traffic_violation_notification_container, "field \'trafficViolationNotificationContainer\'", OscarToggleListItem.class);
      target.trafficRestrictionNotificationContainer = finder.findRequiredViewAsType(source, R.id.traffic_restriction_notification_container, "field \'trafficRestrictionNotificationContainer\'", OscarToggleListItem.class);

      // No target field is assigned here; this view only carries the onToolbarInfoClicked
      // listener.
      View toolbarInfo = finder.findRequiredView(source, R.id.toolbar_info, "method \'onToolbarInfoClicked\'");
      this.toolbarInfoView = toolbarInfo;
      this.toolbarInfoView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View view) {
          target.onToolbarInfoClicked();
        }
      });

      View toolbarProfile = finder.findRequiredView(source, R.id.toolbar_profile, "method \'onToolbarProfileIconCliked\'");
      this.toolbarProfileView = toolbarProfile;
      this.toolbarProfileView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View view) {
          target.onToolbarProfileIconCliked();
        }
      });
    }
  

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls the same seventeen view fields the constructor assigned.
      target.titleView = null;
      target.backButton = null;
      target.txtProfileIconCircleBadge = null;
      target.carSettingsContainer = null;
      target.commuteAlertContainer = null;
      target.carAndParkingAlarmNotificationItem = null;
      target.vehicleUnlockNotificationItem = null;
      target.lastMileNotificationItem = null;
      target.chargingNotificationItem = null;
      target.eqOptimizedNotificationItem = null;
      target.preconditionNotificationItem = null;
      target.speedFencingNotificationItem = null;
      target.valetProtectionContainer = null;
      target.leaNotificationItem = null;
      target.socNotificationItem = null;
      target.trafficViolationNotificationContainer = null;
      target.trafficRestrictionNotificationContainer = null;

      // Clearing target last is what makes the guard above reject any later call.
      this.target = null;
    }
}
}
