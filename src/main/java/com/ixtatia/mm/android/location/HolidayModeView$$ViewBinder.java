/*
 * Binds the two text views of a HolidayModeView to its public fields through an InnerUnbinder, and
 * clears them on unbind. Lookups happen once in the constructor, and a second unbind() throws.
 */
package com.ixtatia.mm.android.location;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class HolidayModeView$$ViewBinder<T extends HolidayModeView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HolidayModeView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required lookups fail immediately if either id is missing from the layout or is not a
      // TextView.
      target.holidayDateType = finder.findRequiredViewAsType(source, R.id.holiday_date_type, "field 'holidayDateType'", TextView.class);
      target.holidayDate = finder.findRequiredViewAsType(source, R.id.holiday_date, "field 'holidayDate'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against double unbinding: once the target is cleared, any further call is reported
      // as an error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.holidayDateType = null;
      target.holidayDate = null;

      this.target = null;
    }
  }
}
