/*
 * ButterKnife binder for LanguageSelectionFragment. bind's InnerUnbinder finds the country header
 * and the language list in the fragment's inflated view, and unbind sets both back to null.
 */
package com.ixtatia.mm.android.onboarding;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

public class LanguageSelectionFragment$$ViewBinder<T extends LanguageSelectionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LanguageSelectionFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups fail if the view lacks the id or has another type, which is why the fragment
      // binds right after inflating language_selection_fragment.
      target.countryHeader = finder.findRequiredViewAsType(source, R.id.country_header, "field 'countryHeader'", OscarTextView.class);
      target.languageListView = finder.findRequiredViewAsType(source, R.id.language_list_view, "field 'languageListView'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind clears target, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.countryHeader = null;
      target.languageListView = null;

      this.target = null;
    }
  }
}
