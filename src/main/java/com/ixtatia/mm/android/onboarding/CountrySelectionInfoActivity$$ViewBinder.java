/*
 * Binds the clickable field of CountrySelectionInfoActivity for ButterKnife. bind returns an
 * InnerUnbinder whose constructor looks the view up in the source, and unbind later sets that
 * field back to null.
 */
package com.ixtatia.mm.android.onboarding;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class CountrySelectionInfoActivity$$ViewBinder<T extends CountrySelectionInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CountrySelectionInfoActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The lookup fails when the source has no countryselection_clickablefield of type
      // LinearLayout, so the layout must be set before binding.
      target.clickableField = finder.findRequiredViewAsType(source, R.id.countryselection_clickablefield, "field 'clickableField'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Clearing target makes the unbinder single-use, so a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.clickableField = null;

      this.target = null;
    }
  }
}
