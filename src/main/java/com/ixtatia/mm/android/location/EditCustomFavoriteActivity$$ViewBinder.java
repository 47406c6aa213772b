/*
 * Butter Knife binder for EditCustomFavoriteActivity that extends the EditFavoriteActivity binder.
 * Calling bind creates an InnerUnbinder, whose constructor first runs the parent bindings and then
 * finds the alias EditText and its LinearLayout container by id, failing if either view is
 * missing. Calling unbind nulls those two fields before running the parent's unbind, and throws if
 * the bindings were already cleared.
 */
package com.ixtatia.mm.android.location;

import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixtatia.mm.android.R;

public class EditCustomFavoriteActivity$$ViewBinder<T extends EditCustomFavoriteActivity> extends EditFavoriteActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new EditCustomFavoriteActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EditCustomFavoriteActivity> extends EditFavoriteActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.aliasField = finder.findRequiredViewAsType(source, R.id.alias, "field 'aliasField'", EditText.class);
      target.aliasContainer = finder.findRequiredViewAsType(source, R.id.alias_container, "field 'aliasContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.aliasField = null;
      target.aliasContainer = null;

      super.unbind();
    }
  }
}
