/*
 * Looks up the required close button and view pager of a LastTripActivity in the source through
 * the Finder and assigns them to its fields, then clears them again on unbind. bind only creates
 * an InnerUnbinder, whose constructor does both lookups at once.
 */
package com.ixtatia.mm.android.status;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LastTripActivity$$ViewBinder<T extends com.ixtatia.mm.android.status.LastTripActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.ixtatia.mm.android.status.LastTripActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.closeButton = finder.findRequiredViewAsType(source, 2131230947, "field 'closeButton'", ImageView.class);
      target.viewPager = finder.findRequiredViewAsType(source, 2131232284, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The held target is nulled at the end of unbind, so a second unbind call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.closeButton = null;
      target.viewPager = null;

      this.target = null;
    }
  }
}
