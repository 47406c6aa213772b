/*
 * Wires the holiday-mode screen's view fields and click handlers from its layout, and later undoes
 * that wiring. bind hands the work to an InnerUnbinder. Its constructor looks up each required
 * view by id, stores the view on the target activity, and attaches a debouncing click listener to
 * the start, end and close views that calls back into the activity. The unbinder keeps its own
 * references to those three clickable views so that unbind can detach their listeners. unbind
 * clears every target field it set and works only once.
 */
package com.ixtatia.mm.android.settings;

import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.location.HolidayModeView;
import com.ixtatia.mm.android.view.listview.OscarToggleListItem;

public class HolidayModeActivity$$ViewBinder<T extends com.ixtatia.mm.android.settings.HolidayModeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a fresh unbinder, and the bindings last until unbind is called on that
    // returned object.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.ixtatia.mm.android.settings.HolidayModeActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach the listener on the close view, which has no matching field
     * on the target.
     */
    private View closeView;

    private View startOfHolidayView;

    private View endOfHolidayView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleView = finder.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
      target.confirmButton = finder.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmButton'", ImageView.class);
      target.holidayModeSettingsToggle = finder.findRequiredViewAsType(source, R.id.holiday_mode_setting_toggle, "field 'holidayModeSettingsToggle'", OscarToggleListItem.class);
      // This view is both a field and a click source, so it is fetched as a plain View first and
      // then cast. The description string names both uses if the lookup fails.
      view = finder.findRequiredView(source, R.id.start_of_holiday, "field 'startOfHoliday' and method 'startOfHolioday'");
      target.startOfHoliday = (HolidayModeView) finder.castView(view, R.id.start_of_holiday, "field 'startOfHoliday'");
      startOfHolidayView = view;
      // DebouncingOnClickListener ignores further clicks until the current one has been
      // dispatched, so a quick double tap calls startOfHolioday once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.startOfHolioday();
        }
      });
      target.startOfHolidayDatePicker = finder.findRequiredViewAsType(source, R.id.start_of_holiday_datepicker, "field 'startOfHolidayDatePicker'", DatePicker.class);
      view = finder.findRequiredView(source, R.id.end_of_holiday, "field 'endOfHoliday' and method 'endOfHoliday'");
      target.endOfHoliday = (HolidayModeView) finder.castView(view, R.id.end_of_holiday, "field 'endOfHoliday'");
      endOfHolidayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.endOfHoliday();
        }
      });
      target.endOfHolidayDatePicker = finder.findRequiredViewAsType(source, R.id.end_of_holiday_datepicker, "field 'endOfHolidayDatePicker'", DatePicker.class);
      view = finder.findRequiredView(source, R.id.close, "method 'close'");
      closeView = view;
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
      // A second call fails here because the first call sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleView = null;
      target.confirmButton = null;
      target.holidayModeSettingsToggle = null;
      target.startOfHoliday = null;
      target.startOfHolidayDatePicker = null;
      target.endOfHoliday = null;
      target.endOfHolidayDatePicker = null;

      // Listeners are removed before the references are dropped, so the views stop calling into
      // the activity after unbind.
      startOfHolidayView.setOnClickListener(null);
      startOfHolidayView = null;
      endOfHolidayView.setOnClickListener(null);
      endOfHolidayView = null;
      closeView.setOnClickListener(null);
      closeView = null;

      this.target = null;
    }
}
}
