/*
 * Binds the five child views of a FavoriteLocationView to its public fields, and clears them again
 * on unbind. bind() does all the lookups at once in the InnerUnbinder constructor, and the
 * returned Unbinder is the only handle for clearing them.
 */
package com.ixtatia.mm.android.location;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

/**
 * bind() does no work of its own: every lookup happens in the InnerUnbinder constructor.
 */
public class FavoriteLocationView$$ViewBinder<T extends FavoriteLocationView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps a reference to the target only until unbind(), which nulls it. That makes the unbinder
   * usable exactly once.
   */
  protected static class InnerUnbinder<T extends FavoriteLocationView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is "required": Butter Knife fails immediately if the id is missing from the
      // source layout or the view has another type. A layout change breaks here at bind time
      // rather than later with a null field.
      target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
      target.addressType = finder.findRequiredViewAsType(source, R.id.address_type, "field 'addressType'", TextView.class);
      target.address = finder.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
      target.addressHitBox = finder.findRequiredViewAsType(source, R.id.address_hit_box, "field 'addressHitBox'", RelativeLayout.class);
      target.edit = finder.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind() call finds target already null and throws, so double release is reported
      // rather than ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.icon = null;
      target.addressType = null;
      target.address = null;
      target.addressHitBox = null;
      target.edit = null;

      // Dropping the target reference lets the view be collected even if this unbinder is still
      // held.
      this.target = null;
    }
  }
}
