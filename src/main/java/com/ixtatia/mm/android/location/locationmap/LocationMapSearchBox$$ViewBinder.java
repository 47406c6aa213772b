/*
 * Binds the three child views of a LocationMapSearchBox by resource id and releases them again.
 * bind returns an InnerUnbinder whose constructor looks up each required view in source and stores
 * it in the target's fields, so the target's layout must already be inflated. unbind nulls those
 * fields and the kept target reference, which makes a second unbind call throw
 * IllegalStateException.
 */
package com.ixtatia.mm.android.location.locationmap;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class LocationMapSearchBox$$ViewBinder<T extends LocationMapSearchBox> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LocationMapSearchBox> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.textView = finder.findRequiredViewAsType(source, R.id.location_searchbox_textview, "field 'textView'", TextView.class);
      target.moovelIcon = finder.findRequiredViewAsType(source, R.id.location_searchbox_moovel_icon, "field 'moovelIcon'", ImageView.class);
      target.clearIcon = finder.findRequiredViewAsType(source, R.id.location_searchbox_clear_icon, "field 'clearIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target reference is cleared at the end of unbind, so a null here means unbind already
      // ran once for this binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textView = null;
      target.moovelIcon = null;
      target.clearIcon = null;

      this.target = null;
    }
  }
}
