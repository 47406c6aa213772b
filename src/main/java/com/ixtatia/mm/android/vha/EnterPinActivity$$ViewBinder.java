/*
 * Binds the PIN screen's views into EnterPinActivity fields for Butter Knife and clears them
 * again. bind builds an InnerUnbinder whose constructor looks up six views by resource id in the
 * given source and assigns them to the target. The returned Unbinder later nulls the same six
 * fields and drops its reference to the target.
 */
package com.ixtatia.mm.android.vha;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.LoadingSpinnerView;

public class EnterPinActivity$$ViewBinder<T extends EnterPinActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EnterPinActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup names its field in the description string, which the library's finder uses
      // when reporting a view that cannot be found or cast.
      target.headline = finder.findRequiredViewAsType(source, R.id.pin_headline, "field 'headline'", TextView.class);
      target.errorMessage = finder.findRequiredViewAsType(source, R.id.pin_error_message, "field 'errorMessage'", TextView.class);
      // pinDisplay is looked up under the id R.id.target, not under an id named after the field.
      target.pinDisplay = finder.findRequiredViewAsType(source, R.id.target, "field 'pinDisplay'", EditText.class);
      target.pinKeyboard = finder.findRequiredViewAsType(source, R.id.pin_keyboard, "field 'pinKeyboard'", PinKeyboard.class);
      target.forgotPin = finder.findRequiredViewAsType(source, R.id.forgot_pin, "field 'forgotPin'", TextView.class);
      target.transparentLoadingSpinner = finder.findRequiredViewAsType(source, R.id.transparent_loading_spinner, "field 'transparentLoadingSpinner'", LoadingSpinnerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each Unbinder clears its bindings
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.headline = null;
      target.errorMessage = null;
      target.pinDisplay = null;
      target.pinKeyboard = null;
      target.forgotPin = null;
      target.transparentLoadingSpinner = null;

      this.target = null;
    }
}
}
