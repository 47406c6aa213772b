/*
 * Binds the PIN entry activity's headline, error text, PIN display and keyboard fields by looking
 * up their view ids in the given source, and clears them again on unbind.
 */
package com.ixtatia.mm.android.vha;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class DoorUnlockVerifyPinActivity$$ViewBinder<T extends DoorUnlockVerifyPinActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind call returns a new InnerUnbinder whose constructor performs the lookups, so all
    // four fields are set before bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DoorUnlockVerifyPinActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.headline = finder.findRequiredViewAsType(source, R.id.pin_headline, "field 'headline'", TextView.class);
      target.pinError = finder.findRequiredViewAsType(source, R.id.pin_error_message, "field 'pinError'", TextView.class);
      target.pinDisplay = finder.findRequiredViewAsType(source, R.id.target, "field 'pinDisplay'", EditText.class);
      target.pinKeyboard = finder.findRequiredViewAsType(source, R.id.pin_keyboard, "field 'pinKeyboard'", PinKeyboard.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding works once: the first call nulls the target, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.headline = null;
      target.pinError = null;
      target.pinDisplay = null;
      target.pinKeyboard = null;

      // Dropping the target reference lets the activity be collected and marks this unbinder as
      // used.
      this.target = null;
    }
  }
}
