/*
 * Binds the commute alerts screen's views into the activity's fields and wires the toolbar close
 * button, returning an Unbinder that undoes this. bind only builds an InnerUnbinder, and its
 * constructor does every lookup against the given source, so the target's fields are set by the
 * time bind returns. unbind sets each of those fields back to null and detaches the close
 * listener. A second call to unbind throws.
 */
package com.ixtatia.mm.android.location;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.listview.OscarToggleListItem;

public class CommuteAlertsActivity$$ViewBinder<T extends CommuteAlertsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  /**
   * Keeps the target until unbind. The close button is kept here because the activity has no field
   * of its own that holds it.
   */
  protected static class InnerUnbinder<T extends CommuteAlertsActivity> implements Unbinder {
    protected T target;

    private View closeButton;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup reads the view with the given id from source, and ButterKnife fails
      // the bind when a view is missing. The quoted text names the field in that failure message.
      target.commuteAlertsContainer = finder.findRequiredViewAsType(source, R.id.commute_alerts_container, "field 'commuteAlertsContainer'", ViewGroup.class);
      target.commuteAlertsItem = finder.findRequiredViewAsType(source, R.id.commute_alerts_switch_container, "field 'commuteAlertsItem'", OscarToggleListItem.class);
      target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
      target.toolbarConfirm = finder.findRequiredViewAsType(source, R.id.toolbar_confirm, "field 'toolbarConfirm'", ImageView.class);
      target.workAddress = finder.findRequiredViewAsType(source, R.id.work_favorite, "field 'workAddress'", FavoriteLocationView.class);
      target.homeAddress = finder.findRequiredViewAsType(source, R.id.home_favorite, "field 'homeAddress'", FavoriteLocationView.class);
      target.arrivalTimeView = finder.findRequiredViewAsType(source, R.id.arrival_time, "field 'arrivalTimeView'", TextView.class);
      target.timeToWorkHeader = finder.findRequiredViewAsType(source, R.id.time_to_work_header, "field 'timeToWorkHeader'", TextView.class);
      target.weekdaysHeader = finder.findRequiredViewAsType(source, R.id.weekdays_header, "field 'weekdaysHeader'", TextView.class);
      target.timePicker = finder.findRequiredViewAsType(source, R.id.commute_alerts_timepicker, "field 'timePicker'", TimePicker.class);
      // Both day rows are bound as plain views. The activity later binds its Week holder against
      // only one of them and hides the other.
      target.daysOfWeekSundayFirst = finder.findRequiredView(source, R.id.days_of_week_layout_sunday_first, "field 'daysOfWeekSundayFirst'");
      target.daysOfWeekMondayFirst = finder.findRequiredView(source, R.id.days_of_week_layout_monday_first, "field 'daysOfWeekMondayFirst'");
      // The close button is only looked up so it can get a click handler, and its description
      // names the method it calls rather than a field.
      view = finder.findRequiredView(source, R.id.toolbar_close_button, "method 'close'");
      closeButton = view;
      // The debouncing listener from ButterKnife ignores repeated taps that arrive in quick
      // succession, so close runs once per tap burst. The final target is captured by the listener
      // until unbind removes it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.close();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeat call fails loudly instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.commuteAlertsContainer = null;
      target.commuteAlertsItem = null;
      target.toolbarTitle = null;
      target.toolbarConfirm = null;
      target.workAddress = null;
      target.homeAddress = null;
      target.arrivalTimeView = null;
      target.timeToWorkHeader = null;
      target.weekdaysHeader = null;
      target.timePicker = null;
      target.daysOfWeekSundayFirst = null;
      target.daysOfWeekMondayFirst = null;
      // Removing the listener drops the anonymous class's reference to the target before the
      // button reference itself is cleared.
      if (closeButton != null) {
        closeButton.setOnClickListener(null);
        closeButton = null;
      }

      // The target is cleared last, which arms the already-cleared check above for any later call.
      this.target = null;
    }
  }
}
