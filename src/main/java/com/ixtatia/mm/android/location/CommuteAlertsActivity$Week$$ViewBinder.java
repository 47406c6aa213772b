/*
 * Binds the seven weekday ToggleButtons of a CommuteAlertsActivity.Week holder from a source view,
 * and clears them again on unbind. The activity calls it with whichever day row matches the
 * locale's first weekday, so every lookup resolves inside that row. unbind sets the seven fields
 * back to null, and a second call throws.
 */
package com.ixtatia.mm.android.location;

import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class CommuteAlertsActivity$Week$$ViewBinder<T extends CommuteAlertsActivity.Week> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CommuteAlertsActivity.Week> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Lookups are scoped to source, the day row passed in, so these ids resolve inside that row
      // even though both rows are searched with the same ids.
      target.monday = finder.findRequiredViewAsType(source, R.id.monday, "field 'monday'", ToggleButton.class);
      target.tuesday = finder.findRequiredViewAsType(source, R.id.tuesday, "field 'tuesday'", ToggleButton.class);
      target.wednesday = finder.findRequiredViewAsType(source, R.id.wednesday, "field 'wednesday'", ToggleButton.class);
      target.thursday = finder.findRequiredViewAsType(source, R.id.thursday, "field 'thursday'", ToggleButton.class);
      target.friday = finder.findRequiredViewAsType(source, R.id.friday, "field 'friday'", ToggleButton.class);
      target.saturday = finder.findRequiredViewAsType(source, R.id.saturday, "field 'saturday'", ToggleButton.class);
      target.sunday = finder.findRequiredViewAsType(source, R.id.sunday, "field 'sunday'", ToggleButton.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared, so repeating unbind throws rather
      // than silently passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.monday = null;
      target.tuesday = null;
      target.wednesday = null;
      target.thursday = null;
      target.friday = null;
      target.saturday = null;
      target.sunday = null;

      this.target = null;
    }
  }
}
