/*
 * ButterKnife binder for the rows of LanguageSelectionFragment. bind's InnerUnbinder finds each
 * row's language label and check mark in the row layout, and unbind nulls both.
 */
package com.ixtatia.mm.android.onboarding;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

public class LanguageSelectionFragment$SingleItemView$$ViewBinder<T extends LanguageSelectionFragment.SingleItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LanguageSelectionFragment.SingleItemView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // SingleItemView binds in its constructor, right after inflating
      // language_selection_list_item into itself, so both ids must exist in that layout.
      target.languageTextView = finder.findRequiredViewAsType(source, R.id.language_textview, "field 'languageTextView'", OscarTextView.class);
      target.languageConfirmButton = finder.findRequiredViewAsType(source, R.id.language_confirm, "field 'languageConfirmButton'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Clearing target makes the unbinder single-use, so a second unbind call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.languageTextView = null;
      target.languageConfirmButton = null;

      this.target = null;
    }
  }
}
