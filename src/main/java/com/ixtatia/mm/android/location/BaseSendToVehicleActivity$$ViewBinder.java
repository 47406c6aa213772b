/*
 * Binds the loading spinner view of a send-to-vehicle activity and clears it again: bind creates
 * an InnerUnbinder, whose constructor looks up the required view in the source and stores it on
 * the target, and unbind nulls that field and drops the target.
 */
package com.ixtatia.mm.android.location;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.LoadingSpinner;

public class BaseSendToVehicleActivity$$ViewBinder<T extends BaseSendToVehicleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BaseSendToVehicleActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.loadingSpinner = finder.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loadingSpinner'", LoadingSpinner.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Once unbind has run, the target is gone, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.loadingSpinner = null;

      this.target = null;
    }
  }
}
