/*
 * Binds three TextViews of the PIN lockout screen onto the activity's fields and clears them
 * again. bind creates an InnerUnbinder, whose constructor looks each view up by id in the given
 * source and assigns it; unbind sets the same fields back to null and may run only once.
 */
package com.ixtatia.mm.android.onboarding;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class PinBruteForceActivity$$ViewBinder<T extends PinBruteForceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new PinBruteForceActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PinBruteForceActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.errorMessage = finder.findRequiredViewAsType(source, R.id.pin_bruteforce_error_message, "field 'errorMessage'", TextView.class);
      target.viewTitle = finder.findRequiredViewAsType(source, R.id.pin_brute_force_title, "field 'viewTitle'", TextView.class);
      target.forgotPin = finder.findRequiredViewAsType(source, R.id.forgot_pin, "field 'forgotPin'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.errorMessage = null;
      target.viewTitle = null;
      target.forgotPin = null;

      this.target = null;
    }
  }
}
