/*
 * Binds the two text views of LastCarAlarmFragment that show the last alarm's time and source, and
 * clears them again on unbind. No resources are resolved, so no Context is read.
 */
package com.ixtatia.mm.android.status.caralarm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

public class LastCarAlarmFragment$$ViewBinder<T extends LastCarAlarmFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LastCarAlarmFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Fails at bind time, naming the field, if the id is missing or not an OscarTextView.
      target.timeOfAlarmView = finder.findRequiredViewAsType(source, R.id.time_of_alarm, "field 'timeOfAlarmView'", OscarTextView.class);
      target.sourceOfAlarmView = finder.findRequiredViewAsType(source, R.id.source_of_alarm, "field 'sourceOfAlarmView'", OscarTextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.timeOfAlarmView = null;
      target.sourceOfAlarmView = null;

      this.target = null;
    }
  }
}
