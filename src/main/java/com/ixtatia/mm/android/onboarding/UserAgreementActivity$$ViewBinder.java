/*
 * Butter Knife binder for UserAgreementActivity. bind creates an unbinder, and the unbinder's
 * constructor looks up six views by id in the source and assigns them to the activity's fields.
 * unbind sets those same fields to null and then drops the target. A second unbind call therefore
 * throws IllegalStateException instead of silently doing nothing.
 */
package com.ixtatia.mm.android.onboarding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

public class UserAgreementActivity$$ViewBinder<T extends UserAgreementActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen inside the unbinder's constructor, so the fields are filled by the time
    // bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserAgreementActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if a view with this id is missing from the layout or has a
      // different type. The quoted name appears in that failure message.
      target.acceptTOSBox = finder.findRequiredViewAsType(source, R.id.accept_tos_checkbox, "field 'acceptTOSBox'", CheckBox.class);
      target.continueButton = finder.findRequiredViewAsType(source, R.id.continue_button, "field 'continueButton'", Button.class);
      target.acceptTOSText = finder.findRequiredViewAsType(source, R.id.accept_tos_text, "field 'acceptTOSText'", TextView.class);
      target.termsUpdatedMessage = finder.findRequiredViewAsType(source, R.id.terms_updated_message, "field 'termsUpdatedMessage'", TextView.class);
      target.countrySelectionField = finder.findRequiredViewAsType(source, R.id.countryselection_clickablefield, "field 'countrySelectionField'", LinearLayout.class);
      target.countrySelectionTextField = finder.findRequiredViewAsType(source, R.id.countryselection_text, "field 'countrySelectionTextField'", OscarTextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target becomes null only at the end of a successful unbind, so a repeat call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.acceptTOSBox = null;
      target.continueButton = null;
      target.acceptTOSText = null;
      target.termsUpdatedMessage = null;
      target.countrySelectionField = null;
      target.countrySelectionTextField = null;

      this.target = null;
    }
  }
}
